/*
 * Hosts a minimal list fragment built on BaseRefreshFragment and XSmartRefreshLayoutNew and drives
 * auto refresh and load more. Rows are fed by hand through arrived, which ends the load and adds
 * them. The fragment's requests list records each page asked for, so the test can check page
 * numbers, appending, replacing and when the empty-list tips hide.
 */
package com.telvalix.common.widget.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.telvalix.common.R;
import com.telvalix.common.android.base.BaseRecyclerAdapter;
import com.telvalix.common.android.base.BaseRefreshFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Method;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class XSmartRefreshLayoutNewTest {

    /** A list page on the refresh layout, as the app's list fragments are built. */
    public static class ListFragment extends BaseRefreshFragment {
        /**
         * Built in code rather than inflated, so initView has to run its finish-inflate step
         * itself.
         */
        XSmartRefreshLayoutNew refreshLayout;
        Adapter adapter;
        /**
         * Each load asked of the page, as "refresh N" or "more N", where N is the startPage at
         * that moment.
         */
        final List<String> requests = new ArrayList<>();

        @Override
        public int getLayoutId() {
            // A FrameLayout to hold the page; the refresh layout below builds its own copy of it.
            return R.layout.common_layout_recyclerview_new;
        }

        @Override
        public void initView(View view, @Nullable Bundle savedInstanceState) {
            refreshLayout = new XSmartRefreshLayoutNew(getContext());
            finishInflate(refreshLayout);
            ((android.view.ViewGroup) view).addView(refreshLayout);
            adapter = new Adapter(getContext());
            refreshLayout.getEmptyRecyclerView().setAdapter(adapter);
            // From here the layout's refresh and load more reach onRefreshLoadMore below.
            setOnRefreshListener(refreshLayout);
        }

        @Override
        protected void onRefreshLoadMore(RefreshLayout layout, boolean isRefresh) {
            requests.add((isRefresh ? "refresh " : "more ") + startPage);
        }

        void arrived(String... rows) {
            // Ends the pending refresh or load more first. The test then expects rows after a
            // refresh to replace the list and rows after a load more to append.
            finishLoading(refreshLayout, adapter);
            adapter.addListData(Arrays.asList(rows));
            idle();
        }
    }

    static class Adapter extends BaseRecyclerAdapter<String> {
        Adapter(android.content.Context context) {
            super(context);
        }

        @Override
        public int getLayoutId() {
            return android.R.layout.simple_list_item_1;
        }

        @Override
        public void bindViewHolder(BaseRecyclerHolder holder, int position) {
            // Each row is the platform's one-line item, and its text1 shows the string at that
            // position.
            holder.<TextView>getView(android.R.id.text1).setText(mListData.get(position));
        }
    }

    /** What the inflater does once the layout's XML is read: the refresh layout sorts header, content, footer. */
    static void finishInflate(View view) {
        try {
            // onFinishInflate is protected, so it is reached by reflection; invoke still
            // dispatches to the refresh layout's own override.
            Method method = View.class.getDeclaredMethod("onFinishInflate");
            method.setAccessible(true);
            method.invoke(view);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    static void idle() {
        // Two seconds of main-looper time let the refresh layout's start and finish animations and
        // its posted callbacks run out.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    @Test
    public void tipsShowUntilRowsArriveAndPagesRestartOnRefresh() {
        FragmentActivity activity = Robolectric.setupActivity(AppCompatActivity.class);
        ListFragment fragment = new ListFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        XSmartRefreshLayoutNew layout = fragment.refreshLayout;
        View tips = layout.findViewById(R.id.rl_tips);
        assertNotNull(layout.findViewById(R.id.iv_icon));
        assertNotNull(layout.findViewById(R.id.tv_value_hint));
        // Before any load the list is empty and the tips view shows.
        assertEquals(View.VISIBLE, tips.getVisibility());

        layout.autoRefresh();
        idle();
        fragment.arrived("a", "b");
        assertEquals(View.GONE, tips.getVisibility());

        layout.autoLoadMore();
        idle();
        fragment.arrived("c");
        assertEquals(Arrays.asList("a", "b", "c"), fragment.adapter.getListData());

        layout.autoRefresh();
        idle();
        fragment.arrived("d");
        // Pages asked for: the first refresh gives 1, the load more gives 2, and the second
        // refresh resets to 1.
        assertEquals(Arrays.asList("refresh 1", "more 2", "refresh 1"), fragment.requests);
        assertEquals(Arrays.asList("d"), fragment.adapter.getListData());

        // The headed variant needs no fragment: building it alone gives the nested scroll view,
        // the head view and visible tips.
        XSmartRefreshLayout withHead = new XSmartRefreshLayout(activity);
        assertNotNull(withHead.getNestedScrollView());
        assertNotNull(withHead.getHeadView());
        assertEquals(View.VISIBLE, withHead.findViewById(R.id.rl_tips).getVisibility());
    }
}
