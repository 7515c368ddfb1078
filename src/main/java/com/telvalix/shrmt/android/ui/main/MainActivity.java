/*
 * Hosts the app's main screen: a ViewPager of five container fragments, switched from a bottom tab
 * bar, opening on the middle page (index 2). initView builds the pager. initData reports tracking
 * events once the phone-state permission is granted. initPresenter asks MainPresenter for the app
 * version. onNewIntent lets other screens move the pager to a given page. Two time windows, both
 * 2000 ms, drive the behaviour: a second back press within the window exits the process, and
 * isRefresh reports a repeat call within its window.
 */
package com.telvalix.shrmt.android.ui.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.telvalix.common.android.base.BaseActivity;
import com.telvalix.common.utils.ActivityUtils;
import com.telvalix.common.utils.AppUtils;
import com.telvalix.common.utils.permit.AndPermissionAction;
import com.telvalix.common.utils.permit.AndPermissionUtils;
import com.telvalix.shrmt.R;
import com.telvalix.shrmt.android.ui.adapter.TabFragmentPagerAdapter;
import com.telvalix.shrmt.android.ui.main.widget.BottomMenutTabLayout;
import com.telvalix.shrmt.android.ui.search.SearchActivity;
import com.telvalix.traffic.TrafficUtils;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends BaseActivity {
    @BindView(R.id.viewpager)
    ViewPager mViewPager;
    @BindView(R.id.bottomMenutTab)
    BottomMenutTabLayout mBottomMenutTab;

    /**
     * The order of this list fixes the page indices used elsewhere: 0 affair, 1 St, 2 home, 3
     * service, 4 mine. setCurrentItem, onNewIntent and doubleClickRefresh all rely on these
     * indices.
     */
    private List<Fragment> mFragmentList;
    private RmShMainAffairManageFragment mRmShMainAffairManageFragment;
    private RmShMainStManageFragment mRmShMainStManageFragment;
    private RmShMainHomeManageFragment mRmShMainHomeManageFragment;
    private RmShMainServiceManageFragment mRmShMainServiceManageFragment;
    private RmShMainMineManageFragment mRmShMainMineManageFragment;

    //连续点击 记录当前时间
    private long refreshTime = 0;

    @Override
    public int getLayoutId() {
        return R.layout.rmsh_activity_main;
    }

    @Override
    public boolean getStatusBarThemeMode() {
        return false;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }


    @Override
    public BaseActivity.StatusBarType getStatusBarType() {
        return StatusBarType.TRANSPARENT;
    }


    @Override
    protected void initData() {
        super.initData();
        // Only onGranted is overridden, so the user id and the two screen events are reported only
        // when the permission is granted.
        AndPermissionUtils.phoneDeviceID(MainActivity.this, new AndPermissionAction() {
            @Override
            public void onGranted() {
                TrafficUtils.setUserId();
                TrafficUtils.screen(String.format("版本号/%s", AppUtils.getCurrentVersionCode(thisActivity)));
                TrafficUtils.screen("启动次数");
            }
        });
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        initViewPager();
    }

    private void initViewPager() {
        mFragmentList = new ArrayList<>();
        mRmShMainAffairManageFragment = RmShMainAffairManageFragment.newInstance();
        mRmShMainStManageFragment = RmShMainStManageFragment.newInstance();
        mRmShMainHomeManageFragment = RmShMainHomeManageFragment.newInstance();
        mRmShMainServiceManageFragment = new RmShMainServiceManageFragment();
        mRmShMainMineManageFragment = RmShMainMineManageFragment.newInstance();

        mFragmentList.add(mRmShMainAffairManageFragment);
        mFragmentList.add(mRmShMainStManageFragment);
        mFragmentList.add(mRmShMainHomeManageFragment);
        mFragmentList.add(mRmShMainServiceManageFragment);
        mFragmentList.add(mRmShMainMineManageFragment);
        // Setting the limit to the page count (5) keeps every page alive while the user switches
        // tabs, so no page is torn down and rebuilt.
        mViewPager.setOffscreenPageLimit(mFragmentList.size());

        //设置适配器
        mViewPager.setAdapter(new TabFragmentPagerAdapter(getSupportFragmentManager(), mFragmentList));

        // The tab bar must be set up after the adapter is attached, because it reads its pages
        // from the pager.
        mBottomMenutTab.setupWithViewPager(mViewPager, false, false);
        // Every tap on a tab goes to doubleClickRefresh, which refreshes the page on a second tap.
        mBottomMenutTab.setOnTabClickListener((tabView, index) -> {
            doubleClickRefresh(index);
            return false;
        });
        // Opens on index 2, the home container, rather than on the first tab.
        mViewPager.setCurrentItem(2);
    }


    @Override
    protected void initPresenter() {
        new MainPresenter(this).requestAppVersion();
    }

    @Override
    public void activityResult(int requestCode, int resultCode, Intent data) {
        super.activityResult(requestCode, resultCode, data);
    }

    /**
     * Triggers autoRefresh on the page at position, but only on a repeat tap within 2000 ms while
     * that page is already showing. Pages that don't implement IAutoRefresh are ignored. Any
     * exception is caught and only printed.
     */
    private void doubleClickRefresh(int position) {
        try {
            int currentItem = mViewPager.getCurrentItem();
            // 如果当前选中跟原先选中一样 且可以刷新  然后再去判断 是哪个Fragment实现了自动刷新
            if (!isRefresh() || currentItem != position) {
                return;
            }
            Fragment fragment = mFragmentList.get(position);
            if (fragment instanceof IAutoRefresh) {
                IAutoRefresh autoRefresh = (IAutoRefresh) fragment;
                autoRefresh.autoRefresh();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setCurrentItem(int position) {
        // Skips the call when the page is already showing, so the pager does not re-select the
        // same page.
        if (position == mViewPager.getCurrentItem()) {
            return;
        }
        mViewPager.setCurrentItem(position);

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent == null) {
            return;
        }
        //收到此次需要跳转到我的界面
        if (intent.getIntExtra("STR_KEY_CHANGE_MAIN", 0) == 4) {
            setCurrentItem(4);//意为跳转到我的界面
        } else {
            changeItem();
        }
    }

    /**
     * 切换到视听界面
     */
    void changeItem() {
        setCurrentItem(1);
    }

    public void startSearchActivity() {
        ActivityUtils.startActivity(this, SearchActivity.class);
    }


    private long exitTime;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Because exitTime starts at 0, the first press always shows the toast and records the
            // time. For example, a press at 10000 ms and a second at 11500 ms (gap 1500) exits,
            // while a second at 12500 ms (gap 2500) shows the toast again.
            if ((System.currentTimeMillis() - exitTime) > 2000) {
                Toast.makeText(getApplicationContext(), "再按一次退出程序", Toast.LENGTH_SHORT).show();
                exitTime = System.currentTimeMillis();
            } else {
                this.finish();
                // After finish, the process is killed as well, so nothing of the app keeps running
                // in the background.
                android.os.Process.killProcess(android.os.Process.myPid());
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * @return 两秒内连续调用时为 true
     */
    public boolean isRefresh() {
        // The window is only restarted when a call falls outside it. With refreshTime 10000, a
        // call at 11500 returns true and leaves 10000 in place. A call at 12500 then resets the
        // window to 12500 and returns false.
        if (System.currentTimeMillis() - refreshTime > 2000) {
            refreshTime = System.currentTimeMillis();
            return false;
        }
        return true;
    }

}
