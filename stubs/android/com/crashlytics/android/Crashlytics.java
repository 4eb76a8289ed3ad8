package com.crashlytics.android;

/**
 * Stand-in for Crashlytics (not served here): the crash-reporting kit, which reports nothing.
 */
public class Crashlytics {
}
