/*
 * Banner carousel: a pager of images with one indicator dot per image, advancing every 3 seconds
 * and wrapping to the first page. setData must run before auto-scroll, taps or page changes do
 * useful work, since it fills the dots array, the link list and the adapter. One handler posts one
 * runnable, and startAutoScroll removes any pending run before scheduling another. Taps on the
 * pager open the current page's link in BannerActivity, while clicks on an image go to the
 * caller's listener.
 */
package com.soldavan.newunion.ui.module.home;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.soldavan.newunion.R;
import com.soldavan.newunion.util.MyScroller;
import com.soldavan.newunion.widget.MyViewPager;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class ImageCycleView extends LinearLayout {

    private final String TAG = "ImageCycleView";
    private ArrayList<String> images;
    private List<String> links;
    /**
     * Set only by the two-argument constructor; its private scroller is swapped by reflection
     * there.
     */
    MyViewPager viewPager = null;
    /**
     * Outer callback fired by clicks on the container layout and by dispatchSingleTouch; set
     * through setOnSingleTouchListener.
     */
    MyViewPager.OnSingleTouchListener touchListener;
    private ViewGroup dotContainer;
    /**
     * Scratch holder for the dot being built in setData; the dots array keeps every dot.
     */
    private ImageView dotView = null;
    /**
     * One indicator per image, rebuilt by each setData call; null until the first call, which the
     * auto-scroll task checks.
     */
    ImageView[] dots = null;
    /**
     * Index of the selected page, written by onPageSelected and by the auto-scroll task;
     * openBanner reads it to pick the link.
     */
    int currentPosition = 0;
    private ImageCycleAdapter adapter;
    Context context;
    private RelativeLayout adLayout;// 整个轮播图的容器
    private float density;
    /**
     * A no-argument Handler binds to the constructing thread's looper, so the task runs on that
     * thread.
     */
    private Handler handler = new Handler();
    /**
     * Does not repost itself: the next tick is scheduled when the pager returns to idle and the
     * page-change listener calls startAutoScroll.
     */
    private Runnable autoScrollTask = new Runnable() {

        @Override
        public void run() {

            if (dots != null) {
                // Wraps at the end: with 4 dots, position 3 becomes 4, equals the length and
                // resets to 0.
                currentPosition++;
                if (currentPosition == dots.length)
                    currentPosition = 0;
                viewPager.setCurrentItem(currentPosition, true);
            }
        }

    };


    /**
     * Builds nothing; the layout, pager and dot container are set up only by the constructor that
     * takes attributes.
     */
    public ImageCycleView(Context context) {
        super(context);
    }

    public ImageCycleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        density = dm.density;
        // Inflates the carousel layout into this view itself, so the lookups below search that
        // tree.
        LayoutInflater.from(context).inflate(R.layout.ad_cycle_view1, this);
        adLayout = (RelativeLayout) this.findViewById(R.id.ad_rl);
        adLayout.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {
                touchListener.onSingleTouch();
            }
        });
        viewPager = (MyViewPager) this.findViewById(R.id.adv_pager1);
        // Replaces the pager's private scroller with a MyScroller using an accelerating
        // interpolator, changing how page changes animate; any failure is swallowed and the
        // default scroller stays.
        try {
            Field mScroller;
            mScroller = MyViewPager.class.getDeclaredField("mScroller");
            mScroller.setAccessible(true);
            MyScroller scroller = new MyScroller(this.context,
                    new AccelerateInterpolator());
            // 利用反射 把在MyViewPager.java中自己内部类特定的值赋给自己定义的变量
            mScroller.set(viewPager, scroller);
        } catch (Exception e) {
        }

        // A single tap on the pager goes straight to openBanner, not to touchListener.
        viewPager
                .setOnSingleTouchListener(new MyViewPager.OnSingleTouchListener() {
                    @Override
                    public void onSingleTouch() {
                        Log.i(TAG, "单击");
                        openBanner(ImageCycleView.this.context);
                    }
                });
        // Keeps the dots in step with the selected page and restarts auto-scroll whenever the
        // pager comes to rest.
        viewPager.setOnPageChangeListener(new GuidePageChangeListener());
        viewPager.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View view, MotionEvent event) {
                // Any touch other than ACTION_UP or ACTION_CANCEL cancels the pending tick, and
                // releasing or a cancel restarts the 3 s delay. Returning false lets the pager
                // still handle the event.
                switch (event.getAction()) {
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        startAutoScroll();
                        break;
                    default:
                        stopAutoScroll();
                        break;
                }
                return false;
            }
        });
        dotContainer = (ViewGroup) this.findViewById(R.id.viewGroup1);
    }

    /**
     * 装填图片数据
     */
    public void setData(ArrayList<String> imageUrl, ArrayList<String> links,
                        ImageCycleViewListener imageCycleViewListener) {
        // Both lists are held by reference, not copied.
        this.images = imageUrl;
        this.links = links;
        // 将点点加入到ViewGroup中
        dotContainer.removeAllViews();
        // An empty image list gives a zero-length dots array and no dots.
        final int count = images.size();
        dots = new ImageView[count];
        for (int i = 0; i < count; i++) {
            dotView = new ImageView(context);
            LinearLayout.LayoutParams localLayoutParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            // The margin is in raw pixels, not scaled by screen density.
            localLayoutParams.leftMargin = 30;
            dotView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            dotView.setLayoutParams(localLayoutParams);
            dots[i] = dotView;
            // The first dot starts focused to match page 0; later selections are repainted in
            // onPageSelected.
            if (i == 0) {
                dots[i].setBackgroundResource(R.drawable.cicle_banner_dian_focus);
            } else {
                dots[i].setBackgroundResource(R.drawable.cicle_banner_dian_blur);
            }
            dotContainer.addView(dots[i]);
        }
        // The adapter is built only once; later calls hand it the new image list and notify it.
        // Because getItemPosition returns POSITION_NONE, every page is rebuilt on notify.
        if (adapter == null) {
            adapter = new ImageCycleAdapter(context, images, imageCycleViewListener);
            viewPager.setAdapter(adapter);
        } else {
            adapter.images = images;
            adapter.notifyDataSetChanged();
        }
        // Schedules the first tick 3 seconds after the data arrives.
        startAutoScroll();
    }

    /**
     * Public entry points to the package-private start and stop methods.
     */
    public void resumeAutoScroll() {
        startAutoScroll();
    }

    public void pauseAutoScroll() {
        stopAutoScroll();
    }

    /**
     * 开始轮播(手动控制自动轮播与否，便于资源控制)
     */
    final void startAutoScroll() {
        // Removing first means repeated calls never leave more than one tick pending.
        stopAutoScroll();
        handler.postDelayed(autoScrollTask, 3000);
    }

    /**
     * 停止轮播(手动控制自动轮播与否，便于资源控制)
     */
    final void stopAutoScroll() {

        handler.removeCallbacks(autoScrollTask);
    }

    public void setOnSingleTouchListener(MyViewPager.OnSingleTouchListener touchListener) {
        this.touchListener = touchListener;
    }

    /**
     * Lets outside code fire the same single-touch callback, doing nothing when none is
     * registered.
     */
    public void dispatchSingleTouch() {
        if (touchListener != null)
            touchListener.onSingleTouch();
    }

    /**
     * 轮播控件的监听事件
     */

    public static interface ImageCycleViewListener {
        /**
         * 加载图片资源
         */
        void loadImage(String url, ImageView imageView);

        /**
         * 单击图片事件
         */
        void onItemClick(int position, View imageView);
    }

    /**
     * 广告轮播的适配器
     *
     */
    class ImageCycleAdapter extends PagerAdapter {

        /**
         * 图片视图缓存列表
         */
        private ArrayList<ImageView> recycledViews;
        ImageCycleViewListener listener;
        private ArrayList<String> images;
        private Context context;

        public ImageCycleAdapter(Context context, ArrayList<String> imageUrl,
                                 ImageCycleViewListener listener) {
            this.context = context;
            images = imageUrl;
            this.listener = listener;
            // Starts empty; destroyItem fills it and instantiateItem takes views from its front.
            recycledViews = new ArrayList<ImageView>();
        }

        @Override
        public int getCount() {
            // The page count follows the current image list, which setData can replace.
            return images.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Each page is keyed by its ImageView, which instantiateItem returns as the key.
            return view == object;
        }

        /**
         * 创建View
         */
        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            ImageView imageView = null;
            final String url = images.get(position);
            // Reuses a view released by destroyItem when one is waiting; only fresh views get
            // layout params and scaling, and recycled ones keep theirs.
            if (recycledViews.isEmpty()) {
                imageView = new ImageView(context);
                LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT,
                        LayoutParams.WRAP_CONTENT);
                imageView.setLayoutParams(params);
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                imageView.setAdjustViewBounds(true);
            } else {
                imageView = recycledViews.remove(0);
            }
            // 设置图片点击监听
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The click listener is replaced on every bind, so a recycled view reports the
                    // position it now shows.
                    listener.onItemClick(position, v);
                }
            });
            // 设置图片url Tag
            imageView.setTag(url);
            container.addView(imageView);
            // The caller's loader fills the image after the view is attached and tagged with its
            // url.
            listener.loadImage(url, imageView);
            return imageView;
        }

        /**
         * 移除View
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            ImageView view = (ImageView) object;
            // Detached views go to the recycle list, which grows by one for each page removed and
            // not yet reused.
            container.removeView(view);
            // 保存图片视图资源在缓存列表
            recycledViews.add(view);
        }

        @Override
        public int getItemPosition(Object object) {
            // Because of this, pages destroyed on a data change return to the recycle list and are
            // rebound with the new urls.
            return POSITION_NONE;
        }

    }

    /**
     * 自定义的ViewPage的滑动监听
     */

    private final class GuidePageChangeListener implements
            ViewPager.OnPageChangeListener {
        /**
         * Set true on SETTLING and false on DRAGGING; the idle branch jumps between the ends only
         * while it is false.
         */
        boolean isDragging = false;

        @Override
        public void onPageScrollStateChanged(int state) {
            switch (state) {
                case ViewPager.SCROLL_STATE_DRAGGING:// 正在滑动
                    isDragging = false;
                    break;
                case ViewPager.SCROLL_STATE_IDLE:// 目标滑动完毕
                    // Every return to idle reschedules the next tick.
                    startAutoScroll();
                    // Jumps happen only when the state before idle was a drag, not a settle; with
                    // 5 pages, idle on page 4 selects page 0, and idle on page 0 selects page 4.
                    if (viewPager.getCurrentItem() == viewPager.getAdapter()
                            .getCount()
                            - 1 && !isDragging) {
                        viewPager.setCurrentItem(0, true);
                    } else if (viewPager.getCurrentItem() == 0 && !isDragging) {
                        viewPager.setCurrentItem(viewPager.getAdapter().getCount() - 1,
                                true);
                    }
                    break;
                case ViewPager.SCROLL_STATE_SETTLING:// 停留在页面上
                    isDragging = true;
                    break;
                default:
                    break;
            }
        }

        public void onPageSelected(int position) {
            // Kept in step so auto-scroll continues from a page the user swiped to, and so
            // openBanner opens that page's link.
            currentPosition = position;
            // Focus goes on the selected dot and blur on all others; dots must have as many
            // entries as the adapter has pages.
            dots[position]
                    .setBackgroundResource(R.drawable.cicle_banner_dian_focus);
            for (int i = 0; i < dots.length; i++) {
                if (position != i) {
                    dots[i]
                            .setBackgroundResource(R.drawable.cicle_banner_dian_blur);
                }
            }
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {

        }
    }

    /**
     * 点击轮播图跳转到BannerActivity
     */

    public void openBanner(Context context) {
        // links must hold at least one entry. A position past the end of links is wrapped: with 5
        // images and 3 links, position 4 opens link 1.
        int position = currentPosition;
        if (position >= links.size()) {
            position = position % links.size();
        }
        Intent intent = new Intent(context, BannerActivity.class);
        intent.putExtra("url", links.get(position));
        // The title uses the key that BannerActivity reads for its topbar.
        intent.putExtra("acttivityFlag", "活动详情");
        context.startActivity(intent);
    }
}
