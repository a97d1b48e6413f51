/*
 * Sends rental reads, updates, picture and signature uploads and agreement downloads through a
 * Retrofit RentalInterface. Most methods return Observables that make the request on a new thread
 * and deliver on the Android main thread once subscribed. linkNewCourtesyCar instead enqueues a
 * call at once, tracks it in a shared list and reports by callback or EventBus, and close()
 * cancels those pending calls. downloadAgreement stores a template name in preferences that
 * uploadSignature later reads for the same rental id.
 */
package com.brivimex.receptionapp.api.repository;

import android.content.ContextWrapper;
import android.util.Log;

import com.brivimex.receptionapp.MyApplication;
import com.brivimex.receptionapp.api.ApiClient;
import com.brivimex.receptionapp.api.ApiStatuses;
import com.brivimex.receptionapp.api.RentalInterface;
import com.brivimex.receptionapp.api.model.CourtesyCarUpdate;
import com.brivimex.receptionapp.api.model.DocumentOverview;
import com.brivimex.receptionapp.api.model.ErrorEvent;
import com.brivimex.receptionapp.api.model.Filter;
import com.brivimex.receptionapp.api.model.NetworkErrorEvent;
import com.brivimex.receptionapp.api.model.PlannedEndUpdate;
import com.brivimex.receptionapp.api.model.RentalOverview;
import com.brivimex.receptionapp.api.model.UndoEndRental;
import com.brivimex.receptionapp.api.model.UndoStartRental;
import com.brivimex.receptionapp.data.model.Picture;
import com.brivimex.receptionapp.data.model.Rental;
import com.brivimex.receptionapp.utils.FileUtil;
import com.brivimex.receptionapp.utils.PreferencesUtil;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.BufferedSink;
import okio.Okio;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ApiRentalRepository implements ApiRepository.Rental {

    /**
     * Holds in-flight linkNewCourtesyCar calls only: each is added before enqueue and removed in
     * whichever callback fires.
     */
    private List<Call<RentalOverview>> calls = new ArrayList<>();
    private RentalInterface rentalInterface;

    public ApiRentalRepository() {
        rentalInterface = ApiClient.createService(RentalInterface.class);
    }

    /**
     * Same service call as getRentals; both pass the filter through unchanged.
     */
    @Override
    public Observable<RentalOverview> findAtDate(String filter) {
        return rentalInterface.getRentals(filter)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());
    }


    /**
     * A rentalId at or below zero returns without a request or callback. rl fires only for a
     * successful response whose body status equals ApiStatuses.OK; other responses end silently,
     * and failures go to EventBus instead.
     */
    @Override
    public void linkNewCourtesyCar(int rentalId, int courtesyCarId, final ApiRepository.RentalLinked rl) {
        //fail fast
        if (rentalId <= 0) return;

        CourtesyCarUpdate courtesyCarUpdate = new CourtesyCarUpdate(rentalId, courtesyCarId);

        Call<RentalOverview> call = rentalInterface.updateCourtesyCar(rentalId, courtesyCarUpdate);
        calls.add(call);
        call.enqueue(new Callback<RentalOverview>() {
            @Override
            public void onResponse(Call<RentalOverview> call, Response<RentalOverview> response) {
                calls.remove(call);
                if (response.isSuccessful()
                        && response.body() != null
                        && response.body().getStatus().equals(ApiStatuses.OK.toString())) {
                    rl.onRentalLinked();
                }
            }

            @Override
            public void onFailure(Call<RentalOverview> call, Throwable t) {
                Log.e("exception: ", t.toString());

                calls.remove(call);
                // An IOException, such as a lost connection or a timeout, becomes a
                // NetworkErrorEvent; any other throwable is wrapped in an ErrorEvent.
                if (t instanceof IOException) {
                    EventBus.getDefault().post(new NetworkErrorEvent());
                } else {
                    EventBus.getDefault().post(new ErrorEvent(t));
                }
            }
        });
    }

    @Override
    public Observable<RentalOverview> findRental(int rentalId) {
        return rentalInterface.getRental(rentalId)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<RentalOverview> getRentals(String filter) {
        return rentalInterface.getRentals(filter)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Alters the caller's Rental: nested driver, owner, file, pictures and courtesy car are set to
     * null before sending, and a missing driver or owner object sets that role's id to "0",
     * replacing whatever id was there.
     */
    @Override
    public Observable<RentalOverview> update(Rental rental) {
        if (rental.getDriver() == null) {
            rental.setDriverId("0");
        }
        if (rental.getOwner() == null) {
            rental.setOwnerId("0");
        }
        rental.setDriver(null);
        rental.setOwner(null);

        rental.setFile(null);
        rental.setPictureFuelLevel(null);
        rental.setPictureMileage(null);
        rental.setCourtesyCar(null);

        // Intermediate start and end values fill the dates only where getStart() or getEnd() is
        // null, so existing dates are kept.
        if (rental.getStartIntermediate() != null && rental.getStart() == null) {
            rental.setStartDate(rental.getStartIntermediate());
        }

        if (rental.getEndIntermediate() != null && rental.getEnd() == null) {
            rental.setEndDate(rental.getEndIntermediate());
        }

        return rentalInterface.update(rental.getId(), rental)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * The undo objects go unchanged to the same update endpoint as full rentals, keyed by their
     * own id.
     */
    @Override
    public Observable<RentalOverview> update(UndoStartRental undoStartRental) {
        return rentalInterface.update(undoStartRental.getId(), undoStartRental)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<RentalOverview> update(UndoEndRental undoEndRental) {
        return rentalInterface.update(undoEndRental.getId(), undoEndRental)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Copies only id, blocked, free and the non-null owner and driver ids into a new Rental, so
     * the caller's object is left untouched.
     */
    @Override
    public Observable<RentalOverview> linkNewPerson(Rental rental) {
        Rental linkedRental = new Rental();
        linkedRental.setId(rental.getId());
        linkedRental.setBlocked(rental.isBlocked());
        linkedRental.setFree(rental.isFree());
        if (rental.getOwnerId() != null) {
            linkedRental.setOwnerId(rental.getOwnerId());
        }
        if (rental.getDriverId() != null) {
            linkedRental.setDriverId(rental.getDriverId());
        }

        return rentalInterface.update(rental.getId(), linkedRental)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<DocumentOverview> uploadPicture(int rentalId, Picture picture) {
        // A picture already marked downloaded skips the upload; the stream emits one null and
        // completes.
        if (picture.isDownloaded()) {
            return Observable.just(null);
        }
        FileUtil fileUtil = FileUtil.getInstance();
        // concatMap posts each part in order, starting the next only after the previous one
        // completes; the category number is sent only when the picture has one.
        if(picture.getCategoryNr() != null) {
            return fileUtil
                    .processPictureAndCreatePart(picture)
                    .concatMap(body -> rentalInterface.postDocument(rentalId, body, picture.getCategoryNr())
                            .subscribeOn(Schedulers.newThread())
                            .observeOn(AndroidSchedulers.mainThread()));
        } else {
            return fileUtil
                    .processPictureAndCreatePart(picture)
                    .concatMap(body -> rentalInterface.postDocument(rentalId, body)
                            .subscribeOn(Schedulers.newThread())
                            .observeOn(AndroidSchedulers.mainThread()));
        }
    }

    /**
     * Stores the X-PM-Signatures, X-PM-Language and X-PM-TemplateName headers
     * and writes the returned PDF to the app's files directory.
     */
    @Override
    public Observable<File> downloadAgreement(final Rental rental) {
        // Cleared first so a failed download cannot leave an earlier rental's signatures value
        // behind.
        PreferencesUtil.save("signatures", "");
        // For rental 7 the fragments are "Id":"7" and },"generate_pdf":"agreement"}; the second
        // opens with a closing brace, so the final text depends on how Filter joins fragments.
        String filter = new Filter.FilterBuilder()
                .extendFilter("\"%s\":\"%s\"", "Id", String.valueOf(rental.getId()))
                .extendFilter("},\"generate_pdf\":\"%s\"}", "agreement")
                .build().filter();
        // Uses the io scheduler because the flatMap streams the body to disk on that thread; only
        // the finished file reaches the main thread.
        return rentalInterface.downloadAgreement(filter)
                .subscribeOn(Schedulers.io())
                .<File>flatMap(response -> Observable.unsafeCreate(subscriber -> {
                    try {
                        String signKey = response.headers().get("X-PM-Signatures");
                        PreferencesUtil.save("signatures", signKey);

                        String language = response.headers().get("X-PM-Language");
                        PreferencesUtil.save("rental_language_" + rental.getId(), language);

                        String templateName = response.headers().get("X-PM-TemplateName");
                        // Saved only when present, under a key such as pm_template_7_rental that
                        // uploadSignature reads back for the same id.
                        if (templateName != null) {
                            PreferencesUtil.save(String.format("pm_template_%d_rental", rental.getId()), templateName);
                        }
                        ContextWrapper cw = new ContextWrapper(MyApplication.getAppContext());
                        // Named from rental.getDocumentName(language), the rental id and .pdf;
                        // Okio.sink(File) overwrites an existing file of that name.
                        File file = new File(cw.getFilesDir(), rental.getDocumentName(language) + rental.getId() + ".pdf");

                        BufferedSink sink = Okio.buffer(Okio.sink(file));
                        //noinspection ConstantConditions
                        sink.writeAll(response.body().source());
                        // Closing flushes the buffered bytes, so it must come before onNext or
                        // subscribers could read a partial PDF.
                        sink.close();
                        subscriber.onNext(file);
                        subscriber.onCompleted();
                    } catch (IOException e) {
                        Log.e("exception: ", e.toString());
                        subscriber.onError(e);
                    }
                }))
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Type=signature is always sent, TemplateName when one was stored for this id, and
     * GeneratePdf=agreement only when last is true; with three signatures, only the third call
     * passing true carries it.
     */
    @Override
    public Observable<DocumentOverview> uploadSignature(int id, File file, boolean last) {
        RequestBody typeSignature = RequestBody.create(MediaType.parse("text/plain"), "signature");
        // The empty default means no TemplateName part is sent when the agreement was never
        // downloaded or lacked the header.
        String templateName = PreferencesUtil.load(String.format("pm_template_%d_rental", id), "");
        HashMap<String, RequestBody> requestBodyMap = new HashMap<>();
        requestBodyMap.put("Type", typeSignature);

        if (templateName != null && !templateName.isEmpty()) {
            RequestBody templateNameRB = RequestBody.create(MediaType.parse("text/plain"), templateName);
            requestBodyMap.put("TemplateName", templateNameRB);
        }

        if (last) {
            RequestBody generatePdf = RequestBody.create(MediaType.parse("text/plain"), "agreement");
            requestBodyMap.put("GeneratePdf", generatePdf);
        }

        return rentalInterface
                .postSignature(id, FileUtil.getInstance().createPart(file), requestBodyMap)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<RentalOverview> updatePlannedEnd(int id, Date newDate) {
        PlannedEndUpdate plannedEndUpdate = new PlannedEndUpdate(id, newDate);
        return rentalInterface.updatePlannedEnd(id, plannedEndUpdate)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<RentalOverview> newRental(Rental rental) {
        return rentalInterface.newRental(rental)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Only courtesy-car link calls are cancelled here; Observables from the other methods are not
     * tracked.
     */
    @Override
    public void close() {
        for (Call<RentalOverview> call : calls) {
            if (!call.isCanceled()) {
                call.cancel();
            }
        }
        calls.clear();
    }
}
