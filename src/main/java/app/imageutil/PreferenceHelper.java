/*
 * Static helpers over the context's default SharedPreferences; every write goes through apply(),
 * which updates memory at once and saves to disk asynchronously.
 */
package app.imageutil;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class PreferenceHelper {

    /**
     * The string methods take the key before the context, while the int and boolean ones take the
     * context first.
     */
    public static void saveStringPreference(String key, String value, Context context) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);

        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(key, value);
        editor.apply();
    }

    /**
     * @return the string preference corresponding to the key, or an empty string
     */
    public static String getStringPreference(String key, Context context) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        return prefs.getString(key, "");
    }

  public static int getIntPreference(Context context, String key, int defaultStatus) {
      // Accessing the default shared preference
      SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
      // getInt throws ClassCastException if the key holds a non-int value; only a missing key
      // yields defaultStatus.
      return prefs.getInt(key, defaultStatus);
  }

    public static boolean getBooleanPreference(Context context, String key, boolean defaultStatus) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        // A stored value of another type makes getBoolean throw ClassCastException rather than
        // return the default.
        boolean status = prefs.getBoolean(key, defaultStatus);
        return status;
    }

    /**
     * Ignores defaultStatus: a missing key yields false.
     */
    public static boolean getBooleanPreferenceOrFalse(Context context, String key, boolean defaultStatus) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        boolean status = prefs.getBoolean(key, false);
        return status;
    }

    public static void saveIntPreference(Context context, String key, int value) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt(key, value);
        editor.apply();
    }

    public static void saveBooleanPreference(Context context, String key, boolean value) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(key, value);
        editor.apply();
    }

    /**
     * Writes exactly as saveBooleanPreference does, through apply(), so the disk write may still
     * be pending when it returns.
     */
    public static void commitBooleanPreference(Context context, String key, boolean value) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(key, value);
        editor.apply();
    }

}
