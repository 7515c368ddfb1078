/*
 * Pages a ViewPager over prebuilt refresh layouts, titled from a matching string array. Each view
 * is its own page key: instantiateItem adds it to the container and returns it, isViewFromObject
 * compares by identity, and destroyItem takes it out again.
 */
package com.telvalix.shrmt.android.ui.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 父栏目ViewPager适配器
 */
public class TabViewPagerAdapter extends PagerAdapter {

    private List<SmartRefreshLayout> listView;
    private String[] arrayTitle;

    public TabViewPagerAdapter(ArrayList<SmartRefreshLayout> listView, String[] arrayTitle) {
        this.listView = listView;
        this.arrayTitle = arrayTitle;
    }

    @Override
    public int getCount() {
        return listView.size();
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        // The array is indexed by page position, so it needs at least getCount() entries.
        return arrayTitle[position];
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // Removes the view found by position in the list, not the object handed in; the two are
        // the same because instantiateItem returns that view.
        container.removeView(listView.get(position));
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        container.addView(listView.get(position));
        return listView.get(position);
    }

}
