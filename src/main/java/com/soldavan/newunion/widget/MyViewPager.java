/*
 * A ViewPager that takes every touch itself, tells a tap from a swipe and reports taps to an
 * optional listener, while other events go to normal paging. downPoint is set on ACTION_DOWN and
 * lastPoint on every event. During moves, the pager switches whether its parent may intercept. It
 * also sizes its height to the tallest page.
 */
package com.soldavan.newunion.widget;

import android.content.Context;
import android.graphics.PointF;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

public class MyViewPager extends ViewPager {

	private final String tag = "MyViewPager";
	PointF downPoint = new PointF();
	PointF lastPoint = new PointF();
	OnSingleTouchListener touchListener;

	public MyViewPager(Context context) {
		super(context);
	}

	public MyViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent arg0) {
		
		// Intercepting every event means child views never get touches directly; all of them reach
		// onTouchEvent.
		return true;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		
		boolean flag=false;

		lastPoint.x=ev.getX();
		lastPoint.y=ev.getY();
		
		if(ev.getAction() == MotionEvent.ACTION_DOWN){
			
			downPoint.x=ev.getX();
			downPoint.y=ev.getY();
			// Blocks the parent from taking the gesture from its first event.
			getParent().requestDisallowInterceptTouchEvent(true);
		}
		
		if (ev.getAction() == MotionEvent.ACTION_MOVE) {
			// Example: down at (100,200), move to (103,240). Here |dx|=3<=5 and dy=40>0, so the
			// parent may intercept and a vertical scroll container can take over.
			if(Math.abs(downPoint.x-lastPoint.x)<=5 && Math.abs(downPoint.y-lastPoint.y)>0){
				
				getParent().requestDisallowInterceptTouchEvent(false);
			}else{
				getParent().requestDisallowInterceptTouchEvent(true);	
			}
		}
		
		// A tap needs the up point to equal the down point exactly; one pixel of drift sends the
		// event to paging instead. On a tap, super is not called and false is returned.
		if(ev.getAction() == MotionEvent.ACTION_UP && downPoint.x==lastPoint.x && downPoint.y==lastPoint.y){
			//这个是不触发滑动的点击
			onSingleClick();
		}else{
			flag=super.onTouchEvent(ev);	
		}
		
		return flag;
	}
	
	public void onSingleClick(){
		
		Log.i(tag,"单击");
		// The listener is optional; with none set, a tap is only logged.
		if(touchListener != null){
			touchListener.onSingleTouch();
		}
	}
	
	public void setOnSingleTouchListener(OnSingleTouchListener l){
		
		this.touchListener=l;
	}
	
	public interface OnSingleTouchListener {
		
		public void onSingleTouch();
	}
	
    /**
     * 重写该方法，达到使ViewPager适应ScrollView的效果
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);  
            // An unspecified height lets each page report its full content height.
            child.measure(widthMeasureSpec,MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));  
            int h = child.getMeasuredHeight();  
            if (h > height)
                height = h;  
        }	
        // The pager gets an exact height equal to the tallest page; with no pages this is 0.
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);  
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);  
    }
    
}
