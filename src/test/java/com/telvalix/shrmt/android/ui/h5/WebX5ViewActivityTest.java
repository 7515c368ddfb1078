/*
 * Opens the X5 web page screen for articles through its launcher and checks its bottom bar,
 * comments, favourites, sharing, reporting, the JS bridge, fullscreen video and file chooser.
 * Before each test, setUp starts the gateway and stores a fresh token, so each test acts as a
 * different user. open builds the content from JSON, starts the screen from a host activity and
 * builds the page from the recorded intent. popup, child, x5WebView, callBridge and toast reach
 * views and answers inside the page. readCount, commentCount and kept ask the gateway through
 * FocusApi and use ask to wait for the listener's value, so results are checked on the gateway as
 * well as on screen.
 */
package com.telvalix.shrmt.android.ui.h5;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tencent.smtt.sdk.WebChromeClient;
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
import com.telvalix.common.utils.eventbus.LiveEventBusData;
import com.telvalix.common.utils.eventbus.LiveEventBusUtils;
import com.telvalix.common.webview.WebViewActivityTest;
import com.telvalix.shrmt.R;
import com.telvalix.shrmt.android.FragmentHost;
import com.telvalix.shrmt.android.ui.login.RmShLoginActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.BaseCursor;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import gateway.ArticleRoutes;
import okhttp3.Response;

@RunWith(RobolectricTestRunner.class)
public class WebX5ViewActivityTest {

    /**
     * The %s is replaced by the content id, so each opened page has its own address.
     */
    private static final String URL = "https://www.mediaplatform.example/news/%s.html";

    @Before
    public void setUp() {
        TestGateway.start();
        // nanoTime makes the token differ in each test, so one test's likes, favourites and
        // reports are not counted as the same user's in the next.
        CacheUtils.putAccessToken("token-" + System.nanoTime());
    }

    private WebX5ViewActivity open(String id) {
        // The content carries id, title and URL; the title 营商环境 is what the page's title bar is
        // expected to show.
        Content content = Content.create(new Gson().fromJson("{\"id\":\"" + id + "\",\"title\":\"营商环境\",\"url\":\"" + String.format(URL, id) + "\"}", ContentVo.class));
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // Going through startWebViewActivity checks the intent it builds; the page activity is
        // then built from that recorded intent.
        WebViewActivityUtils.startWebViewActivity(host, WebBundleData.create(content, "2"));
        return Robolectric.buildActivity(WebX5ViewActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
    }

    private static View popup() {
        // Idling lets a popup asked for by a click actually show before it is looked up.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        View view = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // A fixed 1080 by 1920 measure and layout gives the popup's views a size, so lists inside
        // it lay out rows that getChildAt can return.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
        return view;
    }

    /**
     * Every child is cast to TextView, so a group holding other views throws ClassCastException; a
     * text found nowhere throws an AssertionError that names it.
     */
    private static View child(ViewGroup group, String text) {
        for (int i = 0; i < group.getChildCount(); i++) {
            if (text.equals(((TextView) group.getChildAt(i)).getText().toString())) return group.getChildAt(i);
        }
        throw new AssertionError("no " + text);
    }

    /** The X5 web view of the page, whose chrome client the page's scripts reach. */
    private static com.tencent.smtt.sdk.WebView x5WebView(View view) {
        while (!(view instanceof com.tencent.smtt.sdk.WebView)) view = ((ViewGroup) view).getChildAt(0);
        return (com.tencent.smtt.sdk.WebView) view;
    }

    /** A call from the page through the JS bridge; gives the script that answered it. */
    private static String callBridge(android.webkit.WebView webView, String json) throws Exception {
        // The interface is the one registered under WebViewJavascriptBridgeNative on the shadowed
        // system web view, and send is invoked as the page's script would invoke it.
        Object bridge = shadowOf(webView).getJavascriptInterface("WebViewJavascriptBridgeNative");
        java.lang.reflect.Method send = bridge.getClass().getMethod("send", String.class);
        // getMethod finds only public methods, and setAccessible lets invoke run them even when
        // the bridge's own class is not public.
        send.setAccessible(true);
        send.invoke(bridge, json);
        // Idling lets the bridge post its answer, which the web view loads as a javascript: URL;
        // that URL is returned.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(webView).getLastLoadedUrl();
    }

    private static String toast() {
        android.widget.Toast toast = ShadowToast.getLatestToast();
        // Gives null when no toast has been shown yet, so callers can compare without a check.
        return toast == null ? null : ((TextView) toast.getView().findViewById(android.R.id.message)).getText().toString();
    }

    /** Asks the gateway through the app's API and waits for the answer. */
    private static <T> T ask(AtomicReference<T> answer, Runnable request) {
        // The request answers asynchronously. A request that never reaches onSuccess leaves the
        // reference null, so the wait never ends with a value.
        request.run();
        TestGateway.await(() -> answer.get() != null);
        return answer.get();
    }

    private static int readCount(String id) {
        AtomicReference<Integer> count = new AtomicReference<>();
        // The read count comes from the first content in the dashboard answer for that id.
        return ask(count, () -> FocusApi.requestContentDashboard(id, new RequestListener<EntityResponse<List<ContentVo>>>() {
            @Override
            public void onSuccess(Response response, EntityResponse<List<ContentVo>> data) {
                count.set(data.getData().get(0).getReadCount());
            }
        }));
    }

    private static int commentCount() {
        AtomicReference<Integer> count = new AtomicReference<>();
        // Counts the records on page 1 of content 1001's comments.
        return ask(count, () -> FocusApi.requestCommentsDetails(CacheUtils.getAccessToken(), 1, "1001", "2", new RequestListener<EntityResponse<CommentVo>>() {
            @Override
            public void onSuccess(Response response, EntityResponse<CommentVo> data) {
                count.set(data.getData().getRecords().size());
            }
        }));
    }

    private static boolean kept() {
        AtomicReference<Boolean> kept = new AtomicReference<>();
        // Asks whether content 1001 is kept as a favourite for the current token.
        return ask(kept, () -> FocusApi.requestIsCollectionArticle(CacheUtils.getAccessToken(), "1001", "2", new RequestListener<EntityResponse<CheckFavoriteVo>>() {
            @Override
            public void onSuccess(Response response, EntityResponse<CheckFavoriteVo> data) {
                kept.set(data.getData().getFavorite());
            }
        }));
    }

    @Test
    public void articleOpensItsPageWithTheBottomBarAndCountsARead() {
        // The read count is taken before the page opens, because the gateway's count for 1002 may
        // already be above zero.
        int before = readCount("1002");
        WebX5ViewActivity page = open("1002");
        android.webkit.WebView webView = WebViewActivityTest.systemWebView(page.findViewById(R.id.fl_add_web_view));
        assertEquals(String.format(URL, "1002"), shadowOf(webView).getLastLoadedUrl());
        assertEquals(View.VISIBLE, page.findViewById(R.id.llyt_bottom_menu).getVisibility());
        assertEquals("营商环境", ((TextView) page.findViewById(R.id.tv_title)).getText().toString());
        // Opening the page must add exactly one read.
        TestGateway.await(() -> readCount("1002") == before + 1);
    }

    @Test
    public void commentsListShowsAWrittenCommentWhichCanBeLiked() {
        // The starting count is taken first, so the check after publishing looks for exactly one
        // more comment.
        int before = commentCount();
        WebX5ViewActivity page = open("1001");
        page.findViewById(R.id.iv_icon_comment).performClick();
        View sheet = popup();
        // Publishing with the field left empty is refused with a toast.
        sheet.findViewById(R.id.tv_click_fa_bu).performClick();
        // Calling popup again idles the looper so the toast is shown before it is read.
        popup();
        assertEquals("请输入你要说的内容!", toast());
        page.findViewById(R.id.iv_icon_comment).performClick();
        sheet = popup();
        ((EditText) sheet.findViewById(R.id.et_comment)).setText("  营商环境越来越好  ");
        sheet.findViewById(R.id.tv_click_fa_bu).performClick();
        TestGateway.await(() -> commentCount() == before + 1);

        page.findViewById(R.id.iv_icon_comment).performClick();
        RecyclerView list = popup().findViewById(R.id.emptyRecyclerView);
        // The reopened sheet lists the new comment along with any earlier ones; the assertions
        // that follow expect the newest at the top.
        TestGateway.await(() -> list.getAdapter().getItemCount() == before + 1);
        // Laying the popup out again gives the freshly filled list its rows.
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
        // Waits for the page's first favourite state, tag "1", before toggling it to "2".
        TestGateway.await(() -> "1".equals(favourite.getTag()));
        favourite.performClick();
        TestGateway.await(() -> "2".equals(favourite.getTag()));
        assertEquals("收藏成功", toast());
        // The gateway confirms the favourite for this user, not only the button's tag.
        assertTrue(kept());
    }

    @Test
    public void shareOpensTheShareDialogAndReportSendsTheChosenReason() {
        WebX5ViewActivity page = open("1001");
        page.findViewById(R.id.btn_click_share).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Report is picked from the share dialog's items by its label, and a reason from the
        // report popup that follows.
        child(dialog.findViewById(R.id.umeng_share_items), "举报").performClick();
        child(popup().findViewById(R.id.umeng_report_items), "虚假谣言").performClick();
        // The reports list is read by matching this test's token, so reports from other tests are
        // not mistaken for this one.
        TestGateway.await(() -> ArticleRoutes.reports(TestGateway.gateway()).stream().anyMatch(r -> CacheUtils.getAccessToken().equals(r.get("token"))));
        Map<String, Object> report = ArticleRoutes.reports(TestGateway.gateway()).get(ArticleRoutes.reports(TestGateway.gateway()).size() - 1);
        assertEquals("1001", report.get("contentId"));
        // Picking 虚假谣言 is sent as jubaoType 4, and the report is for content 1001 with type 2.
        assertEquals("4", report.get("jubaoType"));
        assertEquals("2", report.get("type"));
        TestGateway.await(() -> "举报成功".equals(toast()));
    }

    @Test
    public void pageAsksTheAppAndReportsACommentThroughTheJsBridge() throws Exception {
        WebX5ViewActivity page = open("1001");
        android.webkit.WebView webView = WebViewActivityTest.systemWebView(page.findViewById(R.id.fl_add_web_view));
        // An isNative call is answered through the bridge with its own callback id and the text
        // 安卓原生.
        assertEquals("javascript:WebViewJavascriptBridge._handleMessageFromNative(\"cb_0\",\"安卓原生\");",
                callBridge(webView, "{\"handlerName\":\"isNative\",\"callbackId\":\"cb_0\"}"));
        // The message's data is itself a JSON string, hence the escaped quotes; its commentId 77
        // becomes the report's contentId.
        callBridge(webView, "{\"handlerName\":\"showReportView\",\"data\":\"{\\\"commentId\\\":\\\"77\\\"}\",\"callbackId\":\"cb_1\"}");
        child(popup().findViewById(R.id.umeng_report_items), "广告营销").performClick();
        TestGateway.await(() -> ArticleRoutes.reports(TestGateway.gateway()).stream().anyMatch(r -> CacheUtils.getAccessToken().equals(r.get("token"))));
        Map<String, Object> report = ArticleRoutes.reports(TestGateway.gateway()).get(ArticleRoutes.reports(TestGateway.gateway()).size() - 1);
        assertEquals("77", report.get("contentId"));
        assertEquals("5", report.get("jubaoType"));
        // A comment reported from the page goes with type 3 and reason 广告营销 as jubaoType 5,
        // against type 2 for the article report through sharing.
        assertEquals("3", report.get("type"));
    }

    @Test
    public void theTokenGoesOnlyToPagesOnTheHostThatTheScreenOpened() throws Exception {
        String token = CacheUtils.getAccessToken();
        // An empty token makes the page act logged out.
        CacheUtils.putAccessToken("");
        WebX5ViewActivity page = open("1001");
        android.webkit.WebView webView = WebViewActivityTest.systemWebView(page.findViewById(R.id.fl_add_web_view));
        String answer = "javascript:WebViewJavascriptBridge._handleMessageFromNative(\"%s\",\"%s\");";
        callBridge(webView, "{\"handlerName\":\"isNative\",\"callbackId\":\"cb_0\"}");
        // logged out, the page asks the app to log in; after the login its callback gets the token
        callBridge(webView, "{\"handlerName\":\"goToLoginFormTheApp\",\"callbackId\":\"cb_1\"}");
        // Logged out, goToLoginFormTheApp starts the login screen instead of answering at once.
        assertEquals(RmShLoginActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        CacheUtils.putAccessToken(token);
        // The LOGIN_SUCCESS event, after the token is stored again, makes the page answer the
        // waiting callback cb_1 with that token once the looper idles.
        LiveEventBusUtils.postLiveEventBus("LOGIN_SUCCESS", new LiveEventBusData.Builder().build());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(String.format(answer, "cb_1", token), shadowOf(webView).getLastLoadedUrl());
        assertEquals(String.format(answer, "cb_2", token), callBridge(webView, "{\"handlerName\":\"getToken\",\"callbackId\":\"cb_2\"}"));
        // Pushing another host into the history makes it the page's current address, and from then
        // on getToken answers with an empty string.
        shadowOf(webView).pushEntryToHistory("https://elsewhere.example/page.html");
        assertEquals(String.format(answer, "cb_3", ""), callBridge(webView, "{\"handlerName\":\"getToken\",\"callbackId\":\"cb_3\"}"));
        shadowOf(webView).pushEntryToHistory("https://elsewhere.example/page.html");
        // On the other host, a login request is also answered at once with an empty token.
        assertEquals(String.format(answer, "cb_4", ""), callBridge(webView, "{\"handlerName\":\"goToLoginFormTheApp\",\"callbackId\":\"cb_4\"}"));
    }

    @Test
    public void aFullscreenVideoCoversTheWindowUntilItCloses() {
        WebX5ViewActivity page = open("1001");
        // The chrome client is taken from the X5 web view, the one that receives fullscreen and
        // file chooser calls.
        WebChromeClient chrome = x5WebView(page.findViewById(R.id.fl_add_web_view)).getWebChromeClient();
        View video = new FrameLayout(page);
        boolean[] hidden = {false};
        // The callback only sets a flag, so the test can see that hiding the view calls it.
        chrome.onShowCustomView(video, () -> hidden[0] = true);
        // While shown, the video view is added directly to the window's decor view, covering the
        // whole window.
        assertSame(page.getWindow().getDecorView(), video.getParent());
        chrome.onHideCustomView();
        assertNull(video.getParent());
        assertTrue(hidden[0]);
    }

    @Test
    public void theFileChooserIsAnsweredWhenNoFileComesBack() {
        WebX5ViewActivity page = open("1001");
        com.tencent.smtt.sdk.WebView x5 = x5WebView(page.findViewById(R.id.fl_add_web_view));
        WebChromeClient chrome = x5.getWebChromeClient();
        List<Object> answers = new ArrayList<>();
        // storage refused
        chrome.onShowFileChooser(x5, answers::add, null);
        ShadowActivity.PermissionsRequest asked = shadowOf(page).getLastRequestedPermission();
        int[] refused = new int[asked.requestedPermissions.length];
        java.util.Arrays.fill(refused, PackageManager.PERMISSION_DENIED);
        // Every requested permission is answered as denied, through the same request code.
        page.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, refused);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, answers.size());
        assertNull(answers.get(0));
        // the refusal's dialog is closed, so none is left for the next test
        ViewGroup dialog = (ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
        child((ViewGroup) dialog.getChildAt(2), "取消").performClick();

        // From here storage is granted, and the images provider returns a cursor with no rows, so
        // any path lookup through it finds nothing.
        shadowOf(page.getApplication()).grantPermissions(asked.requestedPermissions);
        shadowOf(page.getContentResolver()).setCursor(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new BaseCursor() {
            @Override
            public int getColumnIndex(String columnName) {
                return 0;
            }

            @Override
            public boolean moveToFirst() {
                return false;
            }

            @Override
            public void close() {
            }
        });
        // the older chooser: a download (its id has no type) and a document that is no image
        for (String picked : new String[]{"content://com.android.providers.downloads.documents/document/1234",
                "content://com.android.providers.media.documents/document/video%3A5"}) {
            answers.clear();
            chrome.openFileChooser(answers::add, "*/*", "");
            // getNextStartedActivityForResult takes the chooser intent so that a result can be fed
            // back to the page for it.
            Intent chooser = shadowOf(page).getNextStartedActivityForResult().intent;
            shadowOf(page).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.parse(picked)));
            // Each pick that cannot become a file is answered with null, not left unanswered.
            assertNull(answers.get(answers.size() - 1));
        }
        // the newer chooser: a pick whose path lookup throws
        answers.clear();
        chrome.onShowFileChooser(x5, answers::add, null);
        Intent chooser = shadowOf(page).getNextStartedActivityForResult().intent;
        shadowOf(page).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/5")));
        assertEquals(1, answers.size());
        // The throwing lookup still ends in a single null answer.
        assertNull(answers.get(0));
    }

    @Test
    public void theCommentSheetStartsAtPageOneAfterTheBackKeyAndWaitsForContentAfterALogin() {
        // Eleven comments are one more than the first page holds, so a second page exists.
        for (int i = 0; i < 11; i++) {
            AtomicReference<Boolean> added = new AtomicReference<>();
            // nanoTime makes each comment's text different.
            ask(added, () -> FocusApi.requestAddComments(CacheUtils.getAccessToken(), "1006", "2", "评论" + System.nanoTime(), new RequestListener<EntityResponse>() {
                @Override
                public void onSuccess(Response response, EntityResponse data) {
                    added.set(true);
                }
            }));
        }
        WebX5ViewActivity page = open("1006");
        page.findViewById(R.id.iv_icon_comment).performClick();
        View sheet = popup();
        RecyclerView list = sheet.findViewById(R.id.emptyRecyclerView);
        // The sheet's first page holds ten of the eleven comments.
        TestGateway.await(() -> list.getAdapter().getItemCount() == 10);
        SmartRefreshLayout refresh = sheet.findViewById(R.id.xSmartRefreshLayout);
        // The layout is let finish before the load more, so the load more is not refused while it
        // is still busy.
        FragmentHost.awaitIdle(refresh);
        refresh.autoLoadMore();
        TestGateway.await(() -> list.getAdapter().getItemCount() > 10);
        FragmentHost.awaitIdle(refresh);
        // A back key is sent as a down and up pair on the popup's root view to close the sheet.
        sheet.getRootView().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        sheet.getRootView().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        FragmentHost.settle();
        page.findViewById(R.id.iv_icon_comment).performClick();
        popup();
        // Reopening after back shows page one again, ten items, not the eleven loaded before.
        TestGateway.await(() -> list.getAdapter().getItemCount() == 10);
        // Settling and checking again shows no late answer adds the second page back.
        FragmentHost.settle();
        assertEquals(10, list.getAdapter().getItemCount());

        CacheUtils.putAccessToken("");
        // Shown while logged out with empty content, then a login event is posted; the observer
        // for it must not throw.
        WebX5ViewPopuwindow.newInstance(page).showPopuwindow(WebBundleData.create(Content.create(new ContentVo()), "2"));
        CacheUtils.putAccessToken("token-" + System.nanoTime());
        LiveEventBusUtils.postLiveEventBus("LOGIN_SUCCESS", new LiveEventBusData.Builder().build());
        shadowOf(Looper.getMainLooper()).idle();
        // the event bus logs what an observer throws
        assertTrue(ShadowLog.getLogsForTag("[LiveEventBus]").stream().noneMatch(log -> log.throwable != null));
    }
}
