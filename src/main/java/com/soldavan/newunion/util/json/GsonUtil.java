package com.soldavan.newunion.util.json;

import com.google.gson.Gson;

/**
 * One shared Gson instance; the three getters are the names the callers use.
 */
public class GsonUtil {

    private static final Gson gson = new Gson();

    public static Gson getGson() {
        return gson;
    }

    public static Gson getGsonInstance() {
        return gson;
    }

    public static Gson getInstance() {
        return gson;
    }
}
