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
        // Any failure, including a missing "things" key, leaves the connect_error text.
        try{
            String address = "";
            // Only type 1 has an address. Any other type leaves the address empty, so the URL
            // constructor throws and the catch block runs.
            switch (type) {
                case 1:
                    address = "https://api.history.example/history/?date=" + date + "&token=YOUR_API_TOKEN";
                    break;
            }
            URL url = new URL(address);
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            conn.setRequestMethod("GET");
            conn.connect();
            if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                InputStream inputStream = conn.getInputStream();
                JSONObject jsonObject = BackGroundService.readJson(service, inputStream);
                // The service shows this text in a later notification, not in the one being built
                // when this fetch starts.
                service.historyText = jsonObject.getString("things");
                Thread.sleep(3600000);
            } else service.historyText = service.getString(R.string.not_found);
            conn.disconnect();
        } catch (Exception e) {
            service.historyText = service.getString(R.string.connect_error);
        }
    }

    public HistoryFetcher(BackGroundService service, int type, String date) {
        this.service = service;
        this.type = type;
        this.date = date;
    }
}
