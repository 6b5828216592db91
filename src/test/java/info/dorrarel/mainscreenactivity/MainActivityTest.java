/*
 * Drives MainActivity against a local history server. Each test starts the server, then the
 * activity, and waits for today's event before checking day steps, date picking, search and the
 * About button. showsDay checks the date, both neighbour buttons and index together, so any step
 * must keep all four in step.
 */
package info.dorrarel.mainscreenactivity;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.view.KeyEvent;

import com.google.android.gms.internal.ads.InitializationController;

import historyapi.HistoryApiServer;

import info.dorrarel.mainscreenactivity.Sevice.BackGroundService;
import info.dorrarel.mainscreenactivity.View.About;
import info.dorrarel.mainscreenactivity.View.MainActivity;

import java.util.Calendar;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import static info.dorrarel.mainscreenactivity.HistoryApi.event;
import static info.dorrarel.mainscreenactivity.HistoryApi.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private HistoryApiServer server;
    private MainActivity activity;

    @Before
    public void start() throws Exception {
        // The server must be up before the activity, whose onCreate queues the first fetch.
        server = HistoryApi.start();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        showsHistory(event(0));
    }

    @After
    public void stop() throws Exception {
        server.close();
    }

    private void showsHistory(String text) throws InterruptedException {
        // Polls because the text arrives from a worker thread.
        waitFor(() -> activity.historyView.getText().toString().equals(text));
    }

    private void showsDay(int offset) {
        assertEquals(activity.getDateText(offset), activity.dateView.getText().toString());
        assertEquals(activity.getDateText(offset - 1), activity.yesButton.getText().toString());
        assertEquals(activity.getDateText(offset + 1), activity.tomorrowButton.getText().toString());
        assertEquals(offset, activity.index);
    }

    @Test
    public void startShowsTodayStartsTheServiceAndInitialisesAds() {
        showsDay(0);
        Calendar now = Calendar.getInstance();
        // today is the month name plus the two-digit day; substring(3) of MM-DD is DD.
        assertEquals(activity.monthNames.get(now.get(Calendar.MONTH) + 1) + "_" + HistoryApi.day(0).substring(3), activity.today);
        Intent service = shadowOf(activity).getNextStartedService();
        assertEquals(BackGroundService.class.getName(), service.getComponent().getClassName());
        assertTrue(InitializationController.getInstance().initialized);
        assertFalse(InitializationController.getInstance().initializing);
        assertTrue(InitializationController.getInstance().listeners.isEmpty());
    }

    @Test
    @Config(qualifiers = "zh-rCN")
    public void chineseLocaleUsesPaddedMonthAndDay() {
        String day = HistoryApi.day(0);
        assertEquals(day.substring(0, 2) + "月" + day.substring(3) + "日", activity.dateView.getText().toString());
    }

    @Test
    public void yesterdayStepsBackADay() throws Exception {
        activity.findViewById(R.id.yesterday).performClick();
        showsDay(-1);
        showsHistory(event(-1));
        // A second step moves from the shown day, not from today.
        activity.findViewById(R.id.yesterday).performClick();
        showsDay(-2);
        showsHistory(event(-2));
    }

    @Test
    public void tomorrowStepsForwardADay() throws Exception {
        activity.findViewById(R.id.tomorrow).performClick();
        showsDay(1);
        showsHistory(event(1));
    }

    @Test
    public void pickedDateShowsThatDay() throws Exception {
        activity.findViewById(R.id.choose).performClick();
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        Calendar picked = Calendar.getInstance();
        picked.add(Calendar.DATE, 3);
        // The callback is invoked directly, with Calendar's 0-based month as DatePicker uses it; a
        // date 3 days ahead must move index, the buttons and today.
        shadowOf(dialog).getOnDateSetListenerCallback().onDateSet(dialog.getDatePicker(),
                picked.get(Calendar.YEAR), picked.get(Calendar.MONTH), picked.get(Calendar.DATE));
        showsDay(3);
        assertEquals(activity.getDateText(3), activity.today);
        showsHistory(event(3));
    }

    @Test
    public void searchButtonAndEnterShowTheMatchingEvents() throws Exception {
        // event(1) serves as the keyword, so the one matching line is that day's event.
        activity.searchInput.setText(event(1));
        activity.findViewById(R.id.search).performClick();
        // A search replaces the date line with the key label, a colon, a tab and the keyword.
        assertEquals(activity.getString(R.string.key) + ":\t" + event(1), activity.dateView.getText().toString());
        // The server answers a search with the event's MM-DD date, a space and the event text.
        showsHistory(HistoryApi.day(1) + " " + event(1));

        activity.searchInput.setText(event(2));
        // Enter on the search field must be consumed and must record the keyword in message.
        assertTrue(activity.searchInput.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER)));
        assertEquals(event(2), activity.message);
        showsHistory(HistoryApi.day(2) + " " + event(2));
    }

    @Test
    public void emptyKeywordAsksForOne() throws Exception {
        activity.searchInput.setText("");
        activity.findViewById(R.id.search).performClick();
        assertEquals(activity.getString(R.string.please_key), activity.dateView.getText().toString());
        // Reset so the check below shows that an empty keyword sent by Enter also leaves mode at
        // 1.
        activity.mode = 1;
        assertTrue(activity.searchInput.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER)));
        assertEquals(activity.getString(R.string.please_key), activity.dateView.getText().toString());
        assertEquals(1, activity.mode);
        // Even with no keyword, the history view ends up showing not_found.
        showsHistory(activity.getString(R.string.not_found));
    }

    @Test
    public void aboutButtonOpensAbout() {
        activity.findViewById(R.id.about).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(About.class.getName(), started.getComponent().getClassName());
    }
}
