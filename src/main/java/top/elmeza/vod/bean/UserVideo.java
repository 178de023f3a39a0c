package top.elmeza.vod.bean;

/** Reply of a watch-log upload ({@code /api.php/v1.user/addViewLog}). */
public class UserVideo {
}
