/*
 * Stand-in for the two Google services the app calls over HTTPS, which can't be had here:
 * Firebase Cloud Messaging's legacy send endpoint (POST /fcm/send on fcm.googleapis.com), which
 * keeps each message it is given (GET /fcm/received lists them, so a run can show them), and the
 * Distance Matrix API (GET /maps/api/distancematrix/json on maps.googleapis.com), which answers
 * the great-circle distance between the coordinates asked for, at a plain driving speed.
 * Serves with the certificate that build/certs.sh makes; the test JVM trusts it.
 */
package googleapis;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import hrserver.HrServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class GoogleApis {
    /** Driving speed assumed for the duration, in metres per second (30 km/h). */
    private static final double SPEED = 30000 / 3600.0;

    /** The messages FCM was asked to send, oldest first. */
    private final JsonArray received = new JsonArray();

    public synchronized void clear() {
        while (received.size() > 0) {
            received.remove(0);
        }
    }

    public void start(String address, int port, String keyStore) throws Exception {
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(keyStore)) {
            keys.load(in, "changeit".toCharArray());
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keys, "changeit".toCharArray());
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(kmf.getKeyManagers(), null, null);
        HttpsServer https = HttpsServer.create(new InetSocketAddress(address, port), 0);
        https.setHttpsConfigurator(new HttpsConfigurator(tls));
        https.createContext("/fcm/send", this::send);
        https.createContext("/fcm/received", ex -> {
            synchronized (this) {
                HrServer.send(ex, 200, received.toString());
            }
        });
        https.createContext("/maps/api/distancematrix/json", this::distance);
        https.start();
    }

    private void send(HttpExchange ex) throws IOException {
        String auth = ex.getRequestHeaders().getFirst("Authorization");
        // Any non-empty key after "key=" passes here, whereas the real FCM endpoint answers 401 to
        // a key it does not recognise.
        if (auth == null || !auth.startsWith("key=") || auth.length() == 4) {
            HrServer.send(ex, 401, "{\"error\":\"Unauthorized\"}");
            return;
        }
        JsonObject message;
        try (InputStream in = ex.getRequestBody()) {
            message = JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        }
        // Only a non-empty "to" counts as an address: a message using registration_ids, which the
        // legacy FCM endpoint accepts for several tokens, gets MissingRegistration here, and no
        // token is checked, so InvalidRegistration and NotRegistered never come back.
        boolean addressed = message.has("to") && !message.get("to").isJsonNull() && !message.get("to").getAsString().isEmpty();
        JsonObject result = new JsonObject();
        if (addressed) {
            synchronized (this) {
                received.add(message);
            }
            result.addProperty("message_id", "0:" + UUID.randomUUID());
        } else {
            result.addProperty("error", "MissingRegistration");
        }
        JsonArray results = new JsonArray();
        results.add(result);
        JsonObject answer = new JsonObject();
        answer.addProperty("multicast_id", Math.abs(UUID.randomUUID().getMostSignificantBits()));
        answer.addProperty("success", addressed ? 1 : 0);
        answer.addProperty("failure", addressed ? 0 : 1);
        answer.add("results", results);
        HrServer.send(ex, 200, answer.toString());
    }

    private void distance(HttpExchange ex) throws IOException {
        Map<String, String> query = new HashMap<>();
        String raw = ex.getRequestURI().getRawQuery();
        // The key parameter is ignored, whereas the real Distance Matrix API answers
        // REQUEST_DENIED without a valid key.
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                query.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        JsonObject answer = new JsonObject();
        JsonObject element = new JsonObject();
        // Only one "lat,lng" pair per side is read: addresses, place names or several points
        // joined by "|", which the real API geocodes or answers as a larger matrix, give
        // INVALID_REQUEST here.
        double[] from = point(query.get("origins"));
        double[] to = point(query.get("destinations"));
        if (from == null || to == null) {
            answer.addProperty("status", "INVALID_REQUEST");
            answer.add("rows", new JsonArray());
            answer.add("destination_addresses", new JsonArray());
            HrServer.send(ex, 200, answer.toString());
            return;
        }
        long metres = Math.round(haversine(from, to));
        long seconds = Math.round(metres / SPEED);
        JsonObject distance = new JsonObject();
        distance.addProperty("text", String.format("%.1f km", metres / 1000.0));
        distance.addProperty("value", metres);
        JsonObject duration = new JsonObject();
        duration.addProperty("text", Math.max(1, Math.round(seconds / 60.0)) + " mins");
        duration.addProperty("value", seconds);
        element.add("distance", distance);
        element.add("duration", duration);
        element.addProperty("status", "OK");
        JsonArray elements = new JsonArray();
        elements.add(element);
        JsonObject row = new JsonObject();
        row.add("elements", elements);
        JsonArray rows = new JsonArray();
        rows.add(row);
        JsonArray destinations = new JsonArray();
        destinations.add(query.get("destinations"));
        JsonArray origins = new JsonArray();
        origins.add(query.get("origins"));
        answer.add("destination_addresses", destinations);
        answer.add("origin_addresses", origins);
        answer.add("rows", rows);
        answer.addProperty("status", "OK");
        HrServer.send(ex, 200, answer.toString());
    }

    /** "lat,lng" as two numbers, or null. */
    private static double[] point(String text) {
        try {
            String[] parts = text.split(",");
            return new double[]{Double.parseDouble(parts[0].trim()), Double.parseDouble(parts[1].trim())};
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static double haversine(double[] a, double[] b) {
        double lat1 = Math.toRadians(a[0]);
        double lat2 = Math.toRadians(b[0]);
        double dLat = lat2 - lat1;
        double dLng = Math.toRadians(b[1] - a[1]);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(h));
    }
}
