// Stand-in for Luban (image compression): a small replacement that decodes the image with an
// inSampleSize chosen from its longer side (as Luban does), writes it as a JPEG into the target
// dir on a background thread and reports onStart / onSuccess / onError on the main thread. A file
// that the filter rejects, or not larger than ignoreBy KB, is returned as it is.
package top.zibin.luban;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class Luban {

    private static final int QUALITY = 60;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private File mFile;
    private int mIgnoreSizeKb = 100;
    private String mTargetDir;
    private CompressionPredicate mPredicate;
    private OnCompressListener mListener;

    private Luban() {
    }

    public static Luban with(Context context) {
        return new Luban();
    }

    public Luban load(File file) {
        mFile = file;
        return this;
    }

    public Luban ignoreBy(int sizeKb) {
        mIgnoreSizeKb = sizeKb;
        return this;
    }

    public Luban setTargetDir(String targetDir) {
        mTargetDir = targetDir;
        return this;
    }

    public Luban filter(CompressionPredicate predicate) {
        mPredicate = predicate;
        return this;
    }

    public Luban setCompressListener(OnCompressListener listener) {
        mListener = listener;
        return this;
    }

    /** Compresses on a background thread. */
    public void launch() {
        mHandler.post(() -> mListener.onStart());
        new Thread(() -> {
            try {
                File result = compress();
                mHandler.post(() -> mListener.onSuccess(result));
            } catch (Exception e) {
                mHandler.post(() -> mListener.onError(e));
            }
        }, "Luban").start();
    }

    private File compress() throws IOException {
        String path = mFile.getAbsolutePath();
        if ((mPredicate != null && !mPredicate.apply(path)) || mFile.length() <= mIgnoreSizeKb * 1024L) {
            return mFile;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        options.inSampleSize = sampleSize(options.outWidth, options.outHeight);
        options.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            throw new IOException("not an image: " + path);
        }
        File out = new File(mTargetDir, System.currentTimeMillis() + (int) (Math.random() * 1000) + ".jpg");
        try (OutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, stream);
        } finally {
            bitmap.recycle();
        }
        return out;
    }

    /** Luban's rule for near-square images: 1 below 1664 px on the longer side, 2 below 4990, 4 below 10240, else side / 1280. */
    private static int sampleSize(int width, int height) {
        int longSide = Math.max(width, height);
        if (longSide < 1664) {
            return 1;
        } else if (longSide < 4990) {
            return 2;
        } else if (longSide < 10240) {
            return 4;
        }
        return Math.max(1, longSide / 1280);
    }
}
