package com.alvanix.hrms;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.Socket;
import java.net.URL;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * What the tests and the start command share: the local HR server (stubs/), started once as its
 * own process and reset to its seed before each test, and ways to drive the app as its host.
 */
public final class Host {
    static final int PORT = 80;
    private static Process server;

    static {
        // Retrofit hands replies to the main thread only when it sees Android's VM, which the
        // host's JVM is not; OkHttp keeps the JVM's own TLS, so it is set up before the name.
        okhttp3.internal.platform.Platform.get();
        System.setProperty("java.vm.name", "Dalvik");
        // The host's spinners otherwise tell their listener of a new selection at once and again
        // after layout; a device tells it once.
        System.setProperty("robolectric.useRealSpinnerSelection", "true");
    }

    private Host() {
    }

    /**
     * Starts the HR server replacement, on the address the hosts file gives its host, if nothing
     * answers there, and resets its state.
     */
    public static synchronized void startServer() throws Exception {
        String address = InetAddress.getByName("api.example").getHostAddress();
        if (!answers(address)) {
            String classPath = System.getProperty("surefire.test.class.path",
                    System.getProperty("java.class.path"));
            server = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/java").getPath(),
                    "-cp", classPath, "hrserver.HrServer", String.valueOf(PORT), "stubs/seed.json", address, "target/stubs-tls/server.p12")
                    .inheritIO().start();
            Runtime.getRuntime().addShutdownHook(new Thread(server::destroy));
            long end = System.currentTimeMillis() + 20000;
            while (!answers(address)) {
                if (System.currentTimeMillis() > end || !server.isAlive()) {
                    throw new IllegalStateException("HR server did not start");
                }
                Thread.sleep(100);
            }
        }
        reset("");
    }

    /** Posts to the HR server's /reset: an empty body reloads its seed, a JSON one becomes its state. */
    private static void reset(String state) throws Exception {
        HttpURLConnection reset = (HttpURLConnection) new URL("http://api.example:" + PORT + "/reset").openConnection();
        reset.setRequestMethod("POST");
        reset.setDoOutput(true);
        try (java.io.OutputStream out = reset.getOutputStream()) {
            out.write(state.getBytes(java.nio.charset.StandardCharsets.UTF_8));
        }
        if (reset.getResponseCode() != 200) {
            throw new IllegalStateException("HR server did not reset");
        }
    }

    private static boolean answers(String address) {
        try (Socket ignored = new Socket(address, PORT)) {
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /** Runs the main looper until the condition holds (replies arrive on other threads). */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        do {
            ShadowLooper.idleMainLooper();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        } while (System.currentTimeMillis() < end);
        throw new AssertionError("timed out waiting");
    }

    /** The next app screen the given one started, created, started and resumed. */
    public static Activity next(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        while (intent != null && intent.getComponent() == null) {
            intent = shadowOf(from).getNextStartedActivity(); // a system screen: permissions
        }
        if (intent == null) {
            throw new AssertionError("no activity started from " + from.getClass().getSimpleName());
        }
        return open(intent);
    }

    public static Activity open(Intent intent) {
        try {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
            shadowOf(Looper.getMainLooper()).idle();
            return controller.get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Logs in on the login screen as a user types it (choosing the first office where the user
     * has several) and returns the screen the login opens.
     */
    public static Activity login(String empCode, String password) {
        Activity login = launch();
        ((android.widget.EditText) login.findViewById(R.id.edt_emp_id)).setText(empCode);
        ((android.widget.EditText) login.findViewById(R.id.edt_password)).setText(password);
        login.findViewById(R.id.btn_login).performClick();
        android.view.View proceed = login.findViewById(R.id.btn_proceed);
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null || proceed.isShown());
        if (proceed.isShown()) {
            proceed.performClick();
            waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        }
        return next(login);
    }

    /** Starts the launcher activity and lets its two seconds pass: the screen it opens. */
    public static Activity launch() {
        // On a device the manifest's providers start with the app (Picasso's gives it its
        // context); the host starts none.
        Robolectric.setupContentProvider(com.squareup.picasso.PicassoProvider.class);
        // Every phone has an Android ID; the host's device has none until it is given one.
        android.provider.Settings.Secure.putString(org.robolectric.RuntimeEnvironment.getApplication().getContentResolver(),
                android.provider.Settings.Secure.ANDROID_ID, "5f3a9c2e7b1d4e60");
        Activity splash = Robolectric.buildActivity(com.alvanix.hrms.activities.ui.SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        return next(splash);
    }

    /** The texts of the text views in a view and its descendants, in layout order, joined by "|". */
    public static String texts(android.view.View view) {
        if (view instanceof android.widget.TextView) {
            return ((android.widget.TextView) view).getText().toString();
        }
        StringBuilder all = new StringBuilder();
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                all.append(i == 0 ? "" : "|").append(texts(group.getChildAt(i)));
            }
        }
        return all.toString();
    }

    /** Resets the HR server to a copy of its seed that the given change has edited. */
    public static void seed(java.util.function.Consumer<com.google.gson.JsonObject> change) throws Exception {
        com.google.gson.JsonObject seed;
        try (java.io.Reader r = java.nio.file.Files.newBufferedReader(java.nio.file.Paths.get("stubs/seed.json"))) {
            seed = com.google.gson.JsonParser.parseReader(r).getAsJsonObject();
        }
        change.accept(seed);
        reset(seed.toString());
    }

    /** The HR server's state now: what the app has sent it. */
    public static com.google.gson.JsonObject state() throws Exception {
        try (java.io.Reader r = new java.io.InputStreamReader(new URL("http://api.example:" + PORT + "/state").openStream(),
                java.nio.charset.StandardCharsets.UTF_8)) {
            return com.google.gson.JsonParser.parseReader(r).getAsJsonObject();
        }
    }

    /** Taps the grid tile with this label (on Home or a screen of tiles) and returns the screen it opens. */
    public static Activity tile(Activity screen, String label) {
        android.widget.AdapterView<?> grid = screen.findViewById(screen.findViewById(R.id.grid_view) != null ? R.id.grid_view : R.id.grid_view_image_text);
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            if (grid.getAdapter().getItem(i).equals(label)) {
                grid.performItemClick(grid.getAdapter().getView(i, null, grid), i, i);
                return next(screen);
            }
        }
        throw new AssertionError("no tile " + label);
    }

    /** Waits for the screen to open another and returns that one. */
    public static Activity opened(Activity from) {
        waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        return next(from);
    }

    public static String text(Activity screen, int id) {
        return ((android.widget.TextView) screen.findViewById(id)).getText().toString();
    }

    /**
     * Opens the tab on the screen and closes it at once, as a user who leaves before any reply
     * comes, then lets the replies to its requests arrive.
     */
    public static void openAndLeave(Activity screen, androidx.fragment.app.Fragment tab) {
        androidx.fragment.app.FragmentManager tabs = ((androidx.fragment.app.FragmentActivity) screen).getSupportFragmentManager();
        tabs.beginTransaction().add(tab, null).commitNow();
        tabs.beginTransaction().remove(tab).commitNow();
        awaitReplies();
    }

    /** Lets the replies to the app's requests in flight arrive. */
    public static void awaitReplies() {
        okhttp3.Dispatcher calls = ((okhttp3.OkHttpClient) com.alvanix.hrms.network.RetrofitClient.getInstance().callFactory()).dispatcher();
        waitFor(() -> calls.runningCallsCount() == 0);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
