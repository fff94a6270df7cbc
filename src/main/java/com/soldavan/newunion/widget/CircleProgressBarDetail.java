/*
 * Only passes the layout constructor through, so it draws exactly like CircleProgressBar.
 */
package com.soldavan.newunion.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The progress ring of the detail screens.
 */
public class CircleProgressBarDetail extends CircleProgressBar {

    public CircleProgressBarDetail(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
