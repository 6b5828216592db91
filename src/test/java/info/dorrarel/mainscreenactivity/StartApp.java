/*
 * Runs the app once outside a device: builds the main screen against a local history server and
 * prints the date, neighbour buttons and history it ends up showing.
 */
package info.dorrarel.mainscreenactivity;

import historyapi.HistoryApiServer;

import info.dorrarel.mainscreenactivity.View.MainActivity;

import java.nio.file.Paths;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app: MainActivity under Robolectric with the history API stand-in on 127.0.0.1,
 * serving -Dhistory.data (default stubs/historyapi/events.txt), and prints the main screen.
 * Run it alone: mvn -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() throws Exception {
        // try-with-resources closes the server even if building the activity or waiting fails.
        try (HistoryApiServer server = new HistoryApiServer(Paths.get(System.getProperty("history.data", "stubs/historyapi/events.txt")))) {
            // Set before the activity is built, because its onCreate queues the first fetch.
            System.setProperty("history.api", server.address());
            MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
            // Any non-empty text counts, including an error message.
            HistoryApi.waitFor(() -> activity.historyView.getText().length() > 0);
            System.out.println("Date:      " + activity.dateView.getText());
            System.out.println("Yesterday: " + activity.yesButton.getText());
            System.out.println("Tomorrow:  " + activity.tomorrowButton.getText());
            System.out.println("History:   " + activity.historyView.getText());
        }
    }
}
