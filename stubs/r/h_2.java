// Stand-in for the support library's notification builder; it hands on to Notification.Builder.
package r;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;

public class h_2 {
    public final Context context;
    public final String channelId;
    public CharSequence e;
    public CharSequence f;
    public PendingIntent g;
    public int h;
    public final Notification m = new Notification();
    public boolean autoCancel;

    public h_2(Context context, String channelId) {
        this.context = context;
        this.channelId = channelId;
    }

    public static CharSequence b(CharSequence text) {
        return text;
    }

    public h_2 c(boolean autoCancel) {
        this.autoCancel = autoCancel;
        return this;
    }

    public Notification a() {
        Notification.Builder builder = channelId == null
                ? new Notification.Builder(context) : new Notification.Builder(context, channelId);
        return builder.setContentTitle(e).setContentText(f).setContentIntent(g).setPriority(h)
                .setSmallIcon(m.icon).setAutoCancel(autoCancel).build();
    }
}
