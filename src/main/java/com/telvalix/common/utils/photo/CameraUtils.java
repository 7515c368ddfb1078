/*
 * Opens the camera or the system image picker once storage permission is granted, then compresses
 * the picked picture with Luban and passes the result to a PicturePath callback. openCamera and
 * selectPicture keep the callback in the static mPicturePath and start an activity with request
 * code PHONE_CAMERA or SCAN_OPEN_PHONE. The host activity must forward its own onActivityResult
 * here. That method resolves a file path and hands it to savePhoto through compressor. Because the
 * callback and the camera file path are static, a new call replaces the callback of any request
 * still pending.
 */
package com.telvalix.common.utils.photo;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import com.sina.weibo.sdk.utils.LogUtil;
import com.telvalix.common.utils.ApplicationHolder;
import com.telvalix.common.utils.FileUtils;
import com.telvalix.common.utils.permit.AndPermissionAction;
import com.telvalix.common.utils.permit.AndPermissionUtils;

import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.ArrayList;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * 拍照、相册选择图片，压缩图片工具类。
 */
public class CameraUtils {


    private final static int REQUEST_CODE_CAMERA = 1000;
    private final static int REQUEST_CODE_GALLERY = 1001;
    private final static int REQUEST_CODE_EDIT = 1003;
    private final static int SCAN_OPEN_PHONE = 1; // 相册标识
    private final static int PHONE_CAMERA = 2; // 相机标识
    /**
     * Set by openCamera and selectPicture and read by onActivityResult, so one of those must run
     * before a result is handled.
     */
    private static PicturePath mPicturePath;
    /**
     * Absolute path of the file the camera app writes into; set in cameraPic and read back when
     * the PHONE_CAMERA result arrives.
     */
    private static String sSupLoadHeadFile;
    private static Disposable sDisposable;

    /**
     * 启动相机拍照
     */
    private static void cameraPic(Activity activity) {
        String imageFolder = FileUtils.getDir("images");
        // The fixed name means every capture reuses output.png. Deleting and recreating it gives
        // the camera an empty file. Failures are only printed, and the launch goes on.
        File output = new File(imageFolder, "output.png");
        try {
            if (output.exists()) {
                output.delete();
            }
            output.createNewFile();
        } catch (Exception e) {
            e.printStackTrace();
        }
        sSupLoadHeadFile = output.getAbsolutePath();
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            String authority = activity.getPackageName() + ".fileprovider";
            uri = FileProvider.getUriForFile(activity, authority, output);
        } else {
            uri = Uri.fromFile(output);
        }
        Intent it = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // With EXTRA_OUTPUT the camera writes the full image to this file instead of returning it
        // in the result Intent, which is why the PHONE_CAMERA branch reads sSupLoadHeadFile and
        // not data.
        it.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        activity.startActivityForResult(it, PHONE_CAMERA);
    }

    /**
     * 打开相册选择图片
     */
    private static void albumPic(Activity activity) {
        Intent innerIntent = new Intent(Intent.ACTION_GET_CONTENT);
        innerIntent.setType("image/*");
        activity.startActivityForResult(innerIntent, SCAN_OPEN_PHONE);
    }

    /**
     * 获取存储权限后打开相机拍照
     */
    public static void openCamera(AppCompatActivity appCompatActivity, boolean compressPicture, PicturePath picturePath) {
        // Stored before the permission prompt so the callback is in place when the result comes
        // back.
        mPicturePath = picturePath;
        // The camera starts only from onGranted; this action overrides nothing for a denial.
        AndPermissionUtils.storage(appCompatActivity, new AndPermissionAction() {
            @Override
            public void onGranted() {
                cameraPic(appCompatActivity);
            }
        });
    }


    /**
     * 获取存储权限后打开相册选择图片
     */
    public static void selectPicture(AppCompatActivity appCompatActivity, boolean compressPicture, boolean cropPicture, PicturePath picturePath) {
        mPicturePath = picturePath;
        AndPermissionUtils.storage(appCompatActivity, new AndPermissionAction() {
            @Override
            public void onGranted() {
                albumPic(appCompatActivity);
            }
        });
    }

    public static void selectPictures(Activity activity, int maxNum, boolean cropPicture, boolean compressPicture, PicturePath picturePath) {
    }

    /**
     * A result other than RESULT_OK, such as a cancel, or an unknown request code, ends here with
     * no call to the callback.
     */
    public static void onActivityResult(final int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case SCAN_OPEN_PHONE: {
                    try {
                        // If data is null or the picture's path can't be had, the caller gets
                        // onError from the catch.
                        Uri uri = data.getData();
                        if (uri != null) {
                            // If no path can be resolved and path is null, new File(null) in
                            // compressor throws NullPointerException, which the catch below turns
                            // into onError.
                            String path = ImageUtil.getRealPathFromUri(ApplicationHolder.getContext(), uri);
                            compressor(path, mPicturePath);
                        } else {
                            mPicturePath.onError("获取图片失败");
                        }
                    } catch (Exception e) {
                        mPicturePath.onError("获取图片失败");
                    }
                }
                break;
                case PHONE_CAMERA:
                    // The camera result carries no data to read, so the stored output file path is
                    // used.
                    compressor(sSupLoadHeadFile, mPicturePath);
                    break;
            }

        }
    }

    public static void compressor(String path, PicturePath picturePath) {
        savePhoto(new File(path), picturePath);
    }

    public static void compressor(File file, PicturePath picturePath) {
        savePhoto(file, picturePath);
    }

    /**
     * 图片压缩处理
     * 回调返回压缩后保存的图片地址
     */
    private static void savePhoto(final File file, final PicturePath picturePath) {
        // Luban compresses asynchronously once launch() runs. ignoreBy(100) leaves files of 100 KB
        // or less as they are. The predicate returns false for empty paths and for names ending in
        // .gif in any case, so those are not compressed.
        Luban.with(ApplicationHolder.getContext())
                .load(file)
                .ignoreBy(100)               // 原图大小小于指定大小时，不进行压缩
                .setTargetDir(getPath())     // 设置压缩后文件存储位置
                .filter(new CompressionPredicate() {
                    @Override
                    public boolean apply(String path) {
                        return !(TextUtils.isEmpty(path) || path.toLowerCase().endsWith(".gif"));
                    }
                })
                .setCompressListener(new OnCompressListener() {     // 设置回调
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(File result) {
                        picturePath.onCompressPath(result);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure the caller still receives the original file through
                        // onCompressPath, and the error is only logged. A picture that reaches
                        // savePhoto therefore always ends in onCompressPath.
                        picturePath.onCompressPath(file);
                        LogUtil.i("压缩", e != null ? e.getMessage() : "压缩失败");
                    }
                }).launch();    //启动压缩
    }

    /**
     * Builds the Luban/image folder under the external storage root. mkdirs creates missing
     * parents and does nothing if the folder exists, and the string is returned whatever mkdirs
     * reports.
     */
    private static String getPath() {
        String path = Environment.getExternalStorageDirectory() + "/Luban/image/";
        File file = new File(path);
        file.mkdirs();
        return path;
    }

    /**
     * onCompressPath gets the compressed file, or the original when compression fails; onError
     * gets a message when the picked image cannot be read.
     */
    public interface PicturePath {

        void onCompressPath(File file);

        void onError(String message);

        void onPath(ArrayList<String> select);


    }
}
