/*
 * Wraps one shared Gson instance: GsonString writes an object as JSON, and GsonToBean reads JSON
 * back into the given class.
 */
package com.welretro.tm.welretro.utils;

import com.google.gson.Gson;

/**
 * Objects to JSON and back.
 */
public class GsonUtil {
    private static final Gson gson = new Gson();

    public static String GsonString(Object object) {
        return gson.toJson(object);
    }

    public static <T> T GsonToBean(String json, Class<T> type) {
        return gson.fromJson(json, type);
    }
}
