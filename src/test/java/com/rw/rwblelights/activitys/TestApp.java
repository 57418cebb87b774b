package com.rw.rwblelights.activitys;

import android.provider.Settings;

/**
 * The phone's part under Robolectric: a hex ANDROID_ID, as a phone has, before App derives the
 * phone id from it.
 */
public class TestApp extends App {
    @Override
    public void onCreate() {
        Settings.Secure.putString(getContentResolver(), Settings.Secure.ANDROID_ID, "1a2b3c4d5e6f7a8b");
        super.onCreate();
    }
}
