package com.lanrador.andeng;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
