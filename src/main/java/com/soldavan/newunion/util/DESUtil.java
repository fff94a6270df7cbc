/*
 * Encrypts and decrypts strings with DES and carries the ciphertext as Base64 text. toKeyBytes
 * trims or zero-pads the string key to eight bytes, and doCipher turns those bytes into a
 * SecretKey and runs a "DES" Cipher with the provider's default mode and padding. The public
 * methods catch every exception and return an empty string, so a caller cannot tell a failure
 * apart from an empty result.
 */
package com.soldavan.newunion.util;

import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.spec.InvalidKeySpecException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

public class DESUtil {

    /**
     * SharePreferenceUtil uses this key for stored passwords, so changing it makes values stored
     * earlier decrypt to an empty string.
     */
    public static final String DEFAULT_KEY = "newunion";

    /**
     * 对字节数组进行加密或者解密
     *
     * @param raw  字节数组
     * @param key  密钥
     * @param mode 加密或者解密
     * @throws InvalidKeyException
     * @throws InvalidKeySpecException
     * @throws NoSuchAlgorithmException
     * @throws NoSuchPaddingException
     * @throws BadPaddingException
     * @throws IllegalBlockSizeException
     * @throws UnsupportedEncodingException
     */
    private static byte[] doCipher(byte[] raw, String key, int mode) throws InvalidKeyException,
            InvalidKeySpecException, NoSuchAlgorithmException, NoSuchPaddingException,
            BadPaddingException, IllegalBlockSizeException, UnsupportedEncodingException {

        // 创建随机数
        SecureRandom random = new SecureRandom();

        // 从原始密钥数据创建DESKeySpec对象
        DESKeySpec dr = new DESKeySpec(toKeyBytes(key));

        // 创建一个密钥工厂
        SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");

        // 将DESKeySpec对象转换成SecretKey对象
        SecretKey key1 = keyFactory.generateSecret(dr);

        // 创建密码器
        Cipher cipher = Cipher.getInstance("DES");

        // 用密钥初始化Cipher对象
        cipher.init(mode, key1, random);

        // The key factory, cipher and random source are all built fresh on each call, so nothing
        // is cached and separate calls share no state.
        return cipher.doFinal(raw);
    }

    /**
     * 提取加密的key
     *
     * @param key
     * @return
     * @throws UnsupportedEncodingException
     */
    private static byte[] toKeyBytes(String key) throws UnsupportedEncodingException {
        // The key's UTF-8 bytes are copied into a fixed eight-byte array. A longer key keeps only
        // its first eight bytes, and a shorter one is zero-padded, so abc becomes 61 62 63 00 00
        // 00 00 00.
        byte[] encryKeyBytes = new byte[8];
        byte[] keyBytes = key.getBytes("UTF-8");
        for (int i = 0; i < keyBytes.length && i < encryKeyBytes.length; i++) {
            encryKeyBytes[i] = keyBytes[i];
        }
        return encryKeyBytes;
    }

    /**
     * 加密
     *
     * @param str
     * @param key
     * @return
     */
    public static String encrypt(String str, String key) {
        try {
            // The plaintext is encoded as UTF-8, which matches the UTF-8 decoding in decrypt.
            byte[] srcAppBytes = doCipher(str.getBytes("UTF-8"), key, Cipher.ENCRYPT_MODE);
            // Base64.DEFAULT wraps long output into lines and adds a trailing newline.
            // Base64.decode in decrypt accepts that form.
            return new String(Base64.encode(srcAppBytes, Base64.DEFAULT));
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure, such as a null input string, returns an empty string after the stack
            // trace is printed.
            return "";
        }
    }

    /**
     * 解密
     *
     * @param str
     * @param key
     * @return
     */
    public static String decrypt(String str, String key) {
        try {
            byte[] srcAppBytes = doCipher(Base64.decode(str, Base64.DEFAULT), key,
                    Cipher.DECRYPT_MODE);
            // The decrypted bytes are read back as UTF-8, which mirrors encrypt.
            return new String(srcAppBytes, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            // A null input, malformed Base64, or a padding error from the wrong key also ends here
            // with an empty string.
            return "";
        }
    }

}
