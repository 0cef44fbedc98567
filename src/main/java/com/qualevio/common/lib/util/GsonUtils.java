/*
 * Converts between JSON and objects with a shared Gson instance, returning null instead of failing
 * for null input.
 */
package com.qualevio.common.lib.util;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

public class GsonUtils {

    private static Gson gson = new Gson();


    //带expose注解
    private static Gson exposeGson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();


    public static <T> T fromJson(String json, Class classOfT) {
        if (json == null) {
            return null;
        }
        T result = null;
        if (classOfT == null) {
            return result;
        }

        try {
            // Any parse error is printed and gives null; the cast is unchecked, so a T that does
            // not match classOfT fails later at the caller with ClassCastException.
            result = (T) gson.fromJson(json, classOfT);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;

    }

    public static String toJson(Object src, Class classOfT) {

        if (src == null) {
            return null;
        }
        String result = null;
        if (classOfT == null) {
            return result;
        }

        result = gson.toJson(src, classOfT);
        return result;
    }

}
