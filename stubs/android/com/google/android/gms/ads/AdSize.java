package com.google.android.gms.ads;

/**
 * Stand-in for Google Mobile Ads (not served here): an ad's size in dp.
 */
public class AdSize {
    /** The width that fills the ad's parent. */
    public static final int FULL_WIDTH = -1;

    final int width;
    final int height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
