package com.zj.mpocket;

public final class BuildConfig {
    public static final boolean DEBUG = Boolean.parseBoolean("false");
    public static final String APPLICATION_ID = "com.kdgh.mpocket";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "";
    public static final int ENVIRONMENT = 2;
    public static final int VERSION_CODE = 37;
    public static final String VERSION_NAME = "V2.2.7";
    public static final boolean LOG_DEBUG = BuildConfig.DEBUG;
}
