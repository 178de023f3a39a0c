package top.elmeza.vod.bean;

/** The envelope of every API reply: {@code {"code": 1, "msg": "...", "data": ...}}. */
public class BaseResult<T> {

    /** 1 = success; anything else is an error described by {@link #msg}. */
    private int code;
    private String msg;
    private T data;

    public boolean isSuccess() {
        return code == 1;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
