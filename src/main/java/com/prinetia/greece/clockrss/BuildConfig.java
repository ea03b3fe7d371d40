package com.prinetia.greece.clockrss;

public final class BuildConfig {
    public static final boolean DEBUG = false;
}
