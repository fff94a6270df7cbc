/*
 * Opens a connection to the given URL and returns the response body only when the status is HTTP
 * 200. Any other status, a malformed URL, or a timeout returns null instead of throwing, so
 * callers must check for null.
 */
package com.ixdevia.update.utils;

import android.util.Log;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class HttpRequest {

    public static InputStream fetchStream(String request_url) {

        InputStream inputStream = null;
        try {
            URL url = new URL(request_url);
            HttpURLConnection httpurlconnection = (HttpURLConnection) url.openConnection();
            // Allows 3000 ms to connect and 3000 ms for each read; a slower server lands in the
            // catch block and gets a null return.
            httpurlconnection.setConnectTimeout(3000);
            httpurlconnection.setReadTimeout(3000);
            httpurlconnection.connect();
            if(httpurlconnection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                inputStream = httpurlconnection.getInputStream();
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("TimeOut", "the connection is timeout, maybe the server was closed." );
        }

        return inputStream;
    }
}
