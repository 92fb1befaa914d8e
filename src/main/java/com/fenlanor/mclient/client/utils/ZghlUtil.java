/*
 * Holds whatever package name setPackage last stored.
 */
package com.fenlanor.mclient.client.utils;

public class ZghlUtil {
    //客户端标识应用所用的包名
    private static String packageName;

    public static void setPackage(String name) {
        packageName = name;
    }
}
