/*
 * Checks the About screen against the seeded database: it shows the stored notification time,
 * opens its two links as view intents, and saves a time picked in the dialog.
 */
package info.dorrarel.mainscreenactivity;

import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;

import info.dorrarel.mainscreenactivity.View.About;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AboutTest {
    private static About open() {
        return Robolectric.buildActivity(About.class).setup().get();
    }

    @Test
    public void showsTheStoredTime() {
        // Shown as hour:minute with no padding, so the seeded 8 and 0 read 8:0.
        assertEquals("8:0", open().timeView.getText().toString());
    }

    @Test
    public void eachLinkOpensItsOwnPage() {
        About about = open();
        about.copyrightView.performClick();
        Intent first = shadowOf(about).getNextStartedActivity();
        about.nameView.performClick();
        Intent second = shadowOf(about).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, first.getAction());
        assertEquals("https://www.devsite.example/about/", first.getDataString());
        assertEquals(Intent.ACTION_VIEW, second.getAction());
        assertEquals("https://history.devsite.example/", second.getDataString());
    }

    @Test
    public void pickedTimeReplacesTheStoredOne() {
        About about = open();
        about.findViewById(R.id.set_notification_time).performClick();
        TimePickerDialog dialog = (TimePickerDialog) ShadowDialog.getLatestDialog();
        dialog.updateTime(21, 5);
        // Pressing the positive button is what fires the time callback; updateTime alone only
        // moves the picker.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals("21:5", about.timeView.getText().toString());
        Cursor rows = about.database.query("time", null, null, null, null, null, null);
        // Still one row, so the pick overwrites the seeded row rather than adding one.
        assertEquals(1, rows.getCount());
        rows.moveToFirst();
        assertEquals(21, rows.getInt(rows.getColumnIndex("time_hour")));
        assertEquals(5, rows.getInt(rows.getColumnIndex("time_minute")));
        // A freshly opened About reads the time back from the database, not from the first screen.
        assertEquals("21:5", open().timeView.getText().toString());
    }
}
