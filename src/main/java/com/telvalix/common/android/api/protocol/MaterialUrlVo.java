package com.telvalix.common.android.api.protocol;

/**
 * The address of one uploaded resource, as the material url request answers it.
 */
public class MaterialUrlVo {

    private String resource;
    private String url;

    public String getResource() {
        return resource;
    }

    public String getUrl() {
        return url;
    }
}
