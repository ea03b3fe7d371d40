/*
 * Reads and writes single string values in the context's default SharedPreferences.
 */
package com.prinetia.greece.clockrss;

import android.content.Context;
import android.preference.PreferenceManager;

/**
 * String values in the app's default SharedPreferences.
 */
public class Utils {

	public static void savePrefs(Context context, String key, String value) {
		// apply() updates memory at once and writes to disk in the background, so an immediate
		// getPrefValue already sees the new value.
		PreferenceManager.getDefaultSharedPreferences(context).edit().putString(key, value).apply();
	}

	public static String getPrefValue(Context context, String key, String defaultValue) {
		return PreferenceManager.getDefaultSharedPreferences(context).getString(key, defaultValue);
	}
}
