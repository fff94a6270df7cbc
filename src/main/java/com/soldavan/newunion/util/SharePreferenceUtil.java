/*
 * Wraps one SharedPreferences file with typed put and get helpers. The put helpers commit
 * synchronously and return whether the write succeeded. getInstance keeps a single shared instance
 * on a fixed file name, while the constructor that takes a string opens whichever file is named.
 * savePassword and saveLockPassword pass the password through DESUtil with DESUtil.DEFAULT_KEY and
 * store the Base64 result, and their getters reverse that. Getters return zero, false or the given
 * default when a key is missing.
 */
package com.soldavan.newunion.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.List;
import java.util.Map;

/**
 * 操作SharedPreferences的工具类
 *
 */
public class SharePreferenceUtil {

    /**
     * The field is public, so callers can read and edit the file directly, bypassing these
     * helpers.
     */
    public final SharedPreferences preferences;

    public static SharePreferenceUtil instance;

    public SharePreferenceUtil(Context context, String fileName) {
        preferences = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
    }

    /**
     * Only the Context from the first call is used; later calls ignore their argument and return
     * the stored instance.
     */
    public synchronized static SharePreferenceUtil getInstance(Context context) {
        if (null == instance) {
            instance = new SharePreferenceUtil(context, 0);
        }
        return instance;
    }

    /**
     * flag is never read; this constructor always opens the same fixed file.
     */
    public SharePreferenceUtil(Context context, int flag) {
        // 获取SharedPreferences对象，flag未使用
        preferences = context.getSharedPreferences("newunion",
                Context.MODE_PRIVATE);
    }

    /**
     * 存储String
     *
     * @param key   键
     * @param value 值
     * @return 是否成功
     */
    public boolean putString(String key, String value) {
        boolean flag = false;
        // 存储数据
        SharedPreferences.Editor edit = preferences.edit();
        // The try block covers only putString, so commit still runs if the put threw.
        try {
            edit.putString(key, value);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // commit writes synchronously and returns false if the write fails.
        flag = edit.commit();
        return flag;
    }

    /**
     * 根据key获取String
     *
     * @param key 键
     */
    public String getString(String key, String defaultValue) {
        // Returns null only when getString throws, for example a ClassCastException because the
        // key holds a non-String value.
        String value = null;
        try {
            value = preferences.getString(key, defaultValue);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return value;
    }

    /**
     * 存储int
     *
     * @param key   键
     * @param value 值
     * @return 是否成功
     */
    public boolean putInt(String key, int value) {
        boolean flag = false;
        // 存储数据
        SharedPreferences.Editor edit = preferences.edit();
        edit.putInt(key, value);
        flag = edit.commit();
        return flag;
    }

    /**
     * 根据key获取int
     *
     * @param key 键
     */
    public int getInt(String key) {
        // A missing key gives 0. Nothing catches the exception here, so a non-int value under the
        // key throws ClassCastException.
        return preferences.getInt(key, 0);
    }

    /**
     * 存储float
     *
     * @param key   键
     * @param value 值
     * @return 是否成功
     */
    public boolean putFloat(String key, float value) {
        boolean flag = false;
        // 存储数据
        SharedPreferences.Editor edit = preferences.edit();
        edit.putFloat(key, value);
        flag = edit.commit();
        return flag;
    }

    /**
     * 根据key获取float
     *
     * @param key 键
     */
    public float getFloat(String key) {
        return preferences.getFloat(key, 0.0f);
    }

    /**
     * 存储long
     *
     * @param key   键
     * @param value 值
     * @return 是否成功
     */
    public boolean putLong(String key, Long value) {
        boolean flag = false;
        // 存储数据
        SharedPreferences.Editor edit = preferences.edit();
        // value is a boxed Long, so a null argument throws NullPointerException when it is
        // unboxed. The same applies to putBoolean.
        edit.putLong(key, value);
        flag = edit.commit();
        return flag;
    }

    /**
     * 根据key获取long
     *
     * @param key 键
     */
    public long getLong(String key) {
        return preferences.getLong(key, 0);
    }

    /**
     * 存储boolean
     *
     * @param key   键
     * @param value 值
     * @return 是否成功
     */
    public boolean putBoolean(String key, Boolean value) {
        boolean flag = false;
        // 存储数据
        SharedPreferences.Editor edit = preferences.edit();
        edit.putBoolean(key, value);
        flag = edit.commit();
        return flag;
    }

    /**
     * 根据key获取boolean
     *
     * @param key 键
     */
    public boolean getBoolean(String key) {
        return preferences.getBoolean(key, false);
    }

    /**
     * 存放集合
     *
     * @param key  键
     * @param list 集合
     */
    public boolean putList(String key, List<?> list) {
        boolean flag = false;
        // A null list throws here. An empty list writes nothing and returns false.
        int size = list.size();
        if (0 < size) {
            SharedPreferences.Editor edit = preferences.edit();
            // The type of the first element picks the branch, and every element is cast to that
            // type, so a mixed list throws ClassCastException before commit and nothing is
            // written. Keys are the key plus the index, so key tags with two strings writes tags0
            // and tags1. A first element of any other type writes nothing, but commit still runs.
            if (list.get(0) instanceof String) {
                for (int i = 0; i < size; i++) {
                    edit.putString(key + i, (String) list.get(i));
                }
            } else if (list.get(0) instanceof Long) {
                for (int i = 0; i < size; i++) {
                    edit.putLong(key + i, (Long) list.get(i));
                }
            } else if (list.get(0) instanceof Float) {
                for (int i = 0; i < size; i++) {
                    edit.putFloat(key + i, (Float) list.get(i));
                }
            } else if (list.get(0) instanceof Integer) {
                for (int i = 0; i < size; i++) {
                    // Integers are stored with putLong, so they must be read back with getLong,
                    // not getInt.
                    edit.putLong(key + i, (Integer) list.get(i));
                }
            } else if (list.get(0) instanceof Boolean) {
                for (int i = 0; i < size; i++) {
                    edit.putBoolean(key + i, (Boolean) list.get(i));
                }
            }
            flag = edit.commit();
        }
        return flag;
    }

    /**
     * 返回所有的键值对
     *
     */
    public Map<String, ?> getAll(String key) {
        // The key argument is ignored, and every entry in the file is returned.
        return preferences.getAll();
    }

    /**
     * 移除指定的数据
     *
     * @param key 键
     * @return 是否成功
     */
    public boolean remove(String key) {
        boolean flag = false;
        SharedPreferences.Editor edit = preferences.edit();
        edit.remove(key);
        flag = edit.commit();
        return flag;
    }

    /**
     * 清除所有数据
     *
     * @return 是否成功
     */
    public boolean clear() {
        boolean flag = false;
        SharedPreferences.Editor edit = preferences.edit();
        edit.clear();
        flag = edit.commit();
        return flag;
    }

    /**
     * 保存登录的密码
     *
     * @param pwd
     */
    public void savePassword(String pwd) {
        // A null or empty password is not saved, and the previously stored value stays.
        if (!TextUtils.isEmpty(pwd)) {
            preferences.edit()
                    .putString("password", encrypt(pwd))
                    .commit();
        }
    }

    /**
     * 获取登录的密码
     */
    public String getPassword() {
        String encryPwd = preferences.getString("password", "");
        // DESUtil.decrypt returns an empty string on any failure, so a corrupted stored value
        // reads back as an empty password.
        return TextUtils.isEmpty(encryPwd) ? "" : new String(decrypt(encryPwd));
    }

    /**
     * 保存获取手势密码的密码
     *
     * @param pwd
     */
    public void saveLockPassword(String pwd) {
        // Unlike savePassword, this has no emptiness check. A null pwd makes DESUtil.encrypt
        // return an empty string, which replaces the stored value.
        preferences.edit()
                .putString("lockpassword", encrypt(pwd))
                .commit();
    }

    /**
     * 获取手势密码的密码
     */
    public String getLockPassword() {
        String encryPwd = preferences.getString("lockpassword", "");
        return TextUtils.isEmpty(encryPwd) ? "" : new String(decrypt(encryPwd));
    }

    private String encrypt(String pwd) {
        String encryPwd = "";
        try {
            // DESUtil.encrypt already catches every exception itself and returns an empty string,
            // so this method returns an empty string on any failure.
            encryPwd = DESUtil.encrypt(pwd, DESUtil.DEFAULT_KEY);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return encryPwd;
    }

    private String decrypt(String encryPwd) {
        String pwd = "";
        try {
            pwd = DESUtil.decrypt(encryPwd, DESUtil.DEFAULT_KEY);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return pwd;
    }

}
