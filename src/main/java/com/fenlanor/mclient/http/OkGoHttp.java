/*
 * Holds the shared header map, which ZghlMClient.init fills with the Authorization token.
 */
package com.fenlanor.mclient.http;

import java.util.HashMap;
import java.util.Map;

public class OkGoHttp {
    /**
     * 公共请求头
     */
    public static final Map<String, String> c = new HashMap<>();
}
