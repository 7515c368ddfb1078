/*
 * Tab strip that builds its tabs and the pages of a ViewPager from a list of service groups.
 * addTabView makes one vertical RecyclerView per group, backed by ClassifyAdapter and holding that
 * group's sub-items. It puts those lists into TabLayoutPagerAdapter in group order and links the
 * tabs to the pager. A tap on a sub-item logs a traffic event labelled with its group's title and
 * opens the item URL in a web view activity.
 */
package com.telvalix.shrmt.android.ui.service.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.qmuiteam.qmui.widget.QMUITabSegment;
import com.telvalix.common.android.base.BaseRecyclerAdapter;
import com.telvalix.common.utils.ActivityUtils;
import com.telvalix.common.utils.GlideUtils;
import com.telvalix.shrmt.R;
import com.telvalix.shrmt.android.bean.ServiceJsonBean;
import com.telvalix.shrmt.android.ui.h5.WebViewActivityUtils;
import com.telvalix.traffic.TrafficUtils;

import java.util.ArrayList;
import java.util.List;

public class ServiceTabLayout extends QMUITabSegment {

    public ServiceTabLayout(Context context) {
        super(context);
    }

    public ServiceTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ServiceTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Called by the fragment when group data arrives; the pager passed in gets a new adapter on
     * each call.
     */
    public void addTabView(List<ServiceJsonBean.ContentBean> contentBeanList, ViewPager mViewPager) {
        setDefaultNormalColor(ContextCompat.getColor(getContext(), R.color.color_text_main));
        setDefaultSelectedColor(ContextCompat.getColor(getContext(), R.color.color_bg_006FD6));
        // Holds one prebuilt page per group, at the group's index, so the pager never inflates
        // pages itself.
        ArrayList<View> viewList = new ArrayList<>();
        // For three groups this builds three RecyclerViews, and each one lists that group's
        // getList() items.
        for (ServiceJsonBean.ContentBean contentBean : contentBeanList) {
            addTab(new Tab(contentBean.getTitle()));
            RecyclerView mRecyclerView = new RecyclerView(getContext());
            mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            // MATCH_PARENT in both directions makes each list fill its page.
            mRecyclerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            ClassifyAdapter adapter = new ClassifyAdapter(getContext());
            adapter.clearList();
            adapter.addListData(contentBean.getList());
            // Each list gets its own listener that holds its group, so a click can name the group
            // in its event label.
            adapter.setOnItemClickListener(new OnItemClickListener(contentBean));
            mRecyclerView.setAdapter(adapter);
            viewList.add(mRecyclerView);
        }


        // Titles are collected in the same order as viewList, so page i and title i belong to the
        // same group.
        List<String> titleList = new ArrayList<>();
        for (ServiceJsonBean.ContentBean contentBean : contentBeanList) {
            addTab(new Tab(contentBean.getTitle()));
            titleList.add(contentBean.getTitle());
        }

        TabLayoutPagerAdapter tabLayoutPagerAdapter = new TabLayoutPagerAdapter(viewList, titleList);
        // Setting the limit to the page count keeps every page attached once built; with three
        // groups the limit is three.
        mViewPager.setOffscreenPageLimit(viewList.size());
        mViewPager.setAdapter(tabLayoutPagerAdapter);
        




        // Links the tab strip to the pager so that selecting a tab changes the page and swiping
        // changes the selected tab.
        setupWithViewPager(mViewPager);


    }

    private class OnItemClickListener implements BaseRecyclerAdapter.OnItemClickListener<ServiceJsonBean.ContentBean> {

        private ServiceJsonBean.ContentBean channel;

        OnItemClickListener(ServiceJsonBean.ContentBean channel){
            this.channel = channel;
        }

        @Override
        public void onItemClick(View view, int position, ServiceJsonBean.ContentBean contentBean) {
            // A null group falls back to the bare category label. Otherwise the label is the
            // category, a slash and the group title, and the event value is the item name.
            TrafficUtils.event(channel == null ?"服务" : "服务/" + channel.getTitle(),contentBean.getName());
            WebViewActivityUtils.startWebViewActivity(ActivityUtils.findActivity(getContext()),contentBean.getUrl(),false);

        }
    }

    /**
     * Listener with a fixed quick-service label. It is not bound to any adapter in addTabView.
     */
    public OnItemClickTopListener mOnItemClickTopListener = new OnItemClickTopListener();
    private class OnItemClickTopListener implements BaseRecyclerAdapter.OnItemClickListener<ServiceJsonBean.ContentBean> {

        @Override
        public void onItemClick(View view, int position, ServiceJsonBean.ContentBean contentBean) {
            TrafficUtils.event("服务/快捷服务",contentBean.getName());
            WebViewActivityUtils.startWebViewActivity(ActivityUtils.findActivity(getContext()),contentBean.getUrl(),false);

        }
    }

    /**
     * Row adapter for one group's page. Each row shows the name, the info text and the icon.
     */
    public class ClassifyAdapter extends BaseRecyclerAdapter<ServiceJsonBean.ContentBean>{

        public ClassifyAdapter(Context context) {
            super(context);
        }

        @Override
        public void bindViewHolder(BaseRecyclerHolder holder, int position) {
            ServiceJsonBean.ContentBean contentBean = mListData.get(position);
            TextView tvValue1 =holder.getView(R.id.tv_value1);
            tvValue1.setText(getValue(contentBean.getName()));
            TextView textView = holder.getView(R.id.tv_value2);
            textView.setText(getValue(contentBean.getInfo()));
            ImageView ivIcon = holder.getView(R.id.iv_icon);
            // Unlike the shortcut adapters, this loads the icon through Glide with no placeholder.
            GlideUtils.loadImage(context,contentBean.getIcon(),ivIcon);
            
        }

        @Override
        public int getLayoutId() {
            return R.layout.rmsh_item_service_3;
        }
    }




    /**
     * Pager adapter over views built in advance. Pages are never created here; this class only
     * attaches and detaches the stored views.
     */
    private class TabLayoutPagerAdapter extends PagerAdapter {
        private List<View> viewList;
        private List<String> titleList;

        TabLayoutPagerAdapter(ArrayList<View> viewList, List<String> titleList) {
            this.viewList = viewList;
            this.titleList = titleList;
        }

        @Override
        public int getCount() {
            return viewList.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // A title list that is shorter than the page list, or missing, gives an empty title
            // instead of throwing.
            if (titleList != null && position < titleList.size()) {
                return titleList.get(position);
            }
            return "";
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Identity comparison works because instantiateItem returns the view itself as the
            // page key.
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Only detaches the view; it stays in viewList, so instantiateItem can attach the same
            // instance again later.
            container.removeView(viewList.get(position));
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view = viewList.get(position);
            // Attaches the stored view for this position and returns that same view, which
            // isViewFromObject then matches by identity.
            container.addView(view);
            return view;
        }
    }


}
