/*
 * Holds one server environment as a type, display name and base URL, read back through e, d and f,
 * while a, b and c return its app key, secret and platform fields.
 */
package com.fenlanor.community;

/**
 * 服务器环境
 */
public class ENVDebug {
    //0 正式环境，1-9 其他环境
    private int type;
    private String name;
    private String url;
    private String appKey;
    private String appSecret;
    //1 开放平台
    private int platform;

    public ENVDebug(int type, String name, String url) {
        this.type = type;
        this.name = name;
        this.url = url;
    }

    public String a() {
        return appKey;
    }

    public String b() {
        return appSecret;
    }

    public int c() {
        return platform;
    }

    public String d() {
        return name;
    }

    public int e() {
        return type;
    }

    public String f() {
        return url;
    }

    @Override
    public String toString() {
        // Prints every field except the key and the secret.
        return "ENVDebug{type=" + type + ", name=" + name + ", url=" + url + ", platform=" + platform + "}";
    }
}
