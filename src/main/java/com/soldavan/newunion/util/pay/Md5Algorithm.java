/*
 * Signs a parameter string by taking the MD5 of the content followed by &key= and the key, and
 * returns 32 lowercase hex characters; the one shared instance holds no state.
 */
package com.soldavan.newunion.util.pay;

import java.security.MessageDigest;

/**
 * MD5 签名：对 "待签名串&key=商户密钥" 取 MD5，输出小写十六进制
 */
public class Md5Algorithm {

    private static final Md5Algorithm instance = new Md5Algorithm();

    public static Md5Algorithm getInstance() {
        return instance;
    }

    public String sign(String content, String key) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest((content + "&key=" + key).getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // Masking with 0xff turns negative bytes into 0-255, so each byte prints as
                // exactly two digits.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
