/*
 * Adds a coloured view, as tall as the system status bar, at the top of the window's decor view,
 * and can also colour the navigation bar. setTintColor colours only what has already been enabled
 * and keeps no colour of its own, so a tint view created after the call stays uncoloured until
 * setTintColor runs again.
 */
package com.soldavan.newunion.widget;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

/**
 * Colours the status bar (a tint view behind the translucent bar) and the navigation bar.
 */
public class SystemBarTintManager {

    private final Window window;
    private View statusBarTintView;
    private boolean navigationBarTintEnabled;

    public SystemBarTintManager(Activity activity) {
        window = activity.getWindow();
    }

    public void setStatusBarTintEnabled(boolean enabled) {
        // Created only once; disabling just hides it, and a later enable shows the same view
        // again.
        if (enabled && statusBarTintView == null) {
            // Looks up the framework's status_bar_height dimension; if it isn't found, the view is
            // 0 px tall.
            int id = window.getContext().getResources().getIdentifier("status_bar_height", "dimen", "android");
            int height = id > 0 ? window.getContext().getResources().getDimensionPixelSize(id) : 0;
            statusBarTintView = new View(window.getContext());
            ((ViewGroup) window.getDecorView()).addView(statusBarTintView,
                    new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, height));
        }
        if (statusBarTintView != null) {
            statusBarTintView.setVisibility(enabled ? View.VISIBLE : View.GONE);
        }
    }

    public void setNavigationBarTintEnabled(boolean enabled) {
        navigationBarTintEnabled = enabled;
    }

    public void setTintColor(int color) {
        if (statusBarTintView != null) {
            statusBarTintView.setBackgroundColor(color);
        }
        if (navigationBarTintEnabled) {
            window.setNavigationBarColor(color);
        }
    }

    public void clearTranslucentStatus() {
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
    }
}
