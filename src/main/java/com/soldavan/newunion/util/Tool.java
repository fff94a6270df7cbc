/*
 * Two static helpers: one converts sp to pixels using the display's scaledDensity, and one trims
 * trailing zeros from decimal text.
 */
package com.soldavan.newunion.util;

import android.content.Context;

public class Tool {

    /**
     * 将sp值转换为px值，保证文字大小不变
     */
    public static int sp2px(Context context, int spValue) {
        float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        // Adding 0.5 before the cast rounds positive values to the nearest integer. For example,
        // 14sp at a scaledDensity of 2.75 gives 38.5 + 0.5, which becomes 39.
        return (int) (spValue * fontScale + 0.5f);
    }

    /**
     * 将字符串后面多余的0去掉
     * @param value
     * @return
     */
    public static String stripTrailingZeros(String value) {
        // Only text with a dot after its first character is trimmed, so 100 keeps its zeros and
        // .50 comes back unchanged.
        if (value.indexOf(".") > 0) {
            //正则表达
            value = value.replaceAll("0+?$", "");
            value = value.replaceAll("[.]$", "");
        }
        return value;
    }
}
