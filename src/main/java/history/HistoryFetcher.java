/*
 * Fetches the history text for one date key over HTTP on a worker thread and hands it to the
 * service for posting. Every outcome writes historyText and then sends message 2, so the service's
 * handler posts a notification for a success, for a non-200 reply (not_found text) or for any
 * exception (connect_error text).
 */
package history;

import info.dorrarel.mainscreenactivity.R;
import info.dorrarel.mainscreenactivity.Sevice.BackGroundService;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONObject;

public class HistoryFetcher implements Runnable {
    public final int type;
    public final BackGroundService service;
    public final String date;

    @Override
    public void run() {
        HttpURLConnection conn = null;
        try{
            String address = "";
            // Only type 1 builds an address. For any other type it stays empty, new URL throws,
            // and the catch reports connect_error.
            switch (type) {
                case 1:
                    address = apiBase() + "/history/?date=" + date + "&token=YOUR_API_TOKEN";
                    break;
            }
            URL url = new URL(address);
            conn = (HttpURLConnection) url.openConnection();
            conn.setRequestMethod("GET");
            conn.connect();
            if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                InputStream inputStream = conn.getInputStream();
                JSONObject jsonObject = BackGroundService.readJson(service, inputStream);
                // Message 2 has the service post this text in the history notification.
                service.historyText = jsonObject.getString("things");
                service.handler.sendEmptyMessage(2);
                // After posting, this worker thread sleeps for one hour (3,600,000 ms) before the
                // connection is disconnected and the thread ends.
                Thread.sleep(3600000);
            } else {
                service.historyText = service.getString(R.string.not_found);
                service.handler.sendEmptyMessage(2);
            }
            conn.disconnect();
        } catch (Exception e) {
            if (conn != null) conn.disconnect();
            service.historyText = service.getString(R.string.connect_error);
            service.handler.sendEmptyMessage(2);
        }
    }

    /**
     * Base address of the history API: the system property history.api, else the public API.
     */
    public static String apiBase() {
        return System.getProperty("history.api", "https://api.history.example");
    }

    public HistoryFetcher(BackGroundService service, int type, String date) {
        this.service = service;
        this.type = type;
        this.date = date;
    }
}
