/*
 * Global static settings; c, d and e hold the page URLs that their comments name.
 */
package com.fenlanor.openui;

public class ZgAppConfig {
    public static String a = "";
    public static boolean b = false;
    //隐私政策
    public static String c = "";
    //用户协议
    public static String d = "";
    //注销账号
    public static String e = "";
}
