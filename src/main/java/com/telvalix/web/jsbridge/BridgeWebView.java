package com.telvalix.web.jsbridge;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;

import com.tencent.smtt.sdk.WebView;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * X5 WebView with a JS bridge: the page calls window.WebViewJavascriptBridge.callHandler(name,
 * data, callback) (the script that BridgeWebViewClient injects when a page has loaded), the call
 * reaches the BridgeHandler registered under that name on the main thread, and the handler's
 * answer goes back to the page's callback.
 */
public class BridgeWebView extends WebView {

    /** Name of the native object that the injected script posts its calls to. */
    static final String NATIVE_OBJECT = "WebViewJavascriptBridgeNative";
    static final String TO_LOAD_JS = "WebViewJavascriptBridge.js";

    private final Map<String, BridgeHandler> messageHandlers = new HashMap<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public BridgeWebView(Context context) {
        super(context);
        init();
    }

    public BridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        addJavascriptInterface(new NativeBridge(), NATIVE_OBJECT);
    }

    /**
     * Registers the handler that the page calls by name.
     */
    public void registerHandler(String handlerName, BridgeHandler handler) {
        if (handler != null) {
            messageHandlers.put(handlerName, handler);
        }
    }

    /**
     * A call from the page: {"handlerName":..., "data":..., "callbackId":...}; runs its handler,
     * whose answer goes back to the page's callback when the page gave one.
     */
    void handleMessage(String json) {
        final String handlerName;
        final String data;
        final String callbackId;
        try {
            JSONObject message = new JSONObject(json);
            handlerName = message.optString("handlerName");
            data = message.has("data") && !message.isNull("data") ? message.getString("data") : null;
            callbackId = message.optString("callbackId", null);
        } catch (JSONException e) {
            return;
        }
        BridgeHandler handler = messageHandlers.get(handlerName);
        if (handler == null) {
            return;
        }
        handler.handler(data, new CallBackFunction() {
            @Override
            public void onCallBack(String responseData) {
                if (callbackId != null) {
                    respond(callbackId, responseData);
                }
            }
        });
    }

    private void respond(String callbackId, String responseData) {
        final String script = "javascript:WebViewJavascriptBridge._handleMessageFromNative("
                + JSONObject.quote(callbackId) + "," + JSONObject.quote(responseData == null ? "" : responseData) + ");";
        if (Looper.myLooper() == Looper.getMainLooper()) {
            loadUrl(script);
        } else {
            mainHandler.post(() -> loadUrl(script));
        }
    }

    /** The page's side: called on the bridge thread, handed to the main thread. */
    private final class NativeBridge {
        @JavascriptInterface
        public void send(final String json) {
            mainHandler.post(() -> handleMessage(json));
        }
    }
}
