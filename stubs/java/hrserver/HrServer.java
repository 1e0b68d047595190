/*
 * Stand-in for the app's HR server (the "Service1.svc" web service that retrofit/RequestInterface
 * calls), which can't be had here. A small working replacement: it keeps real state in memory,
 * seeded from stubs/seed.json, and answers the paths the app's jobs call under /Service1.svc/ with
 * the JSON keys that retrofit/JSONResponse reads. POST /reset reloads the seed (or takes the posted
 * JSON as the state instead); GET /state shows the state, so a run can see what the app sent.
 * Paths named in the state's "failing" array answer 500, as a failing server does.
 * Run: java -cp target/classes:<gson jar> hrserver.HrServer [port] [seed file] [address] [key store]
 * With a key store it also starts the Google stand-ins (googleapis.GoogleApis) on port 443.
 */
package hrserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;

public class HrServer {

    /** One request: its query parameters and, for a POST, its JSON body. */
    public static class Req {
        final Map<String, String> query = new HashMap<>();
        JsonObject body = new JsonObject();

        public String q(String name) {
            String v = query.get(name);
            return v == null ? "" : v;
        }
    }

    /** Answers one path; the returned object is written as JSON. */
    public interface Handler {
        Object handle(Req req);
    }

    static final Gson GSON = new GsonBuilder().serializeNulls().create();

    final Map<String, Handler> routes = new HashMap<>();
    final Path seedFile;
    /** The server's state: the seed's collections, changed by the requests. */
    JsonObject db;
    /** The Google stand-ins running beside it, if any: reset with it. */
    googleapis.GoogleApis google;

    public HrServer(Path seedFile) throws IOException {
        this.seedFile = seedFile;
        reset();
        new Account(this).register();
        new Performance(this).register();
        new Home(this).register();
        new Coff(this).register();
        new Team(this).register();
        new Punching(this).register();
        new Attendance(this).register();
        new Directory(this).register();
        new Salary(this).register();
        new Leave(this).register();
    }

    void on(String path, Handler handler) {
        routes.put(path, handler);
    }

    synchronized void reset() throws IOException {
        try (Reader r = Files.newBufferedReader(seedFile, StandardCharsets.UTF_8)) {
            db = JsonParser.parseReader(r).getAsJsonObject();
        }
        if (google != null) {
            google.clear();
        }
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 80;
        Path seed = Paths.get(args.length > 1 ? args[1] : "stubs/seed.json");
        String address = args.length > 2 ? args[2] : "127.0.0.1";
        HrServer server = new HrServer(seed);
        server.start(address, port);
        System.out.println("HR server on " + address + ":" + port);
        if (args.length > 3) {
            server.google = new googleapis.GoogleApis();
            server.google.start(address, 443, args[3]);
            System.out.println("Google stand-ins on " + address + ":443");
        }
    }

    public void start(String address, int port) throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress(address, port), 0);
        http.createContext("/Service1.svc/", this::serve);
        http.createContext("/reset", ex -> {
            String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            reset();
            if (!body.isBlank()) { // a test's own copy of the seed, posted as the state to start from
                synchronized (this) {
                    db = JsonParser.parseString(body).getAsJsonObject();
                }
            }
            send(ex, 200, "\"reset\"");
        });
        http.createContext("/state", ex -> {
            synchronized (this) {
                send(ex, 200, db.toString());
            }
        });
        http.start();
    }

    private void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getRawPath().substring("/Service1.svc/".length());
        Req req = new Req();
        String rawQuery = ex.getRequestURI().getRawQuery();
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    req.query.put(decode(pair.substring(0, eq)), decode(pair.substring(eq + 1)));
                }
            }
        }
        try (InputStream in = ex.getRequestBody()) {
            String text = new String(in.readAllBytes(), StandardCharsets.UTF_8).trim();
            if (text.startsWith("{")) {
                req.body = JsonParser.parseString(text).getAsJsonObject();
            }
        }
        Handler handler = routes.get(path);
        if (handler == null) {
            send(ex, 404, "\"Unknown method " + path + "\"");
            return;
        }
        Object reply;
        synchronized (this) {
            if (db.has("failing") && db.getAsJsonArray("failing").contains(new JsonPrimitive(path))) {
                send(ex, 500, "\"Internal server error\"");
                return;
            }
            reply = handler.handle(req);
        }
        send(ex, 200, reply instanceof JsonElement ? reply.toString() : GSON.toJson(reply));
    }

    private static String decode(String s) {
        return URLDecoder.decode(s, StandardCharsets.UTF_8);
    }

    /** Writes a JSON reply (the Google stand-ins answer the same way). */
    public static void send(HttpExchange ex, int status, String json) throws IOException {
        byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }
}
