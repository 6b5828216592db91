/*
 * Test helper that writes a tab-separated file of one event per day, from two days back to four
 * ahead. It serves that file over a local HistoryApiServer and polls the main looper for results
 * that arrive asynchronously.
 */
package info.dorrarel.mainscreenactivity;

import android.os.Looper;

import historyapi.HistoryApiServer;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Test support: the history API stand-in with an event for each day around today. */
public final class HistoryApi {
    /** "MM-DD" of today plus offset days. */
    public static String day(int offset) {
        Calendar date = Calendar.getInstance();
        date.add(Calendar.DATE, offset);
        // Locale.ROOT keeps the digits ASCII; 7 March gives 03-07.
        return String.format(Locale.ROOT, "%02d-%02d", date.get(Calendar.MONTH) + 1, date.get(Calendar.DATE));
    }

    /** The event the server holds for today plus offset days. */
    public static String event(int offset) {
        return "Event of " + day(offset);
    }

    /** Starts the server with events from 2 days ago to 4 days ahead and points the app at it. */
    public static HistoryApiServer start() throws IOException {
        List<String> lines = new ArrayList<>();
        for (int offset = -2; offset <= 4; offset++) lines.add(day(offset) + "\t" + event(offset));
        Path data = Files.createTempFile("events", ".txt");
        Files.write(data, lines);
        HistoryApiServer server = new HistoryApiServer(data);
        System.setProperty("history.api", server.address());
        return server;
    }

    /** Runs the main looper until the condition holds, for 10 s at most. */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // 500 rounds of 20 ms give the 10 s limit; each round first runs the tasks queued on the
        // main looper, such as text posted by runOnUiThread from a worker thread.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).runToEndOfTasks();
            Thread.sleep(20);
        }
        // Checked once more after the loop, so a timeout fails the test instead of passing
        // silently.
        assertTrue(condition.getAsBoolean());
    }
}
