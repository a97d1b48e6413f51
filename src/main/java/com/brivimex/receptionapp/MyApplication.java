/*
 * Sets up process-wide services once when the app process starts. The order of steps matters: the
 * stored database URL is upgraded and the device id is read first, and both run while the static
 * instance is still null. Then come crash reporting, Realm (wiped and reseeded on every launch),
 * the cache, Picasso, Firebase and WorkManager. Listening for notification tokens is started last.
 */
package com.brivimex.receptionapp;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import androidx.multidex.MultiDexApplication;
import androidx.preference.PreferenceManager;
import androidx.work.Configuration;
import androidx.work.WorkManager;

import com.brivimex.receptionapp.cache.Cache;
import com.brivimex.receptionapp.notifications.NotificationService;
import com.brivimex.receptionapp.utils.ApiUtils;
import com.brivimex.receptionapp.utils.CrashlyticsHelper;
import com.brivimex.receptionapp.utils.SerialUtil;
import com.google.firebase.FirebaseApp;
import com.squareup.picasso.Picasso;

import io.realm.Realm;
import io.realm.RealmConfiguration;

public class MyApplication extends MultiDexApplication {

    private SerialUtil serialUtil = new SerialUtil();
    public NotificationService notificationService = new NotificationService();
    /**
     * Assigned in onCreate, so getAppContext throws a NullPointerException if it is called before
     * then.
     */
    public static MyApplication instance;
    public static String PACKAGE_NAME;

    public static Context getAppContext() {
        return MyApplication.instance.getApplicationContext();
    }

    @Override
    public void onCreate() {
        super.onCreate();

        fixDbUrl();
        SerialUtil.getUuid(this);

        instance = this;

        initCrashlytics();

        PACKAGE_NAME = instance.getPackageName();

        initStetho();
        initDebugDbUrl();
        initRealmConfiguration();

        Cache.clear();

        initPicasso();

        FirebaseApp.initializeApp(this);
        try {
            WorkManager.initialize(this, new Configuration.Builder().build());
        } catch (IllegalStateException ignored) {
            // Only one initialization per process; a later Application instance keeps the first.
        }
        initNotificationService();

    }

    private void initPicasso() {
        Picasso.Builder builder = new Picasso.Builder(this);

        // Picasso load failures are logged under the "PICASSO" tag, with the failing URI as the
        // message and the exception attached.
        builder.listener((picasso, uri, exception) -> {
            Log.e("PICASSO", uri.toString(), exception);
        });

        Picasso built = builder.build();

        try {

            Picasso.setSingletonInstance(built);

        } catch (IllegalStateException ignored) {
            // Picasso instance was already set
        }
    }

    private void initCrashlytics() {
        CrashlyticsHelper.init();
    }

    protected boolean isUnitTesting() {
        return false;
    }

    private void initDebugDbUrl() {
    }

    private void initStetho() {
    }

    private void initRealmConfiguration() {
        Realm.init(this);
        // Schema version 30 makes Realm run RealmMigration on files written with an older version,
        // and compactOnLaunch can shrink the file when it opens.
        RealmConfiguration config =
                new RealmConfiguration.Builder()
                        .schemaVersion(30)
                        .compactOnLaunch()
                        .migration(new RealmMigration())
                        .build();
        Realm.setDefaultConfiguration(config);
        // Must follow setDefaultConfiguration, because clearRealmData opens the default instance;
        // data stored in Realm therefore never survives a process restart, and only the seeded
        // rows remain.
        clearRealmData();
        RealmSeeder.seed();
    }

    private void clearRealmData() {
        Realm realm = Realm.getDefaultInstance();

        // Deletes every object in a single transaction, then closes the instance so it is not left
        // open.
        realm.executeTransaction(transactionRealm -> transactionRealm.deleteAll());

        realm.close();
    }

    private void fixDbUrl() {
        Context context = this;
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);

        // Upgrade a stored HTTP URL to HTTPS
        String oldDbUrl = sharedPreferences.getString("db_url", "");
        // Only values starting with "http:" are rewritten, so the empty default and HTTPS URLs are
        // left as they are; apply saves the new value asynchronously.
        if (oldDbUrl != null && oldDbUrl.startsWith("http:")) {
            String newDbUrl = ApiUtils.ensureHttps(oldDbUrl);
            sharedPreferences.edit().putString("db_url", newDbUrl).apply();
        }
    }

    private void initNotificationService() {
        // Runs after FirebaseApp.initializeApp, which happens earlier in onCreate.
        notificationService.listenToNotificationTokens();
    }
}
