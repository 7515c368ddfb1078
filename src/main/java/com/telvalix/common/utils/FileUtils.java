/*
 * Two file helpers built on the utilcode library: reading an asset as text and resolving a named
 * subdirectory of the app's files path.
 */
package com.telvalix.common.utils;

import android.content.Context;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.PathUtils;

import java.io.File;
import java.io.IOException;

public class FileUtils {

    /**
     * 读取 assets 下的文本文件，读不到时为 null
     */
    public static String readAssetsFile(Context context, String fileName, String charsetName) {
        try {
            // An IOException from opening the asset is printed and turned into null, so callers
            // must check for null.
            return ConvertUtils.inputStream2String(context.getAssets().open(fileName), charsetName);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 应用文件目录(外部优先)下的子目录，不存在时创建
     */
    public static String getDir(String name) {
        // getFilesPathExternalFirst prefers the external app files path when it is available, so
        // the returned absolute path can differ from device to device.
        File dir = new File(PathUtils.getFilesPathExternalFirst(), name);
        com.blankj.utilcode.util.FileUtils.createOrExistsDir(dir);
        return dir.getAbsolutePath();
    }
}
