package com.example.xixin.uitl;

import com.google.gson.Gson;

/**
 * 对象转 JSON 字符串
 */
public class JsonUtil {

    /**
     * Serialises with a fresh default Gson instance on each call.
     */
    public static String toJson(Object object) {
        return new Gson().toJson(object);
    }
}
