package top.elmeza.vod.bean;

/** One game of the game list ({@code /api.php/v1.youxi/index}). */
public class GameBean {
}
