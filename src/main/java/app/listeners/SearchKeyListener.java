/*
 * Handles the Enter key in the search field. It stores the typed text on the activity and shows
 * it, or a prompt when empty, in the date view. Only for non-empty text does it set mode 2, scroll
 * to the top and post handler message 1 after a second. The keyboard is hidden in both cases.
 */
package app.listeners;

import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import info.dorrarel.mainscreenactivity.R;
import info.dorrarel.mainscreenactivity.View.MainActivity;

public final class SearchKeyListener implements View.OnKeyListener {
    public final MainActivity activity;

    public SearchKeyListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onKey(View view, int keyCode, KeyEvent event) {
        boolean handled = false;
        // Enter key pressed down
        if(event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_ENTER) {
            activity.message = activity.searchInput.getText().toString();
            // Unlike the search button, empty text here leaves mode and handler untouched, and
            // non-empty text shows no toast.
            if(activity.message.length() == 0) {
                Toast.makeText(activity, activity.getString(R.string.please_key), 0).show();
                activity.dateView.setText(activity.getString(R.string.please_key));
            } else {
                activity.dateView.setText(activity.getString(R.string.key) + ":\t" + activity.message);
                activity.mode = 2;
                activity.scrollView.fullScroll(View.FOCUS_UP);
                activity.handler.sendEmptyMessageDelayed(1, 1000);
            }
            ((InputMethodManager)activity.getSystemService("input_method")).hideSoftInputFromWindow(view.getWindowToken(), 0);
            handled = true;
        }
        return handled;
    }
}
