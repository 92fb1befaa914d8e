/*
 * Parses a JSON array with Gson into a List of the given class, building the parameterised type at
 * run time because List<T> is erased.
 */
package com.fenlanor.mclient.client.utils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class NetDataFormat {
    /**
     * JSON 数组转 List
     */
    @SuppressWarnings("unchecked")
    public static <T> List<T> getDataByTArray(String json, Class<T> clazz) {
        return (List<T>) new Gson().fromJson(json, TypeToken.getParameterized(List.class, clazz).getType());
    }
}
