/*
 * Base for screens. onCreate takes the layout id, sets it as content, binds ButterKnife views,
 * styles the status bar and then calls the init hooks in a fixed order, so initView can rely on
 * bound views and on initData having run. The status-bar look comes from three overridable
 * getters. It implements the IBaseView progress calls with one lazily created ProgressDialog that
 * onDestroy dismisses, and it reads Intent data through BaseBundleData.
 */
package com.telvalix.common.android.base;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import butterknife.ButterKnife;

import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.telvalix.common.R;

/**
 * Activity 基类：setContentView(getLayoutId()) 并绑定 ButterKnife，设置状态栏，
 * 再依次调用 initData、initView、initPresenter、initRequest、initLiveEventBus
 */
public abstract class BaseActivity extends AppCompatActivity implements IBaseView {

    /**
     * 状态栏样式：NORMAL 为 getStatusBarColor 的底色，TRANSPARENT 为内容延伸到状态栏下
     */
    public enum StatusBarType {
        NORMAL,
        TRANSPARENT
    }

    /**
     * Runtime simple class name, so each subclass logs under its own tag.
     */
    protected final String TAG = getClass().getSimpleName();
    protected BaseActivity thisActivity;
    private ProgressDialog mProgressDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        thisActivity = this;
        int layoutId = getLayoutId();
        // 0 表示不显示本页（如已 finish 的重复启动页）
        if (layoutId == 0) {
            // Returning here skips ButterKnife binding and every init hook, so no bound view
            // exists for such a page.
            return;
        }
        setContentView(layoutId);
        // Binding must follow setContentView because it looks views up in the content just set.
        ButterKnife.bind(this);
        initStatusBar();
        initData();
        initView(savedInstanceState);
        initPresenter();
        initRequest();
        initLiveEventBus();
    }

    private void initStatusBar() {
        if (getStatusBarType() == StatusBarType.TRANSPARENT) {
            QMUIStatusBarHelper.translucent(this);
        } else {
            getWindow().setStatusBarColor(getStatusBarColor());
        }
        setStatusBarThemeMode(getStatusBarThemeMode());
    }

    /**
     * true 为浅色状态栏（深色文字图标），false 为深色状态栏（浅色文字图标）
     */
    public void setStatusBarThemeMode(boolean lightMode) {
        if (lightMode) {
            QMUIStatusBarHelper.setStatusBarLightMode(this);
        } else {
            QMUIStatusBarHelper.setStatusBarDarkMode(this);
        }
    }

    public abstract int getLayoutId();

    public abstract void initView(Bundle savedInstanceState);

    protected void initData() {
    }

    protected void initPresenter() {
    }

    protected void initRequest() {
    }

    protected void initLiveEventBus() {
    }

    public StatusBarType getStatusBarType() {
        return StatusBarType.NORMAL;
    }

    /**
     * StatusBarType.NORMAL 时状态栏的颜色
     */
    public int getStatusBarColor() {
        return ContextCompat.getColor(this, R.color.white);
    }

    /**
     * 打开页面时状态栏的明暗，见 setStatusBarThemeMode
     */
    public boolean getStatusBarThemeMode() {
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes every result on to activityResult, which subclasses override instead of
        // onActivityResult.
        activityResult(requestCode, resultCode, data);
    }

    public void activityResult(int requestCode, int resultCode, Intent data) {
    }

    public static void setBundleData(Intent intent, BaseBundleData data) {
        intent.putExtra(BaseBundleData.BASE_BUNDLE_DATA, data);
    }

    /**
     * 取出 ActivityUtils 放入 Intent 的数据，没有时为 null
     */
    @SuppressWarnings("unchecked")
    public <T extends BaseBundleData> T getBundleData() {
        // Null when the extra is absent; the unchecked cast fails with ClassCastException only
        // where the caller assigns the result to a wrong subclass.
        return (T) getIntent().getSerializableExtra(BaseBundleData.BASE_BUNDLE_DATA);
    }

    public String getValue(String value) {
        // Turns null into an empty string for setText and similar calls.
        return value == null ? "" : value;
    }

    @Override
    public void showProgress() {
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(this);
        }
        // Not shown while the activity is finishing, and not shown again when already visible, so
        // repeated calls open only one dialog.
        if (!isFinishing() && !mProgressDialog.isShowing()) {
            mProgressDialog.show();
        }
    }

    @Override
    public void hideProgress() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        // Dismisses a still-visible dialog before the window goes away, so it is not leaked with
        // the activity.
        hideProgress();
        super.onDestroy();
    }
}
