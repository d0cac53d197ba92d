package pl.weldevo.memorycarengines;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
