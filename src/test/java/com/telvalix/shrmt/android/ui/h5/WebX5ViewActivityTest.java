package com.telvalix.shrmt.android.ui.h5;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.telvalix.common.android.api.FocusApi;
import com.telvalix.common.android.api.RequestListener;
import com.telvalix.common.android.api.TestGateway;
import com.telvalix.common.android.api.protocol.CheckFavoriteVo;
import com.telvalix.common.android.api.protocol.CommentVo;
import com.telvalix.common.android.api.protocol.ContentVo;
import com.telvalix.common.android.api.protocol.EntityResponse;
import com.telvalix.common.android.ui.h5.WebBundleData;
import com.telvalix.common.entity.Content;
import com.telvalix.common.utils.CacheUtils;
import com.telvalix.common.webview.WebViewActivityTest;
import com.telvalix.shrmt.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import gateway.ArticleRoutes;
import okhttp3.Response;

@RunWith(RobolectricTestRunner.class)
public class WebX5ViewActivityTest {

    private static final String URL = "https://www.mediaplatform.example/news/%s.html";

    @Before
    public void setUp() {
        TestGateway.start();
        CacheUtils.putAccessToken("token-" + System.nanoTime());
    }

    private WebX5ViewActivity open(String id) {
        Content content = Content.create(new Gson().fromJson("{\"id\":\"" + id + "\",\"title\":\"营商环境\",\"url\":\"" + String.format(URL, id) + "\"}", ContentVo.class));
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        WebViewActivityUtils.startWebViewActivity(host, WebBundleData.create(content, "2"));
        return Robolectric.buildActivity(WebX5ViewActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
    }

    private static View popup() {
        shadowOf(android.os.Looper.getMainLooper()).idle();
        View view = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
        return view;
    }

    private static View child(ViewGroup group, String text) {
        for (int i = 0; i < group.getChildCount(); i++) {
            if (text.equals(((TextView) group.getChildAt(i)).getText().toString())) return group.getChildAt(i);
        }
        throw new AssertionError("no " + text);
    }

    private static String toast() {
        android.widget.Toast toast = ShadowToast.getLatestToast();
        return toast == null ? null : ((TextView) toast.getView().findViewById(android.R.id.message)).getText().toString();
    }

    /** Asks the gateway through the app's API and waits for the answer. */
    private static <T> T ask(AtomicReference<T> answer, Runnable request) {
        request.run();
        TestGateway.await(() -> answer.get() != null);
        return answer.get();
    }

    private static int readCount(String id) {
        AtomicReference<Integer> count = new AtomicReference<>();
        return ask(count, () -> FocusApi.requestContentDashboard(id, new RequestListener<EntityResponse<List<ContentVo>>>() {
            @Override
            public void onSuccess(Response response, EntityResponse<List<ContentVo>> data) {
                count.set(data.getData().get(0).getReadCount());
            }
        }));
    }

    private static int commentCount() {
        AtomicReference<Integer> count = new AtomicReference<>();
        return ask(count, () -> FocusApi.requestCommentsDetails(CacheUtils.getAccessToken(), 1, "1001", "2", new RequestListener<EntityResponse<CommentVo>>() {
            @Override
            public void onSuccess(Response response, EntityResponse<CommentVo> data) {
                count.set(data.getData().getRecords().size());
            }
        }));
    }

    private static boolean kept() {
        AtomicReference<Boolean> kept = new AtomicReference<>();
        return ask(kept, () -> FocusApi.requestIsCollectionArticle(CacheUtils.getAccessToken(), "1001", "2", new RequestListener<EntityResponse<CheckFavoriteVo>>() {
            @Override
            public void onSuccess(Response response, EntityResponse<CheckFavoriteVo> data) {
                kept.set(data.getData().getFavorite());
            }
        }));
    }

    @Test
    public void articleOpensItsPageWithTheBottomBarAndCountsARead() {
        int before = readCount("1002");
        WebX5ViewActivity page = open("1002");
        android.webkit.WebView webView = WebViewActivityTest.systemWebView(page.findViewById(R.id.fl_add_web_view));
        assertEquals(String.format(URL, "1002"), shadowOf(webView).getLastLoadedUrl());
        assertEquals(View.VISIBLE, page.findViewById(R.id.llyt_bottom_menu).getVisibility());
        assertEquals("营商环境", ((TextView) page.findViewById(R.id.tv_title)).getText().toString());
        TestGateway.await(() -> readCount("1002") == before + 1);
    }

    @Test
    public void commentsListShowsAWrittenCommentWhichCanBeLiked() {
        int before = commentCount();
        WebX5ViewActivity page = open("1001");
        page.findViewById(R.id.iv_icon_comment).performClick();
        View sheet = popup();
        sheet.findViewById(R.id.tv_click_fa_bu).performClick();
        popup();
        assertEquals("请输入你要说的内容!", toast());
        page.findViewById(R.id.iv_icon_comment).performClick();
        sheet = popup();
        ((EditText) sheet.findViewById(R.id.et_comment)).setText("  营商环境越来越好  ");
        sheet.findViewById(R.id.tv_click_fa_bu).performClick();
        TestGateway.await(() -> commentCount() == before + 1);

        page.findViewById(R.id.iv_icon_comment).performClick();
        RecyclerView list = popup().findViewById(R.id.emptyRecyclerView);
        TestGateway.await(() -> list.getAdapter().getItemCount() == before + 1);
        popup();
        View row = list.getChildAt(0);
        assertEquals("营商环境越来越好", ((TextView) row.findViewById(R.id.tv_content)).getText().toString());
        TextView like = row.findViewById(R.id.tv_click_like);
        assertEquals("0", like.getText().toString());
        like.performClick();
        TestGateway.await(() -> "1".equals(like.getText().toString()));
        assertEquals("点赞成功", toast());
    }

    @Test
    public void favouriteTogglesOnTheGatewayAndOnScreen() {
        WebX5ViewActivity page = open("1001");
        View favourite = page.findViewById(R.id.btn_click_sc);
        TestGateway.await(() -> "1".equals(favourite.getTag()));
        favourite.performClick();
        TestGateway.await(() -> "2".equals(favourite.getTag()));
        assertEquals("收藏成功", toast());
        assertTrue(kept());
    }

    @Test
    public void shareOpensTheShareDialogAndReportSendsTheChosenReason() {
        WebX5ViewActivity page = open("1001");
        page.findViewById(R.id.btn_click_share).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        child(dialog.findViewById(R.id.umeng_share_items), "举报").performClick();
        child(popup().findViewById(R.id.umeng_report_items), "虚假谣言").performClick();
        TestGateway.await(() -> ArticleRoutes.reports(TestGateway.gateway()).stream().anyMatch(r -> CacheUtils.getAccessToken().equals(r.get("token"))));
        Map<String, Object> report = ArticleRoutes.reports(TestGateway.gateway()).get(ArticleRoutes.reports(TestGateway.gateway()).size() - 1);
        assertEquals("1001", report.get("contentId"));
        assertEquals("4", report.get("jubaoType"));
        assertEquals("2", report.get("type"));
        TestGateway.await(() -> "举报成功".equals(toast()));
    }

    @Test
    public void pageAsksTheAppAndReportsACommentThroughTheJsBridge() throws Exception {
        WebX5ViewActivity page = open("1001");
        android.webkit.WebView webView = WebViewActivityTest.systemWebView(page.findViewById(R.id.fl_add_web_view));
        Object bridge = shadowOf(webView).getJavascriptInterface("WebViewJavascriptBridgeNative");
        java.lang.reflect.Method send = bridge.getClass().getMethod("send", String.class);
        send.setAccessible(true);
        send.invoke(bridge, "{\"handlerName\":\"isNative\",\"callbackId\":\"cb_0\"}");
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("javascript:WebViewJavascriptBridge._handleMessageFromNative(\"cb_0\",\"安卓原生\");", shadowOf(webView).getLastLoadedUrl());
        send.invoke(bridge, "{\"handlerName\":\"showReportView\",\"data\":\"{\\\"commentId\\\":\\\"77\\\"}\",\"callbackId\":\"cb_1\"}");
        child(popup().findViewById(R.id.umeng_report_items), "广告营销").performClick();
        TestGateway.await(() -> ArticleRoutes.reports(TestGateway.gateway()).stream().anyMatch(r -> CacheUtils.getAccessToken().equals(r.get("token"))));
        Map<String, Object> report = ArticleRoutes.reports(TestGateway.gateway()).get(ArticleRoutes.reports(TestGateway.gateway()).size() - 1);
        assertEquals("77", report.get("contentId"));
        assertEquals("5", report.get("jubaoType"));
        assertEquals("3", report.get("type"));
    }
}
