package naveen.shoothelicopter;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
