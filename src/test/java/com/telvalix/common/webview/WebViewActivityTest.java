/*
 * Follows an agreement link from a plain host activity into WebViewActivity and checks that the
 * web view inside it loaded that url. systemWebView digs that view out of the page's container.
 */
package com.telvalix.common.webview;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telvalix.common.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {

    /** The system WebView that X5's WebView falls back to without its core. */
    public static android.webkit.WebView systemWebView(View view) {
        // Depth-first: returns the view itself if it is a system WebView, else the first one found
        // among its children in order, or null.
        if (view instanceof android.webkit.WebView) return (android.webkit.WebView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                android.webkit.WebView found = systemWebView(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void agreementLinkOpensThePlainWebPage() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        WebViewUtils.startWebViewActivity(host, "https://example.org/agreement.html");
        // Robolectric records the intent instead of launching it; building WebViewActivity from
        // that intent hands the page the same extras a real start would.
        Intent intent = shadowOf(host).getNextStartedActivity();
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();

        android.webkit.WebView webView = systemWebView(page.findViewById(R.id.common_fl_wv));
        assertEquals("https://example.org/agreement.html", shadowOf(webView).getLastLoadedUrl());
    }
}
