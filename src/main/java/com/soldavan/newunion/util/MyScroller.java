/*
 * A Scroller whose scrolls always last the duration stored in its own field. Any duration a caller
 * passes is ignored, so the animation speed is controlled only through setDuration.
 */
package com.soldavan.newunion.util;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

/**
 * 改变了滚动速度的Scroller
 *
 */
public class MyScroller extends Scroller {

    /**
     * In milliseconds; used until setDuration changes it.
     */
    private int duration = 300;

    public MyScroller(Context context, Interpolator interpolator) {
        super(context, interpolator);
    }

    public MyScroller(Context context) {
        super(context);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        // 调用父类的方法，使用固定的duration
        super.startScroll(startX, startY, dx, dy, this.duration);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy) {
        // 调用父类的方法，使用固定的duration
        super.startScroll(startX, startY, dx, dy, duration);
    }

    /**
     * 设置滚动时长
     *
     * @param duration
     */
    public void setDuration(int duration) {
        this.duration = duration;
    }

}
