package top.elmeza.vod.bean;

/** The promotion levels shown in the promotion centre ({@code /api.php/v1.user/userLevelConfig}). */
public class ExpandCenter {
}
