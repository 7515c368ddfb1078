/*
 * Checks two storage paths under Robolectric. CacheUtils's token, keyword list and typed objects
 * read back what was written. A flag written through the library's SPUtils is read back by the
 * app's own SPUtils copy, which shows both use the same store.
 */
package com.telvalix.common.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.reflect.TypeToken;
import com.telvalix.common.constant.AppConstants;
import com.telvalix.common.utils.blankj.SPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Type;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class CacheUtilsTest {

    @Test
    public void tokenDecidesLoginAndObjectsRoundTrip() {
        // Starts from an empty store: with no token stored yet, the user counts as not logged in.
        assertTrue(CacheUtils.isNotLogin());
        CacheUtils.putAccessToken("t-1");
        assertTrue(CacheUtils.isLogin());
        assertEquals("t-1", CacheUtils.getAccessToken());

        assertTrue(CacheUtils.getSearchKeywords().isEmpty());
        CacheUtils.putSearchKeywords(Arrays.asList("b", "a"));
        assertEquals(Arrays.asList("b", "a"), CacheUtils.getSearchKeywords());
        // The anonymous TypeToken subclass keeps List<Integer> at runtime, so Gson reads [1,2]
        // back as Integers instead of its default Doubles.
        Type type = new TypeToken<java.util.List<Integer>>() {
        }.getType();
        assertNull(CacheUtils.getObject("k", type));
        CacheUtils.putObject("k", Arrays.asList(1, 2));
        assertEquals(Arrays.asList(1, 2), CacheUtils.getObject("k", type));
    }

    @Test
    public void privacyConsentStoredByLibraryIsReadBySplashStore() {
        assertFalse(SPUtils.getInstance().getBoolean(AppConstants.PRIVACY, false));
        com.blankj.utilcode.util.SPUtils.getInstance().put(AppConstants.PRIVACY, true);
        assertTrue(SPUtils.getInstance().getBoolean(AppConstants.PRIVACY, false));
    }
}
