package com.telvalix.web.jsbridge;

/**
 * A native handler that the page calls by name (WebViewJavascriptBridge.callHandler); it answers
 * the page through function.
 */
public interface BridgeHandler {

    void handler(String data, CallBackFunction function);
}
