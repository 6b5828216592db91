// Stand-in for the support library's activity base: p() gives its action bar delegate, whose e()
// hides the action bar.
package g;

import android.app.ActionBar;
import android.app.Activity;

public class h_2 extends Activity {
    public ActionBarDelegate p() {
        return new ActionBarDelegate();
    }

    public final class ActionBarDelegate {
        public void e() {
            ActionBar bar = getActionBar();
            if (bar != null) bar.hide();
        }
    }
}
