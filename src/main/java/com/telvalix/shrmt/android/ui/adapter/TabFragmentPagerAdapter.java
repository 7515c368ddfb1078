/*
 * Feeds a ViewPager from a fixed list of fragments, with optional tab titles, and resumes only the
 * page on screen. Both lists are kept by reference, so the caller's lists decide the page count
 * and the titles. destroyItem does nothing, so pages are not torn down as they scroll away.
 * getItemPosition returns POSITION_NONE, so each notifyDataSetChanged makes the pager look up
 * every page again.
 */
package com.telvalix.shrmt.android.ui.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.telvalix.common.utils.CollectionUtils;

import java.util.List;

/**
 * 栏目ViewPager适配器
 */
public class TabFragmentPagerAdapter extends FragmentStatePagerAdapter {

    /**
     * Stored as passed, not copied, so getCount and getItem follow any later change to the
     * caller's list.
     */
    private List<Fragment> listFragment;
    private List<String> listTitle;

    /**
     * With this constructor listTitle stays null, so getPageTitle falls back to the superclass
     * title.
     */
    public TabFragmentPagerAdapter(FragmentManager fragmentManager, List<Fragment> listFragment) {
        super(fragmentManager, FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.listFragment = listFragment;
    }

    public TabFragmentPagerAdapter(FragmentManager fragmentManager, List<Fragment> listFragment, List<String> listTitle) {
        super(fragmentManager, FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.listFragment = listFragment;
        this.listTitle = listTitle;
    }

    @Override
    public Fragment getItem(int position) {
        return listFragment.get(position);
    }

    @Override
    public int getCount() {
        return listFragment.size();
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        // A null or empty title list uses the default title; otherwise the titles must be at least
        // as many as the fragments, or get throws.
        if (CollectionUtils.isEmpty(listTitle)) {
            return super.getPageTitle(position);
        }
        return listTitle.get(position);
    }

    /**
     * Not calling super means the adapter neither removes the fragment nor saves its state when
     * the page leaves the window.
     */
    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // 不销毁，FragmentStatePagerAdapter默认会销毁fragment
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

}
