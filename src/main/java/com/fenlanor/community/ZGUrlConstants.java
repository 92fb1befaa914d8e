/*
 * Holds the API base URL and version path as shared static state and builds endpoint URLs from
 * them. initBaseUrl sets the debug flag, then setBaseUrl loads a saved base URL override from the
 * "debug_sp" store, and updateApiVersion picks "/v1" or "/v4". Every URL getter joins baseUrl,
 * getPathPrefix and a fixed path, so it has a host only after initBaseUrl has run. getEnvList and
 * getEnvByUrl resolve environment entries parsed from BuildConfig.ENV_LIST.
 */
package com.fenlanor.community;

import android.text.TextUtils;

import com.fenlanor.mclient.client.utils.LogUtil;
import com.fenlanor.mclient.client.utils.NetDataFormat;
import com.fenlanor.openui.utils.ZGSpUtil;

import java.util.List;

public class ZGUrlConstants {
    public static boolean isDebug = false;

    public static String baseUrl = "";

    public static final String SP_NAME = "debug_sp";

    public static final String MAIN_APP_PATH = "/mainapp";


    /**
     * Evaluated at class load while isDebug is still false, so it starts as "/v1"; only
     * updateApiVersion changes it afterwards.
     */
    public static volatile String apiVersion = isDebug() ? "/v4" : "/v1";

    public static boolean isDebug() {
        return isDebug;
    }

    /**
     * 版本线
     *
     * @return
     */
    public static String getPathPrefix() {
        // With apiVersion "/v1" this yields "/mainapp/v1", and getOrderUrl then returns baseUrl +
        // "/mainapp/v1/order".
        return MAIN_APP_PATH + apiVersion;
    }


    /**
     * 是否人脸库
     *
     * @return
     */
    public static String getFaceBuyUrl() {
        return baseUrl + getPathPrefix() + "/face/buy";
    }

    /**
     * 创建订单
     *
     * @return
     */
    public static String getOrderUrl() {
        return baseUrl + getPathPrefix() + "/order";
    }

    /**
     * 支付宝异步回调
     *
     * @return
     */
    public static String getAlipayUrl() {
        return baseUrl + getPathPrefix() + "/pay/alipay";
    }

    /**
     * 支付结果回调
     *
     * @return
     */
    public static String getOrderUpdateUrl() {
        return baseUrl + getPathPrefix() + "/order/update";
    }

    /**
     * 申请发票
     *
     * @return
     */
    public static String getOrderInvoiceUrl() {
        return baseUrl + getPathPrefix() + "/order/invoice";
    }

    /**
     * 支付页同步回调
     * @return
     */
    public static String getPayReturnUrl() {
        return baseUrl + getPathPrefix() + "/pay/payReturn";
    }

    /**
     * Builds the same string as getOrderUpdateUrl.
     */
    public static String getOrderUpdateUrl2(){
        return baseUrl + getPathPrefix() + "/order/update";
    }

    /**
     * 微信回调
     * @return
     */
    public static String getWechatPayUrl(){
        return baseUrl + getPathPrefix() + "/pay/wechat";
    }

    /**
     * 订单详情
     * @return
     */
    public static String getOrderDetailUrl(){
        return baseUrl + getPathPrefix() + "/order/detail";
    }


    /**
     * 获取环境列表
     *
     * @return
     */
    public static List<ENVDebug> getEnvList() {
        // With an empty ENV_LIST, as in the BuildConfig shown, this returns null, and callers fall
        // back to the production entry.
        if (!TextUtils.isEmpty(BuildConfig.ENV_LIST)) {
            return NetDataFormat.getDataByTArray(BuildConfig.ENV_LIST, ENVDebug.class);
        }
        return null;
    }

    /**
     * 获取当前环境
     *
     * @param baseUrl
     * @return
     */
    public static ENVDebug getEnvByUrl(String baseUrl) {
        // Never returns null. An exact match on BuildConfig.BASE_URL, a missing list, or no entry
        // whose f() equals the URL all yield a new production entry.
        if (TextUtils.equals(BuildConfig.BASE_URL, baseUrl)) {
            return new ENVDebug(0, "正式环境", BuildConfig.BASE_URL);
        }
        List<ENVDebug> envList = getEnvList();
        ENVDebug envDebug = null;
        if (envList != null && envList.size() > 0) {
            int count = envList.size();
            for (int i = 0; i < count; i++) {
                if (TextUtils.equals(envList.get(i).f(), baseUrl)) {
                    envDebug = envList.get(i);
                    break;
                }
            }
        }
        if (envDebug == null) {
            return new ENVDebug(0, "正式环境", BuildConfig.BASE_URL);
        }
        return envDebug;
    }

    /**
     * 环境初始化
     */
    public static void initBaseUrl(boolean debug, String releaseURL) {
        // Set before setBaseUrl because updateApiVersion reads the flag to decide whether to touch
        // apiVersion.
        isDebug = debug;
        setBaseUrl(releaseURL);
        LogUtil.d("ZGUrlConstants initBaseUrl", "BASE_URL:" + baseUrl);
    }

    /**
     * 更新版本
     *
     * @param releaseURL
     */
    private static void updateApiVersion(String releaseURL) {
        // When not in debug, apiVersion keeps its current value. In debug, a saved base URL that
        // differs from releaseURL switches to "/v1" and turns debug off, so later isDebug() calls
        // return false; matching URLs select "/v4".
        if (isDebug()) {
            if (!TextUtils.equals(baseUrl, releaseURL)) {
                ZGUrlConstants.apiVersion = "/v1";
                isDebug = false;
            } else {
                ZGUrlConstants.apiVersion = "/v4";
            }
        }

        LogUtil.d("test URL_V", "URL_V:" + ZGUrlConstants.apiVersion);
    }

    /**
     * 给静态变量赋值
     *
     * @param releaseUrl
     */
    private static void setBaseUrl(String releaseUrl) {
        // The release URL is passed as the stored default, and an empty or null result also falls
        // back to it, so baseUrl ends non-empty whenever releaseUrl is.
        baseUrl = (String) ZGSpUtil.g("base_url", releaseUrl, SP_NAME);
        if (TextUtils.isEmpty(baseUrl)) {
            baseUrl = releaseUrl;
        }
        LogUtil.d("ZGUrlConstants static", "BASE_URL:" + baseUrl);
        // Runs after baseUrl is assigned because the version choice compares the new baseUrl with
        // releaseUrl.
        updateApiVersion(releaseUrl);
    }
}
