/*
 * Shows BannerBean pages in a ViewPager under a translucent bottom strip that holds the current
 * page's title and one indicator dot per page. setPages copies the list, rebuilds the dots, sets a
 * new adapter, selects page 0 and restarts a self-reposting Runnable that turns one page every
 * four seconds. That Runnable is posted only while the view is attached and has more than one
 * page. A page change, whether swiped or automatic, updates the title and dots through
 * showSelected, and a tap on a page image reports its bean and position to the OnBannerListener.
 */
package com.telvalix.common.widget.banner;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.telvalix.common.utils.GlideUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * A banner: pages of image and title that turn every few seconds, with an indicator dot per page;
 * a tap on a page calls the OnBannerListener with its BannerBean.
 */
public class XBannerView extends FrameLayout {

    /**
     * Delay between automatic page turns, in milliseconds.
     */
    private static final long TURN_MILLIS = 4000;

    public interface OnBannerListener {
        void onBannerClick(View view, BannerBean bannerBean, int position);
    }

    private final ViewPager mViewPager;
    private final TextView mTitleView;
    private final LinearLayout mIndicator;
    private final List<BannerBean> mPages = new ArrayList<>();
    private OnBannerListener mListener;
    private int mSelectedRes;
    private int mUnselectedRes;
    /**
     * Re-posts itself on each run, so once posted it keeps cycling until removeCallbacks; with 3
     * pages the index goes 0, 1, 2, 0.
     */
    private final Runnable mTurn = new Runnable() {
        @Override
        public void run() {
            if (mPages.size() > 1) {
                mViewPager.setCurrentItem((mViewPager.getCurrentItem() + 1) % mPages.size());
            }
            postDelayed(this, TURN_MILLIS);
        }
    };

    public XBannerView(Context context) {
        this(context, null);
    }

    public XBannerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XBannerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mViewPager = new ViewPager(context);
        addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        LinearLayout bottom = new LinearLayout(context);
        bottom.setGravity(Gravity.CENTER_VERTICAL);
        // Half-transparent black, so the image stays visible under the title.
        bottom.setBackgroundColor(0x66000000);
        int padding = (int) (8 * getResources().getDisplayMetrics().density);
        bottom.setPadding(padding, padding / 2, padding, padding / 2);
        mTitleView = new TextView(context);
        mTitleView.setTextColor(Color.WHITE);
        mTitleView.setSingleLine(true);
        bottom.addView(mTitleView, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        mIndicator = new LinearLayout(context);
        mIndicator.setGravity(Gravity.CENTER_VERTICAL);
        bottom.addView(mIndicator);
        addView(bottom, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        // Fires for swipes and automatic turns alike.
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showSelected(position);
            }
        });
    }

    public void setOnBannerListener(OnBannerListener listener) {
        mListener = listener;
    }

    /** The indicator's drawables for the selected and the other pages. */
    public void setIndicatorRes(int selectedRes, int unselectedRes) {
        // Read at each showSelected call, so values set after setPages show from the next page
        // change.
        mSelectedRes = selectedRes;
        mUnselectedRes = unselectedRes;
    }

    /** Shows the pages (none for null) from the first one. */
    public void setPages(List<BannerBean> pages) {
        // Copies the elements, so later changes to the caller's list don't reach the adapter.
        mPages.clear();
        if (pages != null) {
            mPages.addAll(pages);
        }
        mIndicator.removeAllViews();
        int margin = (int) (3 * getResources().getDisplayMetrics().density);
        // A single page gets no dots, leaving mIndicator empty and showSelected's dot loop idle.
        for (int i = 0; i < mPages.size() && mPages.size() > 1; i++) {
            ImageView dot = new ImageView(getContext());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            params.leftMargin = margin;
            mIndicator.addView(dot, params);
        }
        // A fresh adapter makes the ViewPager rebuild its pages from the new list.
        mViewPager.setAdapter(new BannerAdapter());
        showSelected(0);
        // An empty list hides the whole banner.
        setVisibility(mPages.isEmpty() ? GONE : VISIBLE);
        // Cancels any pending turn first, so repeated setPages calls never stack turns.
        restartTurning();
    }

    private void showSelected(int position) {
        // A position past the list, as after setPages with no pages, clears the title.
        mTitleView.setText(position < mPages.size() ? mPages.get(position).getTitle() : null);
        for (int i = 0; i < mIndicator.getChildCount(); i++) {
            int res = i == position ? mSelectedRes : mUnselectedRes;
            ((ImageView) mIndicator.getChildAt(i)).setImageResource(res);
        }
    }

    private void restartTurning() {
        removeCallbacks(mTurn);
        // Nothing is posted while detached; onAttachedToWindow calls this again.
        if (isAttachedToWindow() && mPages.size() > 1) {
            postDelayed(mTurn, TURN_MILLIS);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        restartTurning();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the self-reposting turn while the view is off screen.
        removeCallbacks(mTurn);
        super.onDetachedFromWindow();
    }

    private class BannerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return mPages.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // instantiateItem returns the page view itself as the key.
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            ImageView image = new ImageView(getContext());
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            BannerBean bean = mPages.get(position);
            GlideUtils.loadImage(getContext(), bean.getImageUrl(), image);
            // Captures this page's bean and position for the tap callback.
            image.setOnClickListener(v -> {
                if (mListener != null) {
                    mListener.onBannerClick(v, bean, position);
                }
            });
            container.addView(image, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            return image;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // The key object is the page view, so it is removed directly.
            container.removeView((View) object);
        }
    }
}
