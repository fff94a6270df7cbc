/*
 * Turns an update-description stream into an UpdateInfo. The whole stream is buffered into memory,
 * decoded to text and parsed as one JSON object, and six string values are copied into setters. A
 * null stream, as fetchStream returns on failure, gives null here instead of an exception.
 */
package com.ixdevia.update.utils;

import com.ixdevia.update.pojo.UpdateInfo;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.json.JSONObject;

public class JSONHandler {
    public static UpdateInfo parseUpdateInfo(InputStream inputStream) throws Exception{

        UpdateInfo update = null;
        if(inputStream == null) {
            return null;
        }

        // new String(byte[]) decodes with the platform default charset.
        String revString = new String(readAllBytes(inputStream));
        inputStream.close();
        JSONObject jsonobject = new JSONObject(revString);
        update = new UpdateInfo();
        // getString throws when its key is absent, so a response missing any of these six keys
        // fails the whole parse; appId is not read.
        update.setApkUrl(jsonobject.getString("apkUrl"));
        update.setAppName(jsonobject.getString("appName"));
        update.setVersionCode(jsonobject.getString("versionCode"));
        update.setVersionName(jsonobject.getString("versionName"));
        update.setUpdateTips(jsonobject.getString("updateTips"));
        update.setChangeLog(jsonobject.getString("changeLog"));

        return update;
    }

    private static byte[] readAllBytes(InputStream inputStream) throws IOException {
        ByteArrayOutputStream arrayOutputStream = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        int len = 0;
        // Copies in chunks of up to 1024 bytes until read returns -1 at end of stream.
        while((len = inputStream.read(buffer)) != -1) {
            arrayOutputStream.write(buffer, 0, len);
        }
        inputStream.close();
        arrayOutputStream.close();
        return arrayOutputStream.toByteArray();
    }

}
