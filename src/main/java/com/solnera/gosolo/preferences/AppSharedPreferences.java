/*
 * Static helpers over the app's default SharedPreferences file. Each getter supplies its own
 * fallback for a missing key, and each setter commits with apply(). Doubles are stored as their
 * raw long bits, because SharedPreferences has no double type. Whole objects are stored as Gson
 * JSON strings.
 */
package com.solnera.gosolo.preferences;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.google.gson.Gson;

public class AppSharedPreferences {
    /**
     * Every helper reopens the default preferences file from the given Context, so all of them
     * share the same key space.
     */
    private static SharedPreferences getPreferences(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    public static void clear(Context context) {
        // Removes every key in the default file, not only those named in Keys. apply() writes to
        // disk asynchronously.
        getPreferences(context).edit().clear().apply();
    }

    public static String getSharedString(Context context, String key) {
        return getPreferences(context).getString(key, null);
    }

    public static boolean getSharedBooleanDefaultTrue(Context context, String key) {
        return getPreferences(context).getBoolean(key, true);
    }

    public static boolean getSharedBooleanDefaultFalse(Context context, String key) {
        return getPreferences(context).getBoolean(key, false);
    }

    public static int getSharedInt(Context context, String key) {
        return getPreferences(context).getInt(key, 0);
    }

    public static int getSharedInt(Context context, String key, int defaultVal) {
        return getPreferences(context).getInt(key, defaultVal);
    }

    public static long getSharedLong(Context context, String key) {
        return getPreferences(context).getLong(key, 0);
    }

    public static double getSharedDouble(Context context, String key) {
        // The fallback -1 is read as raw bits. Every bit set is a NaN pattern, so a missing key
        // gives NaN, not -1.0.
        return Double.longBitsToDouble(getPreferences(context).getLong(key, -1));
    }

    public static void setSharedString(Context context, String key, String val) {
        getPreferences(context).edit().putString(key, val).apply();
    }

    public static void setSharedBoolean(Context context, String key, boolean val) {
        getPreferences(context).edit().putBoolean(key, val).apply();
    }

    public static void setSharedInt(Context context, String key, int val) {
        getPreferences(context).edit().putInt(key, val).apply();
    }

    public static void setSharedLong(Context context, String key, long val) {
        getPreferences(context).edit().putLong(key, val).apply();
    }

    public static void setSharedDouble(Context context, String key, double val) {
        // doubleToLongBits keeps the exact value. For example, 1.5 is stored as its bit pattern
        // and reads back as 1.5 through getSharedDouble.
        getPreferences(context).edit().putLong(key, Double.doubleToLongBits(val)).apply();
    }

    public static Object getSharedObject(Context context, String key, Class<?> myClass) {
        Gson gson = new Gson();

        // A missing key yields "", and Gson returns null for empty input, so callers get null
        // rather than an exception. The result must be cast to myClass.
        String json = getPreferences(context).getString(key, "");
        return gson.fromJson(json, myClass);
    }

    public static void setSharedObject(Context context, String key, Object val) {
        Gson gson = new Gson();

        String json = gson.toJson(val);
        getPreferences(context).edit().putString(key, json).apply();
    }
}
