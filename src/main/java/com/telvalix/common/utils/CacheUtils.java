/*
 * Stores the login token, the user, the search history and arbitrary values in one named
 * SharedPreferences file through SPUtils. Strings are stored as they are through putString.
 * Objects go in as Gson JSON through putObject and come back through getObject with an explicit
 * Type, which getUser and getSearchKeywords supply. Login state depends only on whether a
 * non-empty token is stored.
 */
package com.telvalix.common.utils;

import com.blankj.utilcode.util.SPUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.telvalix.common.entity.User;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * 本地缓存：登录令牌、搜索历史及任意键值，对象以 Gson JSON 存放
 */
public class CacheUtils {

    /**
     * Every key lives in this one file, so renaming it leaves everything stored before
     * unreachable.
     */
    private static final String CACHE_NAME = "rmsh_cache";
    private static final String KEY_ACCESS_TOKEN = "access_token";
    private static final String KEY_SEARCH_KEYWORDS = "search_keywords";
    private static final String KEY_USER = "user";

    /**
     * One Gson instance is shared by every call; Gson is thread-safe, so this needs no locking.
     */
    private static final Gson sGson = new Gson();

    private static SPUtils sp() {
        return SPUtils.getInstance(CACHE_NAME);
    }

    public static String getString(String key) {
        return sp().getString(key, null);
    }

    public static void putString(String key, String value) {
        sp().put(key, value);
    }

    public static void putObject(String key, Object value) {
        putString(key, sGson.toJson(value));
    }

    /**
     * 按 type 解析缓存的 JSON，没有缓存时为 null
     */
    public static <T> T getObject(String key, Type type) {
        String json = getString(key);
        // A missing key (null) and an empty string both count as nothing cached, so fromJson never
        // sees empty input. Malformed JSON is not caught, and fromJson throws JsonSyntaxException.
        if (json == null || json.isEmpty()) return null;
        return sGson.fromJson(json, type);
    }

    public static String getAccessToken() {
        return getString(KEY_ACCESS_TOKEN);
    }

    public static void putAccessToken(String token) {
        putString(KEY_ACCESS_TOKEN, token);
    }

    /**
     * 有令牌即视为已登录
     */
    public static boolean isLogin() {
        String token = getAccessToken();
        // A stored empty token counts as logged out, the same as having no token.
        return token != null && !token.isEmpty();
    }

    public static boolean isNotLogin() {
        return !isLogin();
    }

    /**
     * 当前登录用户，未缓存时为 null
     */
    public static User getUser() {
        return getObject(KEY_USER, User.class);
    }

    public static void putUser(User user) {
        putObject(KEY_USER, user);
    }

    /**
     * 搜索历史，最近的在前；没有时为空列表
     */
    public static List<String> getSearchKeywords() {
        // The anonymous TypeToken subclass keeps the String element type that List.class would
        // lose to erasure. When nothing is cached, a new mutable list is returned, and changes to
        // it are not saved until putSearchKeywords.
        List<String> keywords = getObject(KEY_SEARCH_KEYWORDS, new TypeToken<List<String>>() {
        }.getType());
        return keywords == null ? new ArrayList<>() : keywords;
    }

    public static void putSearchKeywords(List<String> keywords) {
        // Stored in the order given; putting recent keywords first and limiting the length are
        // left to the caller.
        putObject(KEY_SEARCH_KEYWORDS, keywords);
    }
}
