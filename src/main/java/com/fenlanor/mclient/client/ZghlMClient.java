/*
 * Sets up the client in one of two ways. The private way stores the base URL and path prefix as
 * given. The open-platform login fetches a token on a new thread, stores it as the shared
 * Authorization header in OkGoHttp.c and reports to the listener on the main thread. Both ways
 * keep only the application context.
 */
package com.fenlanor.mclient.client;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.fenlanor.mclient.client.utils.LogUtil;
import com.fenlanor.mclient.http.OkGoHttp;

import org.json.JSONObject;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;

public class ZghlMClient {
    private static Context context;
    //请求地址 = baseUrl + pathPrefix + 接口路径
    public static String baseUrl;
    public static String pathPrefix;

    public static void setDebug(boolean debug) {
        LogUtil.isDebug = debug;
    }

    /**
     * 私有环境初始化
     */
    public static void initPrivate(Context ctx, String url, String prefix) {
        context = ctx.getApplicationContext();
        baseUrl = url;
        pathPrefix = prefix;
    }

    /**
     * 开放平台鉴权：在子线程 POST appKey、appSecret 到 tokenUrl，成功后 access_token 作为公共请求头
     * Authorization，结果在主线程回调
     */
    public static void init(Context ctx, String appKey, String appSecret, String tokenUrl, ZghlStateListener listener) {
        context = ctx.getApplicationContext();
        Handler mainHandler = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            // Stays -1 when no status is read, e.g. when the connection is refused.
            int code = -1;
            String msg;
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(tokenUrl).openConnection();
                connection.setRequestMethod("POST");
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                String body = "app_key=" + URLEncoder.encode(appKey, "UTF-8")
                        + "&app_secret=" + URLEncoder.encode(appSecret, "UTF-8");
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(body.getBytes(StandardCharsets.UTF_8));
                }
                code = connection.getResponseCode();
                // getErrorStream may return null, and read turns that into an empty message.
                msg = read(code == HttpURLConnection.HTTP_OK ? connection.getInputStream() : connection.getErrorStream());
                if (code == HttpURLConnection.HTTP_OK) {
                    // A 200 reply {"access_token":"t1"} stores t1. A 200 body without access_token
                    // throws JSONException, so the listener gets -1 with the exception message
                    // instead.
                    OkGoHttp.c.put("Authorization", new JSONObject(msg).getString("access_token"));
                }
            } catch (Exception e) {
                code = -1;
                msg = String.valueOf(e.getMessage());
            }
            // The lambda below may only capture effectively final locals, and code and msg are
            // reassigned above.
            int resultCode = code;
            String resultMsg = msg;
            mainHandler.post(() -> {
                if (resultCode == HttpURLConnection.HTTP_OK) {
                    listener.onSuccess(resultCode, resultMsg);
                } else {
                    listener.onError(resultCode, resultMsg);
                }
            });
        }).start();
    }

    private static String read(InputStream in) {
        if (in == null) {
            return "";
        }
        // \\A matches only at the start of input, so next returns the whole body as one token; an
        // empty body has no token and gives an empty string.
        Scanner scanner = new Scanner(in, "UTF-8").useDelimiter("\\A");
        return scanner.hasNext() ? scanner.next() : "";
    }
}
