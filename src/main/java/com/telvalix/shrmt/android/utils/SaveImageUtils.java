package com.telvalix.shrmt.android.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaScannerConnection;
import android.os.Environment;

import com.blankj.utilcode.util.Utils;
import com.telvalix.common.android.api.OkHttpHelper;
import com.telvalix.common.android.api.RequestListener;
import com.telvalix.common.interfaces.ILoadData;

import java.io.File;

import okhttp3.Request;
import okhttp3.Response;

/**
 * Saving a picture: download it as a Bitmap, the file to save it in, and the album scan.
 */
public class SaveImageUtils {

    /**
     * Downloads url and hands loadComplete the decoded Bitmap on the main thread (null on failure).
     */
    public static void getBitmap(String url, final ILoadData<Bitmap> iLoadData) {
        final File dir = Utils.getApp().getCacheDir();
        final String fileName = "save_" + System.currentTimeMillis();
        OkHttpHelper.instance().downLoadFile(url, dir.getAbsolutePath(), fileName, new RequestListener<File>() {
            @Override
            public void onSuccess(Response response, File file) {
                Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
                file.delete();
                iLoadData.loadComplete(bitmap);
            }

            @Override
            public void onFailure(Request request, Exception e) {
                iLoadData.loadComplete(null);
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                iLoadData.loadComplete(null);
            }
        });
    }

    /**
     * A new file in the pictures folder for the saved image.
     */
    public static File getSvaeCacheFile() {
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "shrmt");
        return new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
    }

    /**
     * Lets the media scanner add the saved file to the album.
     */
    public static void updateToAlbum(Context context, String path) {
        MediaScannerConnection.scanFile(context, new String[]{path}, null, null);
    }
}
