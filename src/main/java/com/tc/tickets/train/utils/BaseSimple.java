/*
 * Static helpers that read and write one private SharedPreferences file, opened through the
 * application instance. Each typed store overload writes a single key and commits synchronously,
 * and each typed getter returns a fixed default when the key is absent. A list of string maps is
 * kept as one JSON array string under a single key and parsed back into HashMaps. Subclasses such
 * as GlobalSharedPrefsUtils reach the same file through the protected accessors.
 */
package com.tc.tickets.train.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.tc.tickets.train.HanzhanApplication;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * SharedPreferences存储工具类
 */
public class BaseSimple {

    /**
     * Every accessor opens this one file, so keys from all callers share a single namespace and
     * clearAll wipes them all.
     */
    private static final String WACAI_SHAREPREFERENCE_NAME = "hanzhan_share_preference";
    /**
     * The application instance must already exist before any preference access.
     */
    protected static SharedPreferences getSharedPreferences() {
        return HanzhanApplication.getInstance().getSharedPreferences(WACAI_SHAREPREFERENCE_NAME,
                Context.MODE_PRIVATE);
    }

    /**
     * Each call opens a fresh editor, so each store below writes and commits exactly one key.
     */
    protected static SharedPreferences.Editor getEditor() {
        return getSharedPreferences().edit();
    }

    public static void store(String key, boolean value) {
        getEditor().putBoolean(key, value).commit();
    }

    public static void store(String key, int value) {
        getEditor().putInt(key, value).commit();
    }

    public static void store(String key, String value) {
        getEditor().putString(key, value).commit();
    }

    /**
     * putLong unboxes the Long, so a null value throws NullPointerException.
     */
    public static void store(String key, Long value) {
        getEditor().putLong(key, value).commit();
    }

    /**
     * An absent key reads as true. getBooleanFalse does the same lookup but defaults to false.
     */
    public static boolean getBoolean(String key) {
        return getSharedPreferences().getBoolean(key, true);
    }

    public static boolean getBooleanFalse(String key) {
        return getSharedPreferences().getBoolean(key, false);
    }

    /**
     * -1 and -1L mark an absent int or long key, so a stored -1 cannot be told apart from no
     * value.
     */
    public static int getInt(String key) {
        return getSharedPreferences().getInt(key, -1);
    }

    public static String getString(String key) {
        return getSharedPreferences().getString(key, null);
    }

    public static long getLong(String key) {
        return getSharedPreferences().getLong(key, -1L);
    }

    // ************************************
    // 存储Map集合
    // ************************************

    public static void store(String key, List<Map<String, String>> list) {

        // Example: [{a=1},{b=2}] is stored as the string [{"a":"1"},{"b":"2"}]. A null list throws
        // on size() before anything is written.
        JSONArray jsonArray = new JSONArray();

        for (int i = 0; i < list.size(); i++) {
            Map<String, String> map = list.get(i);

            Iterator<Map.Entry<String, String>> iterator = map.entrySet().iterator();

            JSONObject jsonObject = new JSONObject();
            while (iterator.hasNext()) {
                Map.Entry<String, String> entry = iterator.next();
                // A failed put drops only that entry, and the rest of the map is still stored.
                try {
                    jsonObject.put(entry.getKey(), entry.getValue());
                } catch (JSONException e) {

                }
            }

            jsonArray.put(jsonObject);
        }

        getEditor().putString(key, jsonArray.toString()).commit();
    }

    public static List<Map<String, String>> getList(String key) {
        List<Map<String, String>> list = new ArrayList<Map<String, String>>();

        // A missing key yields an empty string, which the JSONArray constructor rejects, so the
        // result is an empty list.
        String jsonStr = getSharedPreferences().getString(key, "");

        // Any parse error ends the loop, but maps already added are still returned.
        try {
            JSONArray jsonArray = new JSONArray(jsonStr);
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);

                Map<String, String> params = new HashMap<String, String>();

                JSONArray jsonNames = jsonObject.names();
                // names() is null for an empty object, which becomes an empty map in the list
                // rather than being skipped.
                if (jsonNames != null) {
                    for (int k = 0; k < jsonNames.length(); k++) {
                        String name = jsonNames.getString(k);
                        params.put(name, jsonObject.getString(name));
                    }
                }
                list.add(params);
            }
        } catch (JSONException e) {
        }

        return list;
    }



    /**
     * Removes every key in the file, including all keys written through GlobalSharedPrefsUtils.
     */
    public static void clearAll(Context context) {
        getEditor().clear().commit();
    }
}
