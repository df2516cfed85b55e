/*
 * Adds share counts to a running total in the private "share" preferences file. For example, a
 * stored 3 and record(2) leave 5, and a missing total starts at 0.
 */
package com.ralvaro.magic_hair;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Counts the user's successful shares.
 */
public class ShareRecorder {

    private static final ShareRecorder instance = new ShareRecorder();

    public static ShareRecorder getInstance() {
        return instance;
    }

    public void record(int count) {
        SharedPreferences preferences = MagicHairApp.getAppContext().getSharedPreferences("share", Context.MODE_PRIVATE);
        preferences.edit().putInt("share_count", preferences.getInt("share_count", 0) + count).apply();
    }
}
