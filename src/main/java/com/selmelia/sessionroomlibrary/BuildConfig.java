package com.selmelia.sessionroomlibrary;

public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.selmelia.sessionroomlibrary";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "rename";
    public static final int VERSION_CODE = -1;
    public static final String VERSION_NAME = "";
}
