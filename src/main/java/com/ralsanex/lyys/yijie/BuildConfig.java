package com.ralsanex.lyys.yijie;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
