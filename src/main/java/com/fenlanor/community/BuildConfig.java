package com.fenlanor.community;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.fenlanor.daliyunwuguan";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "daliyunwuguan";
  public static final int VERSION_CODE = 20828;
  public static final String VERSION_NAME = "2.08.28";
  public static final String AGREEMENT_URL = "https://static.vendor.example/client_agreement.html";
  public static final String BASE_URL = "http://client-api.vendor.example:8090";
  public static final boolean FLAG_I = true;
  public static final boolean FLAG_J = true;
  public static final String POLICY_URL = "https://static.vendor.example/client_policy.html";
  public static final boolean FLAG_L = true;
  public static final String USER_CANCEL_URL = "https://static.vendor.example/usercansel_client.html";
  public static final String ENV_LIST = "";
  public static final String STORE_URL = "https://a.app.qq.com/o/simple.jsp?pkgname=com.fenlanor.daliyunwuguan&fromcase=40003";
  public static final String EMPTY_P = "";
  public static final boolean FLAG_Q = true;
}
