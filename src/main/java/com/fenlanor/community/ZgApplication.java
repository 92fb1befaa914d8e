/*
 * Application entry point that installs MultiDex and stores the singleton and context. It then
 * configures the package name, API base URL and client library from BuildConfig, and starts push
 * only when a saved login flag is true.
 */
package com.fenlanor.community;

import android.content.Context;
import android.text.TextUtils;

import androidx.multidex.MultiDex;

import com.fenlanor.jpush.ZgPushUtil;
import com.fenlanor.mclient.client.ZghlMClient;
import com.fenlanor.mclient.client.utils.LogUtil;
import com.fenlanor.mclient.client.utils.ZghlUtil;
import com.fenlanor.openui.ZgAppConfig;
import com.fenlanor.openui.ZgUIApplication;
import com.fenlanor.openui.utils.ZGSpUtil;

public class ZgApplication extends ZgUIApplication {
    public static Context appContext;
    private static ZgApplication instance;
    private boolean isLogin;

    public static Context getAppContext() {
        return appContext;
    }

    public static ZgApplication getInstance() {
        return instance;
    }

    //调试模式
    public static boolean debugMode = BuildConfig.DEBUG;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(this);//必须先multidex
    }

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = this;
        instance = this;
        // Called with the application before initConfig and the login read, both of which go
        // through ZGSpUtil.
        ZGSpUtil.k(this);
        ZghlMClient.setDebug(debugMode);
        initConfig();
        isLogin = (boolean) ZGSpUtil.f("sp_islogin", false);
        LogUtil.e("zg", "ZgApplication isLogin=" + isLogin);
        // Push setup and TransitCenter.g run only when the stored "sp_islogin" value is true; it
        // defaults to false.
        if (isLogin) {
            TransitCenter.g(this);
            ZgPushUtil.init(this);
            ZgPushUtil.setDebugMode(false);
        }

    }

    /**
     * 环境配置
     */
    private void initConfig() {
        ZghlUtil.setPackage(BuildConfig.FLAVOR);
        // The "xiaowo" flavor overrides the package name set from the flavor just above.
        if (TextUtils.equals(BuildConfig.FLAVOR, "xiaowo")) {
            ZghlUtil.setPackage("littlesnail");
        }
        if (TextUtils.equals(BuildConfig.FLAVOR, "wistate")) {
            ZgAppConfig.b = true;
        }

        // Debug mode is on only for the "gxymj" flavor. This call must run before initPrivate,
        // which reads the baseUrl and path prefix it sets.
        ZGUrlConstants.initBaseUrl(TextUtils.equals(BuildConfig.FLAVOR, "gxymj"), BuildConfig.BASE_URL);

        ZghlMClient.initPrivate(this, ZGUrlConstants.baseUrl, ZGUrlConstants.getPathPrefix());

        ZgAppConfig.a = "";
        ZgAppConfig.d = BuildConfig.AGREEMENT_URL;
        ZgAppConfig.c = BuildConfig.POLICY_URL;
        ZgAppConfig.e = BuildConfig.USER_CANCEL_URL;
    }
}
