// Stand-in for Umeng's UMImage: an image (url or drawable resource) to share or use as a thumb.
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage extends BaseMediaObject {

    public UMImage(Context context, String url) {
        super(url);
    }

    public UMImage(Context context, int resId) {
        super(null);
    }
}
