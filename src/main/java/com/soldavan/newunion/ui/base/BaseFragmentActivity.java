/*
 * Base for fragment activities: it registers each instance with BaseApplication on creation and
 * adds small view helpers. Unlike BaseActivity, it removes the activity on every onDestroy,
 * recreation included, and has no layout or lock handling.
 */
package com.soldavan.newunion.ui.base;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextPaint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.soldavan.newunion.R;
import com.soldavan.newunion.global.BaseApplication;

public class BaseFragmentActivity extends FragmentActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must come before any content is set; requesting a window feature after that throws.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        BaseApplication.getInstance().pushActivity(this);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        BaseApplication.getInstance().finishActivity(this);
    }

    public static void makeBold(TextView textView) {
        TextPaint textPaint = textView.getPaint();
        textPaint.setFakeBoldText(true);
    }

    /**
     * Each call inflates and adds another placeholder view.
     */
    public void showNoMessage(LinearLayout layout) {
        View view = LayoutInflater.from(this).inflate(R.layout.nomessage, null);
        layout.addView(view);
    }

    public void showNoMessage(RelativeLayout layout) {
        View view = LayoutInflater.from(this).inflate(R.layout.nomessage, null);
        layout.addView(view);
    }
}
