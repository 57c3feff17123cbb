// Stand-in for the video-status web API server, which can't be had here. It answers the app's
// list call from the clips it finds in a folder, and serves those files.
//
//   java stubs/server/VideoStatusServer.java <folder> [port]
//
// GET /videolist?category=<name> lists <folder>/<name>/*.mp4, each with the .png of the same name
// as its thumbnail, as {"Record":[{"videoname":..,"videourl":..,"imageurl":..},..]}. It refuses
// with 401 unless the Basic credentials are today's, built as ActivityListVideo builds them.
// Any other path is a file under <folder>, sent with its Content-Length.
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Base64;
import java.util.Date;
import java.util.StringJoiner;

/**
 * Routes every request through handle: /videolist must carry exactly the Authorization value that
 * todaysCredentials rebuilds from the current local date, and then list reads only a direct
 * subfolder of root, sorting its .mp4 files by name and URL-encoding each path segment after the
 * request's Host header. Other paths are canonicalized and served only when they stay inside root.
 * send gives empty bodies length -1, so those responses carry no body.
 */
public class VideoStatusServer {
    static File root;

    public static void main(String[] args) throws IOException {
        root = new File(args[0]).getCanonicalFile();
        int port = args.length > 1 ? Integer.parseInt(args[1]) : 8080;
        HttpServer server = HttpServer.create(new InetSocketAddress(port), 0);
        server.createContext("/", VideoStatusServer::handle);
        server.start();
        System.out.println("Serving " + root + " on http://localhost:" + port + "/");
    }

    static void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        if (path.equals("/videolist")) {
            if (!todaysCredentials().equals(exchange.getRequestHeaders().getFirst("Authorization"))) {
                send(exchange, 401, "text/plain", new byte[0]);
            } else {
                String category = parameter(exchange.getRequestURI().getRawQuery(), "category");
                String base = "http://" + exchange.getRequestHeaders().getFirst("Host") + "/";
                send(exchange, 200, "application/json", list(category, base).getBytes("UTF-8"));
            }
            return;
        }
        File file = new File(root, path).getCanonicalFile();
        if (!file.isFile() || !file.getPath().startsWith(root.getPath() + File.separator)) {
            send(exchange, 404, "text/plain", new byte[0]);
        } else {
            send(exchange, 200, path.endsWith(".png") ? "image/png" : "video/mp4", Files.readAllBytes(file.toPath()));
        }
    }

    static String todaysCredentials() {
        String date = new SimpleDateFormat("ddMMyyyy").format(new Date());
        String userpass = "YOUR_AUTH_USER" + date + "b" + ":" + "YOUR_AUTH_SECRET" + date + "b";
        return "Basic " + Base64.getEncoder().encodeToString(userpass.getBytes());
    }

    static String list(String category, String base) throws IOException {
        StringJoiner json = new StringJoiner(",", "{\"Record\":[", "]}");
        File folder = new File(root, category == null ? "" : category).getCanonicalFile();
        File[] clips = folder.getParentFile().equals(root) ? folder.listFiles((dir, name) -> name.endsWith(".mp4")) : null;
        if (clips != null) {
            Arrays.sort(clips);
            String prefix = base + pathSegment(category) + "/";
            for (File clip : clips) {
                String name = clip.getName().substring(0, clip.getName().length() - ".mp4".length());
                String url = prefix + pathSegment(name);
                json.add("{\"videoname\":\"" + name.replace("\\", "\\\\").replace("\"", "\\\"")
                        + "\",\"videourl\":\"" + url + ".mp4\",\"imageurl\":\"" + url + ".png\"}");
            }
        }
        return json.toString();
    }

    static String pathSegment(String name) throws IOException {
        return URLEncoder.encode(name, "UTF-8").replace("+", "%20");
    }

    static String parameter(String query, String name) throws IOException {
        for (String pair : query == null ? new String[0] : query.split("&")) {
            if (pair.startsWith(name + "=")) {
                return URLDecoder.decode(pair.substring(name.length() + 1), "UTF-8");
            }
        }
        return null;
    }

    static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
