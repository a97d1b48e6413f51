package com.brivimex.receptionapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.brivimex.receptionapp.overview.view.AppointmentsRetoursActivity;
import com.brivimex.receptionapp.utils.PreferencesUtil;
import com.brivimex.stubserver.BackendServer;
import com.google.android.material.tabs.TabLayout;

import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.file.Paths;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The start: the back-end stand-in with the example data, only "db_url" pointing at it, then the app
 * as Android starts it. Prints the screen and writes target/start.png.
 */
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest extends AppTestBase {

    @Test
    public void appStartsOnTheLauncher() throws Exception {
        server = new BackendServer(Paths.get("stubs/server/example-data.json"));
        server.start();
        PreferencesUtil.save("db_url", server.apiUrl());
        System.out.println("Back end: " + server.apiUrl() + " (example data; no device licensed, no credit)");

        Activity activity = launch();
        // Waits until the counted Rx work, the HTTP client and the main looper are all quiet, so
        // the screen below shows the state after the start-up calls.
        settle();

        TabLayout tabs = activity.findViewById(R.id.tabs);
        StringBuilder screen = new StringBuilder("Screen of " + activity.getClass().getSimpleName() + ":\n");
        screen.append("  title: ").append(activity.getTitle()).append('\n');
        for (int i = 0; i < tabs.getTabCount(); i++) {
            screen.append("  tab: ").append(tabs.getTabAt(i).getText()).append('\n');
        }
        // textsOf keeps only visible views with a visible rectangle and non-empty text.
        for (String text : textsOf(activity.getWindow().getDecorView())) {
            screen.append("  text: ").append(text).append('\n');
        }
        // ShadowDialog lists dialogs that have been shown, so isShowing keeps only those still
        // open.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing()) {
                screen.append("  dialog: ").append(textsOf(dialog.getWindow().getDecorView())).append('\n');
            }
        }
        if (ShadowToast.getTextOfLatestToast() != null) {
            screen.append("  toast: ").append(ShadowToast.getTextOfLatestToast()).append('\n');
        }
        System.out.print(screen);

        View decor = activity.getWindow().getDecorView();
        // The qualifiers give a 360x640 dp screen at xhdpi (2 px per dp), so the decor view is at
        // most 720x1280 pixels.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        // FileOutputStream does not create folders, so target/ must already exist.
        try (OutputStream out = new FileOutputStream("target/start.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: target/start.png (" + bitmap.getWidth() + "x" + bitmap.getHeight() + ")");

        // The app must run under its own MyApplication, not a default test application.
        assertTrue(RuntimeEnvironment.getApplication() instanceof MyApplication);
        assertEquals(AppointmentsRetoursActivity.class, activity.getClass());
        assertFalse(activity.isFinishing());
        assertTrue(decor.isShown());
    }
}
