/*
 * Gives callers one fling-and-poll interface over two platform scrollers and picks between them at
 * runtime by SDK level. create returns an OverScroller-backed proxy on Gingerbread and later, and
 * a Scroller-backed one before it. Both forward each call to their scroller, except that the older
 * one's fling drops the last two arguments. A caller starts with fling, calls computeScrollOffset
 * once per frame and reads getCurrX and getCurrY while it returns true, and calls forceFinished to
 * stop early.
 */
package com.soldavan.newunion.kefu.easemob.helpdeskdemo.widget.photoview;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.widget.OverScroller;
import android.widget.Scroller;

public abstract class ScrollerProxy {

    /**
     * Advances the animation to the current time and returns true while it is still running; poll
     * it each frame before reading getCurrX and getCurrY.
     */
    public abstract boolean computeScrollOffset();

    public abstract void fling(int startX, int startY, int velocityX, int velocityY, int minX, int maxX, int minY,
                               int maxY, int initialX, int initialY);

    /**
     * Decides on every call, so the OverScroller path is only taken when the device's SDK level is
     * at least Gingerbread.
     */
    public static ScrollerProxy create(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD) {
            return new PreGingerScroller(context);
        }

        return new GingerScroller(context);
    }

    public abstract void forceFinished(boolean finished);

    public abstract int getCurrX();

    public abstract int getCurrY();

    @TargetApi(Build.VERSION_CODES.GINGERBREAD)
    private static class GingerScroller extends ScrollerProxy {

        private OverScroller mScroller;

        public GingerScroller(Context context) {
            mScroller = new OverScroller(context);
        }

        @Override
        public boolean computeScrollOffset() {
            return mScroller.computeScrollOffset();
        }

        @Override
        public void fling(int startX, int startY, int velocityX, int velocityY, int minX, int maxX, int minY, int maxY, int initialX,
                          int initialY) {
            // All ten arguments pass through; OverScroller takes the last two as the distance it
            // may travel past the min/max bounds before springing back.
            mScroller.fling(startX, startY, velocityX, velocityY, minX, maxX, minY, maxY, initialX, initialY);
        }

        @Override
        public void forceFinished(boolean finished) {
            mScroller.forceFinished(finished);
        }

        @Override
        public int getCurrX() {
            return mScroller.getCurrX();
        }

        @Override
        public int getCurrY() {
            return mScroller.getCurrY();
        }
    }

    private static class PreGingerScroller extends ScrollerProxy {

        private Scroller mScroller;

        public PreGingerScroller(Context context) {
            mScroller = new Scroller(context);
        }

        @Override
        public boolean computeScrollOffset() {
            return mScroller.computeScrollOffset();
        }

        @Override
        public void fling(int startX, int startY, int velocityX, int velocityY, int minX, int maxX, int minY, int maxY, int initialX,
                          int initialY) {
            // Scroller.fling has no parameters matching initialX and initialY, so those values are
            // dropped and the fling ends clamped inside the min/max bounds.
            mScroller.fling(startX, startY, velocityX, velocityY, minX, maxX, minY, maxY);
        }

        @Override
        public void forceFinished(boolean finished) {
            mScroller.forceFinished(finished);
        }

        @Override
        public int getCurrX() {
            return mScroller.getCurrX();
        }

        @Override
        public int getCurrY() {
            return mScroller.getCurrY();
        }
    }
}
