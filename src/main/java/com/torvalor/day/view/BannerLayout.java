/*
 * Hosts a ViewPager built in code whose adapter reads the shared mUrls list, so setViewUrls swaps
 * the data, rebuilds every page and restarts the timer. A single Runnable advances one page per
 * interval and reposts itself, and every start path removes it first, so at most one run is
 * pending. Touch down, detaching and a list of one image or fewer stop the cycle. Touch up or
 * cancel, attaching and a new list start it again after a full interval.
 */
package com.torvalor.day.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * 轮播图：按图片地址一页一张，每 3 秒自动翻页，手指按住时暂停；图片由 ImageLoader 加载。
 */
public class BannerLayout extends FrameLayout {
    private static final long INTERVAL = 3000;
    private final List<String> mUrls = new ArrayList<>();
    private final ViewPager mPager;
    private ImageLoader mImageLoader;
    private OnBannerItemClickListener mListener;
    private final Runnable mAutoPlay = new Runnable() {
        @Override
        public void run() {
            // With zero or one image it does not repost, so the loop ends until restartAutoPlay
            // runs again.
            if (mUrls.size() > 1) {
                // The modulo wraps the last page to the first: with 3 images on page 2, (2 + 1) %
                // 3 is 0.
                mPager.setCurrentItem((mPager.getCurrentItem() + 1) % mUrls.size());
                postDelayed(this, INTERVAL);
            }
        }
    };

    public BannerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPager = new ViewPager(context);
        mPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return mUrls.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                ImageView imageView = new ImageView(container.getContext());
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                // The lambda captures this page's position, which is its index into the list
                // passed to setViewUrls.
                imageView.setOnClickListener(v -> {
                    if (mListener != null) mListener.onItemClick(position);
                });
                // With no loader set, the page is still added but stays blank.
                if (mImageLoader != null) {
                    mImageLoader.displayImage(container.getContext(), mUrls.get(position), imageView);
                }
                container.addView(imageView);
                return imageView;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }

            @Override
            public int getItemPosition(@NonNull Object object) {
                // 换了一批地址时所有页都重建
                return POSITION_NONE;
            }
        });
        addView(mPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setImageLoader(ImageLoader imageLoader) {
        mImageLoader = imageLoader;
    }

    public void setOnBannerItemClickListener(OnBannerItemClickListener listener) {
        mListener = listener;
    }

    /**
     * 换成这批图片并从第一张开始轮播，空列表清空轮播图。
     */
    public void setViewUrls(List<String> urls) {
        mUrls.clear();
        mUrls.addAll(urls);
        // Notifying before setCurrentItem lets the pager see the new count, and POSITION_NONE
        // makes it drop the old pages.
        mPager.getAdapter().notifyDataSetChanged();
        mPager.setCurrentItem(0, false);
        restartAutoPlay();
    }

    private void restartAutoPlay() {
        removeCallbacks(mAutoPlay);
        postDelayed(mAutoPlay, INTERVAL);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            // Pausing on down and restarting on up gives a full interval after the finger lifts;
            // the event still reaches the pager below.
            removeCallbacks(mAutoPlay);
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            restartAutoPlay();
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        restartAutoPlay();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Removes the pending post so nothing runs while the view is detached.
        removeCallbacks(mAutoPlay);
        super.onDetachedFromWindow();
    }

    public interface ImageLoader {
        void displayImage(Context context, String path, ImageView imageView);
    }

    public interface OnBannerItemClickListener {
        void onItemClick(int position);
    }
}
