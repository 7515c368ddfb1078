/*
 * Downloads a URL into the root of external storage once the storage permission is granted, with
 * DownloadPopup showing progress. start asks for the permission, then builds a file name, shows
 * the popup and hands the request to OkHttpHelper. After that, the shared requestListener drives
 * the popup: progress updates the bar, success and failure dismiss it with a toast, and error
 * dismisses it without one. One popup is created lazily and reused on later calls.
 */
package com.telvalix.common.download;

import android.os.Environment;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import com.telvalix.common.android.api.OkHttpHelper;
import com.telvalix.common.android.api.RequestListener;
import com.telvalix.common.utils.blankj.ToastUtils;
import com.telvalix.common.utils.permit.AndPermissionAction;
import com.telvalix.common.utils.permit.AndPermissionUtils;

import okhttp3.Request;
import okhttp3.Response;

public class DownloadUtils {

    String TAG = "allen";
    private DownloadPopup popup;

    private AppCompatActivity mContext;
    /**
     * One listener serves every call to start. A second download started while one is running
     * therefore updates and dismisses the same popup.
     */
    private RequestListener requestListener = new RequestListener<Object>() {
        @Override
        public void onSuccess(Response response, Object data) {
            super.onSuccess(response, data);

            Log.i(TAG, "onSuccess: ");
            popup.dismiss();
            ToastUtils.showShort("下载成功，请到手机相册查看");
        }

        @Override
        public void onFailure(Request request, Exception e) {
            super.onFailure(request, e);
            Log.i(TAG, "onFailure: " + e.toString());
            popup.dismiss();
            ToastUtils.showShort("下载失败");
        }

        @Override
        public void onError(Response response, int errorCode, Exception e) {
            super.onError(response, errorCode, e);
            Log.i(TAG, "onError: " + e.toString());
            popup.dismiss();
        }

        @Override
        public void onProgress(int progress) {
            super.onProgress(progress);
            Log.i(TAG, "onProgress: " + progress);
            popup.setProgress(progress);
        }
    };

    public DownloadUtils(AppCompatActivity context) {
        mContext = context;
    }

    /**
     * The file name is the last segment after splitting on "/". For example, ".../clip/abc" saves
     * as "abc.mp4", while ".../photo.jpg" keeps "photo.jpg". Because split drops trailing empty
     * strings, ".../clip/" yields "clip.mp4".
     */
    public void start(final String url) {
        AndPermissionUtils.onlyStorage(mContext, new AndPermissionAction() {
            @Override
            public void onGranted() {
                if (popup == null) {
                    popup = new DownloadPopup(mContext);
                }
                // 文件名取链接最后一段，没有扩展名时按视频处理
                String[] split = url.split("/");
                String name = split[split.length - 1];
                if (!name.contains(".")) {
                    name += ".mp4";
                }
                // The popup is shown before the request starts, so the earliest progress callbacks
                // already have a visible bar to update.
                popup.showPopupWindow();

                OkHttpHelper.instance().downLoadFile(
                        url
                        , Environment.getExternalStorageDirectory().getAbsolutePath()
                        , name
                        , requestListener);

            }
        });
    }

}
