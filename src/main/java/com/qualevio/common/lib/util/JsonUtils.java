package com.qualevio.common.lib.util;

import d.a.a.a_2;
import d.a.a.d.F;
import d.a.a.d.ca;
import d.a.a.d.ga;

import java.util.Date;
import java.util.Map;

/**
 * 阿里的json生成与解析
 */
public class JsonUtils {

    /**
     * Null-handling features: null maps, lists, numbers, booleans and strings.
     */
    private static final ga[] serializeFeatures;
    private static final ca serializeConfig;

    static {
        serializeFeatures = new ga[]{
                ga.WriteMapNullValue,
                ga.WriteNullListAsEmpty,
                ga.WriteNullNumberAsZero,
                ga.WriteNullBooleanAsFalse,
                ga.WriteNullStringAsEmpty
        };
        serializeConfig = new ca();
        serializeConfig.a(Date.class, new F());
    }

    public static String toJson(Object object) {
        // Uses the shared config. An empty feature array is passed.
        return a_2.a(object, serializeConfig, new ga[0]);
    }

    public static <T> Map<String, T> fromJsonToMap(String jsonString) {
        // Unchecked cast. A wrong T fails only when a value is read as T.
        return (Map) a_2.b(jsonString);
    }
}
