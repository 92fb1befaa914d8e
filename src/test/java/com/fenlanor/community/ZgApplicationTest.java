/*
 * Robolectric tests of the app's start-up and URL setup, reading static state in ZGUrlConstants,
 * ZghlMClient, ZgAppConfig and TransitCenter. Steps change stored preferences or static fields,
 * then call onCreate or initBaseUrl again to check the new outcome.
 */
package com.fenlanor.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.fenlanor.mclient.client.ZghlMClient;
import com.fenlanor.openui.ZgAppConfig;
import com.fenlanor.openui.utils.ZGSpUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class ZgApplicationTest {
    private static final String RELEASE = BuildConfig.BASE_URL;

    /**
     * One test sets apiVersion to /v4, and static fields can outlast a test in the same process,
     * so each test ends with /v1 restored.
     */
    @After
    public void resetApiVersion() {
        ZGUrlConstants.apiVersion = "/v1";
    }

    @Test
    public void startConfiguresUrlsAndRunsLoggedInPartsOnlyWhenLoggedIn() {
        // Robolectric starts the application before each test, so these first checks read what its
        // onCreate left.
        assertEquals(RELEASE, ZGUrlConstants.baseUrl);
        assertEquals("/mainapp/v1", ZGUrlConstants.getPathPrefix());
        assertEquals(RELEASE, ZghlMClient.baseUrl);
        assertEquals("/mainapp/v1", ZghlMClient.pathPrefix);
        assertEquals(BuildConfig.POLICY_URL, ZgAppConfig.c);
        assertEquals(BuildConfig.AGREEMENT_URL, ZgAppConfig.d);
        assertEquals(BuildConfig.USER_CANCEL_URL, ZgAppConfig.e);

        ZgApplication app = (ZgApplication) RuntimeEnvironment.getApplication();
        // Clearing it first lets the null check show that an onCreate without the login flag does
        // not set it.
        TransitCenter.context = null;
        app.onCreate();
        assertNull(TransitCenter.context);
        assertTrue(ShadowLog.getLogsForTag("JPushInterface").isEmpty());

        // With sp_islogin stored as true in the default file, another onCreate is expected to set
        // the context and start the push library.
        ZGSpUtil.l("sp_islogin", true);
        app.onCreate();
        assertNotNull(TransitCenter.context);
        // get(0) is this onCreate's log, since the check above found none, and it should read init
        // followed by the package name.
        assertEquals("init " + app.getPackageName(), ShadowLog.getLogsForTag("JPushInterface").get(0).msg);
    }

    @Test
    public void endpointsAreBaseUrlAndPrefix() {
        assertEquals(RELEASE + "/mainapp/v1/order/detail", ZGUrlConstants.getOrderDetailUrl());
        ZGSpUtil.m("base_url", "http://test.example", ZGUrlConstants.SP_NAME);
        ZGUrlConstants.initBaseUrl(false, RELEASE);
        assertEquals("http://test.example/mainapp/v1/pay/wechat", ZGUrlConstants.getWechatPayUrl());
    }

    @Test
    public void debugStartUsesV4OnlyOnTheReleaseUrl() {
        ZGUrlConstants.initBaseUrl(true, RELEASE);
        assertEquals("/v4", ZGUrlConstants.apiVersion);
        assertTrue(ZGUrlConstants.isDebug());

        ZGSpUtil.m("base_url", "http://test.example", ZGUrlConstants.SP_NAME);
        ZGUrlConstants.initBaseUrl(true, RELEASE);
        assertEquals("/v1", ZGUrlConstants.apiVersion);
        assertFalse(ZGUrlConstants.isDebug());
    }

    @Test
    public void unknownUrlAnswersTheReleaseEnvironment() {
        ENVDebug env = ZGUrlConstants.getEnvByUrl("http://unknown.example");
        assertEquals(0, env.e());
        assertEquals("正式环境", env.d());
        assertEquals(RELEASE, env.f());
    }

    @Test
    public void h5UrlsFollowTheBaseUrl() {
        // The ad API URL is expected to follow ZGUrlConstants.baseUrl: the default for the release
        // URL, then one constant each for the phapi, api.test and api.dev URLs.
        assertEquals("http://client-m.vendor.example:8090", UrlConstantsH5.getMobileUrl());
        assertEquals(UrlConstantsH5.ADAPI_URL, UrlConstantsH5.getAdApiUrl());
        ZGUrlConstants.baseUrl = "http://phapi.example";
        assertEquals(UrlConstantsH5.R_ADAPI_URL, UrlConstantsH5.getAdApiUrl());
        ZGUrlConstants.baseUrl = "http://api.test.example";
        assertEquals(UrlConstantsH5.TEST_ADAPI_URL, UrlConstantsH5.getAdApiUrl());
        ZGUrlConstants.baseUrl = "http://api.dev.example";
        assertEquals(UrlConstantsH5.DEV_ADAPI_URL, UrlConstantsH5.getAdApiUrl());
    }
}
