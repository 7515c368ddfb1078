/*
 * Every request URL passes through target for the gateway rewrite. The request then goes through
 * enqueue, or through downLoadFile's own callback. enqueue reads the listener's type argument,
 * calls beforeRequest and runs the call on OkHttp's threads. It routes the outcome to onSuccess,
 * onFailure or onError, followed by onFinish, each posted to the main thread. One client and one
 * Gson are shared by all callers through the lazy instance.
 */
package com.telvalix.common.android.api;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.net.URLConnection;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Sends the app's requests with OkHttp and calls the RequestListener back on the main thread with
 * the answer parsed into the listener's declared type. Parameters go as a form body (a collection
 * as one field per element, null values left out). When the system property "gateway" names a
 * server (e.g. http://127.0.0.1:8080), every request goes to that scheme, host and port with its
 * path and query unchanged; unset, URLs go out as written.
 */
public class OkHttpHelper {

    public static final String GATEWAY_PROPERTY = "gateway";

    private static OkHttpHelper instance;

    /**
     * One client serves all calls, so connections and threads are pooled. A connect may take 15 s,
     * and each read or write 30 s.
     */
    private final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .writeTimeout(30, TimeUnit.SECONDS)
            .build();
    /**
     * Date fields in parsed answers must use this pattern, or the parse fails.
     */
    private final Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create();

    /**
     * The method is synchronized so two threads calling it first at once get the same helper.
     */
    public static synchronized OkHttpHelper instance() {
        if (instance == null) {
            instance = new OkHttpHelper();
        }
        return instance;
    }

    public void get(String url, RequestListener listener) {
        enqueue(new Request.Builder().url(target(url)).get().build(), listener);
    }

    public void post(String url, Map<String, Object> params, RequestListener listener) {
        post(url, null, params, listener);
    }

    /**
     * Each entry becomes form fields: ids=[1, 2] and q=null send ids=1&ids=2 and no q. A null
     * params map sends an empty form.
     */
    public void post(String url, Map<String, String> headers, Map<String, Object> params, RequestListener listener) {
        FormBody.Builder form = new FormBody.Builder();
        if (params != null) {
            for (Map.Entry<String, Object> entry : params.entrySet()) {
                Object value = entry.getValue();
                if (value instanceof Iterable) {
                    for (Object item : (Iterable<?>) value) {
                        if (item != null) {
                            form.add(entry.getKey(), String.valueOf(item));
                        }
                    }
                } else if (value != null) {
                    form.add(entry.getKey(), String.valueOf(value));
                }
            }
        }
        enqueue(builder(url, headers).post(form.build()).build(), listener);
    }

    /**
     * Uploads one file as the multipart part named name.
     */
    public void postPhotoByFile(String url, String name, String fileName, File file, Map<String, String> headers, RequestListener listener) {
        // The type is guessed from fileName's extension, e.g. image/png for a .png name; an
        // unknown extension falls back to application/octet-stream.
        String type = URLConnection.guessContentTypeFromName(fileName);
        RequestBody fileBody = RequestBody.create(MediaType.parse(type != null ? type : "application/octet-stream"), file);
        RequestBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart(name, fileName, fileBody)
                .build();
        enqueue(builder(url, headers).post(body).build(), listener);
    }

    /**
     * Downloads url into dir/fileName, reporting onProgress in percent, then onSuccess with the
     * written File.
     */
    public void downLoadFile(String url, String dir, String fileName, RequestListener listener) {
        // Unlike enqueue, nothing is parsed here: the body goes to disk and onSuccess gets the
        // File.
        Request request = builder(url, null).get().build();
        onMain(listener::beforeRequest);
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                failed(call.request(), e, listener);
            }

            @Override
            public void onResponse(Call call, Response response) {
                if (!response.isSuccessful()) {
                    // An HTTP error status reaches onError before any file is opened.
                    error(response, new IOException("HTTP " + response.code()), listener);
                    return;
                }
                File file = new File(dir, fileName);
                ResponseBody body = response.body();
                // contentLength is -1 when the server sends no length; progress then stays at 0.
                long total = body.contentLength();
                try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
                    byte[] buffer = new byte[8192];
                    long done = 0;
                    int last = -1;
                    int n;
                    while ((n = in.read(buffer)) != -1) {
                        out.write(buffer, 0, n);
                        done += n;
                        // For example, a total of 2000 with 500 done gives 25. A percent is posted
                        // only when it differs from the last one, so the main thread gets one post
                        // per percent step, not one per buffer.
                        int progress = total > 0 ? (int) (done * 100 / total) : 0;
                        if (progress != last) {
                            last = progress;
                            onMain(() -> listener.onProgress(progress));
                        }
                    }
                } catch (IOException e) {
                    // The partial file is deleted before onFailure is reported.
                    file.delete();
                    failed(call.request(), e, listener);
                    return;
                }
                onMain(() -> {
                    listener.onSuccess(response, file);
                    listener.onFinish();
                });
            }
        });
    }

    /**
     * Headers with a null value are left out, and header replaces any earlier value for the same
     * name.
     */
    private Request.Builder builder(String url, Map<String, String> headers) {
        Request.Builder builder = new Request.Builder().url(target(url));
        if (headers != null) {
            for (Map.Entry<String, String> header : headers.entrySet()) {
                if (header.getValue() != null) {
                    builder.header(header.getKey(), header.getValue());
                }
            }
        }
        return builder;
    }

    /**
     * The url itself, or, with the gateway property set, the url moved to the gateway's host.
     */
    static HttpUrl target(String url) {
        // HttpUrl.get throws IllegalArgumentException for a malformed url. The exception rises on
        // the caller's thread, before beforeRequest runs.
        HttpUrl httpUrl = HttpUrl.get(url);
        String gateway = System.getProperty(GATEWAY_PROPERTY);
        if (gateway == null || gateway.trim().isEmpty()) {
            return httpUrl;
        }
        HttpUrl host = HttpUrl.get(gateway.trim());
        // Only the scheme, host and port come from the gateway; url keeps its path and query. When
        // the gateway names no port, port() gives the scheme's default, 80 or 443.
        return httpUrl.newBuilder().scheme(host.scheme()).host(host.host()).port(host.port()).build();
    }

    private void enqueue(Request request, RequestListener listener) {
        // The type is found on the calling thread, before the request starts.
        Type type = answerType(listener);
        onMain(listener::beforeRequest);
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                failed(call.request(), e, listener);
            }

            @Override
            public void onResponse(Call call, Response response) {
                String text;
                // The body is read whole and closed before the status is checked, so the text of
                // an error body can go into the exception message.
                try (ResponseBody body = response.body()) {
                    text = body.string();
                } catch (IOException e) {
                    failed(call.request(), e, listener);
                    return;
                }
                if (!response.isSuccessful()) {
                    error(response, new IOException("HTTP " + response.code() + ": " + text), listener);
                    return;
                }
                Object data;
                try {
                    // A String listener gets the raw text. Object.class makes Gson build maps,
                    // lists, strings, doubles or booleans. Malformed JSON or a type mismatch goes
                    // to onError with the response's status code.
                    data = type == String.class ? text : gson.fromJson(text, type);
                } catch (RuntimeException e) {
                    error(response, e, listener);
                    return;
                }
                onMain(() -> {
                    listener.onSuccess(response, data);
                    listener.onFinish();
                });
            }
        });
    }

    /**
     * failed handles calls with no usable answer (a network error or an unreadable body). error
     * handles an answer with a bad status or bad content. Each one pairs its callback with
     * onFinish.
     */
    private void failed(Request request, Exception e, RequestListener listener) {
        onMain(() -> {
            listener.onFailure(request, e);
            listener.onFinish();
        });
    }

    private void error(Response response, Exception e, RequestListener listener) {
        onMain(() -> {
            listener.onError(response, response.code(), e);
            listener.onFinish();
        });
    }

    /**
     * On the main thread the runnable runs at once, so beforeRequest completes inside the calling
     * method. From OkHttp's threads it is posted to the main looper.
     */
    private void onMain(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            new Handler(Looper.getMainLooper()).post(runnable);
        }
    }

    /**
     * The T that the listener's class gives RequestListener; Object when it gives none.
     */
    private static Type answerType(RequestListener listener) {
        // The loop climbs from the listener's class to the class that directly extends
        // RequestListener. For new RequestListener<ContentVo>() {} that is the anonymous class
        // itself, so ContentVo is returned.
        Class<?> c = listener.getClass();
        while (c.getSuperclass() != RequestListener.class) {
            c = c.getSuperclass();
        }
        Type type = c.getGenericSuperclass();
        if (type instanceof ParameterizedType) {
            Type argument = ((ParameterizedType) type).getActualTypeArguments()[0];
            // A type variable, as in class Base<T> extends RequestListener<T>, or a generic array
            // type fails this check and gives Object.
            if (argument instanceof Class || argument instanceof ParameterizedType) {
                return argument;
            }
        }
        return Object.class;
    }
}
