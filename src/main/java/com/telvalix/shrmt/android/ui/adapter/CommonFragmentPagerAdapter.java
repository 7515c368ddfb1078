package com.telvalix.shrmt.android.ui.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 通用 Fragment ViewPager 适配器：每页为列表中的一个 Fragment
 */
public class CommonFragmentPagerAdapter extends FragmentPagerAdapter {

    private List<Fragment> listFragment;

    public CommonFragmentPagerAdapter(FragmentManager fragmentManager, List<Fragment> listFragment) {
        super(fragmentManager, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.listFragment = listFragment;
    }

    @Override
    public Fragment getItem(int position) {
        return listFragment.get(position);
    }

    @Override
    public int getCount() {
        return listFragment.size();
    }
}
