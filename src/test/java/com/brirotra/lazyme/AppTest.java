package com.brirotra.lazyme;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import apistub.ApiServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowLooper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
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
            // Port 0 takes any free port, and baseUrl carries the chosen one.
            server = new ApiServer(0);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        // This is set once, in the static block, so it is in place before any test starts the app.
        System.setProperty("api.base.url", server.baseUrl());
    }

    private final List<String> failing = new ArrayList<>();

    @Before
    public void reseed() throws IOException {
        // Each test starts from freshly seeded data.
        server.reset();
    }

    /** Has the stand-in answer the endpoint with HTTP 500 for the rest of the test; counts the calls. */
    public AtomicInteger failing(String endpoint) {
        AtomicInteger calls = new AtomicInteger();
        // The handler is removed again in repair, so the next test gets the normal answer.
        server.http.createContext("/mobile_api/" + endpoint, exchange -> {
            calls.incrementAndGet();
            // The length 2 matches the "{}" body written next.
            exchange.sendResponseHeaders(500, 2);
            exchange.getResponseBody().write("{}".getBytes());
            exchange.close();
        });
        failing.add(endpoint);
        return calls;
    }

    @After
    public void repair() {
        for (String endpoint : failing) server.http.removeContext("/mobile_api/" + endpoint);
        failing.clear();
    }

    /** Runs the main looper until the condition holds (the stand-in answers on other threads). */
    public static void await(BooleanSupplier condition) {
        // Waits at most 10 s, draining the main looper about every 10 ms.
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
        // One more drain runs the tasks posted by the step that made the condition true.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits for the activity to start another and returns that intent. */
    public static Intent awaitStarted(Activity activity) {
        Intent[] next = new Intent[1];
        // permission prompts are started too; they have no component
        await(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null && next[0].getComponent() != null);
        return next[0];
    }

    /** Mobile data connected, or both mobile and Wi-Fi down. */
    public static void setOnline(boolean online) {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        for (int type : new int[]{ConnectivityManager.TYPE_MOBILE, ConnectivityManager.TYPE_WIFI}) {
            // Online means mobile is up and Wi-Fi is down. Offline means both are down.
            boolean up = online && type == ConnectivityManager.TYPE_MOBILE;
            shadowOf(manager).setNetworkInfo(type, ShadowNetworkInfo.newInstance(up ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED,
                    type, 0, true, up ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED));
        }
    }

    /** Wi-Fi connected on a device with no mobile radio. */
    public static void setWifiOnly() {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Null mobile info stands for a device with no mobile radio.
        shadowOf(manager).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
        shadowOf(manager).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
    }

    /** Every shown text of the activity's window, snackbars included. */
    public static String shownText(Activity activity) {
        StringBuilder out = new StringBuilder();
        collect(activity.getWindow().getDecorView(), out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        // Hidden views are skipped together with all their children.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) out.append(((TextView) view).getText()).append('\n');
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), out);
        }
    }

    public static void runTimers() {
        // Advances the main looper by 10 s, past delayed posts such as the 2000 ms splash delay.
        ShadowLooper.idleMainLooper(10_000, java.util.concurrent.TimeUnit.MILLISECONDS);
    }
}
