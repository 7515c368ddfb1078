package com.telvalix.web.jsbridge;

/**
 * Answers a call of the page: the data goes back to the page's callback.
 */
public interface CallBackFunction {

    void onCallBack(String data);
}
