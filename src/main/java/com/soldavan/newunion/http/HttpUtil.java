/*
 * Wraps one shared asynchronous client and passes every URL through toServer before posting, so a
 * single system property can send all traffic to another server.
 */
package com.soldavan.newunion.http;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.ResponseHandlerInterface;

/**
 * Sends every request of the app through one client.
 */
public class HttpUtil {

    private static final AsyncHttpClient client = new AsyncHttpClient();

    /**
     * When the system property app.server (for example http://127.0.0.1:18080) is set, it
     * replaces the scheme and host of the url; otherwise the url goes out as written.
     */
    public static String toServer(String url) {
        String server = System.getProperty("app.server");
        if (server == null || server.length() == 0) {
            return url;
        }
        int hostStart = url.indexOf("://") + 3;
        int pathStart = url.indexOf('/', hostStart);
        return server + (pathStart < 0 ? "" : url.substring(pathStart));
    }

    public static void post(String url, ResponseHandlerInterface handler) {
        client.post(toServer(url), handler);
    }

    public static void post(String url, RequestParams params, ResponseHandlerInterface handler) {
        client.post(toServer(url), params, handler);
    }
}
