/*
 * Picks host URLs for the ad API and the mobile web pages from the active API base URL and the
 * build flavor. Both getters read ZGUrlConstants.baseUrl, so they reflect whatever initBaseUrl
 * last set.
 */
package com.fenlanor.community;

import android.text.TextUtils;

public class UrlConstantsH5 {
    public static final String ADAPI_URL = "http://adapi.vendor.example";//生产环境的广告url

    public static final String R_ADAPI_URL = "http://r-adapi.vendor.example";//生产预渲染环境的广告url

    public static final String TEST_ADAPI_URL = "http://adapi.test.internal.example";//测试环境的广告url

    public static final String DEV_ADAPI_URL = "http://adapi.dev.internal.example";//开发环境的广告url

    public static String getAdApiUrl() {
        // The substring checks run in this order and the first match wins. A base URL containing
        // both "test" and "dev" gets the test ad URL, and one matching none gets production.
        String url = ZGUrlConstants.baseUrl;
        if (url.contains("phapi")) {
            return R_ADAPI_URL;
        } else if (url.contains("test")) {
            return TEST_ADAPI_URL;
        } else if (url.contains("dev")) {
            return DEV_ADAPI_URL;
        } else {
            return ADAPI_URL;
        }
    }

    /**
     * 获取网页地址
     *
     * @return
     */
    public static String getMobileUrl() {
        // The base URL only sets the default; the flavor checks below override it for the two
        // named flavors.
        String url = TextUtils.equals(ZGUrlConstants.baseUrl, "http://client-api.vendor.example:8090") ? "http://m.vendor.example" : "http://r-m.vendor.example";
        if (TextUtils.equals(BuildConfig.FLAVOR, "tianhuilin")) {
            url = "https://m.partner.example";
        } else if (TextUtils.equals(BuildConfig.FLAVOR, "daliyunwuguan")) {
            url = "http://client-m.vendor.example:8090";
        }
        return url;
    }
}
