/*
 * Robolectric tests of FocusApi's requests, run against the gateway that setUp starts before each
 * test. Requests answer asynchronously, so each test stores the callback's result in an
 * AtomicReference or list and passes a condition on it to TestGateway.await. One test lists
 * channels and pages through contents, one points the gateway property at a closed port to reach
 * onFailure, and one sends feedback to a server that records paths. The last two call
 * TestGateway.start() again afterwards.
 */
package com.telvalix.common.android.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import com.telvalix.common.android.api.protocol.ChannelVo;
import com.telvalix.common.android.api.protocol.ContentVo;
import com.telvalix.common.android.api.protocol.EntityResponse;
import com.telvalix.common.entity.Channel;
import com.telvalix.common.entity.Content;
import com.telvalix.common.utils.CollectionUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.ServerSocket;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicReference;

import okhttp3.Request;
import okhttp3.Response;

@RunWith(RobolectricTestRunner.class)
public class FocusApiTest {

    @Before
    public void setUp() {
        TestGateway.start();
    }

    @Test
    public void channelsAndPagedContentsComeFromTheGateway() {
        AtomicReference<EntityResponse<List<ChannelVo>>> channels = new AtomicReference<>();
        FocusApi.requestChannelList(FocusApi.CHANNEL_TYPE_NORMAL, new RequestListener<EntityResponse<List<ChannelVo>>>() {
            @Override
            public void onSuccess(Response response, EntityResponse<List<ChannelVo>> data) {
                channels.set(data);
            }
        });
        TestGateway.await(() -> channels.get() != null);
        List<Channel> list = CollectionUtils.mapList(channels.get().getData(), Channel::create);
        assertEquals("首页", list.get(0).getName());
        assertTrue(list.stream().anyMatch(c -> "本地".equals(c.getName()) && c.isHasChild()));

        List<Content> page1 = contents(list.get(0).getId(), 1);
        List<Content> page2 = contents(list.get(0).getId(), 2);
        // Page 1 must hold exactly 10 items and page 2 must not be empty. No id may appear on both
        // pages, which shows that paging moves on rather than repeating.
        assertEquals(10, page1.size());
        assertFalse(page2.isEmpty());
        assertTrue(Collections.disjoint(CollectionUtils.mapList(page1, Content::getId), CollectionUtils.mapList(page2, Content::getId)));
        assertTrue(page1.stream().allMatch(c -> "首页".equals(c.getChannelName()) && c.getReleaseDate() != null));
        // An item of display type 4 must exist on page 1 (get() throws otherwise), and its first
        // video url must end in .mp4.
        Content video = page1.stream().filter(c -> c.getDisplayType() == 4).findFirst().get();
        assertTrue(video.getVideoUrl(0).endsWith(".mp4"));
        // An unknown channel id must still give a successful response, which contents checks, with
        // an empty list.
        assertTrue(contents("no-such-channel", 1).isEmpty());
    }

    @Test
    public void aRequestThatGetsNoAnswerReachesOnFailure() throws Exception {
        // Binding port 0 takes a free port, and closing the socket before the request leaves
        // nothing answering there, so the request ends in onFailure.
        try (ServerSocket socket = new ServerSocket(0)) {
            System.setProperty(OkHttpHelper.GATEWAY_PROPERTY, "http://127.0.0.1:" + socket.getLocalPort());
        }
        AtomicReference<Exception> failure = new AtomicReference<>();
        FocusApi.requestChannelList(FocusApi.CHANNEL_TYPE_NORMAL, new RequestListener<EntityResponse<List<ChannelVo>>>() {
            @Override
            public void onFailure(Request request, Exception e) {
                failure.set(e);
            }
        });
        TestGateway.await(() -> failure.get() != null);
        TestGateway.start();
    }

    @Test
    public void feedbackIsPostedToAndListedFromTheFeedbackEndpoints() throws Exception {
        List<String> paths = new CopyOnWriteArrayList<>();
        com.sun.net.httpserver.HttpServer server = TestGateway.answerAll("{\"code\":200,\"msg\":\"成功\"}", paths);
        try {
            FocusApi.requestAddFeedback("token", "路灯不亮", "东门路灯坏了", "", "", "13700000001", "", "市民", new RequestListener<EntityResponse>() {
            });
            FocusApi.requestFeedbackContentList("token", 1, 10, new RequestListener<EntityResponse>() {
            });
            // Waits for two recorded paths, one per request. The listeners are empty because only
            // the endpoints reached are checked.
            TestGateway.await(() -> paths.size() == 2);
            assertTrue(paths.contains("/media-basic-port/api/provideClues/add"));
            assertTrue(paths.contains("/media-basic-port/api/provideClues/list"));
        } finally {
            // The finally block stops the recording server at once and calls start() again, even
            // when an assertion failed.
            server.stop(0);
            TestGateway.start();
        }
    }

    private static List<Content> contents(String channelId, int page) {
        AtomicReference<EntityResponse<List<ContentVo>>> got = new AtomicReference<>();
        FocusApi.requestContentList(channelId, FocusApi.CONTENT_TYPE_NORMAL, null, page, -1, new RequestListener<EntityResponse<List<ContentVo>>>() {
            @Override
            public void onSuccess(Response response, EntityResponse<List<ContentVo>> data) {
                // Only an answer delivered on the main thread counts.
                if (Looper.myLooper() == Looper.getMainLooper()) got.set(data);
            }
        });
        // got is set only by an answer delivered on the main thread, so this waits for such an
        // answer.
        TestGateway.await(() -> got.get() != null);
        // isSuccess is checked before mapping, so a failed response fails here rather than passing
        // as an empty list.
        assertTrue(got.get().isSuccess());
        return CollectionUtils.mapList(got.get().getData(), Content::create);
    }
}
