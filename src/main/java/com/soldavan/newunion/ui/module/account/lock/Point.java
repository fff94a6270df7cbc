/*
 * A grid cell with screen coordinates, a 1-based index and a display state; row and column assume
 * a three-wide grid, so index 5 gives row 1, column 1.
 */
package com.soldavan.newunion.ui.module.account.lock;

public class Point {
    public static int STATE_NORMAL = 0; // 正常状态
    public static int STATE_PRESSED = 1; // 按下状态
    public static int STATE_ERROR = 2; // 错误状态
    public float x, y;
    public int index = 0;
    public int state = STATE_NORMAL;

    public Point(float x, float y, int index) {
        this.x = x;
        this.y = y;
        this.index = index;
    }

    /**
     * 获取列号
     */
    public int getColumn(){
        return (index - 1)%3;
    }

    /**
     * 获取行号
     */
    public int getRow(){
        return (index - 1)/3;
    }
}
