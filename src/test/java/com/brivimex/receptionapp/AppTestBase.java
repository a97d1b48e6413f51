package com.brivimex.receptionapp;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brivimex.receptionapp.utils.PreferencesUtil;
import com.brivimex.receptionapp.utils.SerialUtil;
import com.brivimex.stubserver.BackendServer;
import com.google.firebase.FirebaseApp;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowNetworkInfo;

import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;

/**
 * Runs the app under its own MyApplication against a back-end stand-in on loopback. Background Rx
 * work (io and newThread schedulers, which also carry the HTTP calls) runs on a counted pool, so
 * settle() knows when the app has gone quiet.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    /**
     * Upper bound for each waitFor, so a hang fails the test after 20 seconds instead of blocking
     * the run.
     */
    private static final long TIMEOUT_MS = 20_000;

    /** Records the stand-in starts with: collection name to array, plus "company", "translations", ... */
    protected final JsonObject data = new JsonObject();
    protected BackendServer server;

    private final AtomicInteger busy = new AtomicInteger();
    /**
     * Daemon threads, so a task still running after the test cannot keep the JVM alive.
     */
    private final ExecutorService pool = Executors.newCachedThreadPool(r -> {
        Thread thread = new Thread(r, "test-rx");
        thread.setDaemon(true);
        return thread;
    });
    private final List<ActivityController<?>> controllers = new ArrayList<>();

    @Before
    public void countBackgroundWork() {
        // busy is raised before the task reaches the pool, so settle() never sees zero between
        // scheduling and start.
        rx.Scheduler counted = Schedulers.from(task -> {
            busy.incrementAndGet();
            pool.execute(() -> {
                try {
                    task.run();
                } finally {
                    // Lowered in finally, so a task that throws still counts as finished.
                    busy.decrementAndGet();
                }
            });
        });
        // Only the io and newThread schedulers are replaced; work on the computation scheduler is
        // not counted.
        RxJavaHooks.setOnIOScheduler(s -> counted);
        RxJavaHooks.setOnNewThreadScheduler(s -> counted);
    }

    /** The device is online (a connected, validated network), so work that needs a network can run. */
    @Before
    public void deviceOnline() {
        ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        // NetworkUtil reads getActiveNetworkInfo(), so a connected Wi-Fi network info is set as
        // active.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        // The VALIDATED capability covers code that checks the active network's capabilities
        // rather than its NetworkInfo.
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), capabilities);
    }

    @After
    public void resetProcessState() throws Exception {
        // Activities still alive are taken down first, so their teardown runs while the pool and
        // the Rx hooks are still in place.
        for (ActivityController<?> controller : controllers) {
            if (!controller.get().isDestroyed()) {
                controller.pause().stop().destroy();
            }
        }
        pool.shutdown();
        // Waits up to 5 seconds for running background tasks before the hooks are reset.
        pool.awaitTermination(5, TimeUnit.SECONDS);
        RxJavaHooks.reset();
        if (server != null) {
            server.shutdown();
        }
        // These singletons live in static fields that outlast the test in the same JVM; clearing
        // them lets the next test's application build new ones.
        FirebaseApp.clearInstancesForTest();
        clearStatic(org.greenrobot.eventbus.EventBus.class, "defaultInstance");
        clearStatic(com.squareup.picasso.Picasso.class, "singleton");
        clearStatic(androidx.work.impl.WorkManagerImpl.class, "sDelegatedInstance");
        clearStatic(androidx.work.impl.WorkManagerImpl.class, "sDefaultInstance");
        // A cached root would resolve files against the folders of a finished test.
        Field fileProviderRoots = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
        fileProviderRoots.setAccessible(true);
        ((java.util.Map<?, ?>) fileProviderRoots.get(null)).clear(); // roots of this test's temp folders
        // Cleared so no reference to this test's application reaches the next test.
        MyApplication.instance = null;
    }

    private static void clearStatic(Class<?> type, String name) throws ReflectiveOperationException {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, null);
    }

    /** Appends a record (field, value, field, value, ...) to a collection of {@link #data}. */
    protected JsonObject put(String collection, Object... fieldsAndValues) {
        JsonObject record = new JsonObject();
        // Arguments come in pairs; an odd count throws ArrayIndexOutOfBoundsException on the last
        // field, and a field name that is not a String throws ClassCastException.
        for (int i = 0; i < fieldsAndValues.length; i += 2) {
            // Gson turns each value into JSON, so an int stays a number and a boolean stays a
            // boolean.
            record.add((String) fieldsAndValues[i], new Gson().toJsonTree(fieldsAndValues[i + 1]));
        }
        if (!data.has(collection)) {
            data.add(collection, new JsonArray());
        }
        data.getAsJsonArray(collection).add(record);
        return record;
    }

    /** Starts the stand-in with {@link #data} and points every server preference at it; no licence, no credit. */
    protected BackendServer startServer() throws Exception {
        server = BackendServer.fromJson(data.toString());
        server.start();
        PreferencesUtil.save("db_url", server.apiUrl());
        PreferencesUtil.save("bridge_url", server.bridgeUrl());
        PreferencesUtil.save("update_check_url", server.updateCheckUrl());
        PreferencesUtil.save("update_url", server.updateUrl());
        return server;
    }

    /** The serial the app sends in X-PM-DEVICE-SERIALNUMBER. */
    protected static String serial() {
        // A stored "serial" preference is used when present, otherwise the device serial.
        return PreferencesUtil.load("serial", new SerialUtil().getSerial());
    }

    protected void licenseAndGrantCredit() {
        server.licenseDevice(serial());
        server.grantCredit();
    }

    /** The activity the manifest names as launcher, created, started and resumed. */
    protected Activity launch() throws ClassNotFoundException {
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // The class comes from the manifest's launcher intent, so a change of launcher is followed
        // without editing the tests.
        return launch(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
    }

    protected <A extends Activity> A launch(Class<A> type, Intent intent) {
        ActivityController<A> controller = Robolectric.buildActivity(type, intent);
        controllers.add(controller);
        // setup() runs create, start, postCreate, resume and visible.
        return controller.setup().get();
    }

    /** Follows the next activity of this app the given one started (null if none) by creating and resuming it. */
    protected Activity followStarted(Activity from) throws ClassNotFoundException {
        Intent intent = shadowOf(from).getNextStartedActivity();
        while (intent != null && intent.getComponent() == null) {
            intent = shadowOf(from).getNextStartedActivity(); // skips system intents (permission requests)
        }
        if (intent == null) {
            return null;
        }
        return launch(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
    }

    /** Waits until the given screen starts a screen of this app (after its server work) and returns that intent, still to follow. */
    protected Intent awaitStarted(Activity from) {
        Intent[] next = {null};
        waitFor("a screen started by " + from.getClass().getSimpleName(), () -> {
            // peek leaves the intent queued so followStarted can still take it; only intents
            // without a component are taken here.
            next[0] = shadowOf(from).peekNextStartedActivity();
            while (next[0] != null && next[0].getComponent() == null) {
                shadowOf(from).getNextStartedActivity();
                next[0] = shadowOf(from).peekNextStartedActivity();
            }
            return next[0] != null;
        });
        return next[0];
    }

    /** Waits until the given screen starts a screen of this app, then follows to it. */
    protected Activity followWhenStarted(Activity from) throws ClassNotFoundException {
        awaitStarted(from);
        return followStarted(from);
    }

    /** Clicks the overview row (cvWrapper) that shows the text on the launcher and follows to the screen it opens. */
    protected Activity openFromLauncher(String rowText) throws ClassNotFoundException {
        Activity overview = launch();
        settle();
        View row = viewWithText(overview.getWindow().getDecorView(), rowText);
        // Climbs from the text view to its row, where the click listener sits. A text not on
        // screen gives null and a NullPointerException here.
        while (row.getId() != R.id.cvWrapper) {
            row = (View) row.getParent();
        }
        row.performClick();
        // Settled before following, so the activity the click starts is already queued.
        settle();
        Activity next = followStarted(overview);
        settle();
        return next;
    }

    /** The first text view under root whose text contains the given text, or null. */
    protected static TextView viewWithText(View root, String text) {
        if (root instanceof TextView && ((TextView) root).getText().toString().contains(text)) {
            return (TextView) root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            TextView found = viewWithText(((ViewGroup) root).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Hands a finished screen's result to the screen that started it for a result, then brings that one back. */
    protected void returnResult(Activity child, Activity parent) {
        // Activities built separately are not linked, so the child's result code and intent are
        // handed over by hand.
        shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        returnTo(parent);
    }

    /** Brings a launched activity back to the front (pause, resume), as when the screen it started closes. */
    protected void returnTo(Activity activity) {
        for (ActivityController<?> controller : controllers) {
            if (controller.get() == activity) {
                // Pause then resume, so whatever the screen does in onResume runs again.
                controller.pause().resume();
            }
        }
        settle();
    }

    /** Draws a stroke across the view with touch events, as a finger does on a signature pad. */
    protected static void drawOn(View view) {
        long t = SystemClock.uptimeMillis();
        // All events share down time t. Moves come 20 ms apart and step from (10,10) to (160,80)
        // at i = 10; the up event follows at t + 300 on that last point.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        for (int i = 1; i <= 10; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, MotionEvent.ACTION_MOVE, 10 + i * 15, 10 + i * 7, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 300, MotionEvent.ACTION_UP, 160, 80, 0));
    }

    /** Runs the main looper, with its clock following real time, until the condition holds. */
    protected void waitFor(String what, BooleanSupplier condition) {
        // Bounded by the wall clock, not the looper clock, since step() moves the looper clock
        // itself.
        long end = System.currentTimeMillis() + TIMEOUT_MS;
        while (!step(condition)) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("Timed out waiting for " + what);
            }
        }
    }

    /** Waits until no counted background work runs and the main looper has nothing due, three checks in a row. */
    protected void settle() {
        int[] quiet = {0};
        waitFor("the app to settle", () -> {
            // Three quiet checks in a row, because a single quiet moment can fall between a
            // callback and the work it schedules.
            quiet[0] = busy.get() == 0 && httpCallsRunning() == 0 && shadowOf(Looper.getMainLooper()).isIdle() ? quiet[0] + 1 : 0;
            return quiet[0] >= 3;
        });
    }

    /** Calls on the app's HTTP client, also those enqueued outside Rx (their callbacks then come to the main looper). */
    private static int httpCallsRunning() {
        try {
            // okClient is read by reflection; renaming that field makes every settle() fail with
            // an AssertionError.
            Field client = com.brivimex.receptionapp.api.ApiClient.class.getDeclaredField("okClient");
            client.setAccessible(true);
            return ((okhttp3.OkHttpClient) client.get(null)).dispatcher().runningCallsCount();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private boolean step(BooleanSupplier condition) {
        // Runs what is due first, then sleeps 10 ms of real time and moves the looper clock by the
        // same amount, so delayed posts fall due about when they would on a device.
        shadowOf(Looper.getMainLooper()).idle();
        if (condition.getAsBoolean()) {
            return true;
        }
        try {
            Thread.sleep(10);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        return false;
    }

    /** Texts of the text views on screen in the activity and in every showing dialog, in view order. */
    protected static List<String> screenTexts(Activity activity) {
        List<String> texts = textsOf(activity.getWindow().getDecorView());
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            // Dialogs already dismissed can still be listed, so only showing ones are read.
            if (dialog.isShowing()) {
                texts.addAll(textsOf(dialog.getWindow().getDecorView()));
            }
        }
        return texts;
    }

    protected static List<String> textsOf(View view) {
        List<String> texts = new ArrayList<>();
        // getGlobalVisibleRect is false for views clipped away or of zero size, so scrolled-off
        // and collapsed views give no text, and neither do the children of a hidden group.
        if (view.getVisibility() == View.VISIBLE && view.getGlobalVisibleRect(new Rect())) {
            if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
                texts.add(((TextView) view).getText().toString());
            }
            for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(textsOf(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }
}
