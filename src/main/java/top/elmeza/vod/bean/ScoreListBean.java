package top.elmeza.vod.bean;

/** The VIP groups and their prices in points ({@code /api.php/v1.user/groups}). */
public class ScoreListBean {
}
