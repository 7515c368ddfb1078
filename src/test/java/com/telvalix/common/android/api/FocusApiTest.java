package com.telvalix.common.android.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.telvalix.common.android.api.protocol.ChannelVo;
import com.telvalix.common.android.api.protocol.ContentVo;
import com.telvalix.common.android.api.protocol.EntityResponse;
import com.telvalix.common.entity.Channel;
import com.telvalix.common.entity.Content;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.net.ServerSocket;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;
import java.util.stream.Collectors;

import okhttp3.Request;
import okhttp3.Response;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FocusApiTest {

    @Before
    public void setUp() {
        TestGateway.start();
    }

    @Test
    public void channelsAndPagedContentsComeFromTheGateway() {
        AtomicReference<EntityResponse<List<ChannelVo>>> channels = new AtomicReference<>();
        Map<String, Object> params = new HashMap<>();
        params.put("type", "1");
        OkHttpHelper.instance().post(ApiUrl.URL_CHANNEL_LIST, params, new RequestListener<EntityResponse<List<ChannelVo>>>() {
            @Override
            public void onSuccess(Response response, EntityResponse<List<ChannelVo>> data) {
                channels.set(data);
            }
        });
        TestGateway.await(() -> channels.get() != null);
        List<Channel> list = channels.get().getData().stream().map(Channel::create).collect(Collectors.toList());
        assertEquals("首页", list.get(0).getName());
        assertTrue(list.stream().anyMatch(c -> "本地".equals(c.getName()) && c.isHasChild()));

        List<Content> page1 = contents("1", 1);
        List<Content> page2 = contents("1", 2);
        assertEquals(10, page1.size());
        assertFalse(page2.isEmpty());
        assertTrue(Collections.disjoint(ids(page1), ids(page2)));
        assertTrue(page1.stream().allMatch(c -> "首页".equals(c.getChannelName()) && c.getReleaseDate() != null));
        Content video = page1.stream().filter(c -> c.getDisplayType() == 4).findFirst().get();
        assertTrue(video.getVideoUrl(0).endsWith(".mp4"));
        assertTrue(contents("no-such-channel", 1).isEmpty());
    }

    @Test
    public void aRequestThatGetsNoAnswerReachesOnFailure() throws Exception {
        int closedPort;
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        System.setProperty(OkHttpHelper.GATEWAY_PROPERTY, "http://127.0.0.1:" + closedPort);
        AtomicReference<Exception> failure = new AtomicReference<>();
        OkHttpHelper.instance().post(ApiUrl.URL_CHANNEL_LIST, new HashMap<>(), new RequestListener<EntityResponse<List<ChannelVo>>>() {
            @Override
            public void onFailure(Request request, Exception e) {
                failure.set(e);
            }
        });
        TestGateway.await(() -> failure.get() != null);
        assertNotNull(failure.get());
    }

    private static List<Content> contents(String channelId, int page) {
        AtomicReference<EntityResponse<List<ContentVo>>> got = new AtomicReference<>();
        Map<String, Object> params = new HashMap<>();
        params.put("channelId", channelId);
        params.put("type", "1");
        params.put("form", String.valueOf(page));
        params.put("size", "10");
        OkHttpHelper.instance().post(ApiUrl.URL_CONTENT_LIST, params, new RequestListener<EntityResponse<List<ContentVo>>>() {
            @Override
            public void onSuccess(Response response, EntityResponse<List<ContentVo>> data) {
                got.set(data);
            }
        });
        TestGateway.await(() -> got.get() != null);
        assertTrue(got.get().isSuccess());
        return got.get().getData().stream().map(Content::create).collect(Collectors.toList());
    }

    private static List<String> ids(List<Content> contents) {
        return contents.stream().map(Content::getId).collect(Collectors.toList());
    }
}
