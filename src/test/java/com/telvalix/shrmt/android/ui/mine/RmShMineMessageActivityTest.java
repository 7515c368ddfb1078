/*
 * Tests the message list: paging from the gateway, refresh and load-more, what each row opens, and
 * the empty cell for a user with no messages. Rows are read through view holders, which exist only
 * after the list is laid out, so every read follows a layout call. tap scrolls first so that a row
 * off the screen gets a holder.
 */
package com.telvalix.shrmt.android.ui.mine;

import static com.telvalix.shrmt.android.FragmentHost.awaitIdle;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.telvalix.common.android.api.TestGateway;
import com.telvalix.shrmt.R;
import com.telvalix.shrmt.android.ui.av.RmShAvVideoDetailsActivity;
import com.telvalix.shrmt.android.ui.h5.WebX5ViewActivity;
import com.telvalix.shrmt.android.ui.login.RmShLoginActivityTest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class RmShMineMessageActivityTest {

    @Before
    public void setUp() {
        // Started before each test so the logged-in message requests reach it.
        TestGateway.start();
    }

    /** Taps the row at position (scrolled to) and answers the screen it started. */
    static Intent tap(RmShMineMessageActivity activity, RecyclerView list, int position) {
        // Scrolling and then measuring and laying out again binds a holder for the position;
        // without this, a row off the screen would give null.
        list.scrollToPosition(position);
        list.measure(0, 0);
        // A 1080 by 1920 area lets several rows bind at once.
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Returns the intent the tap started, or null if nothing started.
        return shadowOf(activity).getNextStartedActivity();
    }

    static String text(RecyclerView list, int position, int id) {
        // Needs a bound holder at the position, so the list must already be laid out with that row
        // in view.
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    @Test
    public void listsTheMessagesLoadsMoreAndOpensThem() {
        // This number's inbox at the gateway fills a first page of 10 and has 2 more.
        RmShLoginActivityTest.logIn("13912345678");
        RmShMineMessageActivity activity = Robolectric.buildActivity(RmShMineMessageActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // The first page holds 10 rows; a load more adds 2, making 12.
        TestGateway.await(() -> list.getAdapter().getItemCount() == 10);
        list.layout(0, 0, 1080, 1920);
        assertEquals("系统消息", text(list, 0, R.id.tv_title));
        assertEquals("系统通知：APP新版本上线", text(list, 0, R.id.tv_content));
        assertEquals("2024-05-19 15:00:00", text(list, 2, R.id.tv_time));

        ((SmartRefreshLayout) activity.findViewById(R.id.smartRefreshLayout)).autoLoadMore();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        TestGateway.await(() -> list.getAdapter().getItemCount() == 12);
        // a refresh asked for before the load more's animation ends is refused, and so the other way round
        awaitIdle(activity.findViewById(R.id.smartRefreshLayout));
        ((SmartRefreshLayout) activity.findViewById(R.id.smartRefreshLayout)).autoRefresh();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // A refresh drops back to the first page of 10, so it replaces the list rather than
        // appending; the next load more reaches 12 again.
        TestGateway.await(() -> list.getAdapter().getItemCount() == 10);
        awaitIdle(activity.findViewById(R.id.smartRefreshLayout));
        ((SmartRefreshLayout) activity.findViewById(R.id.smartRefreshLayout)).autoLoadMore();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        TestGateway.await(() -> list.getAdapter().getItemCount() == 12);

        assertEquals(WebX5ViewActivity.class.getName(), tap(activity, list, 1).getComponent().getClassName());
        assertEquals(RmShAvVideoDetailsActivity.class.getName(), tap(activity, list, 2).getComponent().getClassName());
        // Row 10 is on the second page, so it exists only after a load more.
        Intent details = tap(activity, list, 10);
        assertEquals(RmShPunchMsgDetailsActivity.class.getName(), details.getComponent().getClassName());
        // Built from the intent the row started, so the details page gets the row's extras.
        RmShPunchMsgDetailsActivity page = Robolectric.buildActivity(RmShPunchMsgDetailsActivity.class, details).setup().get();
        RecyclerView detailList = page.findViewById(R.id.recyclerView);
        detailList.layout(0, 0, 1080, 1920);
        assertEquals("你已连续打卡七天，获得积分20。", text(detailList, 0, R.id.tv_content));
    }

    @Test
    public void noMessagesShowTheEmptyCell() {
        // A number that has no messages at the gateway.
        RmShLoginActivityTest.logIn("13900000021");
        RmShMineMessageActivity activity = Robolectric.buildActivity(RmShMineMessageActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // The single item is the empty-state cell, not a message.
        TestGateway.await(() -> list.getAdapter().getItemCount() == 1);
        list.layout(0, 0, 1080, 1920);
        assertEquals("暂无消息", text(list, 0, R.id.tv_value_hint));
    }
}
