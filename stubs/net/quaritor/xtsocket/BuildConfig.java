/* Stand-in for the XTSocket library (the maker's, not to be had): its version. */
package net.quaritor.xtsocket;

public final class BuildConfig {
    public static final String VERSION_NAME = "1.0.0";
}
