package util;

public final class AppBuild {
    /** The socket library's version. */
    public static String getXtsVersion() {
        // A compile-time constant of the socket library built into the app.
        return net.quaritor.xtsocket.BuildConfig.VERSION_NAME;
    }
}
