package top.elmeza.vod.bean;

/** The users the current user has referred ({@code /api.php/v1.user/subUsers}). */
public class MyExpand {
}
