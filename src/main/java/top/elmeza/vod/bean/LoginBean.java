package top.elmeza.vod.bean;

/** EventBus event: the user or the user's balance changed, so the user info is to be reloaded. */
public class LoginBean {

    public LoginBean() {
    }
}
