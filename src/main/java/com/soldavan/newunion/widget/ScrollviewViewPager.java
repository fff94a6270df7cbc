/*
 * A ViewPager that sizes its height to fit its tallest page plus its own vertical padding, so it
 * can sit inside a container that gives no fixed height.
 */
package com.soldavan.newunion.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

public class ScrollviewViewPager extends ViewPager {
    public ScrollviewViewPager(Context context) {
        super(context);
    }

    public ScrollviewViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Each page is measured without a height limit and the pager takes the tallest one's height.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 以最高页面的高度测量，使内容在ScrollView中完全展开
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            // Pages keep the pager's own width spec, so only their height is left free.
            getChildAt(i).measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            height = Math.max(height, getChildAt(i).getMeasuredHeight());
        }
        // Example: pages 300 and 450 tall, padding 10 top and 20 bottom gives an exact height of
        // 480. With no pages, only the padding remains.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height + getPaddingTop() + getPaddingBottom(), MeasureSpec.EXACTLY));
    }
}
