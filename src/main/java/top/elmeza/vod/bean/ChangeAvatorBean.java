package top.elmeza.vod.bean;

/** Reply of an avatar upload (the upload now answers with a {@link UserInfoBean}). */
public class ChangeAvatorBean {
}
