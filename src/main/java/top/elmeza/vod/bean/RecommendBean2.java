package top.elmeza.vod.bean;

/** One entry of the ranking list ({@code /api.php/v1.vod/vodPhbAll}). */
public class RecommendBean2 {
}
