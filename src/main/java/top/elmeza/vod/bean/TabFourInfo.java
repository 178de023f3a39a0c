package top.elmeza.vod.bean;

/** The game tab's index data ({@code /api.php/v1.youxi/index}). */
public class TabFourInfo {
}
