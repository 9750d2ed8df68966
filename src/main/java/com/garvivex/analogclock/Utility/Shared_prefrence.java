/*
 * Static getters and setters over one private SharedPreferences file named after the app's
 * package. It stores the file paths chosen for the background, dial and three hands, along with a
 * clock size, a position index, a coin count and a first-launch flag. Every getter supplies a
 * default when its key is absent: image paths point to 01.png in the matching subfolder of the
 * app's files directory, size is 30, position is 0, coins are 10 and first launch is true.
 */
package com.garvivex.analogclock.Utility;

import android.content.Context;

public class Shared_prefrence {

    /**
     * These key strings are what persists on disk. Renaming one orphans the stored value, and the
     * getter then falls back to its default.
     */
    private static String BACKGOUND_PREF = "backgound_pref";
    private static String CLOCK_PREF = "clock_pref";
    private static String CLOCK_SIZE_PREF = "clock_size_pref";
    private static String POSITIN_PREF = "show_position_pref";
    private static String MINUTE_PREF = "show_minute_pref";
    private static String SECOND_PREF = "show_seconf_pref";
    private static String HOUR_PREF = "show_hour_pref";
    private static String FIRST_LAUNCH_PREF = "set_first_sec_pref";
    private static String COIN_PREF = "coint_text";

    public static boolean getFirstLaunchPref(Context context) {
        // Returns true on a fresh install and keeps doing so until setFirstLaunchPref stores
        // false.
        return context.getSharedPreferences(context.getPackageName(), 0).getBoolean(FIRST_LAUNCH_PREF, true);
    }

    public static String getBackgoundPref(Context context) {
        // The default is a fixed path inside the app's internal files directory, returned whether
        // or not that file exists yet.
        return context.getSharedPreferences(context.getPackageName(), 0).getString(BACKGOUND_PREF, "/data/user/0/com.garvivex.analogclock/files/bg/01.png");
    }

    public static String getClockPref(Context context) {
        return context.getSharedPreferences(context.getPackageName(), 0).getString(CLOCK_PREF, "/data/user/0/com.garvivex.analogclock/files/clock/01.png");
    }

    public static String getMinutePref(Context context) {
        return context.getSharedPreferences(context.getPackageName(), 0).getString(MINUTE_PREF, "/data/user/0/com.garvivex.analogclock/files/minutehand/01.png");
    }

    public static String getSecondPref(Context context) {
        return context.getSharedPreferences(context.getPackageName(), 0).getString(SECOND_PREF, "/data/user/0/com.garvivex.analogclock/files/secondghand/01.png");
    }

    public static String getHourPref(Context context) {
        return context.getSharedPreferences(context.getPackageName(), 0).getString(HOUR_PREF, "/data/user/0/com.garvivex.analogclock/files/hourhand/01.png");
    }

    public static int getPositinPref(Context context) {
        return context.getSharedPreferences(context.getPackageName(), 0).getInt(POSITIN_PREF, 0);
    }

    public static int getClockSizePref(Context context) {
        // Defaults to 30 when no size has been saved; the unit is up to the caller.
        return context.getSharedPreferences(context.getPackageName(), 0).getInt(CLOCK_SIZE_PREF, 30);
    }

    public static int getCoinPref(Context context) {
        // A fresh install starts with 10 coins.
        return context.getSharedPreferences(context.getPackageName(), 0).getInt(COIN_PREF, 10);
    }


    public static void setBackgoundPref(Context context, String s) {
        // commit() writes synchronously and blocks until the file is saved. setFirstLaunchPref uses
        // apply(), which returns at once and writes in the background.
        context.getSharedPreferences(context.getPackageName(), 0).edit().putString(BACKGOUND_PREF, s).commit();
    }

    public static void setClockPref(Context context, String s) {
        context.getSharedPreferences(context.getPackageName(), 0).edit().putString(CLOCK_PREF, s).commit();
    }

    public static void setMinutePref(Context context, String s) {
        context.getSharedPreferences(context.getPackageName(), 0).edit().putString(MINUTE_PREF, s).commit();
    }

    public static void setSecondPref(Context context, String s) {
        context.getSharedPreferences(context.getPackageName(), 0).edit().putString(SECOND_PREF, s).commit();
    }

    public static void setHourPref(Context context, String s) {
        context.getSharedPreferences(context.getPackageName(), 0).edit().putString(HOUR_PREF, s).commit();
    }

    public static void setClockSizePref(Context context, int s) {
        context.getSharedPreferences(context.getPackageName(), 0).edit().putInt(CLOCK_SIZE_PREF, s).commit();
    }

    public static void setCoinPref(Context context, int s) {
        // Overwrites the stored count instead of adding to it, so callers must pass the new total.
        // There is no range check, so zero and negative values are stored as given.
        context.getSharedPreferences(context.getPackageName(), 0).edit().putInt(COIN_PREF, s).commit();
    }

    public static void setPositinPref(Context context, int s) {
        // Stores any int as given; the getter's default of 0 applies only when the key has never
        // been written.
        context.getSharedPreferences(context.getPackageName(), 0).edit().putInt(POSITIN_PREF, s).commit();
    }

    public static void setFirstLaunchPref(Context context, Boolean s) {
        // The Boolean is unboxed for putBoolean, so passing null throws a NullPointerException.
        context.getSharedPreferences(context.getPackageName(), 0).edit().putBoolean(FIRST_LAUNCH_PREF, s).apply();
    }

}
