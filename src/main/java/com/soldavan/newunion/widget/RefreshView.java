/*
 * Adds a hidden header TextView as the first child and treats the last child as the scrolling
 * content. onInterceptTouchEvent takes over a downward drag only when the content is already at
 * its top. onTouchEvent then maps the drag distance to the pull, release or refreshing state, and
 * setState keeps the header's visibility and text in step. Both handlers share downY, the finger's
 * position at ACTION_DOWN.
 */
package com.soldavan.newunion.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Pull-down-to-refresh around one scrolling view: pulled down far enough from the top and
 * released, it shows "正在刷新" and calls onRefresh until finishRefresh.
 */
public class RefreshView extends LinearLayout {

    public interface RefreshListener {
        void onRefresh();
    }

    public static final int STATE_NORMAL = 0;
    public static final int STATE_PULL = 1;
    public static final int STATE_RELEASE = 2;
    public static final int STATE_REFRESHING = 3;

    private final TextView header;
    private final int touchSlop;
    /**
     * 60 dp converted to pixels, e.g. 120 at density 2; it is both the pull threshold and the
     * header's minimum height.
     */
    private final int refreshDistance;
    private RefreshListener refreshListener;
    private int state = STATE_NORMAL;
    private float downY;

    public RefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        refreshDistance = (int) (60 * getResources().getDisplayMetrics().density);
        header = new TextView(context);
        header.setGravity(Gravity.CENTER);
        header.setMinHeight(refreshDistance);
        header.setVisibility(GONE);
        addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setRefreshListener(RefreshListener refreshListener) {
        this.refreshListener = refreshListener;
    }

    public int getState() {
        return state;
    }

    public void finishRefresh(boolean success) {
        setState(STATE_NORMAL);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            // Recorded for every gesture, even while refreshing, because onTouchEvent measures its
            // distance from this point too.
            downY = ev.getY();
        } else if (ev.getAction() == MotionEvent.ACTION_MOVE && state != STATE_REFRESHING) {
            View content = getChildAt(getChildCount() - 1);
            // Intercepts only a downward move past the touch slop while the content can't scroll
            // up any further, so ordinary scrolling stays with the child.
            return ev.getY() - downY > touchSlop && !content.canScrollVertically(-1);
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (state == STATE_REFRESHING) {
            // Events that reach here while refreshing are consumed without any change of state.
            return true;
        }
        float distance = ev.getY() - downY;
        switch (ev.getAction()) {
            case MotionEvent.ACTION_MOVE:
                // With a 120 px threshold, a 150 px drag shows the release text, 50 px shows the
                // pull text, and dragging back above the start hides the header.
                setState(distance > refreshDistance ? STATE_RELEASE : distance > 0 ? STATE_PULL : STATE_NORMAL);
                break;
            case MotionEvent.ACTION_UP:
                // Only a release past the threshold refreshes; the listener runs synchronously,
                // and the state stays refreshing until finishRefresh is called.
                if (distance > refreshDistance) {
                    setState(STATE_REFRESHING);
                    if (refreshListener != null) {
                        refreshListener.onRefresh();
                    }
                } else {
                    setState(STATE_NORMAL);
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                setState(STATE_NORMAL);
                break;
        }
        return true;
    }

    private void setState(int state) {
        this.state = state;
        header.setVisibility(state == STATE_NORMAL ? GONE : VISIBLE);
        // REFRESHING falls through to the last text; NORMAL does too, but the header is hidden in
        // that state.
        header.setText(state == STATE_PULL ? "下拉刷新" : state == STATE_RELEASE ? "松开刷新" : "正在刷新");
    }
}
