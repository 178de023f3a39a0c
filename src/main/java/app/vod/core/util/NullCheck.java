package app.vod.core.util;

/** The null test the screens run on a service before they use it. */
public final class NullCheck {

    public static final NullCheck INSTANCE = new NullCheck();

    private NullCheck() {
    }

    public static boolean isNull(Object o) {
        return o == null;
    }
}
