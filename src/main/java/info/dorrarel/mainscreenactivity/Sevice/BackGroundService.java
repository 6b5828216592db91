/*
 * Runs as a foreground service that posts a history notification at the hour and minute stored in
 * the time table each day. onCreate posts a year-progress notification, calls startForeground and
 * starts a Timer that runs HistoryCheckTask every 20 seconds; that task sends alarmState to
 * handler as the message code. When the stored minute arrives, the handler starts a HistoryFetcher
 * thread and sets alarmState to 0 so later ticks in that minute do not fetch again. The fetcher
 * writes historyText and sends message 2, which the handler turns into a notification.
 */
package info.dorrarel.mainscreenactivity.Sevice;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.text.Html;

import com.google.firebase.analytics.FirebaseAnalytics;

import data.DatabaseHelper;

import history.HistoryCheckTask;
import history.HistoryFetcher;

import info.dorrarel.mainscreenactivity.R;
import info.dorrarel.mainscreenactivity.View.MainActivity;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Calendar;
import java.util.Timer;

import org.json.JSONException;
import org.json.JSONObject;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

public class BackGroundService extends Service {
    /**
     * Message code sent by each timer tick: 1 lets the handler start a fetch when the time
     * matches, and 0 blocks it. Example with a stored time of 8:30: the tick at 8:30:05 sends 1,
     * starts a fetch and sets 0. The tick at 8:30:25 sends 0 and does nothing. The first tick at
     * 8:31 sets it back to 1.
     */
    public int alarmState = 1;
    /**
     * Written by HistoryFetcher on its own thread, which then sends message 2 to post it.
     */
    public String historyText = "";
    public SQLiteDatabase database;
    public FirebaseAnalytics analytics;
    public Timer timer;
    @SuppressLint("HandlerLeak")
    public Handler handler = new Handler(){
        public void handleMessage(android.os.Message Message) {
            // Message 2: the fetch for the stored minute has finished, so post its text.
            if (Message.what == 2) {
                String bodytext = String.valueOf(Html.fromHtml(historyText));
                Intent intent = new Intent(BackGroundService.this, MainActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                PendingIntent pendingIntent = PendingIntent.getActivity(
                        BackGroundService.this,
                        0,
                        intent,
                        PendingIntent.FLAG_UPDATE_CURRENT);
                // Stays null below O, where notifications have no channels.
                String chanelId = null;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    chanelId = "history notification";
                    String channelName = "history";
                    NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                    NotificationChannel channel = new NotificationChannel(chanelId, channelName, NotificationManager.IMPORTANCE_HIGH);
                    // Creating a channel whose id already exists does not add a second one, so
                    // this can run on every message.
                    manager.createNotificationChannel(channel);
                }

                NotificationCompat.Builder builder = new NotificationCompat.Builder(BackGroundService.this, chanelId);
                builder.setContentTitle(getString(R.string.app_name));
                builder.setContentText(bodytext);
                builder.setContentIntent(pendingIntent);
                builder.setSmallIcon(R.drawable.logo_small);
                builder.setPriority(NotificationCompat.PRIORITY_HIGH);
                builder.setAutoCancel(true);
                // The fixed id 100 replaces the previous history notification instead of stacking.
                // It is separate from the foreground notification's id 101.
                NotificationManagerCompat.from(BackGroundService.this).notify(100, builder.build());
                return;
            }
            // notify only when the current time matches the stored notification time
            Calendar mcal = Calendar.getInstance();
            int hour = mcal.get(Calendar.HOUR_OF_DAY);
            int minute = mcal.get(Calendar.MINUTE);
            Cursor cursor = database.query("time", null,
                    null, null, null, null, null);
            cursor.moveToFirst();
            int h = cursor.getInt(cursor.getColumnIndex("time_hour"));
            int m = cursor.getInt(cursor.getColumnIndex("time_minute"));
            if ((h == hour) && (m == minute)) {
                if (Message.what == 1) {
                    String dateKey = "";
                    Calendar date = Calendar.getInstance();
                    // Calendar.MONTH is zero-based, hence the +1. Example: 7 March gives month 3
                    // and day 7, each padded to two digits with its suffix, so the key is 03月07日.
                    int month = date.get(Calendar.MONTH) + 1;
                    int day = date.get(Calendar.DATE);
                    if (month < 10) dateKey = "0" + String.valueOf(month);
                    else dateKey = String.valueOf(month);
                    dateKey += "月";
                    if (day < 10) dateKey += "0" + String.valueOf(day);
                    else dateKey += String.valueOf(day);
                    dateKey += "日";
                    // The request runs on a new thread because this handler runs on the main
                    // thread, where network access is not allowed.
                    new Thread(new HistoryFetcher(BackGroundService.this, 1, dateKey)).start();
                }
                // Set on every matching tick, so the rest of the minute stays blocked after the
                // first fetch; the first tick that does not match reopens it.
                alarmState = 0;
            } else alarmState = 1;
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        database = new DatabaseHelper(getBaseContext()).getWritableDatabase();
        analytics = FirebaseAnalytics.getInstance(getBaseContext());
        analytics.setAnalyticsCollectionEnabled(true);
        Bundle analyticsData = new Bundle();
        analyticsData.putString("background", "yes");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
            NotificationChannel channel = new NotificationChannel(
                    "com.example.history",
                    "BackGround Notification",
                    NotificationManager.IMPORTANCE_HIGH);
            channel.enableLights(true);
            channel.setLightColor(Color.RED);
            channel.setShowBadge(false);
            channel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
            NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            manager.createNotificationChannel(channel);
            analyticsData.putString("notify", "yes");
        }
        // share of the year already passed, shown as progress in the foreground notification
        Calendar calendar = Calendar.getInstance();
        int day = calendar.get(Calendar.DAY_OF_YEAR);
        int max = calendar.getActualMaximum(Calendar.DAY_OF_YEAR);
        // Whole percentage of the year passed, truncated. Example: day 73 of a 365-day year gives
        // 7300 / 365 = 20.
        int process = day * 100 / max;
        Intent intent = new Intent(this, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        // The channel id must match the channel created above. Below O there are no channels.
        Notification.Builder notificationBuilder = new Notification.Builder(this);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) notificationBuilder.setChannelId("com.example.history");
        Notification notification = notificationBuilder
                .setSmallIcon(R.drawable.logo_small)
                .setContentText(getString(R.string.notify_time) + process + "%")
                .setContentIntent(pendingIntent)
                .setSubText(getString(R.string.notify_time) + process + "%")
                .setProgress(100, process, false)
                .setAutoCancel(true)
                .build();
        // Keeps the user's clear-all action from removing this notification.
        notification.flags |= Notification.FLAG_NO_CLEAR;
        // From O on, a service started with startForegroundService must call startForeground soon
        // after. This call covers that, including the restart from onDestroy.
        startForeground(101, notification);
        timer = new Timer();
        // The first check runs at once, then one runs every 20000 ms, so each minute gets about
        // three checks.
        timer.schedule(new HistoryCheckTask(this), 0, 20000);
        analyticsData.putString("notify", "yes");
        analytics.logEvent("notifiy_background", analyticsData);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Asks the system to recreate the service after killing it; onCreate then starts the timer
        // again.
        return START_STICKY;
    }

    /**
     * Reads the whole stream as UTF-8, closes it, and parses it as one JSON object. Line breaks are
     * dropped, which JSON tolerates between tokens.
     */
    public static JSONObject readJson(BackGroundService service, InputStream inputStream) throws IOException, JSONException {
        BufferedReader br = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8));
        StringBuilder sb = new StringBuilder();
        String line;
        while ((line = br.readLine()) != null) {
            sb.append(line);
        }
        br.close();
        // A parse failure throws JSONException to the caller; HistoryFetcher's catch turns it into
        // the connect_error text.
        return new JSONObject(sb.toString().trim());
    }


    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means clients cannot bind, so the service runs only through start calls.
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The restarted service schedules its own timer in onCreate.
        timer.cancel();
        int version = Build.VERSION.SDK_INT;
        NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // Removes the foreground notification that onCreate posted under id 101.
        manager.cancel(101);
        // restart the service so the background check keeps running
        Intent intent = new Intent(getApplicationContext(), BackGroundService.class);
        // From O on, a service that then calls startForeground must be started with
        // startForegroundService; earlier versions use startService.
        if (version >= Build.VERSION_CODES.O) startForegroundService(intent);
        else startService(intent);
    }
}
