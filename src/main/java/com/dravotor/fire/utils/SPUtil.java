/*
 * Reads and writes the plug-in's values in the private preferences file dmm_share_data, choosing
 * the typed SharedPreferences call from the runtime class of the value in put and of the default
 * in get. A key must be read with a default of the type it was stored with, or SharedPreferences
 * throws ClassCastException; for example, a Long stored by put and read with default 0 instead of
 * 0L fails.
 */
package com.dravotor.fire.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Values of the plug-in kept in one SharedPreferences file. get returns a value of the default's
 * type: String, Integer, Boolean, Float or Long.
 */
public class SPUtil {
    private static final String FILE_NAME = "dmm_share_data";

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Any other type, null included, matches no branch, so an empty edit is applied and the key
     * keeps its old value.
     */
    public static void put(Context context, String key, Object object) {
        SharedPreferences.Editor editor = sp(context).edit();
        if (object instanceof String) {
            editor.putString(key, (String) object);
        } else if (object instanceof Integer) {
            editor.putInt(key, (Integer) object);
        } else if (object instanceof Boolean) {
            editor.putBoolean(key, (Boolean) object);
        } else if (object instanceof Float) {
            editor.putFloat(key, (Float) object);
        } else if (object instanceof Long) {
            editor.putLong(key, (Long) object);
        }
        editor.apply();
    }

    /**
     * A null default, or one of any other class, returns null without reading the file.
     */
    public static Object get(Context context, String key, Object defaultObject) {
        SharedPreferences sp = sp(context);
        if (defaultObject instanceof String) {
            return sp.getString(key, (String) defaultObject);
        } else if (defaultObject instanceof Integer) {
            return sp.getInt(key, (Integer) defaultObject);
        } else if (defaultObject instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultObject);
        } else if (defaultObject instanceof Float) {
            return sp.getFloat(key, (Float) defaultObject);
        } else if (defaultObject instanceof Long) {
            return sp.getLong(key, (Long) defaultObject);
        }
        return null;
    }
}
