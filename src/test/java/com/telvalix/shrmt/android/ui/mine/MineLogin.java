package com.telvalix.shrmt.android.ui.mine;

import com.google.gson.Gson;
import com.telvalix.common.android.api.TestGateway;
import com.telvalix.common.entity.User;
import com.telvalix.common.utils.CacheUtils;

/** Logs a member in at the gateway and caches its token and phone, as the login screen leaves them. */
final class MineLogin {

    static String login(String mobile) {
        String token = TestGateway.login(mobile);
        CacheUtils.putAccessToken(token);
        CacheUtils.putUser(new Gson().fromJson("{\"mobile\":\"" + mobile + "\"}", User.class));
        return token;
    }
}
