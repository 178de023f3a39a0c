package top.elmeza.vod.bean;

/** App configuration of one type ({@code /api.php/v1.user/appConfig}). */
public class AppConfigBean {
}
