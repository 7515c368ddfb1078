package com.telvalix.common.android.api.protocol;

/**
 * Whether the user has kept (favourited) a content item.
 */
public class CheckFavoriteVo {

    private Boolean favorite;

    public Boolean getFavorite() {
        return favorite;
    }
}
