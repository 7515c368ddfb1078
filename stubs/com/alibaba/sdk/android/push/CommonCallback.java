// Stand-in for Alibaba Cloud Push's CommonCallback: answer of register / turnOn/OffPushChannel.
package com.alibaba.sdk.android.push;

public interface CommonCallback {

    void onSuccess(String response);

    void onFailed(String errorCode, String errorMessage);
}
