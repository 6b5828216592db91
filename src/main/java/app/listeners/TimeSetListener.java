package app.listeners;

import android.app.TimePickerDialog;
import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.widget.TimePicker;

import data.DatabaseHelper;
import info.dorrarel.mainscreenactivity.View.About;

import java.util.Calendar;

public final class TimeSetListener implements TimePickerDialog.OnTimeSetListener {
    public final About.TimeClickListener parent;

    public TimeSetListener(About.TimeClickListener parent) {
        this.parent = parent;
    }

    @Override
    public final void onTimeSet(TimePicker timePicker, int hour, int minute) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        calendar.set(Calendar.HOUR, hour);
        calendar.set(Calendar.MINUTE, minute);
        calendar.set(Calendar.SECOND, 0);
        // The helper and database are rebuilt on every pick and stored on About, replacing the
        // earlier ones, which are closed first.
        parent.about.dbHelper.close();
        parent.about.dbHelper = new DatabaseHelper(parent.about.getBaseContext());
        parent.about.database = parent.about.dbHelper.getWritableDatabase();
        ContentValues values = new ContentValues();
        // The picker reports hour as 0–23.
        values.put("time_hour", hour);
        values.put("time_minute", minute);
        // Keep only the latest chosen time in the table
        SQLiteDatabase db = parent.about.dbHelper.getWritableDatabase();
        db.execSQL("DELETE  FROM time");
        db.insert("time", null, values);
        // Neither part is zero-padded, so 9:05 is shown as "9:5".
        parent.about.timeView.setText(hour + ":" + minute);
    }
}
