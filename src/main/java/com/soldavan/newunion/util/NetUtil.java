/*
 * Checks connectivity through ConnectivityManager. The first time it sees a network, it fills
 * BaseApplication.deviceId with the hardware address that WifiManager reports. checkNetwork calls
 * cacheMacAddress only while deviceId is null or empty, so the lookup repeats only until a value
 * is stored. getMacAddress is a separate lookup through NetworkInterface, and the other methods
 * here do not call it.
 */
package com.soldavan.newunion.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.widget.Toast;

import com.soldavan.newunion.global.BaseApplication;

import java.net.NetworkInterface;
import java.util.Collections;
import java.util.List;

public class NetUtil {

    /**
     * 判断是否有网络
     *
     * @return
     */
    public static boolean isNetworkAvailable(Context activity) {
        // Passing false means a missing network always shows the toast.
        return checkNetwork(activity, false);
    }

    /**
     * 判断是否有网络的方法，silent为false时无网络会提示
     *
     * @return
     */
    public static boolean checkNetwork(Context activity, boolean silent) {
        // 得到网络连接信息
        ConnectivityManager manager = (ConnectivityManager) activity
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // 去进行判断网络是否连接
        NetworkInfo info = manager.getActiveNetworkInfo();

        // A network counts only if it is both present and isAvailable(); otherwise the method
        // falls through to the toast check.
        if (info != null && info.isAvailable()) {
            if (BaseApplication.deviceId == null || "".equals(BaseApplication.deviceId)) {
                cacheMacAddress(activity);
            }
            return true;
        }
        // silent only suppresses the toast; the method returns false either way.
        if (!silent) {
            Toast.makeText(activity, "没有网络!", Toast.LENGTH_LONG).show();
        }
        return false;
    }

    public static void cacheMacAddress(Context activity) {
        // 得到网络连接信息
        ConnectivityManager manager = (ConnectivityManager) activity
                .getSystemService(Context.CONNECTIVITY_SERVICE);

        // 去进行判断网络是否连接
        NetworkInfo info = manager.getActiveNetworkInfo();
        // With no active network this method shows its own toast and leaves deviceId unchanged.
        if (info == null) {
            Toast.makeText(activity, "没有网络!", Toast.LENGTH_LONG).show();
        } else {

            int type = info.getType();
            // Only Wi-Fi and mobile connections set deviceId, and both read the address from
            // WifiManager. Any other connection type leaves deviceId as it was.
            if (type == ConnectivityManager.TYPE_WIFI) {
                BaseApplication.deviceId = getWifiMacAddress(activity);
            } else if (type == ConnectivityManager.TYPE_MOBILE) {
                BaseApplication.deviceId = getWifiMacAddress(activity);
            }
        }

    }

    /**
     * 获取设备的Mac地址
     *
     * @param key 网络接口名称，为null时取第一个接口
     * @return
     */
    public static String getMacAddress(String key) {
        try {
            List<NetworkInterface> all = Collections
                    .list(NetworkInterface.getNetworkInterfaces());
            for (NetworkInterface nif : all) {
                // A null key accepts the first interface listed. Otherwise names are compared
                // ignoring case, so wlan0 matches WLAN0.
                if (key != null && !nif.getName().equalsIgnoreCase(key))
                    continue;

                byte[] macBytes = nif.getHardwareAddress();
                // The first matching interface decides the result. If it has no hardware address,
                // the method returns an empty string without trying later interfaces.
                if (macBytes == null) {
                    return "";
                }

                StringBuilder res1 = new StringBuilder();
                for (byte b : macBytes) {
                    // Each byte becomes two uppercase hex digits followed by a colon, and the
                    // trailing colon is then removed, so bytes 0A and 1B give 0A:1B.
                    res1.append(String.format("%02X:", b));
                }

                if (res1.length() > 0) {
                    res1.deleteCharAt(res1.length() - 1);
                }
                return res1.toString();
            }
        } catch (Exception ex) {
        }
        // Reached when no interface matches or when enumerating the interfaces throws; the
        // exception is discarded.
        return "";
    }

    /**
     * 获取设备的Mac地址
     *
     * @return
     */
    public static String getWifiMacAddress(Context context) {

        // 获取连接管理对象
        WifiManager wifiManager = (WifiManager) context
                .getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = wifiManager.getConnectionInfo();
        // The address is returned exactly as WifiInfo reports it, without the colon formatting
        // that getMacAddress applies.
        return info.getMacAddress();

    }

}
