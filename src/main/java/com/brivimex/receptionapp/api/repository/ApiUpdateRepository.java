package com.brivimex.receptionapp.api.repository;

import com.brivimex.receptionapp.BuildConfig;
import com.brivimex.receptionapp.MyApplication;
import com.brivimex.receptionapp.api.ApiClient;
import com.brivimex.receptionapp.api.UpdateInterface;
import com.brivimex.receptionapp.utils.PreferencesUtil;
import com.brivimex.receptionapp.utils.StorageHelper;

import java.io.File;

import okio.BufferedSink;
import okio.Okio;

import retrofit2.adapter.rxjava.HttpException;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Checks for and downloads a new app version. The URLs are the build's, unless the preferences
 * "update_check_url" and "update_url" point elsewhere.
 */
public class ApiUpdateRepository implements ApiRepository.Update {

    private UpdateInterface updateInterface = ApiClient.createService(UpdateInterface.class);

    /**
     * Emits the newest version code as text.
     */
    @Override
    public Observable<String> getVersion() {
        // The preference is read on every call, so changing it takes effect without a restart.
        return updateInterface.getVersion(PreferencesUtil.load("update_check_url", BuildConfig.UPDATE_CHECK_URL))
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Writes the package to reception.apk in the storage directory, replacing an earlier one.
     */
    @Override
    public Observable<File> getApk() {
        // Runs on io because the whole package is written to disk inside the stream.
        return updateInterface.getApk(PreferencesUtil.load("update_url", BuildConfig.UPDATE_URL))
                .subscribeOn(Schedulers.io())
                .flatMap(response -> Observable.fromCallable(() -> {
                    // A failed or bodiless answer errors the stream instead of writing an empty
                    // file.
                    if (!response.isSuccessful() || response.body() == null) {
                        throw new HttpException(response);
                    }
                    File apk = new File(StorageHelper.getStorageDirectory(MyApplication.getAppContext()), "reception.apk");
                    // The sink is closed even if the copy throws; the error then reaches the
                    // subscriber.
                    try (BufferedSink sink = Okio.buffer(Okio.sink(apk))) {
                        sink.writeAll(response.body().source());
                    }
                    return apk;
                }))
                .observeOn(AndroidSchedulers.mainThread());
    }
}
