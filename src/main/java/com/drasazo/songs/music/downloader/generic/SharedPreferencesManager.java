package com.drasazo.songs.music.downloader.generic;

import android.content.Context;
import android.preference.PreferenceManager;

/**
 * The app's counters (ads, share and rating prompts), one int per key in the default preferences.
 */
public class SharedPreferencesManager {

    /**
     * Returns 0 for a key that was never set.
     */
    public static int getSomeIntValue(Context context, String key) {
        return PreferenceManager.getDefaultSharedPreferences(context).getInt(key, 0);
    }

    public static void setSomeIntValue(Context context, String key, int value) {
        // apply writes to disk later, but a following get already sees the new value.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putInt(key, value).apply();
    }
}
