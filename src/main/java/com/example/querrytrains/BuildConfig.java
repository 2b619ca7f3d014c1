package com.example.querrytrains;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
