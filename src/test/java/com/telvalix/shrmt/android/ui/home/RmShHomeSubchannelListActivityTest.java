/*
 * Checks that tapping a sub-channel of a channel with children opens the sub-channel list screen
 * on that sub-channel's page. The sub-channel fragment is hosted in a bare FragmentActivity and
 * its grid is filled from the gateway. The list screen's ViewPager then shows one content fragment
 * per sub-channel. titles reads a page's loaded content titles, so the test can wait for page 1 at
 * first and for page 0 after switching.
 */
package com.telvalix.shrmt.android.ui.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.telvalix.common.android.api.TestGateway;
import com.telvalix.common.android.api.protocol.ChannelVo;
import com.telvalix.common.android.base.BaseRecyclerAdapter;
import com.telvalix.common.entity.Channel;
import com.telvalix.common.entity.Content;
import com.telvalix.shrmt.R;
import com.telvalix.shrmt.android.ui.adapter.TabFragmentPagerAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class RmShHomeSubchannelListActivityTest {

    @Test
    public void aChannelsSubChannelOpensTheListOnItsContents() {
        TestGateway.start();
        // hasChild is true, so the fragment loads this channel's sub-channels into its grid.
        Channel local = Channel.create(new Gson().fromJson("{\"id\":\"2\",\"name\":\"本地\",\"hasChild\":true}", ChannelVo.class));
        FragmentActivity home = Robolectric.setupActivity(FragmentActivity.class);
        home.getSupportFragmentManager().beginTransaction().add(android.R.id.content, RmShHomeSubchannelFragment.newInstance(local, 0)).commitNow();
        RecyclerView grid = home.findViewById(R.id.recyclerView);
        // The grid fills from the gateway, so its two children are awaited.
        TestGateway.await(() -> grid.getChildCount() == 2);
        assertEquals("社区服务", ((TextView) grid.getChildAt(1).findViewById(R.id.tv_channel)).getText().toString());
        // Taps the grid's second entry, whose index 1 becomes the pager's starting page.
        grid.getChildAt(1).performClick();

        Intent intent = shadowOf(home).getNextStartedActivity();
        RmShHomeSubchannelListActivity activity = Robolectric.buildActivity(RmShHomeSubchannelListActivity.class, intent).setup().get();
        // The list screen's title is the parent channel's name, not the tapped sub-channel's.
        assertEquals("本地", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        ViewPager pager = activity.findViewById(R.id.viewPager);
        // The adapter is set only after sub-channels load, and the page's titles come later still,
        // so both are polled.
        TestGateway.await(() -> pager.getAdapter() != null && titles(pager, 1).equals("社区新开便民服务点：修鞋配钥匙都能办,社区志愿者招募启事"));
        assertEquals(1, pager.getCurrentItem());

        pager.setCurrentItem(0);
        // Page 0 makes its view and loads only after the switch; titles gives an empty string
        // until then, so the wait keeps polling.
        TestGateway.await(() -> titles(pager, 0).equals("街道综合服务中心启用，一窗受理四十项业务,镇里的稻田迎来插秧季"));
    }

    @SuppressWarnings("unchecked")
    private static String titles(ViewPager pager, int page) {
        RmShHomeSubchannelContentFragment fragment = (RmShHomeSubchannelContentFragment) ((TabFragmentPagerAdapter) pager.getAdapter()).getItem(page);
        // A page with no view yet yields an empty string rather than an exception, which keeps the
        // wait polling.
        if (fragment.getView() == null) return "";
        RecyclerView list = fragment.getView().findViewById(R.id.recyclerView);
        List<Content> data = ((BaseRecyclerAdapter<Content>) list.getAdapter()).getListData();
        // Titles are joined with commas in list order, so the expected strings also check the
        // order.
        return data.stream().map(Content::getTitle).collect(Collectors.joining(","));
    }
}
