package com.melrivik.efeksuarabinatang;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
