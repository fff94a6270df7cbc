/*
 * Fetches an image asynchronously with one shared client and sets the decoded bitmap on the view
 * once the bytes arrive.
 */
package com.soldavan.newunion.util;

import android.graphics.BitmapFactory;
import android.widget.ImageView;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.BinaryHttpResponseHandler;
import com.soldavan.newunion.http.HttpUtil;

import org.apache.http.Header;

/**
 * Loads images from the network into image views.
 */
public class ImageUtil {

    private static final AsyncHttpClient client = new AsyncHttpClient();

    public static void displayImage(String url, final ImageView view) {
        // The url goes through HttpUtil.toServer before the request.
        client.get(HttpUtil.toServer(url), new BinaryHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] data) {
                // decodeByteArray returns null for bytes it cannot decode, and the view then shows
                // no image.
                view.setImageBitmap(BitmapFactory.decodeByteArray(data, 0, data.length));
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] data, Throwable error) {
            }
        });
    }
}
