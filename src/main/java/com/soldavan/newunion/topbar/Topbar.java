/*
 * Inflates the topbar layout into itself and keeps its back button and title view, so screens set
 * the title and attach click listeners through this class instead of looking the views up. The
 * two-argument constructor is the one the layout inflater calls for an XML tag.
 */
package com.soldavan.newunion.topbar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.soldavan.newunion.R;

/**
 * Title bar of the screens: a back button on the left and the title in the middle.
 */
public class Topbar extends RelativeLayout {

    private View leftButton;
    private TextView titleView;

    public Topbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Passing this as the root attaches the inflated views as children, so the lookups below
        // find them.
        LayoutInflater.from(context).inflate(R.layout.topbar, this);
        leftButton = findViewById(R.id.img_top_let);
        titleView = (TextView) findViewById(R.id.title);
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public TextView getTitleView() {
        return titleView;
    }

    public void setmLeftButtonOnClickListener(OnClickListener listener) {
        leftButton.setOnClickListener(listener);
    }

    public void setCenterTitleOnClickListener(OnClickListener listener) {
        titleView.setOnClickListener(listener);
    }
}
