package com.iflytek.icasekit.utils;

import com.google.gson.Gson;

/**
 * JSON of the device protocol: requests are written and replies read with one shared Gson.
 */
public class GsonUtil {
    /**
     * Gson instances are thread-safe, so one is shared by all callers.
     */
    private static final Gson GSON = new Gson();

    public static String toJsonStr(Object obj) {
        return GSON.toJson(obj);
    }

    public static <T> T jsonStrToObj(String json, Class<T> clazz) {
        return GSON.fromJson(json, clazz);
    }
}
