/*
 * The screen is started with only a content id. initRequest asks the home presenter for that
 * content's detail, and onCmsDetail fills mImageUrls from its image list and rebuilds the pager.
 * The pager adapter reads mImageUrls directly, and the counter text is refreshed on every page
 * change. Saving asks for storage permission, fetches the current page's bitmap, writes it to a
 * cache file as JPEG and adds that file to the album.
 */
package com.telvalix.shrmt.android.ui.home;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.ImageUtils;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.telvalix.common.android.base.BaseActivity;
import com.telvalix.common.android.base.BaseBundleData;
import com.telvalix.common.entity.Content;
import com.telvalix.common.entity.ContentResource;
import com.telvalix.common.interfaces.ILoadData;
import com.telvalix.common.utils.ActivityUtils;
import com.telvalix.common.utils.GlideUtils;
import com.telvalix.common.utils.permit.AndPermissionAction;
import com.telvalix.common.utils.permit.AndPermissionUtils;
import com.telvalix.shrmt.R;
import com.telvalix.shrmt.android.utils.SaveImageUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 图集详情: pages through a content's pictures (from its cms detail) with the title and the
 * page number; the save button writes the shown picture to the album.
 */
public class RmShPictureDetailsActivity extends RmShBaseHomeActivity {

    private ViewPager mViewPager;
    private TextView mTvTitle;
    private TextView mTvNum;
    private BundleData mBundleData;
    /**
     * Shared by the pager adapter, the counter and saveImage; only onCmsDetail refills it.
     */
    private final List<String> mImageUrls = new ArrayList<>();

    public static class BundleData extends BaseBundleData {
        private String contentId;

        public String getContentId() {
            return contentId;
        }

        public void setContentId(String contentId) {
            this.contentId = contentId;
        }
    }

    public static void startRmShPictureDetailsActivity(Activity activity, String contentId) {
        BundleData bundleData = new BundleData();
        bundleData.setContentId(contentId);
        ActivityUtils.startActivity(activity, RmShPictureDetailsActivity.class, bundleData);
    }

    @Override
    public int getLayoutId() {
        return R.layout.rmsh_activity_picture_details;
    }

    @Override
    public BaseActivity.StatusBarType getStatusBarType() {
        return BaseActivity.StatusBarType.TRANSPARENT;
    }

    @Override
    public boolean getStatusBarThemeMode() {
        return false;
    }

    @Override
    protected void initData() {
        mBundleData = getBundleData();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        mViewPager = findViewById(R.id.viewPager);
        mTvTitle = findViewById(R.id.tv_title);
        mTvNum = findViewById(R.id.tv_num);
        // The adapter is attached while the list is still empty, so the pager shows no pages until
        // the detail arrives.
        mViewPager.setAdapter(mPagerAdapter);
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showNum(position);
            }
        });
        findViewById(R.id.tv_save).setOnClickListener(v -> saveImage());
    }

    @Override
    protected void initRequest() {
        mPresenter.requestCmsDetail(mBundleData.getContentId());
    }

    @Override
    public void onCmsDetail(Content content) {
        mTvTitle.setText(getValue(content.getTitle()));
        // The list is cleared first, so a content without images ends with zero pages and an empty
        // counter.
        mImageUrls.clear();
        if (content.getImageList() != null) {
            for (ContentResource resource : content.getImageList()) {
                mImageUrls.add(resource.getUrl());
            }
        }
        // Together with getItemPosition returning POSITION_NONE, notifyDataSetChanged makes the
        // pager drop every page and rebuild it from the new list.
        mPagerAdapter.notifyDataSetChanged();
        // Jumps back to the first picture without animation. showNum(0) is also called directly,
        // because this jump may not trigger onPageSelected when the pager is already on page 0.
        mViewPager.setCurrentItem(0, false);
        showNum(0);
    }

    private void showNum(int position) {
        // Positions start at 0, so with 5 pictures the second page reads 2/5; with no pictures the
        // text is cleared.
        mTvNum.setText(mImageUrls.isEmpty() ? "" : (position + 1) + "/" + mImageUrls.size());
    }

    private void saveImage() {
        // Nothing is saved until the detail has supplied at least one picture.
        if (mImageUrls.isEmpty()) return;
        // The url is taken when the button is pressed, so paging on during the permission prompt
        // or the download does not change which picture is saved.
        final String url = mImageUrls.get(mViewPager.getCurrentItem());
        AndPermissionUtils.onlyStorage(thisActivity, new AndPermissionAction() {
            @Override
            public void onGranted() {
                SaveImageUtils.getBitmap(url, new ILoadData<Bitmap>() {
                    @Override
                    public void loadComplete(Bitmap data) {
                        File file = SaveImageUtils.getSvaeCacheFile();
                        // A null bitmap and a failed write both show the failure message, and the
                        // album is updated only after a successful write.
                        if (data != null && ImageUtils.save(data, file, Bitmap.CompressFormat.JPEG, false)) {
                            //到相册
                            SaveImageUtils.updateToAlbum(thisActivity, file.getAbsolutePath());
                            showMessage("保存成功!");
                        } else {
                            showMessage("保存失败!");
                        }
                    }
                });
            }
        });
    }

    private final PagerAdapter mPagerAdapter = new PagerAdapter() {
        @Override
        public int getCount() {
            return mImageUrls.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            ImageView imageView = new ImageView(container.getContext());
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            // Each page is a new ImageView loaded from its url; no view is reused between pages.
            GlideUtils.loadImage(container.getContext(), mImageUrls.get(position), imageView);
            container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            return imageView;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // Removes the page's view. isViewFromObject works because the key object that
            // instantiateItem returns is the view itself.
            container.removeView((View) object);
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            return POSITION_NONE;
        }
    };

    /**
     * There is no pull to refresh or paging here: the pictures come from the single detail
     * request.
     */
    @Override
    protected void onRefreshLoadMore(RefreshLayout refreshLayout, boolean isRefresh) {
    }
}
