package com.telvalix.shrmt.android;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.telvalix.common.android.api.TestGateway;
import com.telvalix.common.android.base.BaseBundleData;
import com.telvalix.common.android.base.IBaseView;
import com.telvalix.common.android.ui.h5.WebBundleData;

import org.robolectric.Robolectric;

import java.time.Duration;

/**
 * For tests of a tab page: hosts the fragment in a plain activity that counts the progress shown
 * and hidden, waits for a list's refresh to end, taps list rows, and reads the web page a tap
 * opened.
 */
public class FragmentHost extends FragmentActivity implements IBaseView {

    public int progress;

    @Override
    public void showProgress() {
        progress++;
    }

    @Override
    public void hideProgress() {
        progress--;
    }

    public static <F extends Fragment> F show(F fragment) {
        FragmentHost host = Robolectric.buildActivity(FragmentHost.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment;
    }

    /** Lets 2 s of animations run (a refresh or load more starting or finishing). */
    public static void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    /** Waits until a refresh or load more has ended (its finishing animation too). */
    public static void awaitIdle(SmartRefreshLayout refresh) {
        TestGateway.await(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return refresh.getState() == RefreshState.None;
        });
    }

    /** Lays the page out and taps row position of the list. */
    public static void tap(RecyclerView list, int position) {
        View root = list.getRootView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /** The url of the web page that the last tap opened (null when none). */
    public static String openedUrl(Fragment fragment) {
        Intent intent = shadowOf(fragment.requireActivity()).getNextStartedActivity();
        return intent == null ? null : ((WebBundleData) intent.getSerializableExtra(BaseBundleData.BASE_BUNDLE_DATA)).getUrl();
    }

    public static int count(RecyclerView list) {
        return list.getAdapter().getItemCount();
    }
}
