/*
 * Resolves colours and drawables either by resource id or by resource name. When no Context is
 * passed, the overloads fall back to the context kept by ApplicationHolder. The name-based getters
 * first look up an id with getIdentifier in the app's own package, then load it through
 * ContextCompat.
 */
package com.telvalix.common.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

public class UIHelper {

    public static int getColor(Context context, int resId) {
        return ContextCompat.getColor(context, resId);
    }

    public static int getColor(int resId) {
        return getColor(ApplicationHolder.getContext(), resId);
    }
    public static Drawable getDrawable(Context context, int resId){
        return ContextCompat.getDrawable(context, resId);
    }

    public static Drawable getDrawable(int resId){
        return getDrawable(ApplicationHolder.getContext(), resId);
    }

    public static Drawable getDrawable (Context context, String drawableName) {
        int id = getDrawableId(context, drawableName);
        return ContextCompat.getDrawable(context, id);
    }

    public static Drawable getMipMapDrawable (Context context, String drawableName) {
        int id = getMipMapDrawableId(context, drawableName);
        return ContextCompat.getDrawable(context, id);
    }

    public static int getMipMapDrawableId (Context context, String drawableName) {
        // getIdentifier returns 0 when no mipmap has this exact name, and unlike getDrawableId
        // this lookup does not trim the name.
        return context.getResources().getIdentifier(drawableName, "mipmap", context.getPackageName());
    }

    public static int getDrawableId(Context context, String drawableName) {
        return context.getResources().getIdentifier(drawableName.trim(), "drawable", context.getPackageName());
    }


}
