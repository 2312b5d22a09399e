package gts.wackyduck.lite.en.phone.anzuo;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
