package valbevio.com.myapplication;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import valbevio.com.myapplication.Rest.ApiClient;

/** An HTTP server of the tests' own on a free loopback port, that the app's list call points at. */
public class TestServer implements AutoCloseable {
    /**
     * Keys are paths with their leading slash, such as "/clip0.mp4". A path with no entry is
     * answered with 404.
     */
    public final Map<String, byte[]> files = new HashMap<>();
    /**
     * Used only for paths that have a body; a missing path still gets 404, whatever this holds.
     */
    public int status = 200;
    /**
     * Set only by /videolist requests, and null until the first one arrives.
     */
    public String lastAuthorization;
    public String lastQuery;
    /** When set, a file's body stops halfway and the connection drops, as on a lost network. */
    public boolean cut;
    final HttpServer server;

    public TestServer() throws IOException {
        // Port 0 lets the system choose a free port, and a backlog of 0 takes the system default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
        server.start();
        // Done after start and before any screen builds its client, since ApiClient reads BASE_URL
        // each time it builds one.
        ApiClient.BASE_URL = url("");
    }

    void handle(HttpExchange exchange) throws IOException {
        if (exchange.getRequestURI().getPath().equals("/videolist")) {
            lastAuthorization = exchange.getRequestHeaders().getFirst("Authorization");
            lastQuery = exchange.getRequestURI().getQuery();
        }
        byte[] body = files.get(exchange.getRequestURI().getPath());
        if (body == null || status != 200) {
            // A length of -1 sends headers with no body at all.
            exchange.sendResponseHeaders(body == null ? 404 : status, -1);
        } else if (cut) {
            // Length 0 announces a body of unknown length. Thrown out of the handler halfway, a
            // 5000-byte body stops after 2500 bytes and the client sees the connection end early.
            exchange.sendResponseHeaders(200, 0);
            exchange.getResponseBody().write(body, 0, body.length / 2);
            exchange.getResponseBody().flush();
            throw new IOException("cut off");
        } else {
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        }
        exchange.close();
    }

    public String url(String path) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/" + path;
    }

    /** Serves a list of clips clip0..clipN-1 with their files and thumbnails. */
    public void serveClips(int count, byte[] video, byte[] thumbnail) {
        // For a count of 2 this builds
        // {"Record":[{"videoname":"clip0","videourl":".../clip0.mp4","imageurl":".../clip0.png"},{...clip1...}]}.
        // Every clip shares the same video and thumbnail arrays.
        StringBuilder json = new StringBuilder("{\"Record\":[");
        for (int i = 0; i < count; i++) {
            files.put("/clip" + i + ".mp4", video);
            files.put("/clip" + i + ".png", thumbnail);
            json.append(i == 0 ? "" : ",").append("{\"videoname\":\"clip").append(i)
                    .append("\",\"videourl\":\"").append(url("clip" + i + ".mp4"))
                    .append("\",\"imageurl\":\"").append(url("clip" + i + ".png")).append("\"}");
        }
        files.put("/videolist", json.append("]}").toString().getBytes());
    }

    /** Runs the main looper until the condition holds, while other threads do their part. */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Up to 500 rounds of idling and 20 ms sleeps, about ten seconds plus the idle time,
        // before the test fails.
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(20);
        }
        fail("timed out");
    }

    @Override
    public void close() {
        // Runs what the screens queued: ButterKnife's click debouncing, shared by all screens,
        // takes taps again only once its queued reset has run.
        shadowOf(Looper.getMainLooper()).idle();
        // A delay of 0 stops the server at once, without waiting for exchanges still running.
        server.stop(0);
    }
}
