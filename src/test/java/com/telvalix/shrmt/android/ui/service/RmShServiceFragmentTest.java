/*
 * Tests the service tab in three cases. With the standard gateway data it checks the two shortcut
 * groups, the three pager tabs and the URLs that tapped items open. With a gateway fed an empty
 * serviceConfig, the loading count goes from 1 to 0 and nothing is shown. The presenter's weather
 * request is also called directly, and the nearest town's weather is checked. A test that swaps
 * the gateway restores TestGateway.start() in finally.
 */
package com.telvalix.shrmt.android.ui.service;

import static com.telvalix.shrmt.android.FragmentHost.count;
import static com.telvalix.shrmt.android.FragmentHost.openedUrl;
import static com.telvalix.shrmt.android.FragmentHost.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;


import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.telvalix.common.android.api.OkHttpHelper;
import com.telvalix.common.android.api.TestGateway;
import com.telvalix.common.entity.Weather;
import com.telvalix.shrmt.android.FragmentHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.concurrent.atomic.AtomicReference;

import gateway.Gateway;

@RunWith(RobolectricTestRunner.class)
public class RmShServiceFragmentTest {

    @Test
    public void showsTheThreeGroupsAndTabsAndOpensServices() {
        TestGateway.start();
        RmShServiceFragment f = FragmentHost.show(RmShServiceFragment.newInstance());
        // FragmentHost's progress counts loads still running; back at 0 means the fragment has its
        // data.
        TestGateway.await(() -> ((FragmentHost) f.getActivity()).progress == 0);
        assertEquals(3, count(f.mRvShortcutWeb1));
        assertEquals(4, count(f.mRvShortcutWeb2));
        assertEquals(3, f.mViewPager.getAdapter().getCount());
        assertEquals("交通出行", f.mViewPager.getAdapter().getPageTitle(1));
        assertEquals(3, f.mTabLayout.getTabCount());

        tap(f.mRvShortcutWeb1, 1);
        assertEquals("https://www.mediaplatform.example/radio", openedUrl(f));
        tap(f.mRvShortcutWeb2, 2);
        assertEquals("https://fw.mediaplatform.example/guahao", openedUrl(f));
        f.mViewPager.setCurrentItem(1);
        // After setCurrentItem(1), the pager's child 1 is taken as the RecyclerView of page 1,
        // 交通出行.
        tap((RecyclerView) f.mViewPager.getChildAt(1), 0);
        assertEquals("https://fw.mediaplatform.example/bus", openedUrl(f));
    }

    @Test
    public void anEmptyConfigShowsNoGroupAndHidesTheProgress() throws Exception {
        // A data file whose serviceConfig is an empty array.
        Path data = Files.createTempFile("gateway", ".json");
        Files.write(data, "{\"serviceConfig\": []}".getBytes());
        // The property is set only around Gateway.start(0), so later gateways read their normal
        // data; port 0 lets the server take any free port.
        System.setProperty("gateway.data", data.toString());
        Gateway empty = Gateway.start(0);
        System.clearProperty("gateway.data");
        try {
            // Points OkHttpHelper at the empty gateway through the port it actually bound.
            System.setProperty(OkHttpHelper.GATEWAY_PROPERTY, "http://127.0.0.1:" + empty.port());
            RmShServiceFragment f = FragmentHost.show(RmShServiceFragment.newInstance());
            // Progress is 1 straight after show(), before the answer comes back.
            assertEquals(1, ((FragmentHost) f.getActivity()).progress);
            TestGateway.await(() -> ((FragmentHost) f.getActivity()).progress == 0);
            // The sum is 0 only if both shortcut lists and the tab bar are all empty.
            assertEquals(0, count(f.mRvShortcutWeb1) + count(f.mRvShortcutWeb2) + f.mTabLayout.getTabCount());
        } finally {
            empty.stop();
            TestGateway.start();
        }
    }

    @Test
    public void weatherOfTheNearestCityToTheCoordinates() {
        TestGateway.start();
        AtomicReference<Weather> got = new AtomicReference<>();
        // The view is reduced to the weather callback, and the answer is kept in an
        // AtomicReference because it may arrive on another thread.
        new RmShServicePresenter(new IRmShServiceView() {
            @Override
            public void onWeatherArrived(Weather weather) {
                got.set(weather);
            }
        }).requestWeather("120.63", "31.06");
        TestGateway.await(() -> got.get() != null);
        String json = new Gson().toJson(got.get());
        // Checks the serialised JSON rather than particular getters, and passes the JSON as the
        // failure message so a mismatch shows the whole answer.
        assertTrue(json, json.contains("南部镇") && json.contains("小雨"));
    }
}
