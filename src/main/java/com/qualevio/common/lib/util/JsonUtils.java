/*
 * Serializes objects and parses JSON text with fastjson, using a static config that writes Date
 * values through the json-lib style serializer.
 */
package com.qualevio.common.lib.util;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.serializer.JSONLibDataFormatSerializer;
import com.alibaba.fastjson.serializer.SerializeConfig;
import com.alibaba.fastjson.serializer.SerializerFeature;

import java.util.Date;
import java.util.Map;

/**
 * 阿里的json生成与解析
 */
public class JsonUtils {

    private static final SerializerFeature[] serializeFeatures;
    private static final SerializeConfig serializeConfig;

    static {
        // Write null map values, and write null lists, numbers, booleans and strings as [], 0,
        // false and empty text.
        serializeFeatures = new SerializerFeature[]{
                SerializerFeature.WriteMapNullValue,
                SerializerFeature.WriteNullListAsEmpty,
                SerializerFeature.WriteNullNumberAsZero,
                SerializerFeature.WriteNullBooleanAsFalse,
                SerializerFeature.WriteNullStringAsEmpty
        };
        serializeConfig = new SerializeConfig();
        serializeConfig.put(Date.class, new JSONLibDataFormatSerializer());
    }

    public static String toJson(Object object) {
        return JSON.toJSONString(object, serializeConfig, new SerializerFeature[0]);
    }

    public static <T> Map<String, T> fromJsonToMap(String jsonString) {
        // Text that parses to a JSON object gives a Map; an array or a bare value makes this cast
        // throw, and the value type T is not checked.
        return (Map) JSON.parse(jsonString);
    }
}
