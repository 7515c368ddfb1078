package com.telvalix.common.android.api.protocol;

/**
 * Answer of a QQ/WeChat register (bind phone): the new user's token.
 */
public class BindingQQVo {

    private String token;

    public String getToken() {
        return token;
    }
}
