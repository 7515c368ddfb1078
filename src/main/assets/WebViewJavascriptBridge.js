(function () {
    if (window.WebViewJavascriptBridge) {
        return;
    }
    var callbacks = {};
    var uniqueId = 1;
    function callHandler(handlerName, data, responseCallback) {
        var message = {handlerName: handlerName, data: data == null ? null : String(data)};
        if (responseCallback) {
            var callbackId = 'cb_' + (uniqueId++) + '_' + new Date().getTime();
            callbacks[callbackId] = responseCallback;
            message.callbackId = callbackId;
        }
        window.WebViewJavascriptBridgeNative.send(JSON.stringify(message));
    }
    function _handleMessageFromNative(callbackId, responseData) {
        var callback = callbacks[callbackId];
        if (callback) {
            delete callbacks[callbackId];
            callback(responseData);
        }
    }
    window.WebViewJavascriptBridge = {
        callHandler: callHandler,
        _handleMessageFromNative: _handleMessageFromNative
    };
    var event = document.createEvent('Events');
    event.initEvent('WebViewJavascriptBridgeReady');
    event.bridge = window.WebViewJavascriptBridge;
    document.dispatchEvent(event);
})();
