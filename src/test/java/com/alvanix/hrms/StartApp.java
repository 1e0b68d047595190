package com.alvanix.hrms;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * The README's start command: starts the local HR server and the app's launcher under Robolectric,
 * prints the screen that shows with its texts and writes it to target/screen.png. With
 * -Dlogin=CODE:PASSWORD it logs in first, and with -Dtile=LABEL[/LABEL...] it then opens those tiles.
 * Not part of the test suite (run with -Dtest=StartApp).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        Host.startServer();
        String login = System.getProperty("login", "");
        Activity screen = login.isEmpty() ? Host.launch() : Host.login(login.split(":")[0], login.split(":")[1]);
        for (String tile : System.getProperty("tile", "").split("/")) {
            if (!tile.isEmpty()) {
                screen = Host.tile(screen, tile);
            }
        }
        for (int i = 0; i < 100; i++) { // lets the screen's first replies arrive
            org.robolectric.shadows.ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        System.out.println("Screen: " + screen.getClass().getName());
        print(screen.getWindow().getDecorView());
        View root = screen.getWindow().getDecorView().getRootView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: target/screen.png");
    }

    private static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof com.google.android.material.textfield.TextInputLayout) {
            System.out.println("  TextInputLayout: " + ((com.google.android.material.textfield.TextInputLayout) view).getHint());
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            String hint = view instanceof EditText && text.getHint() != null ? " (" + text.getHint() + ")" : "";
            if (text.getText().length() > 0 || !hint.isEmpty()) {
                System.out.println("  " + view.getClass().getSimpleName() + ": " + text.getText() + hint);
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
