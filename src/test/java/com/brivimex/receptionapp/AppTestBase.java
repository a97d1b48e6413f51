package com.brivimex.receptionapp;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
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

import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;

/**
 * Runs the app under its own MyApplication against a back-end stand-in on loopback. Background Rx
 * work (io and newThread schedulers, which also carry the HTTP calls) runs on a counted pool, so
 * settle() knows when the app has gone quiet.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    private static final long TIMEOUT_MS = 20_000;

    /** Records the stand-in starts with: collection name to array, plus "company", "translations", ... */
    protected final JsonObject data = new JsonObject();
    protected BackendServer server;

    private final AtomicInteger busy = new AtomicInteger();
    private final ExecutorService pool = Executors.newCachedThreadPool(r -> {
        Thread thread = new Thread(r, "test-rx");
        thread.setDaemon(true);
        return thread;
    });
    private final List<ActivityController<?>> controllers = new ArrayList<>();

    @Before
    public void countBackgroundWork() {
        rx.Scheduler counted = Schedulers.from(task -> {
            busy.incrementAndGet();
            pool.execute(() -> {
                try {
                    task.run();
                } finally {
                    busy.decrementAndGet();
                }
            });
        });
        RxJavaHooks.setOnIOScheduler(s -> counted);
        RxJavaHooks.setOnNewThreadScheduler(s -> counted);
    }

    @After
    public void resetProcessState() throws Exception {
        for (ActivityController<?> controller : controllers) {
            if (!controller.get().isDestroyed()) {
                controller.pause().stop().destroy();
            }
        }
        pool.shutdown();
        pool.awaitTermination(5, TimeUnit.SECONDS);
        RxJavaHooks.reset();
        if (server != null) {
            server.shutdown();
        }
        FirebaseApp.clearInstancesForTest();
        clearStatic(org.greenrobot.eventbus.EventBus.class, "defaultInstance");
        clearStatic(com.squareup.picasso.Picasso.class, "singleton");
        clearStatic(androidx.work.impl.WorkManagerImpl.class, "sDelegatedInstance");
        clearStatic(androidx.work.impl.WorkManagerImpl.class, "sDefaultInstance");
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
        for (int i = 0; i < fieldsAndValues.length; i += 2) {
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
        return launch(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
    }

    protected <A extends Activity> A launch(Class<A> type, Intent intent) {
        ActivityController<A> controller = Robolectric.buildActivity(type, intent);
        controllers.add(controller);
        return controller.setup().get();
    }

    /** Follows the activity the given one started last (null if none) by creating and resuming it. */
    protected Activity followStarted(Activity from) throws ClassNotFoundException {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null) {
            return null;
        }
        return launch(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
    }

    /** Runs the main looper, with its clock following real time, until the condition holds. */
    protected void waitFor(String what, BooleanSupplier condition) {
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
            quiet[0] = busy.get() == 0 && shadowOf(Looper.getMainLooper()).isIdle() ? quiet[0] + 1 : 0;
            return quiet[0] >= 3;
        });
    }

    private boolean step(BooleanSupplier condition) {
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
            if (dialog.isShowing()) {
                texts.addAll(textsOf(dialog.getWindow().getDecorView()));
            }
        }
        return texts;
    }

    protected static List<String> textsOf(View view) {
        List<String> texts = new ArrayList<>();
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
