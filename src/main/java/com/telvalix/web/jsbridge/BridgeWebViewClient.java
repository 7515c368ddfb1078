/*
 * After each page finishes loading, reads the bridge script from assets and runs it in the
 * BridgeWebView through a javascript: url, which gives the page window.WebViewJavascriptBridge. If
 * the asset can't be read, the page is left without the bridge.
 */
package com.telvalix.web.jsbridge;

import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * The client of a BridgeWebView: when a page has loaded it injects the bridge script (assets
 * WebViewJavascriptBridge.js) that gives the page window.WebViewJavascriptBridge.
 */
public class BridgeWebViewClient extends WebViewClient {

    private final BridgeWebView webView;

    public BridgeWebViewClient(BridgeWebView webView) {
        this.webView = webView;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        String script = assetScript();
        // This runs on every finished page, reloads included, since each new page needs the script
        // again.
        if (script != null) {
            webView.loadUrl("javascript:" + script);
        }
    }

    private String assetScript() {
        try (InputStream in = webView.getContext().getAssets().open(BridgeWebView.TO_LOAD_JS)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            // Copies until read reports no more bytes. The text is decoded as UTF-8 only once the
            // whole file is read, so multibyte characters split across chunks stay intact.
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return out.toString(StandardCharsets.UTF_8.name());
        } catch (IOException e) {
            return null;
        }
    }
}
