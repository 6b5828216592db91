// Stand-in for the support library's notification poster; it hands on to NotificationManager.
package r;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

public class k_2 {
    public final NotificationManager manager;

    public k_2(Context context) {
        manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    public void a(int id, Notification notification) {
        manager.notify(id, notification);
    }
}
