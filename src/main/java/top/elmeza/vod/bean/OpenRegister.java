package top.elmeza.vod.bean;

/** Whether registration by phone code is open ({@code /api.php/v1.user/phoneReg}). */
public class OpenRegister {

    /** "1" = phone registration open. */
    private String status;

    public String getStatus() {
        return status;
    }
}
