/*
 * Stand-in for the app's own server, which can't be had here: a small working HTTP server on this
 * machine that answers from the data files beside it.
 *   POST /advertise_id/ids.php?pkg=P  {"message":[...]}, one element per row of data/adids.tsv
 *                                     kept for package P
 *   GET  /clock/list.php              {"message":[...]}, the clock catalog of data/clocks.tsv, each
 *                                     clock's image URLs on the host the request was sent to
 *   GET  /images/FOLDER/FILE          that file under data/images
 * Anything else gets 404. The app's URLs keep their host: a setting (the JVM's http.proxyHost and
 * http.proxyPort, set to this server) points it at this machine.
 * Start: java stubs/server/AppServer.java PORT [DATA_FOLDER]
 */
package appserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

public class AppServer {
    static final String[] AD_FIELDS = {"admob_banner", "admob_inter", "admob_banner1", "admob_inter1",
            "admob_reward", "fb_banner", "fb_inter", "fb_banner1", "fb_inter1", "fb_reward"};

    private final Path data;
    private final HttpServer server;

    public AppServer(Path data, int port) throws IOException {
        this.data = data.toAbsolutePath().normalize();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        exchange.getRequestBody().readAllBytes();
        String path = exchange.getRequestURI().getPath();
        byte[] body = null;
        String type = "application/json; charset=utf-8";
        if (path.equals("/advertise_id/ids.php")) {
            body = adIds(query(exchange, "pkg"));
        } else if (path.equals("/clock/list.php")) {
            body = catalog("http://" + exchange.getRequestHeaders().getFirst("Host"));
        } else if (path.startsWith("/images/")) {
            Path file = data.resolve(path.substring(1)).normalize();
            if (file.startsWith(data.resolve("images")) && Files.isRegularFile(file)) {
                body = Files.readAllBytes(file);
                type = path.endsWith(".jpg") ? "image/jpeg" : "image/png";
            }
        }
        if (body == null) {
            exchange.sendResponseHeaders(404, -1);
        } else {
            exchange.getResponseHeaders().set("Content-Type", type);
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        }
        exchange.close();
    }

    private static String query(HttpExchange exchange, String name) {
        String query = exchange.getRequestURI().getRawQuery();
        for (String pair : query == null ? new String[0] : query.split("&")) {
            String[] kv = pair.split("=", 2);
            if (kv[0].equals(name) && kv.length == 2) {
                return URLDecoder.decode(kv[1], StandardCharsets.UTF_8);
            }
        }
        return "";
    }

    /** Rows of adids.tsv: the package, then the ten ids in AD_FIELDS order. */
    private byte[] adIds(String pkg) throws IOException {
        List<String> rows = new ArrayList<>();
        for (String[] row : table("adids.tsv")) {
            if (row[0].equals(pkg)) {
                StringBuilder obj = new StringBuilder();
                for (int i = 0; i < AD_FIELDS.length; i++) {
                    obj.append(i == 0 ? "" : ",").append(field(AD_FIELDS[i], row[i + 1]));
                }
                rows.add("{" + obj + "}");
            }
        }
        return message(rows);
    }

    /** Rows of clocks.tsv: the clock's id and its price in coins; its images are named by the id. */
    private byte[] catalog(String host) throws IOException {
        List<String> rows = new ArrayList<>();
        for (String[] row : table("clocks.tsv")) {
            String id = row[0], img = host + "/images/";
            rows.add("{" + field("id", id) + ",\"coin\":" + Integer.parseInt(row[1])
                    + "," + field("mainimg", img + "main/" + id + ".png")
                    + "," + field("clockimg", img + "clock/" + id + ".png")
                    + "," + field("bgimg", img + "bg/" + id + ".jpg")
                    + "," + field("hhand", img + "hourhand/" + id + ".png")
                    + "," + field("mhand", img + "minutehand/" + id + ".png")
                    + "," + field("shand", img + "secondghand/" + id + ".png") + "}");
        }
        return message(rows);
    }

    private List<String[]> table(String name) throws IOException {
        List<String[]> rows = new ArrayList<>();
        for (String line : Files.readAllLines(data.resolve(name))) {
            if (!line.isEmpty() && !line.startsWith("#")) {
                rows.add(line.split("\t"));
            }
        }
        return rows;
    }

    private static String field(String name, String value) {
        return "\"" + name + "\":\"" + value.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }

    private static byte[] message(List<String> rows) {
        return ("{\"message\":[" + String.join(",", rows) + "]}").getBytes(StandardCharsets.UTF_8);
    }

    public static void main(String[] args) throws IOException {
        Path data = Paths.get(args.length > 1 ? args[1] : "stubs/server/data");
        AppServer server = new AppServer(data, Integer.parseInt(args[0]));
        System.out.println("serving " + data + " on 127.0.0.1:" + server.port());
    }
}
