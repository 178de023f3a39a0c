package top.elmeza.vod.bean;

/** One live channel ({@code /api.php/v1.zhibo}). */
public class LiveBean {
}
