/*
 * Applies a date chosen in the picker to the main screen. It builds a month/day label that depends
 * on the locale, shows it in the date view and a toast, and recomputes the activity's day index
 * relative to the reference calendar so the previous and next buttons show neighbouring days. It
 * then sets mode 1 and posts handler message 0 after one second.
 */
package app.listeners;

import android.app.DatePickerDialog;
import android.view.View;
import android.widget.DatePicker;
import android.widget.Toast;

import info.dorrarel.mainscreenactivity.View.MainActivity;

import java.util.Calendar;

public final class DateSetListener implements DatePickerDialog.OnDateSetListener {
    public final MainActivity activity;
    public final Calendar calendar;

    public DateSetListener(MainActivity activity, Calendar calendar) {
        this.activity = activity;
        this.calendar = calendar;
    }

    @Override
    public final void onDateSet(DatePicker datePicker, int year, int month, int day) {
        String month2;
        // The picker's month is zero-based, so month + 1 is shown; only the Chinese locale pads
        // single-digit months, e.g. month 2 becomes "03".
        if (month >= 9 || !MainActivity.isChineseLocale(activity.getBaseContext()))
        {
            month2 = String.valueOf(month + 1);
        }
        else {
            month2 = "0" + (month + 1);
        }
        String day2;
        // Days below 10 get a leading zero in every locale, e.g. 7 becomes "07".
        if (day >= 10) {
            day2 = String.valueOf(day);
        }
        else day2 = "0" + day;
        if (MainActivity.isChineseLocale(activity.getBaseContext())) {
            activity.today = month2 + "月" + day2 + "日";
        } else activity.today = activity.monthNames.get(month + 1) + "_" + day2;
        activity.dateView.setText(activity.today);
        Toast.makeText(activity, activity.today, 0).show();
        Calendar pickedDate = Calendar.getInstance();
        pickedDate.set(year, month, day, 0, 0, 0);
        // Day offset of the picked date from the reference calendar
        activity.index = pickedDate.get(Calendar.DAY_OF_YEAR);
        // Example: picked day-of-year 40 with the reference at 35 gives 5, minus 1 gives 4, so the
        // previous button shows day 4; index then returns to 5 and the next button shows day 6.
        activity.index -= calendar.get(Calendar.DAY_OF_YEAR);
        activity.index -= 1;
        activity.yesButton.setText(activity.getDateText(activity.index));
        activity.index += 1;
        activity.tomorrowButton.setText(activity.getDateText(activity.index + 1));
        activity.mode = 1;
        activity.handler.sendEmptyMessageDelayed(0, 1000);
        activity.scrollView.fullScroll(View.FOCUS_UP);
    }
}
