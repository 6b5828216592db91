/*
 * Runs the main screen. On creation it wires five buttons and the search field to listeners, shows
 * the date with its neighbours, and queues a history load through the main-thread handler. The
 * handler turns message 0 or 1 into a query string, and load fetches it on a new thread, then
 * posts the text back to the UI thread. The public fields are state shared with the listeners,
 * which receive this activity, and with tests, so today, index and mode must stay in step with
 * what dateView shows.
 */
package info.dorrarel.mainscreenactivity.View;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.android.gms.internal.ads.InitializationController;
import com.google.firebase.analytics.FirebaseAnalytics;

import androidx.appcompat.app.AppCompatActivity;

import app.listeners.MainButtonListener;
import app.listeners.NoOpListener;
import app.listeners.SearchKeyListener;

import history.HistoryFetcher;

import info.dorrarel.mainscreenactivity.R;
import info.dorrarel.mainscreenactivity.Sevice.BackGroundService;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * Main screen: the history of the shown day, buttons to step a day back or forward, pick a date,
 * search by keyword and open About.
 */
public class MainActivity extends AppCompatActivity {
    /** Month names by month number, 1 to 12, as the history API's dates spell them. */
    public final List<String> monthNames = Arrays.asList("", "January", "February", "March", "April",
            "May", "June", "July", "August", "September", "October", "November", "December");
    /**
     * Date text of the day now shown, not necessarily today: a picked date replaces it, and
     * message 0 sends it as the date query.
     */
    public String today;
    /** Day offset of the shown day from today. */
    public int index;
    /** 1 shows a day's history, 2 a search's result. */
    public int mode;
    public String message;
    public TextView dateView;
    public TextView historyView;
    public Button yesButton;
    public Button tomorrowButton;
    public EditText searchInput;
    public ScrollView scrollView;
    public FirebaseAnalytics analytics;
    /**
     * Bound to the main looper, so handleMessage always runs on the UI thread and reads today or
     * the search field when it runs, not when the message was sent.
     */
    @SuppressLint("HandlerLeak")
    public Handler handler = new Handler(Looper.getMainLooper()) {
        public void handleMessage(android.os.Message Message) {
            // Message 0 loads the history of today, message 1 the search for the typed keyword.
            if (Message.what == 0) load("date=" + Uri.encode(today));
            else if (Message.what == 1) load("key=" + Uri.encode(searchInput.getText().toString()));
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        getSupportActionBar().hide();

        analytics = FirebaseAnalytics.getInstance(getBaseContext());
        analytics.setAnalyticsCollectionEnabled(true);

        dateView = findViewById(R.id.date);
        historyView = findViewById(R.id.history);
        yesButton = findViewById(R.id.yesterday);
        tomorrowButton = findViewById(R.id.tomorrow);
        searchInput = findViewById(R.id.search_input);
        scrollView = findViewById(R.id.scroll);

        // Button index: 0 yesterday, 1 choose a date, 2 tomorrow, 3 search, 4 About.
        final Bundle params = new Bundle();
        // Every listener gets the same params bundle, and its position i picks its action, so
        // reordering this array changes what each button does.
        int[] buttons = {R.id.yesterday, R.id.choose, R.id.tomorrow, R.id.search, R.id.about};
        for (int i = 0; i < buttons.length; i++) {
            findViewById(buttons[i]).setOnClickListener(new MainButtonListener(this, params, i));
        }
        searchInput.setOnKeyListener(new SearchKeyListener(this));

        // today must be set before message 0 is queued because handleMessage reads it; mode 1
        // marks the day view.
        today = getDateText(0);
        dateView.setText(today);
        yesButton.setText(getDateText(-1));
        tomorrowButton.setText(getDateText(1));
        mode = 1;
        handler.sendEmptyMessage(0);

        Intent intent = new Intent(this, BackGroundService.class);
        // From Android 8 a background start must use startForegroundService, which obliges the
        // service to call startForeground soon after.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) startForegroundService(intent);
        else startService(intent);
        InitializationController.getInstance().initialize(this, NoOpListener.INSTANCE);
    }

    /**
     * The date of today plus offset days, as DateSetListener builds it: "03月07日" in a Chinese
     * locale, else "March_07".
     */
    public String getDateText(int offset) {
        Calendar date = Calendar.getInstance();
        // Calendar.add carries into month and year, so offset 1 on 31 December gives January_01.
        date.add(Calendar.DATE, offset);
        // Calendar months count from 0, hence the +1; the empty entry at index 0 of monthNames
        // lets 1 to 12 index it directly.
        int month = date.get(Calendar.MONTH) + 1;
        // Locale.ROOT keeps the digits ASCII and zero-padded whatever the device locale, so day 7
        // becomes 07.
        String day = String.format(Locale.ROOT, "%02d", date.get(Calendar.DATE));
        if (isChineseLocale(getBaseContext())) {
            return String.format(Locale.ROOT, "%02d", month) + "月" + day + "日";
        }
        return monthNames.get(month) + "_" + day;
    }

    public static boolean isChineseLocale(Context context) {
        return "zh".equals(context.getResources().getConfiguration().locale.getLanguage());
    }

    /**
     * Fetches the history API's answer to the query off the main thread and shows its text.
     */
    public void load(final String query) {
        // A new thread per call, since network I/O is refused on the main thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                String text;
                HttpURLConnection conn = null;
                try {
                    URL url = new URL(HistoryFetcher.apiBase() + "/history/?" + query + "&token=YOUR_API_TOKEN");
                    conn = (HttpURLConnection) url.openConnection();
                    // A 200 reply is parsed as JSON and only its things field is shown; any other
                    // status shows the not_found string.
                    if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                        text = BackGroundService.readJson(null, conn.getInputStream()).getString("things");
                    } else text = getString(R.string.not_found);
                    conn.disconnect();
                } catch (Exception e) {
                    if (conn != null) conn.disconnect();
                    text = getString(R.string.connect_error);
                }
                final String shown = text;
                // Views may only be touched on the UI thread, and the text is rendered as HTML.
                runOnUiThread(() -> historyView.setText(Html.fromHtml(shown)));
            }
        }).start();
    }
}
