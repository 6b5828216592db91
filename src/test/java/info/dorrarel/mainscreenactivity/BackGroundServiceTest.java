/*
 * Tests the background service against a local history server started before and closed after each
 * test. It covers the foreground notification, the restart on destroy, and the history
 * notification posted when the stored minute matches the clock. storeTime rewrites the single time
 * row that the service compares with the clock.
 */
package info.dorrarel.mainscreenactivity;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;

import data.DatabaseHelper;

import history.HistoryFetcher;

import historyapi.HistoryApiServer;

import info.dorrarel.mainscreenactivity.Sevice.BackGroundService;

import java.util.Calendar;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BackGroundServiceTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private HistoryApiServer server;

    @Before
    public void startServer() throws Exception {
        server = HistoryApi.start();
    }

    @After
    public void stopServer() throws Exception {
        server.close();
    }

    /** Stores the notification time minutesAhead from now, clear of a minute's end. */
    private void storeTime(int minutesAhead) throws InterruptedException {
        // Waiting out the last seconds of a minute keeps the clock from rolling over between
        // storing the time and the service comparing it.
        if (Calendar.getInstance().get(Calendar.SECOND) >= 57) Thread.sleep(4000);
        Calendar time = Calendar.getInstance();
        time.add(Calendar.MINUTE, minutesAhead);
        ContentValues values = new ContentValues();
        values.put("time_hour", time.get(Calendar.HOUR_OF_DAY));
        values.put("time_minute", time.get(Calendar.MINUTE));
        try (DatabaseHelper helper = new DatabaseHelper(context)) {
            // No where clause, so this overwrites the single seeded row.
            helper.getWritableDatabase().update("time", values, null, null);
        }
    }

    private Notification history() {
        // The history notification uses id 100, apart from the foreground one's 101.
        return shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(100);
    }

    @Test
    public void foregroundNotificationShowsTheYearsShare() {
        BackGroundService service = Robolectric.buildService(BackGroundService.class).create().get();
        Calendar now = Calendar.getInstance();
        // Integer percent of the year passed: day 73 of 365 gives 7300 / 365 = 20.
        int share = now.get(Calendar.DAY_OF_YEAR) * 100 / now.getActualMaximum(Calendar.DAY_OF_YEAR);
        Notification foreground = shadowOf(service).getLastForegroundNotification();
        assertEquals(101, shadowOf(service).getLastForegroundNotificationId());
        assertEquals(context.getString(R.string.notify_time) + share + "%",
                foreground.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
    }

    @Test
    public void destroyedServiceStartsAgain() {
        ServiceController<BackGroundService> controller = Robolectric.buildService(BackGroundService.class).create();
        controller.destroy();
        // Destroying the service must itself start it again.
        Intent restart = shadowOf(controller.get()).getNextStartedService();
        assertEquals(BackGroundService.class.getName(), restart.getComponent().getClassName());
    }

    @Test
    public void storedMinutePostsThatDaysHistory() throws Exception {
        storeTime(0);
        Robolectric.buildService(BackGroundService.class).create();
        // The post is not immediate, so the test polls the main looper until it appears.
        HistoryApi.waitFor(() -> history() != null);
        assertEquals(HistoryApi.event(0), history().extras.getCharSequence(Notification.EXTRA_TEXT).toString());
    }

    @Test
    public void otherMinutePostsNothing() throws Exception {
        storeTime(30);
        BackGroundService service = Robolectric.buildService(BackGroundService.class).create().get();
        // After alarmState reaches 1 and a further second passes, no history notification may
        // exist.
        HistoryApi.waitFor(() -> service.alarmState == 1);
        Thread.sleep(1000);
        HistoryApi.waitFor(() -> history() == null);
    }

    @Test
    public void fetchFailuresGiveTheirMessages() throws Exception {
        storeTime(30);
        BackGroundService service = Robolectric.buildService(BackGroundService.class).create().get();
        // A date the server has no event for must leave not_found in historyText.
        new HistoryFetcher(service, 1, "13月40日").run();
        assertEquals(context.getString(R.string.not_found), service.historyText);
        // With the server closed the connection fails, giving connect_error, which the later
        // notification text must contain.
        server.close();
        new HistoryFetcher(service, 1, "12月15日").run();
        assertEquals(context.getString(R.string.connect_error), service.historyText);
        HistoryApi.waitFor(() -> history() != null);
        assertTrue(history().extras.getCharSequence(Notification.EXTRA_TEXT).toString().contains(service.historyText));
    }
}
