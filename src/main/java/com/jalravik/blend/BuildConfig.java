package com.jalravik.blend;

public final class BuildConfig {

    public static final boolean DEBUG = true;

}
