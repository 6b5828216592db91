/*
 * Shows the about screen with the stored notification time and lets the user pick a new one.
 * onCreate reads the first row of the time table into timeView. The button opens a 24-hour
 * TimePickerDialog, and its TimeSetListener receives the click listener, which reaches this
 * activity through its about field.
 */
package info.dorrarel.mainscreenactivity.View;

import android.annotation.SuppressLint;
import android.app.TimePickerDialog;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.google.firebase.analytics.FirebaseAnalytics;

import androidx.appcompat.app.AppCompatActivity;

import data.DatabaseHelper;

import app.listeners.AboutLinkListener;
import app.listeners.TimeSetListener;

import info.dorrarel.mainscreenactivity.R;

import java.util.Calendar;

public class About extends AppCompatActivity {
    public TextView copyrightView;
    public TextView nameView;
    public TextView timeView;
    /**
     * Passed to the dialog as its theme resource id. 0 means no explicit theme, so the dialog
     * takes the activity's default.
     */
    public final static int NO_VALUE = 0;
    public DatabaseHelper dbHelper;
    public SQLiteDatabase database;
    public FirebaseAnalytics analytics;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.about);
        getSupportActionBar().hide();

        dbHelper = new DatabaseHelper(this.getBaseContext());
        database = dbHelper.getWritableDatabase();

        copyrightView = findViewById(R.id.about_copyright);
        nameView = findViewById(R.id.about_name);
        timeView = findViewById(R.id.time);

        analytics = FirebaseAnalytics.getInstance(getBaseContext());
        analytics.setAnalyticsCollectionEnabled(true);
        final Bundle params = new Bundle();

        copyrightView.setOnClickListener(new AboutLinkListener(this, 0));
        nameView.setOnClickListener(new AboutLinkListener(this, 1));

        Cursor cursor = database.query("time", null,
                null, null, null, null, null);
        cursor.moveToFirst();
        // An empty table leaves timeView with its layout text. The minute is not zero-padded, so
        // 8:05 shows as 8:5.
        if (cursor.getCount() > 0) {
            int h = cursor.getInt(cursor.getColumnIndex("time_hour"));
            int m = cursor.getInt(cursor.getColumnIndex("time_minute"));
            timeView.setText(String.valueOf(h) + ":" + String.valueOf(m));
        }
        cursor.close();

        Button time_set = findViewById(R.id.set_notification_time);
        time_set.setOnClickListener(new TimeClickListener() {
            @SuppressLint("InvalidAnalyticsName")
            @Override
            public void onClick(View v) {
                Calendar mCal = Calendar.getInstance();
                int hour = mCal.get(Calendar.HOUR_OF_DAY);
                int minute = mCal.get(Calendar.MINUTE);
                TimePickerDialog dialog = new TimePickerDialog(
                        About.this, NO_VALUE, new TimeSetListener(this), hour, minute, true);
                dialog.show();
                params.putString("change_notify_time", "yes");
                analytics.logEvent("change_notify_time", params);
            }
        });
    }

    /**
     * Click listener of the time button; TimeSetListener stores the picked time through its About.
     */
    public abstract class TimeClickListener implements View.OnClickListener {
        /**
         * Captured when the listener is built, so code that holds only the listener can reach the
         * outer About instance.
         */
        public final About about = About.this;
    }
}
