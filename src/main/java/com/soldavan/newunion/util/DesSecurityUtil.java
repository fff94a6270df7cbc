/*
 * Keeps one encrypting Cipher and one decrypting Cipher, both initialised in the constructor from
 * the same eight-byte key, and represents ciphertext as lowercase hex text. A string goes from
 * bytes through the cipher to bytesToHex on the way out, and back through hexToBytes and the
 * cipher to bytes on the way in, using the platform default charset in both directions. Unlike
 * DESUtil, every exception is thrown to the caller. The two Cipher fields are reused on every
 * call, and Cipher objects are not thread-safe, so each thread needs its own instance.
 */
package com.soldavan.newunion.util;

import java.security.Key;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * DES加密
 */

public class DesSecurityUtil {

    /**
     * The key used by the no-argument constructor.
     */
    private static String defaultKey = "national";
    private Cipher encryptCipher = null;
    private Cipher decryptCipher = null;

    /**
     * 将byte数组转换为表示16进制值的字符串， 如：byte[]{8,18}转换为：0812，
     * 和hexToBytes(String) 互为可逆的转换过程
     *
     * @param b 需要转换的byte数组
     * @return 转换后的字符串
     * @throws Exception 本方法不处理任何异常，所有异常全部抛出
     */
    public static String bytesToHex(byte[] b) throws Exception {
        int iLen = b.length;
        // 每个byte用两个字符才能表示，所以字符串的长度是数组长度的两倍
        StringBuffer sb = new StringBuffer(iLen * 2);
        for (int i = 0; i < iLen; i++) {
            int intTmp = b[i];
            // 把负数转换为正数
            while (intTmp < 0) {
                intTmp = intTmp + 256;
            }
            // 小于0F的数需要在前面补0
            if (intTmp < 16) {
                sb.append("0");
            }
            sb.append(Integer.toString(intTmp, 16));
        }
        return sb.toString();
    }

    /**
     * 将表示16进制值的字符串转换为byte数组， 和bytesToHex(byte[])
     * 互为可逆的转换过程
     *
     * @param s 需要转换的字符串
     * @return 转换后的byte数组
     * @throws Exception 本方法不处理任何异常，所有异常全部抛出
     */
    public static byte[] hexToBytes(String s) throws Exception {
        // The string's bytes are read in pairs, and each pair is parsed as one base-16 value. So
        // 0812 gives 8 and 18, and ff gives 255, which is stored as the byte -1.
        byte[] arrOut = s.getBytes();
        int iLen = arrOut.length;

        // 两个字符表示一个字节，所以字节数组长度是字符串长度除以2
        byte[] arrRet = new byte[iLen / 2];
        // With an odd-length string, the last new String(arrOut, i, 2) reaches past the end of the
        // array and throws.
        for (int i = 0; i < iLen; i = i + 2) {
            String strTmp = new String(arrOut, i, 2);
            arrRet[i / 2] = (byte) Integer.parseInt(strTmp, 16);
        }
        return arrRet;
    }

    /**
     * 默认构造方法，使用默认密钥
     *
     * @throws Exception
     */
    public DesSecurityUtil() throws Exception {
        this(defaultKey);
    }

    /**
     * 指定密钥构造方法
     *
     * @param strKey 指定的密钥
     * @throws Exception
     */
    public DesSecurityUtil(String strKey) throws Exception {

        // getKey trims or zero-pads the default-charset bytes of the key string to eight bytes.
        Key key = getKey(strKey.getBytes());

        encryptCipher = Cipher.getInstance("DES");
        // Each cipher is initialised once here. doFinal resets a cipher after every call, so each
        // encrypt or decrypt handles one whole message, independent of earlier calls.
        encryptCipher.init(Cipher.ENCRYPT_MODE, key);

        decryptCipher = Cipher.getInstance("DES");
        decryptCipher.init(Cipher.DECRYPT_MODE, key);

    }

    /**
     * 加密字节数组
     *
     * @param arr 需加密的字节数组
     * @return 加密后的字节数组
     * @throws Exception
     */
    public byte[] encrypt(byte[] arr) throws Exception {
        return encryptCipher.doFinal(arr);
    }

    /**
     * 加密字符串
     *
     * @param str 需加密的字符串
     * @return 加密后的字符串
     * @throws Exception
     */
    public String encrypt(String str) throws Exception {
        return bytesToHex(encrypt(str.getBytes()));
    }

    /**
     * 解密字节数组
     *
     * @param arr 需解密的字节数组
     * @return 解密后的字节数组
     * @throws Exception
     */
    public byte[] decrypt(byte[] arr) throws Exception {
        return decryptCipher.doFinal(arr);
    }

    /**
     * 解密字符串
     *
     * @param str 需解密的字符串
     * @return 解密后的字符串
     * @throws Exception
     */
    public String decrypt(String str) throws Exception {
        // The decrypted bytes are decoded with the default charset, which matches the
        // str.getBytes() call in encrypt.
        return new String(decrypt(hexToBytes(str)));
    }

    /**
     * 从指定字符串生成密钥，密钥所需的字节数组长度为8位 不足8位时后面补0，超出8位只取前8位
     *
     * @param arrBTmp 构成该字符串的字节数组
     * @return 生成的密钥
     * @throws Exception
     */
    private Key getKey(byte[] arrBTmp) throws Exception {
        // 创建一个空的8位字节数组（默认值为0）
        byte[] arrB = new byte[8];

        // 将原始字节数组转换为8位
        for (int i = 0; i < arrBTmp.length && i < arrB.length; i++) {
            // Bytes beyond the eighth are dropped, and missing bytes stay zero, so ab becomes 61
            // 62 00 00 00 00 00 00.
            arrB[i] = arrBTmp[i];
        }

        // 生成密钥
        return new SecretKeySpec(arrB, "DES");
    }

}
