/*
 * Runs RxjavaUtis.newThread with work that throws, then checks that the failure reaches neither
 * RxJava's global error handler nor the result consumer.
 */
package com.telvalix.common.utils.rxjava;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import io.reactivex.plugins.RxJavaPlugins;

@RunWith(RobolectricTestRunner.class)
public class RxjavaUtisTest {

    @After
    public void tearDown() {
        // Clears the error handler set in the test so it does not catch errors in later tests.
        RxJavaPlugins.reset();
    }

    @Test
    public void backgroundWorkThatFailsDoesNotCrashTheApp() throws Exception {
        List<Throwable> uncaught = new CopyOnWriteArrayList<>();
        RxJavaPlugins.setErrorHandler(uncaught::add);
        List<String> delivered = new CopyOnWriteArrayList<>();
        RxjavaUtis.<String>newThread(emitter -> {
            throw new IOException("写入失败");
        }, delivered::add);
        // 30 rounds of a 10 ms sleep and a main-looper idle give the worker thread about 300 ms to
        // fail, and give any main-thread delivery a chance to run.
        for (int i = 0; i < 30; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(0, uncaught.size());
        assertEquals(0, delivered.size());
    }
}
