/*
 * Dispatches clicks on the main screen's buttons by the index fixed at construction. Index 0 steps
 * the shown date back a day, 1 opens a date picker, 2 steps forward a day, 3 searches the typed
 * text, and any other index opens About. Every branch puts start=yes into the shared bundle and
 * logs a named analytics event. The date steps move activity.index, refresh the neighbour buttons
 * and date view through getDateText, set mode 1 and post handler message 0 after a second. The
 * search sets mode 2 and posts message 1 instead.
 */
package app.listeners;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import info.dorrarel.mainscreenactivity.R;
import info.dorrarel.mainscreenactivity.View.About;
import info.dorrarel.mainscreenactivity.View.MainActivity;

import java.util.Calendar;

public final class MainButtonListener implements View.OnClickListener {

    public final int index;
    public final MainActivity activity;
    /**
     * One bundle serves every click; each branch rewrites its "start" entry before logging, so
     * nothing else is added to it here.
     */
    public final Bundle bundle;

    public MainButtonListener(MainActivity activity, Bundle bundle, int index) {
        this.index = index;
        this.activity = activity;
        this.bundle = bundle;
    }

    @Override
    public final void onClick(View view) {
        switch(index) {
            case 1:
                Calendar date = Calendar.getInstance();
                // The picker opens on today, and the same Calendar becomes DateSetListener's
                // reference, so the picked date's index is an offset from today's day of year.
                DatePickerDialog datePickerDialog = new DatePickerDialog(activity, new DateSetListener(activity, date), date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DATE));
                datePickerDialog.show();
                bundle.putString("start", "yes");
                activity.analytics.logEvent("Choose", bundle);
                break;
            case 2:
                // Trace with index 5 on entry: the previous button gets day 5, index goes to 6,
                // the next button gets day 7, then index returns to 6 and the date view and toast
                // show day 6, a net step of one day forward.
                activity.yesButton.setText(activity.getDateText(activity.index));
                activity.index++;
                activity.today = activity.getDateText(activity.index);
                activity.mode = 1;
                activity.handler.sendEmptyMessageDelayed(0, 1000);
                activity.scrollView.fullScroll(View.FOCUS_UP);
                activity.index++;
                activity.today = activity.getDateText(activity.index);
                activity.tomorrowButton.setText(activity.today);
                activity.index--;
                activity.today = activity.getDateText(activity.index);
                activity.dateView.setText(activity.getDateText(activity.index));
                Toast.makeText(activity, activity.today, 0).show();
                bundle.putString("start", "yes");
                activity.analytics.logEvent("Tomorrow", bundle);
                break;
            case 3:
                // Empty text shows the prompt string in both the toast and the date view, but mode
                // 2 and message 1 are still applied afterwards.
                String message = activity.searchInput.getText().toString();
                if(message.length() == 0) {
                    Toast.makeText(activity, activity.getString(R.string.please_key), 0).show();
                    activity.dateView.setText(activity.getString(R.string.please_key));
                } else {
                    Toast.makeText(activity, activity.getString(R.string.key) + ":\t" + message, 0).show();
                    activity.dateView.setText(activity.getString(R.string.key) + ":\t" + message);
                }
                ((InputMethodManager)activity.getSystemService("input_method")).hideSoftInputFromWindow(view.getWindowToken(), 0);
                activity.mode = 2;
                activity.scrollView.fullScroll(View.FOCUS_UP);
                activity.handler.sendEmptyMessageDelayed(1, 1000);
                bundle.putString("start", "yes");
                activity.analytics.logEvent("Search", bundle);
                break;
            // Any index outside 0 to 3 opens About; placing default before case 0 does not change
            // matching, so index 0 still reaches its own case.
            default:
                activity.startActivity(new Intent(activity, About.class));
                bundle.putString("start", "yes");
                activity.analytics.logEvent("About", bundle);
                break;
            case 0:
                // Trace with index 5 on entry: the next button gets day 5, index becomes 4, and
                // the previous button is first set to 4 and then overwritten with day 3. Index
                // returns to 4 and the date view shows day 4.
                activity.tomorrowButton.setText(activity.getDateText(activity.index));
                activity.index--;
                activity.today = activity.getDateText(activity.index);
                activity.yesButton.setText(activity.today);
                activity.mode = 1;
                activity.handler.sendEmptyMessageDelayed(0, 1000);
                activity.scrollView.fullScroll(View.FOCUS_UP);
                activity.index--;
                activity.today = activity.getDateText(activity.index);
                activity.yesButton.setText(activity.today);
                activity.index++;
                activity.today = activity.getDateText(activity.index);
                activity.dateView.setText(activity.getDateText(activity.index));
                Toast.makeText(activity, activity.today, 0).show();
                bundle.putString("start", "yes");
                activity.analytics.logEvent("Yesterday", bundle);
        }
    }
}
