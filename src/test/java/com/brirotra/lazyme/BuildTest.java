/*
 * Tests five small pieces of the app, each on its own: the task history header chosen from an
 * intent extra, the completed-task screen's timed return to the splash screen, the call recording
 * toolbar's back button, the twelve-hour time formatter, and the click observable's subscribe and
 * dispose. Activities go through Robolectric's full lifecycle with setup(). Timed behaviour is
 * advanced with runTimers from AppTest.
 */
package com.brirotra.lazyme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import app.time.TimeFormatter;
import app.view.clicks.ViewClickObservable;

import com.brirotra.lazyme.activity.CallRecordingActivity;
import com.brirotra.lazyme.activity.SplashScreenActivity;
import com.brirotra.lazyme.activity.TaskCompletedActivity;
import com.brirotra.lazyme.activity.TaskHistoryActivity;

import io.reactivex.disposables.Disposable;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.Calendar;
import java.util.concurrent.atomic.AtomicInteger;

public class BuildTest extends AppTest {

    @Test
    public void taskHistoryHeaderFollowsTheStatusExtra() {
        // Each pair is the task_status extra to send and the header text expected for it. The loop
        // builds a fresh activity for each pair, so no state carries over between cases.
        String[][] cases = {{"total", "Total Tasks"}, {"completed", "Completed Tasks"}, {"declined", "Declined Tasks"}};
        for (String[] c : cases) {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), TaskHistoryActivity.class)
                    .putExtra("boy_id", "7").putExtra("task_status", c[0]);
            TaskHistoryActivity activity = Robolectric.buildActivity(TaskHistoryActivity.class, intent).setup().get();
            assertEquals(c[1], ((TextView) activity.findViewById(R.id.taskstatustext)).getText().toString());
        }
    }

    @Test
    public void taskCompletedReturnsToTheSplashAfterItsDelay() {
        // Registers a 300 ms duration for the bubble sound resource with ShadowMediaPlayer.
        // Without it, the media player the screen creates would have no data for that source.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(RuntimeEnvironment.getApplication(), android.net.Uri.parse(
                "android.resource://" + RuntimeEnvironment.getApplication().getPackageName() + "/" + R.raw.bubble)), new ShadowMediaPlayer.MediaInfo(300, 0));
        TaskCompletedActivity activity = Robolectric.buildActivity(TaskCompletedActivity.class).setup().get();
        // Nothing has started before the timers run, which shows the redirect is delayed and not
        // done during setup.
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
        runTimers();
        assertEquals(SplashScreenActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void callRecordingToolbarGoesBack() {
        CallRecordingActivity activity = Robolectric.buildActivity(CallRecordingActivity.class).setup().get();
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        // The toolbar's navigation icon is an ImageButton child with no id of its own, so the loop
        // clicks every ImageButton child it finds.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) toolbar.getChildAt(i).performClick();
        }
        assertTrue(activity.isFinishing());
    }

    @Test
    public void formatTimeIsTwelveHourUnpadded() {
        TimeFormatter formatter = new TimeFormatter();
        // Sets 21:05:03. The expected "9:5:3 PM" shows the hour in twelve-hour form and the
        // minutes and seconds with no zero padding.
        formatter.calendar.set(2026, Calendar.DECEMBER, 12, 21, 5, 3);
        assertEquals("9:5:3 PM", formatter.formatTime());
        // At hour 0 the formatter shows 0 rather than 12, as this assertion records.
        formatter.calendar.set(Calendar.HOUR_OF_DAY, 0);
        assertEquals("0:5:3 AM", formatter.formatTime());
    }

    @Test
    public void viewClicksAreEmittedUntilDisposed() {
        View view = new View(RuntimeEnvironment.getApplication());
        AtomicInteger clicks = new AtomicInteger();
        Disposable disposable = new ViewClickObservable(view).subscribe(unit -> clicks.incrementAndGet());
        view.performClick();
        assertEquals(1, clicks.get());
        disposable.dispose();
        // Disposing has to take the click listener off the view, not just stop the emissions.
        assertFalse(view.hasOnClickListeners());
    }
}
