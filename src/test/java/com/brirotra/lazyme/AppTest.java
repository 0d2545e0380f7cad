package com.brirotra.lazyme;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import apistub.ApiServer;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.io.IOException;
import java.util.function.BooleanSupplier;

/**
 * Base of the app's tests: one API stand-in for the run, on this machine, which the app's
 * ApiUrls reads through api.base.url; its data is seeded again before each test.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    public static final ApiServer server;

    static {
        try {
            server = new ApiServer(0);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        System.setProperty("api.base.url", server.baseUrl());
    }

    @Before
    public void reseed() throws IOException {
        server.reset();
    }

    /** Runs the main looper until the condition holds (the stand-in answers on other threads). */
    public static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting");
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits for the activity to start another and returns that intent. */
    public static Intent awaitStarted(Activity activity) {
        Intent[] next = new Intent[1];
        await(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    public static void runTimers() {
        ShadowLooper.idleMainLooper(10_000, java.util.concurrent.TimeUnit.MILLISECONDS);
    }
}
