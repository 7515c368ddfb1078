/*
 * Wraps Glide requests that load a URL image into an ImageView or a custom target, with variants
 * for cropping, placeholder and error images, cache control, circle, rounded-corner and blur
 * transforms, preloading and cache clearing. Each loader and clearAllCache first call isDestroy,
 * which resolves the Context to its Activity through scanForActivity and skips the work when no
 * Activity is found or it is finishing or destroyed. Glide.with rejects a destroyed Activity, so
 * the check avoids that error. The rounded and blurred loaders share loadTransform, which builds a
 * thumbnail request that shows a local drawable with a matching crop and corner treatment while
 * the URL loads.
 */
package com.telvalix.common.utils;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Looper;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.FitCenter;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.FutureTarget;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;

import java.io.File;

import jp.wasabeef.glide.transformations.BlurTransformation;
import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

/**
 * Glide图片加载工具类
 *
 */
public class GlideUtils {


    /**
     * 判断Activity是否已经被销毁
     *
     * @param context 需要判断的Context
     * @return true：已经销毁，false：没有销毁
     */
    public static boolean isDestroy(Context context) {
        // A Context with no Activity beneath it resolves to null here and counts as destroyed, so
        // a load requested with such a Context is skipped entirely.
        Activity activity = scanForActivity(context);
        //版本兼容
        if (activity == null || activity.isFinishing()
                || (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && activity.isDestroyed())) {
            return true;
        }
        return false;
    }

    /**
     * 根据当前Context获取对应的Activity
     */
    private static Activity scanForActivity(Context cont) {
        // This is the same unwrapping as ActivityUtils.findActivity, but with an explicit null
        // check, so isDestroy can accept a null Context and report it as destroyed.
        if (cont == null) {
            return null;
        } else if (cont instanceof Activity) {
            return (Activity) cont;
        } else if (cont instanceof ContextWrapper) {
            return scanForActivity(((ContextWrapper) cont).getBaseContext());
        }

        return null;
    }


    /**
     * 加载图片
     */
    public static void loadImage(Context context, String url, ImageView imageView) {
        if (!isDestroy(context)) {
            Glide.with(context).load(url).into(imageView);
        }
    }

    /**
     * 加载图片
     * 以centerCrop的方式裁剪显示
     */
    public static void loadImageCenterCrop(Context context, String url, ImageView imageView) {
        if (!isDestroy(context)) {
            Glide.with(context).load(url).centerCrop().into(imageView);
        }
    }

    /**
     * 加载图片
     * 以Bitmap的方式显示，只显示第一帧
     */
    public static void loadImageAsBitmap(Context context, String url, ImageView imageView) {
        if (!isDestroy(context)) {
            // asBitmap decodes a single frame, so an animated GIF URL shows only its first frame
            // as a still image.
            Glide.with(context).asBitmap().load(url).into(imageView);
        }
    }

    /**
     * 加载图片
     * 在图片加载完成之前，显示占位图片
     */
    public static void loadImageWithPlaceholder(Context context, String url, int defaultDrawableId, ImageView imageView) {
        if (!isDestroy(context)) {
            // The same resource serves as placeholder and error image, so the view shows that
            // image both while loading and after a failed load.
            Glide.with(context).load(url).placeholder(defaultDrawableId).error(defaultDrawableId).into(imageView);
        }
    }


    /**
     * 加载图片
     * 如果发生异常，显示默认图片
     */
    public static void loadImageWithErrorPlace(Context context, String url, int defaultDrawableId, ImageView imageView) {
        if (!isDestroy(context)) {
            Glide.with(context).load(url).error(defaultDrawableId).into(imageView);
        }
    }


    /**
     * 加载图片
     * 显示的图片设置成特定的大小
     */
    public static void loadImageInSpecailSize(Context context, String url, int width, int height, ImageView imageView) {
        if (!isDestroy(context)) {
            // Glide decodes to exactly these pixel dimensions regardless of the ImageView size.
            Glide.with(context).load(url).override(width, height).into(imageView);
        }
    }

    /**
     * 加载图片
     * 禁止进入内存缓存
     */
    public static void loadImageSkipMemoryCache(Context context, String url, ImageView imageView) {
        if (!isDestroy(context)) {
            // The decoded result is not kept in Glide's memory cache, so each call decodes it
            // again. The disk cache still applies.
            Glide.with(context).load(url).skipMemoryCache(true).into(imageView);
        }
    }


    /**
     * 加载图片
     * 禁止磁盘缓存
     */
    public static void loadImageNoDiskCache(Context context, String url, int defaultDrawableId, ImageView imageView) {
        if (!isDestroy(context)) {
            // DiskCacheStrategy.NONE writes neither the source data nor the transformed result to
            // disk, so each load fetches the URL again.
            Glide.with(context).load(url).diskCacheStrategy(DiskCacheStrategy.NONE).error(defaultDrawableId).into(imageView);
        }
    }

    /**
     * 加载图片：默认图片
     */
    public static void loadImageWithDefaultDrawable(Context context, String url, int defaultDrawableId, ImageView imageView) {
        if (!isDestroy(context)) {
            Glide.with(context).load(url).error(defaultDrawableId).into(imageView);
        }
    }

    /**
     * 加载图片：可以获取到原始图片资源
     */
    public static void loadImageToSimpleTarget(Context context, String url, SimpleTarget<Drawable> simpleTarget) {
        if (!isDestroy(context)) {
            // The loaded Drawable goes to the target's callback instead of a view, so the caller
            // decides what to do with it.
            Glide.with(context).load(url).into(simpleTarget);
        }
    }

    /**
     * 加载图片：可以获取到原始图片资源
     */
    public static void loadImageToSimpleTargeWithBitmap(Context context, String url, SimpleTarget<Bitmap> simpleTarget) {
        if (!isDestroy(context)) {
            Glide.with(context).asBitmap().load(url).into(simpleTarget);
        }
    }

    /**
     * 加载图片：预加载
     */
    public static void loadImageProload(Context context, String url, ImageView imageView) {
        if (!isDestroy(context)) {
            // preload runs the request without a view target. RESOURCE caches the decoded and
            // transformed result on disk, so a later load with the same options can be served from
            // there.
            Glide.with(context).load(url).diskCacheStrategy(DiskCacheStrategy.RESOURCE).preload();
        }
    }


    /**
     * 加载图片：预加载
     */
    public void loadImages(Context mContext, String url) {
        if (!isDestroy(mContext)) {
            // future.get blocks until downloadOnly has the file, so the work runs on a new thread.
            // SIZE_ORIGINAL fetches the source at full size, and any failure is printed rather
            // than thrown.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        FutureTarget<File> future = Glide.with(mContext).load(url).downloadOnly(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL);
                        File cacheFile = future.get();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }).start();
        }
    }

    /**
     * 在监听中加载图片
     */
    public void loadImageInListener(Context context, String url, ImageView imageView) {
        if (!isDestroy(context)) {
            // Both callbacks return false, so Glide still puts the resource or the error image
            // into the view itself. Returning true would mean the listener had handled the result.
            Glide.with(context).load(url).listener(new RequestListener<Drawable>() {
                //图片加载失败时回调，返回false交由Glide继续处理
                @Override
                public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                    return false;
                }

                //图片加载成功时回调，返回false交由Glide继续处理
                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    return false;
                }
            }).into(imageView);
        }
    }


    /**
     * 在监听中加载图片
     */
    public static void loadImageInListener(Context context, String url, ImageView imageView, RequestListener requestListener) {
        if (!isDestroy(context)) {
            // Disk caching is switched off for this request, so the caller's listener sees a
            // result fetched fresh from the URL each time.
            Glide.with(context).load(url).diskCacheStrategy(DiskCacheStrategy.NONE).listener(requestListener).into(imageView);
        }
    }


    /**
     * 加载圆形图片
     */
    public static void loadImageInCircle(Context context, String url, ImageView imageView) {
        if (!isDestroy(context)) {
            // circleCropTransform crops the image to the center square and masks it into a circle.
            RequestOptions options = RequestOptions.circleCropTransform();
            Glide.with(context).load(url).apply(options).into(imageView);
        }
    }

    /**
     * 加载圆形图片
     */
    public static void loadImageInCircle(Context context, String url, int defDrawable, ImageView imageView) {
        if (!isDestroy(context)) {
            RequestOptions options = RequestOptions.circleCropTransform();
            // placeholder and error are chained after apply, so they are added to the circle
            // options on the same request.
            Glide.with(context).load(url).apply(options).placeholder(defDrawable)
                    .error(defDrawable).into(imageView);
        }
    }


    /**
     * 加载圆角图片
     */
    public static void loadImageInRoundCircle(Context context, String url, ImageView imageView, int loadDrawable, int radius) {
        if (!isDestroy(context)) {
            // Transforms run in order: CenterCrop fills the view bounds first, then the corners of
            // the cropped bitmap are rounded by radius pixels with zero margin. The local
            // thumbnail shows until the URL result arrives and cross-fades in.
            Glide.with(context).load(url)
                    //扩展性好，可以添加多种效果
                    .transform(new CenterCrop(), new RoundedCornersTransformation(radius, 0))
                    .thumbnail(loadTransform(imageView.getContext(), loadDrawable, radius))
                    .transition(DrawableTransitionOptions.withCrossFade()).into(imageView);
        }
    }

    /**
     * 加载圆角图片
     * 没有scaleType属性的ImageView
     */
    public static void loadImageInRoundCircleNoScaleType(Context context, String url, ImageView imageView, int loadDrawable, int radius) {
        if (!isDestroy(context)) {
            // With no crop step, the corners are rounded on the image at its decoded shape, so how
            // it fills the view depends on the ImageView's own scaleType.
            Glide.with(context).load(url)
                    .transform(new RoundedCornersTransformation(radius, 0))
                    .thumbnail(loadTransform(imageView.getContext(), loadDrawable, radius))
                    .transition(DrawableTransitionOptions.withCrossFade()).into(imageView);
        }
    }

    /**
     * 加载圆角图片
     */
    public static void loadImageInRoundCircleFitCenter(Context context, String url, ImageView imageView, int loadDrawable, int radius) {
        if (!isDestroy(context)) {
            // FitCenter scales the whole image inside the bounds, so when the aspect ratios differ
            // the rounded corners fall on the image edges, not the view edges.
            Glide.with(context).load(url)
                    .transform( new FitCenter(), new RoundedCornersTransformation(radius, 0))
                    .thumbnail(loadTransform(imageView.getContext(), loadDrawable, radius))
                    .transition(DrawableTransitionOptions.withCrossFade()).into(imageView);
        }
    }


    /**
     * 高斯模糊图片
     */
    public static void loadBlurTransImage(Context context, ImageView imageView, String url, int loadDrawable) {
        // The null check comes first because imageView.getContext below would throw on a null
        // view.
        if (imageView == null) {
            return;
        }
        if (!isDestroy(context)) {
            // The thumbnail uses radius 0, so it is center-cropped with square corners, and the
            // blur applies only to the URL result. RESOURCE stores the blurred result on disk, so
            // a repeat load skips the blur.
            Glide.with(context).load(url)
                    .thumbnail(loadTransform(imageView.getContext(), loadDrawable, 0))
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .transform(new BlurTransformation()).into(imageView);
        }
    }

    /**
     * 设置占位图
     */
    private static RequestBuilder<Drawable> loadTransform(Context context, int loadDrawable, int radius) {
        // load with an int takes a drawable resource ID. This request is built on the ImageView's
        // Context, and it gets CenterCrop plus corners of the same radius as the main image, so
        // the swap to the URL image keeps the same shape.
        return Glide.with(context).load(loadDrawable)
                .transform(new CenterCrop(), new RoundedCornersTransformation(radius, 0));
    }
    /**
     * 加载圆角图片
     */
    public static void loadImageInBottomRoundCircleDrawable(Context context, ImageView imageView, int loadDrawable, int radius) {
        if (!isDestroy(context)) {
            // A local drawable is loaded instead of a URL. ContextCompat.getDrawable resolves it
            // against the given Context before Glide crops it and rounds its corners.
            Drawable drawable = ContextCompat.getDrawable(context,loadDrawable);
            Glide.with(context).load(drawable).transform(new CenterCrop(), new RoundedCornersTransformation(radius, 0)).into(imageView);
        }
    }



    /**
     * 清除全部缓存
     *
     * @param context
     */
    public static void clearAllCache(Context context) {
        if (!isDestroy(context)) {
            // Glide needs clearMemory on the main thread and clearDiskCache off it, so this branch
            // picks what the current thread is allowed to run.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                //清理内存缓存  可以在UI主线程中进行
                Glide.get(context).clearMemory();
                // The disk clear goes to a new thread so the UI thread does not block while cache
                // files are deleted.
                new Thread(() -> {
                    //清理磁盘缓存  需要在子线程中执行
                    Glide.get(context).clearDiskCache();
                }).start();
            } else {
                // On a background thread, only the disk cache is cleared.
                Glide.get(context).clearDiskCache();
            }
        }

    }


}
