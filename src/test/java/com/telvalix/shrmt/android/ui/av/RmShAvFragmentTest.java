/*
 * Drives the audio/video fragment against the test gateway and checks what a user sees on its
 * first channel page. The test starts the gateway, stores a token and a one-channel cache, and
 * hosts the fragment in a plain AppCompatActivity. It then waits until the gateway's channels
 * become three tabs, each with its own content page. On the first page it checks paging: load
 * more, an empty last page, then a refresh. It also checks that a like still updates its own row
 * when another row is clicked before the answer arrives, that share opens a dialog, and that rows
 * open either the radio screen (already playing) or the video details screen with the row's
 * content id.
 */
package com.telvalix.shrmt.android.ui.av;

import static com.telvalix.shrmt.android.FragmentHost.awaitIdle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.telvalix.common.android.api.TestGateway;
import com.telvalix.common.entity.Channel;
import com.telvalix.common.utils.CacheUtils;
import com.telvalix.common.widget.view.XSmartRefreshLayoutNew;
import com.telvalix.shrmt.R;
import com.telvalix.shrmt.android.ui.av.widget.AvTabLayout;
import com.telvalix.shrmt.android.ui.av.widget.RmShRadioMediaPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RmShAvFragmentTest {

    @Test
    public void videoChannelsListTheirItemsWhichLikeShareAndOpen() {
        // The gateway must be running before the fragment is added, because the fragment asks it
        // for channels as soon as it is created; TestGateway.await polls a condition until it
        // holds.
        TestGateway.start();
        CacheUtils.putAccessToken("token-av-list");
        // channels kept from an earlier start, which the gateway's list replaces
        CacheUtils.putObject("AV_CHANNELS", new Gson().fromJson("[{\"id\":\"69\",\"name\":\"旧频道\"}]", new TypeToken<List<Channel>>() {
        }.getType()));
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class);
        // The theme is set on the activity before setup runs onCreate; AppCompat widgets in the
        // layout need an AppCompat theme.
        controller.get().setTheme(R.style.AppTheme);
        AppCompatActivity activity = controller.setup().get();
        RmShAvFragment fragment = RmShAvFragment.newInstance();
        // commitNow attaches the fragment synchronously, so its views can be looked up on the next
        // line.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();

        AvTabLayout tabs = activity.findViewById(R.id.stTabLayout);
        // Three tabs means the gateway's channel list replaced the single cached channel, not that
        // it was added to it.
        TestGateway.await(() -> tabs.getTabCount() == 3);
        assertEquals(3, ((ViewPager) activity.findViewById(R.id.viewPager)).getAdapter().getCount());
        // Idling the main looper lets the ViewPager create the pages for the new tabs.
        shadowOf(Looper.getMainLooper()).idle();
        // Exactly three content fragments, one per channel, with no leftover page from the cached
        // channel.
        assertEquals(3, fragment.getChildFragmentManager().getFragments().stream().filter(f -> f instanceof RmShAvContentFragment).count());
        XSmartRefreshLayoutNew refresh = ((RmShAvContentFragment) fragment.getChildFragmentManager().getFragments().get(0))
                .getView().findViewById(R.id.xSmartRefreshLayout);
        RecyclerView list = refresh.getEmptyRecyclerView();
        // Ten items is the first page; a child count above zero means the rows have also been laid
        // out, so row() can find a holder.
        TestGateway.await(() -> list.getAdapter().getItemCount() == 10 && list.getChildCount() > 0);
        View first = row(list, 0);
        assertEquals("视频｜早高峰的地铁换乘站", ((TextView) first.findViewById(R.id.tv_title)).getText().toString());

        // load more adds the second page, a refresh goes back to the first
        refresh.autoLoadMore();
        // Advancing the looper clock by two seconds lets the refresh layout's timed load-more
        // steps run; the second page brings the count from 10 to 12.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        TestGateway.await(() -> list.getAdapter().getItemCount() == 12);
        // past the last page the empty answer still ends the loading
        refresh.autoLoadMore();
        awaitIdle(refresh);
        // Still 12 after the extra load more: the empty page adds nothing and does not leave the
        // list half loaded.
        assertEquals(12, list.getAdapter().getItemCount());
        refresh.autoRefresh();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // The refresh reloads page one only, so the count drops back to 10.
        TestGateway.await(() -> list.getAdapter().getItemCount() == 10);

        // like: the count goes up on the gateway and in the row
        first = row(list, 0);
        TextView likes = first.findViewById(R.id.tv_like_count);
        // Before any like the row's count is hidden; after the like it must show "1".
        assertEquals(View.INVISIBLE, likes.getVisibility());
        // The second row is fetched before the click, because row() scrolls and idles and would
        // otherwise run between the click and the second tap.
        View second = row(list, 1);
        first.findViewById(R.id.btn_click_like).performClick();
        // another video opens before the like's answer has come
        second.performClick();
        TestGateway.await(() -> likes.getVisibility() == View.VISIBLE);
        assertEquals("1", likes.getText().toString());

        first.findViewById(R.id.btn_click_share).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().dismiss();

        // an audio item opens the audio screen playing it, a video its details
        row(list, 2).performClick();
        // getNextStartedActivity removes the recorded intent from the shadow, so each later call
        // sees only activities started after it.
        Intent audio = shadowOf(activity).getNextStartedActivity();
        assertEquals(RmShAvRadioActivity.class.getName(), audio.getComponent().getClassName());
        // The radio screen is built from the very intent the row started, so what it plays comes
        // from that intent.
        RmShAvRadioActivity radio = Robolectric.buildActivity(RmShAvRadioActivity.class, audio).setup().get();
        RmShRadioMediaPlayer player = radio.findViewById(R.id.radioMediaPlayer);
        assertEquals(StandardGSYVideoPlayer.CURRENT_STATE_PLAYING, player.getCurrentState());
        assertEquals("正在收听...  音频｜今晚八点城市夜话", ((TextView) radio.findViewById(R.id.tv_device_name)).getText().toString());

        row(list, 1).performClick();
        Intent video = shadowOf(activity).getNextStartedActivity();
        assertEquals(RmShAvVideoDetailsActivity.class.getName(), video.getComponent().getClassName());
        // The details screen receives the row's content id inside the serialized BundleData extra.
        assertEquals("6102", ((RmShAvVideoDetailsActivity.BundleData) video.getSerializableExtra("BASE_BUNDLE_DATA")).getContentId());
    }

    /**
     * Scrolls to the position and idles the looper so the row is bound;
     * findViewHolderForAdapterPosition returns null for a row that is not laid out, which would
     * throw here.
     */
    private static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }
}
