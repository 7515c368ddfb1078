package com.telvalix.common.android.api;

import okhttp3.Request;
import okhttp3.Response;

/**
 * Callbacks of one OkHttpHelper request, all called on the main thread. T is the type that the
 * answer's JSON is parsed into (a String gets the raw body; a download gets the written File).
 * beforeRequest comes first; then exactly one of onSuccess, onFailure (no answer: the request
 * failed) or onError (an HTTP error status or an unreadable answer); onFinish comes last.
 */
public abstract class RequestListener<T> {

    public void beforeRequest() {
    }

    public void onSuccess(Response response, T data) {
    }

    public void onFailure(Request request, Exception e) {
    }

    public void onError(Response response, int errorCode, Exception e) {
    }

    public void onProgress(int progress) {
    }

    public void onFinish() {
    }
}
