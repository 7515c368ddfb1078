/*
 * Opens MainActivity on its home tab and checks the home fragment against the gateway's channels
 * and contents. setUp finds the home fragment inside the home manage page, then waits until
 * channel 0 lists the banner row and ten contents. Because the page asks for them twice, it pauses
 * and waits again before a test goes on. page, list, count and row reach the pager's content
 * fragments, and row lays a list out tall enough that every row is bound. The tests cover tab and
 * row layouts per display type, paging, the banner, the channel overlay, the screen each item type
 * opens, likes including one the gateway refuses, rebuilt tabs keeping one page per channel,
 * three-image rows and search.
 */
package com.telvalix.shrmt.android.ui.home;

import static com.telvalix.shrmt.android.FragmentHost.awaitIdle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ProgressDialog;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.PagerAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.telvalix.common.android.api.TestGateway;
import com.telvalix.common.android.api.protocol.ContentVo;
import com.telvalix.common.android.base.BaseRecyclerAdapter.BaseRecyclerHolder;
import com.telvalix.common.entity.Channel;
import com.telvalix.common.entity.Content;
import com.telvalix.common.utils.CacheUtils;
import com.telvalix.common.widget.view.XSmartRefreshLayoutNew;
import com.telvalix.shrmt.R;
import com.telvalix.shrmt.android.ui.adapter.TabFragmentPagerAdapter;
import com.telvalix.shrmt.android.ui.av.RmShAvVideoDetailsActivity;
import com.telvalix.shrmt.android.ui.h5.WebX5ViewActivity;
import com.telvalix.shrmt.android.ui.home.adapter.RmShHomeContentAdapter;
import com.telvalix.shrmt.android.ui.home.widget.RmShHomeBanner;
import com.telvalix.shrmt.android.ui.main.MainActivity;
import com.telvalix.shrmt.android.ui.main.RmShMainHomeManageFragment;
import com.telvalix.shrmt.android.ui.search.SearchActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** The home page as a user meets it on MainActivity's home tab, on the gateway's channels and contents. */
@RunWith(RobolectricTestRunner.class)
public class RmShHomeFragmentTest {

    private MainActivity activity;
    private RmShHomeFragment home;

    @Before
    public void setUp() {
        TestGateway.start();
        // The app opens on its home tab.
        activity = Robolectric.setupActivity(MainActivity.class);
        for (Fragment page : activity.getSupportFragmentManager().getFragments()) {
            if (page instanceof RmShMainHomeManageFragment) {
                // The home fragment is the first child of the manage page; if no such page exists,
                // home stays null and each test fails on it.
                home = (RmShHomeFragment) page.getChildFragmentManager().getFragments().get(0);
            }
        }
        // 首页: the banner row and the first page of ten contents; the page asks for it twice, so
        // both answers are let in before a test goes on.
        TestGateway.await(() -> count(0) == 11);
        try {
            // The pause gives the second answer time to arrive; the second wait expecting 11 again
            // shows it replaced the list rather than adding to it.
            Thread.sleep(300);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        TestGateway.await(() -> count(0) == 11);
    }

    private RmShHomeContentFragment page(int index) {
        return (RmShHomeContentFragment) ((TabFragmentPagerAdapter) home.mViewPager.getAdapter()).getItem(index);
    }

    private RecyclerView list(int index) {
        return page(index).mSmartRefreshLayout.getEmptyRecyclerView();
    }

    private int count(int index) {
        // Gives -1 while the pager has no adapter or the page's refresh layout does not exist yet,
        // so waits can poll before the page is built without throwing.
        return home.mViewPager.getAdapter() == null || page(index).mSmartRefreshLayout == null ? -1 : list(index).getAdapter().getItemCount();
    }

    /** The row at position, laid out in a list tall enough to hold every row. */
    private View row(int index, int position) {
        RecyclerView list = list(index);
        // A height of 40000 is enough for every row of these pages, so
        // findViewHolderForAdapterPosition finds the row instead of returning null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(40000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 40000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private String opened(View clicked) {
        clicked.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // getNextStartedActivity removes the intent it returns, so the next call sees only what
        // the next click starts.
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void channelsShowAsTabsAndEachContentInTheLayoutOfItsKind() {
        // Five tabs, one per channel from the gateway.
        assertEquals(5, home.mTabLayout.getTabCount());
        assertNotNull(row(0, 0).findViewById(R.id.homeBanner));
        // Page 1 of 首页 in release order, one row of each display type the adapter knows.
        int[] ids = {R.id.iv_xiaotu, R.id.iv_da_tu, R.id.iv_duotu_3, R.id.tv_comment, R.id.simpleCoverVideo,
                R.id.iv_xiaotu, R.id.cardView, R.id.cardView, R.id.iv_da_tu, R.id.iv_xiaotu};
        String[] titles = {"我市召开优化营商环境推进大会", "地铁新线开通初期运营，沿线居民出行更便捷",
                "街头巷尾的新变化：一组照片看老城焕新", "今日天气：多云转晴，最高气温二十七度",
                "视频｜龙舟赛鸣锣开赛，三十支队伍同场竞技", "社区食堂再添八家，老人就餐有了好去处",
                "专题：非遗传承人的匠心故事", "图集｜初夏时节，湿地公园鸟语花香", "读报｜本报今日要闻速览",
                "短视频｜一分钟了解医保新政"};
        for (int i = 0; i < ids.length; i++) {
            // Position 0 is the banner row, so contents start at position 1.
            View row = row(0, i + 1);
            assertNotNull(titles[i], row.findViewById(ids[i]));
            assertEquals(titles[i], text(row, R.id.tv_title));
        }
        // The first content row shows its read count, 2310.
        assertEquals("2310", text(row(0, 1), R.id.tv_read_num));

        // Another channel's page lists that channel's contents.
        home.mTabLayout.selectTab(2);
        // Channel 2's page lists its own three contents once selected.
        TestGateway.await(() -> count(2) == 3);
        assertEquals("公积金贷款额度上调，首套房最高可贷一百万元", text(row(2, 0), R.id.tv_title));
    }

    @Test
    public void loadMoreBringsTheNextPageAndRefreshReloads() {
        XSmartRefreshLayoutNew refresh = page(0).mSmartRefreshLayout;
        refresh.autoLoadMore();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // The load more adds page two's three contents: 11 becomes 14, the last being a notice at
        // position 13.
        TestGateway.await(() -> count(0) == 14);
        assertEquals("公告：部分路段夜间施工临时封闭", text(row(0, 13), R.id.tv_title));
        // The load more finishes with an animation; a refresh asked for before it ends is refused.
        awaitIdle(refresh);
        // Past the last page the gateway answers an empty page: the load more ends all the same.
        assertTrue(refresh.autoLoadMore());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        awaitIdle(refresh);
        // The empty page leaves the list at 14.
        assertEquals(14, count(0));
        assertTrue(refresh.autoRefresh());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // The refresh reloads page one, so the list is again the banner row plus ten contents.
        TestGateway.await(() -> count(0) == 11);
        assertNotNull(row(0, 0).findViewById(R.id.homeBanner));
    }

    @Test
    public void bannerPagesThroughTheBannerContents() {
        RmShHomeBanner banner = row(0, 0).findViewById(R.id.homeBanner);
        // The banner's second child holds its title TextView as its first child.
        TextView title = (TextView) ((android.view.ViewGroup) banner.getChildAt(1)).getChildAt(0);
        assertEquals("城市更新三年行动计划发布", title.getText().toString());
        // Advancing the clock four seconds makes the banner turn to its next content.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertEquals("专题：聚焦民生实事项目", title.getText().toString());
    }

    @Test
    public void overlayListsTheChannelsAndPickingOneMovesToIt() {
        home.mIvClickChannel.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, home.mFlChannel.getVisibility());
        RecyclerView grid = home.mChannelFragment.mRvChannel;
        // The overlay's grid lists the same five channels as the tabs; position 2 is 民生.
        TestGateway.await(() -> grid.getAdapter().getItemCount() == 5);
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 2000);
        View minsheng = grid.findViewHolderForAdapterPosition(2).itemView;
        assertEquals("民生", ((TextView) minsheng.findViewById(R.id.tv_channel)).getText().toString());
        minsheng.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, home.mFlChannel.getVisibility());
        // Picking a channel closes the overlay and moves the pager to that channel's page.
        assertEquals(2, home.mViewPager.getCurrentItem());
        TestGateway.await(() -> count(2) == 3);
    }

    @Test
    public void tappingAnItemOpensWhatItsTypeNames() {
        // Rows are told apart by their titles above: 读报 opens the web page, the video row its
        // details, 专题 the special screen and the 图集 row picture details.
        assertEquals(WebX5ViewActivity.class.getName(), opened(row(0, 9)));
        assertEquals(RmShAvVideoDetailsActivity.class.getName(), opened(row(0, 5)));
        assertEquals(RmShHomeSpecialActivity.class.getName(), opened(row(0, 7)));
        assertEquals(RmShPictureDetailsActivity.class.getName(), opened(row(0, 8)));
        // 本地 has sub-channels: picking its tab opens their list.
        home.mTabLayout.selectTab(1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(RmShHomeSubchannelListActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void likeReachesTheGatewayAndTheCountChanges() {
        // The like needs a token, and the finally block clears it even when the wait fails.
        CacheUtils.putAccessToken("home-like-user");
        View video = row(0, 5);
        // The video row starts at 66 likes, and one like must make it 67.
        assertEquals("66", text(video, R.id.tv_like_count));
        video.findViewById(R.id.btn_click_like).performClick();
        try {
            TestGateway.await(() -> "67".equals(text(video, R.id.tv_like_count)));
        } finally {
            CacheUtils.putAccessToken("");
        }
        // The gateway keeps it: a refresh shows the new count.
        page(0).mSmartRefreshLayout.autoRefresh();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        TestGateway.await(() -> count(0) == 11 && "67".equals(text(row(0, 5), R.id.tv_like_count)));
    }

    @Test
    public void aLikeAnsweredAfterAnotherRowOpenedChangesItsOwnRow() {
        CacheUtils.putAccessToken("home-like-" + System.nanoTime());
        View video = row(0, 5);
        View article = row(0, 9);
        // The count is read from the row instead of fixed, and the check expects exactly one more.
        int likes = Integer.parseInt(text(video, R.id.tv_like_count));
        video.findViewById(R.id.btn_click_like).performClick();
        // the article opens before the like's answer has come
        article.performClick();
        try {
            TestGateway.await(() -> String.valueOf(likes + 1).equals(text(video, R.id.tv_like_count)));
        } finally {
            CacheUtils.putAccessToken("");
        }
    }

    @Test
    public void aLikeThatTheGatewayRefusesHidesTheProgress() {
        // With an empty token the like is not accepted, and the progress dialog it opened must
        // still close.
        CacheUtils.putAccessToken("");
        row(0, 5).findViewById(R.id.btn_click_like).performClick();
        ProgressDialog progress = (ProgressDialog) ShadowDialog.getLatestDialog();
        assertTrue(progress.isShowing());
        TestGateway.await(() -> !progress.isShowing());
    }

    /**
     * Idling first lets pending fragment transactions finish before the fragments are counted.
     */
    private static int count(FragmentManager manager, Class<?> page) {
        shadowOf(Looper.getMainLooper()).idle();
        return (int) manager.getFragments().stream().filter(page::isInstance).count();
    }

    @Test
    public void tabsBuiltAgainKeepOnePagePerChannel() {
        List<Channel> channels = new ArrayList<>();
        for (int i = 0; i < 5; i++) channels.add(page(i).getChannel());
        // Feeding the same five channels back rebuilds the tabs; there must still be exactly five
        // content pages, not ten.
        home.onChannelListArrived(channels);
        assertEquals(5, count(home.getChildFragmentManager(), RmShHomeContentFragment.class));

        // the overlay asks for the channels again each time it opens: its sub-channel pages too
        home.mIvClickChannel.performClick();
        TestGateway.await(() -> home.mChannelFragment.mViewPager != null && home.mChannelFragment.mViewPager.getAdapter() != null);
        PagerAdapter first = home.mChannelFragment.mViewPager.getAdapter();
        // Two more clicks on the channel button, with the looper idled before each, until the
        // overlay's pager gets a new adapter.
        for (int i = 0; i < 2; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            home.mIvClickChannel.performClick();
        }
        TestGateway.await(() -> home.mChannelFragment.mViewPager.getAdapter() != first);
        // Only one sub-channel page is left in the overlay after its pager was rebuilt.
        assertEquals(1, count(home.mChannelFragment.getChildFragmentManager(), RmShHomeSubchannelFragment.class));
    }

    @Test
    public void aThreeImageRowWithFewerImagesHidesTheSlotsItLeavesEmpty() {
        RmShHomeContentAdapter adapter = (RmShHomeContentAdapter) list(0).getAdapter();
        // A display type 3 row with only two images is added to the end of the list.
        adapter.getListData().add(Content.create(new Gson().fromJson("{\"id\":\"9301\",\"displayType\":3,\"title\":\"两张图\","
                + "\"imageList\":[{\"url\":\"https://img.mediaplatform.example/a.jpg\"},{\"url\":\"https://img.mediaplatform.example/b.jpg\"}]}", ContentVo.class)));
        BaseRecyclerHolder holder = adapter.onCreateViewHolder(list(0), 3);
        // the holder showed 街头巷尾的新变化 (three images) and is bound again to the new row
        adapter.onBindViewHolder(holder, 3);
        assertEquals(View.VISIBLE, holder.getView(R.id.iv_duotu_3).getVisibility());
        // Binding the same holder to the two-image row must show slot two and hide slot three, not
        // keep its visibility from the earlier bind.
        adapter.onBindViewHolder(holder, adapter.getItemCount() - 1);
        assertEquals(View.VISIBLE, holder.getView(R.id.iv_duotu_2).getVisibility());
        assertEquals(View.GONE, holder.getView(R.id.iv_duotu_3).getVisibility());
    }

    @Test
    public void searchEntryOpensSearch() {
        // The search icon lives on the activity, outside the home fragment.
        assertEquals(SearchActivity.class.getName(), opened(activity.findViewById(R.id.iv_click_search)));
    }
}
