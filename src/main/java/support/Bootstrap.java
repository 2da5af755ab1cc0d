package support;

public final class Bootstrap {
    public static final Object lock = new Object();
}
