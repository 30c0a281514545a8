package com.pelrabex.sketchme;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
