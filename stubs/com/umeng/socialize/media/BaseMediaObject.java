// Stand-in for Umeng's BaseMediaObject: what is shared (url, title, thumb, description).
package com.umeng.socialize.media;

public abstract class BaseMediaObject {

    protected final String mUrl;
    protected String mTitle;
    protected String mDescription;
    protected UMImage mThumb;

    protected BaseMediaObject(String url) {
        mUrl = url;
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    public void setDescription(String description) {
        mDescription = description;
    }

    public void setThumb(UMImage thumb) {
        mThumb = thumb;
    }
}
