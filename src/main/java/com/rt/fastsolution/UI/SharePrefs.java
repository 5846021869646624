package com.rt.fastsolution.UI;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * String preferences of the signed-in user, kept in one preferences file of the application.
 */
public class SharePrefs {

    private static SharedPreferences prefs() {
        return MyApplication.getInstance().getSharedPreferences("fastsolution", Context.MODE_PRIVATE);
    }

    /**
     * A key that was never saved reads as "", since request params may not be null.
     */
    public static String getSharePrefStringValue(String key) {
        return prefs().getString(key, "");
    }

    public static void savesharePrefStringValue(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }
}
