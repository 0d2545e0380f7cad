/*
 * Drives the first screens a rider meets under Robolectric: the splash, the log-in form and the
 * no-internet retry. Splash routing depends on two things the tests change between runs: the
 * stored rider id under the "id" preference, and the connectivity set through setWifiOnly and
 * setOnline. For that reason each splashNext call builds a fresh splash after those changes. The
 * log-in tests fill the form, click sign-in and then check either the started dashboard intent
 * with the saved preferences or the message shown.
 */
package com.brirotra.lazyme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import app.prefs.PreferenceStore;

import com.brirotra.lazyme.activity.DashboardActivity;
import com.brirotra.lazyme.activity.LoginActivity;
import com.brirotra.lazyme.activity.NoInternetActivity;
import com.brirotra.lazyme.activity.SplashScreenActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** Jobs 1 to 3: the splash's three routes, log-in and the no-internet screen. */
public class StartTest extends AppTest {

    /**
     * Asserting null before runTimers catches a splash that routes at once instead of after its
     * timer. Once the timers have run, the splash must be finishing and must have started the one
     * intent returned here.
     */
    private static Intent splashNext() {
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        assertEquals(null, shadowOf(splash).getNextStartedActivity());
        runTimers();
        assertTrue(splash.isFinishing());
        return shadowOf(splash).getNextStartedActivity();
    }

    @Test
    public void splashOpensLoginDashboardOrNoInternet() {
        assertEquals(LoginActivity.class.getName(), splashNext().getComponent().getClassName());

        // Storing id 7 turns every later splash in this test into a logged-in start, which goes to
        // the dashboard and forwards the id as boy_id. The preference is not removed, so the
        // network cases that follow are also logged in.
        new PreferenceStore(RuntimeEnvironment.getApplication()).editor.putString("id", "7").commit();
        Intent dashboard = splashNext();
        assertEquals(DashboardActivity.class.getName(), dashboard.getComponent().getClassName());
        assertEquals("7", dashboard.getStringExtra("boy_id"));

        // Wi-Fi alone still counts as online and leads to the dashboard; after setOnline(false)
        // the splash opens the no-internet screen instead.
        setWifiOnly();
        assertEquals(DashboardActivity.class.getName(), splashNext().getComponent().getClassName());
        setOnline(false);
        assertEquals(NoInternetActivity.class.getName(), splashNext().getComponent().getClassName());
    }

    /**
     * Opens a fresh log-in screen for each attempt and submits the given credentials. The callers
     * then wait for the outcome rather than asserting right after the click.
     */
    private LoginActivity logIn(String email, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.email)).setText(email);
        ((EditText) login.findViewById(R.id.password)).setText(password);
        login.findViewById(R.id.signin).performClick();
        return login;
    }

    @Test
    public void rightPasswordOpensTheDashboardAndKeepsTheRider() {
        // A good sign-in must start the dashboard with the rider's id. It must also save id and
        // cover_pic in the preferences the splash reads, and finish the log-in screen.
        LoginActivity login = logIn("ravi@rider.test", "ravi123");
        Intent next = awaitStarted(login);
        assertEquals(DashboardActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("7", next.getStringExtra("boy_id"));
        PreferenceStore store = new PreferenceStore(login);
        assertEquals("7", store.prefs.getString("id", ""));
        assertEquals("http://127.0.0.1/images/ravi.png", store.prefs.getString("cover_pic", ""));
        assertTrue(login.isFinishing());
    }

    @Test
    public void wrongPasswordEmptyFieldAndNoNetworkAreTold() {
        LoginActivity login = logIn("ravi@rider.test", "wrong");
        await(() -> shownText(login).contains("Email and Password mismatch"));
        // The progress dialog must be hidden again once the mismatch message is on screen.
        assertEquals(false, LoginActivity.getProgressDialog(login).isShowing());
        // The next snackbar shows once this one has timed out.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));

        // An empty password gets its own message, distinct from the mismatch.
        LoginActivity empty = logIn("ravi@rider.test", "");
        await(() -> shownText(empty).contains("Please Enter Email ID and Password"));

        // No await here: offline, the toast is already the latest one right after the click, so
        // the connectivity check runs before any request.
        setOnline(false);
        logIn("ravi@rider.test", "ravi123");
        assertEquals("No Internet Connection found! try again", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void retryOpensTheDashboardOnlyWhenOnline() {
        // Offline, retry stays on the screen and explains by toast. The same instance is clicked
        // again below, so the second click proves that retry checks connectivity afresh each time.
        setOnline(false);
        NoInternetActivity screen = Robolectric.buildActivity(NoInternetActivity.class).setup().get();
        screen.findViewById(R.id.retry).performClick();
        assertEquals(null, shadowOf(screen).getNextStartedActivity());
        assertEquals("No internet connection available try again!", ShadowToast.getTextOfLatestToast());

        setOnline(true);
        screen.findViewById(R.id.retry).performClick();
        // Once online, retry goes to the dashboard and finishes the no-internet screen.
        assertEquals(DashboardActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertTrue(screen.isFinishing());
    }
}
