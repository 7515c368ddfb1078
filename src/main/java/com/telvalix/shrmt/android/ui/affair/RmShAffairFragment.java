/*
 * Builds the affair screen: a header image, a two-column grid of popular links, a horizontal strip
 * of shortcuts and a vertical content list, all in a pull-to-refresh scroll view. initView creates
 * the adapters and layout managers. initPresenter then creates the presenter and starts two
 * requests, one for the paged content list and one for a JSON config. The presenter answers
 * through onContentListArrived and onJsonResult, and the JSON is split by section type into
 * header, grid and strip. Item clicks log a traffic event and open a web page.
 */
package com.telvalix.shrmt.android.ui.affair;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ColorUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.telvalix.common.android.base.BaseRefreshFragment;
import com.telvalix.common.android.ui.h5.WebBundleData;
import com.telvalix.common.entity.Content;
import com.telvalix.common.utils.GlideUtils;
import com.telvalix.common.widget.XNestedScrollView;
import com.telvalix.shrmt.R;
import com.telvalix.shrmt.android.bean.AffairJsonBean;
import com.telvalix.shrmt.android.ui.affair.adapter.RmShAffairContentAdapter;
import com.telvalix.shrmt.android.ui.affair.adapter.RmShAffairPopularAdapter;
import com.telvalix.shrmt.android.ui.affair.adapter.RmShAffairShortcutAdapter;
import com.telvalix.shrmt.android.ui.h5.WebViewActivityUtils;
import com.telvalix.shrmt.android.utils.MyHistoryUtils;
import com.telvalix.shrmt.android.widget.DividerItemDecoration;
import com.telvalix.traffic.TrafficUtils;

import java.util.List;

/**
 * 政务 fragment
 */
public class RmShAffairFragment extends BaseRefreshFragment implements IRmShAffairView {

    /**
     * Also carries the current header ContentBean as a tag under tag_key_1, which
     * onClickTitleImage reads back.
     */
    @BindView(R.id.view_click_title_image)
    ImageView mViewTitleImage;

    @BindView(R.id.scrollView)
    XNestedScrollView mXNestedScrollView;

    @BindView(R.id.llyt_title_bar)
    LinearLayout mllytTitleBar;

    @BindView(R.id.iv_parallax)
    ImageView mivParallax;

    @BindView(R.id.rv_popular)
    RecyclerView mRvPopular;

    @BindView(R.id.rv_web_shortcut)
    RecyclerView mRvWebShortcut;

    @BindView(R.id.rv_content)
    RecyclerView mRvContent;

    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;

    /**
     * Created in initPresenter; onRefreshLoadMore uses it, so refresh must not run before that.
     */
    protected RmShAffairPresenter mPresenter;

    protected RmShAffairPopularAdapter mPopularAdapter;

    protected RmShAffairShortcutAdapter mShortcutAdapter;

    protected RmShAffairContentAdapter mContentAdapter;

    public static RmShAffairFragment newInstance() {
        return new RmShAffairFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.rmsh_fragment_affair;
    }

    @Override
    public void initView(View root, Bundle savedInstanceState) {
        // Each adapter gets a click listener whose third argument is the clicked item; the
        // handlers below cast it to the type that adapter holds.
        mPopularAdapter = new RmShAffairPopularAdapter(getContext());
        mPopularAdapter.setOnItemClickListener(this::onPopularItemClick);

        mShortcutAdapter = new RmShAffairShortcutAdapter(getContext());
        mShortcutAdapter.setOnItemClickListener(this::onWebShortcutItemClick);

        mContentAdapter = new RmShAffairContentAdapter(getContext());
        mContentAdapter.setOnItemClickListener(this::onContentItemClick);

        mRvPopular.setLayoutManager(new GridLayoutManager(getContext(), 2));
        mRvPopular.addItemDecoration(new DividerItemDecoration(mActivity, DividerItemDecoration.BOTH_SET, 1, ColorUtils.getColor(R.color.color_divider_EEEEEE)));
        mRvPopular.setAdapter(mPopularAdapter);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRvWebShortcut.setLayoutManager(layoutManager);
        mRvWebShortcut.setAdapter(mShortcutAdapter);

        mRvContent.setLayoutManager(new LinearLayoutManager(getContext()));
        mRvContent.setAdapter(mContentAdapter);

        mXNestedScrollView.setOnScrollChangeListener(mllytTitleBar, mivParallax);

        // Hands the layout to the base class refresh handling, which calls back into
        // onRefreshLoadMore.
        setOnRefreshListener(mSmartRefreshLayout);
    }

    @Override
    protected void initPresenter() {
        // Created before both requests, since its listeners call back into this fragment as the
        // view.
        mPresenter = new RmShAffairPresenter(this);
        // 获取政务信息
        mPresenter.requestContentList(null, startPage);
        // 获取json
        mPresenter.requestJsonUrl();
    }

    /**
     * json 返回
     *
     * @param listData
     */
    @Override
    public void onJsonResult(List<AffairJsonBean> listData) {

        // Sections match by exact type string and any other type is skipped. Each branch clears
        // its adapter first, so a later section of the same type replaces the earlier one.
        for (AffairJsonBean entity : listData) {

            if (entity.getType().equals("热门推荐")) {
                List<AffairJsonBean.ContentBean> listContent = entity.getContent();
                // The first "热门推荐" item becomes the header image, and only the rest fill the grid.
                // An empty content list leaves the header on its placeholder, with nothing to open.
                AffairJsonBean.ContentBean contentBean = listContent.isEmpty() ? null : listContent.remove(0);
                GlideUtils.loadImageWithPlaceholder(getActivity(),
                    contentBean == null ? null : contentBean.getIcon(),
                    R.mipmap.rmsh_icon_placeholder_3,
                    mViewTitleImage);
                // Set even when null, which clears any earlier header item, so a later header
                // click does nothing.
                mViewTitleImage.setTag(R.id.tag_key_1, contentBean);
                mPopularAdapter.clearList();
                mPopularAdapter.addListData(listContent);

            } else if (entity.getType().equals("我要问政")) {
                mShortcutAdapter.clearList();
                mShortcutAdapter.addListData(entity.getContent());

            }
        }

    }

    @Override
    public void onResume() {
        // The screen view is logged on every resume, not just the first.
        super.onResume();
        // 统计
        TrafficUtils.screen("政务/政务信息");
    }

    /**
     * Items with an empty URL are ignored: no event is logged and no page opens.
     */
    private void onPopularItemClick(View view, int position, Object object) {
        AffairJsonBean.ContentBean contentBean = (AffairJsonBean.ContentBean) object;
        if (!TextUtils.isEmpty(contentBean.getUrl())) {
            // 统计
            TrafficUtils.event("政务/热门推荐", contentBean.getTitle());
            // 打开网页
            startWebViewActivity(contentBean.getUrl());

        }
    }

    /**
     * Shortcuts open getPath rather than getUrl, with no empty check before logging and opening.
     */
    protected void onWebShortcutItemClick(View view, int position, Object object) {
        AffairJsonBean.ContentBean contentBean = (AffairJsonBean.ContentBean) object;
        // 统计
        TrafficUtils.event("政务/我要问政", contentBean.getTitle());
        // 打开网页
        startWebViewActivity(contentBean.getPath());
    }

    /**
     * The web page is opened first, then the item is added to history with the content type.
     */
    protected void onContentItemClick(View view, int position, Object object) {
        Content contentBean = (Content) object;
        WebViewActivityUtils.startWebViewActivity(mActivity, WebBundleData.create(contentBean, "2"));
        // 保存历史记录
        MyHistoryUtils.addHistory(contentBean, "content");
    }

    @OnClick({R.id.view_click_title_image})
    void onClickTitleImage() {

        // A null tag or one of another type fails the instanceof check below, so nothing happens.
        Object object = mViewTitleImage.getTag(R.id.tag_key_1);

        if (object instanceof AffairJsonBean.ContentBean) {
            AffairJsonBean.ContentBean contentBean = (AffairJsonBean.ContentBean) object;
            if (!TextUtils.isEmpty(contentBean.getUrl())) {
                // 统计
                TrafficUtils.event("政务/热门推荐", contentBean.getTitle());
                // 打开网页
                startWebViewActivity(contentBean.getUrl());
            }
        }
    }

    private void startWebViewActivity(String url) {
        WebViewActivityUtils.startWebViewActivity(mActivity, url, false);
    }

    /**
     * 刷新数据
     */
    @Override
    protected void onRefreshLoadMore(RefreshLayout refreshLayout, boolean isTop) {

        // 请求列表数据
        mPresenter.requestContentList(null, startPage);
        // Load more fetches only the next list page; the JSON sections are reloaded only on a pull
        // from the top.
        if (isTop) {
            mPresenter.requestJsonUrl();
        }

    }

    @Override
    public void onContentListArrived(List<Content> listData) {
        // Loading is finished before new items are appended, an empty page included.
        finishLoading(mSmartRefreshLayout, mContentAdapter);
        // Items are appended to what the adapter already holds rather than replacing it.
        mContentAdapter.addListData(listData);
    }
}
