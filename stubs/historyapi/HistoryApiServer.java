// Stand-in for the history API: a small HTTP server on 127.0.0.1 that answers from a data file, one
// event a line as "MM-DD<TAB>text" (its own is stubs/historyapi/events.txt).
// GET /history/?date=D answers {"things": ...} with that day's events, D as "03月07日" or "March_07";
// GET /history/?key=K answers the events that contain K; 404 where nothing matches.
// The request line is read as UTF-8, since the app sends the Chinese date raw.
package historyapi;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Month;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

public final class HistoryApiServer implements Closeable {
    /** Each event as {MM-DD, text}. */
    public final List<String[]> events = new ArrayList<>();
    public final ServerSocket socket;

    public HistoryApiServer(Path dataFile) throws IOException {
        for (String line : Files.readAllLines(dataFile, StandardCharsets.UTF_8)) {
            int tab = line.indexOf('\t');
            if (tab > 0) events.add(new String[]{line.substring(0, tab), line.substring(tab + 1)});
        }
        socket = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        Thread thread = new Thread(this::serve, "history-api");
        thread.setDaemon(true);
        thread.start();
    }

    /** The base address to give the app as the history.api setting. */
    public String address() {
        return "http://127.0.0.1:" + socket.getLocalPort();
    }

    private void serve() {
        while (!socket.isClosed()) {
            try (Socket client = socket.accept()) {
                answer(client);
            } catch (IOException e) {
                // closed, or the client went away
            }
        }
    }

    private void answer(Socket client) throws IOException {
        BufferedReader in = new BufferedReader(new InputStreamReader(client.getInputStream(), StandardCharsets.UTF_8));
        String[] request = String.valueOf(in.readLine()).split(" ");
        String header;
        while ((header = in.readLine()) != null && !header.isEmpty()) {
            // headers are not needed
        }
        String target = request.length > 1 ? request[1] : "";
        Map<String, String> query = new HashMap<>();
        int start = target.indexOf('?');
        for (String pair : start < 0 ? new String[0] : target.substring(start + 1).split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) query.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        String day = query.containsKey("date") ? dayOf(query.get("date")) : null;
        String key = query.get("key");
        StringBuilder things = new StringBuilder();
        for (String[] event : events) {
            boolean match = day != null ? event[0].equals(day) : key != null && !key.isEmpty() && event[1].contains(key);
            if (match) {
                if (things.length() > 0) things.append("<br>");
                things.append(day != null ? event[1] : event[0] + " " + event[1]);
            }
        }
        boolean found = target.startsWith("/history/") && things.length() > 0;
        byte[] body = ("{\"things\": " + JSONObject.quote(things.toString()) + "}").getBytes(StandardCharsets.UTF_8);
        if (!found) body = "{}".getBytes(StandardCharsets.UTF_8);
        OutputStream out = client.getOutputStream();
        out.write(((found ? "HTTP/1.1 200 OK" : "HTTP/1.1 404 Not Found")
                + "\r\nContent-Type: application/json; charset=utf-8\r\nContent-Length: " + body.length
                + "\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.UTF_8));
        out.write(body);
        out.flush();
    }

    /** "03月07日" or "March_07" as "03-07", or null for another form. */
    static String dayOf(String date) {
        Matcher chinese = Pattern.compile("(\\d{2})月(\\d{2})日").matcher(date);
        if (chinese.matches()) return chinese.group(1) + "-" + chinese.group(2);
        Matcher english = Pattern.compile("([A-Za-z]+)_(\\d{2})").matcher(date);
        if (!english.matches()) return null;
        try {
            return String.format(Locale.ROOT, "%02d-%s", Month.valueOf(english.group(1).toUpperCase(Locale.ROOT)).getValue(), english.group(2));
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    @Override
    public void close() throws IOException {
        socket.close();
    }
}
