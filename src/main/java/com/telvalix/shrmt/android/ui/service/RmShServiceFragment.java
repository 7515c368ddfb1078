/*
 * Fragment that shows web service shortcuts in two lists and a tabbed pager, filled from data its
 * presenter fetches. initView builds a horizontal list and a four-column grid, each with its own
 * adapter. initPresenter creates the presenter and starts the request. The presenter then calls
 * the three data callbacks, which fill the two adapters and the tab layout. A tap on any shortcut
 * logs a traffic event and opens its URL in a web view activity.
 */
package com.telvalix.shrmt.android.ui.service;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.telvalix.common.android.base.BaseFragment;
import com.telvalix.shrmt.R;
import com.telvalix.shrmt.android.bean.ServiceJsonBean;
import com.telvalix.shrmt.android.ui.h5.WebViewActivityUtils;
import com.telvalix.shrmt.android.ui.service.adapter.RmShServiceShortcutAdapter1;
import com.telvalix.shrmt.android.ui.service.adapter.RmShServiceShortcutAdapter2;
import com.telvalix.shrmt.android.ui.service.widget.ServiceTabLayout;
import com.telvalix.traffic.TrafficUtils;

import java.util.List;

public class RmShServiceFragment extends BaseFragment implements IRmShServiceView {


    @BindView(R.id.rv_shortcut_web_1)
    RecyclerView mRvShortcutWeb1;

    @BindView(R.id.rv_shortcut_web_2)
    RecyclerView mRvShortcutWeb2;

    @BindView(R.id.viewPager)
    ViewPager mViewPager;
    @BindView(R.id.tabLayout)
    ServiceTabLayout mTabLayout;

    /**
     * Created in initPresenter and given this fragment as its view, so its callbacks arrive back
     * here.
     */
    protected RmShServicePresenter mPresenter;

    public static RmShServiceFragment newInstance() {
        return new RmShServiceFragment();
    }

    private RmShServiceShortcutAdapter1 rmShServiceShortcutAdapter1;
    private RmShServiceShortcutAdapter2 rmShServiceShortcutAdapter2;
    /**
     * Must run before any data callback, because those callbacks use both adapters without a null
     * check.
     */
    @Override
    public void initView(View view, Bundle savedInstanceState) {
        rmShServiceShortcutAdapter1 = new RmShServiceShortcutAdapter1(getActivity());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        mRvShortcutWeb1.setLayoutManager(linearLayoutManager);
        mRvShortcutWeb1.setAdapter(rmShServiceShortcutAdapter1);
        rmShServiceShortcutAdapter1.setOnItemClickListener(this::onClickShortcut1);

        rmShServiceShortcutAdapter2 = new RmShServiceShortcutAdapter2(getActivity());
        rmShServiceShortcutAdapter2.setOnItemClickListener(this::onClickShortcut2);
        // The second list is a grid of four columns, so eight items make two rows.
        mRvShortcutWeb2.setLayoutManager(new GridLayoutManager(getActivity(),4));
        mRvShortcutWeb2.setAdapter(rmShServiceShortcutAdapter2);

    }





    @Override
    protected void initPresenter() {
        mPresenter = new RmShServicePresenter(this);
        // The request starts as soon as the presenter exists; the results come back later through
        // the onWebShortcutData callbacks.
        mPresenter.requestJsonUrl();

    }

    @Override
    public void onWebShortcutData1(List<ServiceJsonBean.ContentBean> list) {
        // Clearing before adding makes each callback replace the list rather than append to it.
        rmShServiceShortcutAdapter1.clearList();
        rmShServiceShortcutAdapter1.addListData(list);
    }

    @Override
    public void onWebShortcutData2(List<ServiceJsonBean.ContentBean> list) {
        rmShServiceShortcutAdapter2.clearList();
        rmShServiceShortcutAdapter2.addListData(list);
    }

    @Override
    public void onWebShortcutData3(List<ServiceJsonBean.ContentBean> list) {
        // Builds one tab and one page per group. The tab layout clears nothing first, so each call
        // adds to what it already holds.
        mTabLayout.addTabView(list,mViewPager);
    }

    public void onClickShortcut1(View view, int position, Object o) {
        // The cast holds because adapter 1 is typed to ContentBean. The item title becomes the
        // event label, and the URL is opened in a web view.
        ServiceJsonBean.ContentBean contentBean = (ServiceJsonBean.ContentBean) o;
        TrafficUtils.event("服务",contentBean.getTitle());
        WebViewActivityUtils.startWebViewActivity(getActivity(),contentBean.getUrl(),false);
    }

    public void onClickShortcut2(View view, int position, Object o) {
        ServiceJsonBean.ContentBean contentBean = (ServiceJsonBean.ContentBean) o;
        // Same as onClickShortcut1 but logs under a different fixed category, so taps on the grid
        // and on the horizontal list are counted apart.
        TrafficUtils.event("服务/热门服务",contentBean.getTitle());
        WebViewActivityUtils.startWebViewActivity(getActivity(),contentBean.getUrl(),false);
    }

    @Override
    public int getLayoutId() {
        return R.layout.rmsh_fragment_service;
    }
}
