package com.fenrovo.windpowerfree;

public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.fenrovo.windpowerfree";
    public static final String BUILD_TYPE = "release";
    public static final String VERSION_NAME = "2.14";
    public static final int VERSION_CODE = 17;
}
