/*
 * Looks up owners, drivers and insured parties by name, saves persons, and uploads or fetches
 * their license documents. The three searches share one pattern: a contains filter on Name, an
 * enqueued Retrofit call, results handed to the caller's callback, and failures posted to the
 * EventBus. The other methods return RxJava observables that run the request on a new thread and
 * deliver on the main thread. update and the person-based upload emit a single null instead of
 * calling the server when there is nothing to send.
 */
package com.brivimex.receptionapp.api.repository;

import android.util.Log;

import com.brivimex.receptionapp.api.ApiClient;
import com.brivimex.receptionapp.api.PersonInterface;
import com.brivimex.receptionapp.api.model.DocumentOverview;
import com.brivimex.receptionapp.api.model.DriverOverview;
import com.brivimex.receptionapp.api.model.ErrorEvent;
import com.brivimex.receptionapp.api.model.Filter;
import com.brivimex.receptionapp.api.model.InsuredPartyOverview;
import com.brivimex.receptionapp.api.model.NetworkErrorEvent;
import com.brivimex.receptionapp.api.model.OwnerOverview;
import com.brivimex.receptionapp.data.model.Picture;
import com.brivimex.receptionapp.utils.FileUtil;

import java.io.IOException;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ApiPersonRepository implements ApiRepository.Person {

    private PersonInterface personInterface = ApiClient.createService(PersonInterface.class);

    @Override
    public void findAllOwners(String name, ApiRepository.PersonsFoundCallback callback) {
        // The name goes into the filter as given, inside a contains match; e.g. the search text
        // van produces a Name entry with contains set to van.
        Filter filter = new Filter.FilterBuilder()
                .extendFilter("\"%s\":{\"contains\":\"%s\"}", "Name", name)
                .build();

        // Owners come from the general getPersons endpoint; drivers and insured parties below use
        // their own endpoints but the same PersonsFoundCallback.
        personInterface.getPersons(filter.filter()).enqueue(new Callback<OwnerOverview>() {
            @Override
            public void onResponse(Call<OwnerOverview> call, Response<OwnerOverview> response) {
                // Only a successful response with a non-null body and person list reaches the
                // callback; any other outcome reports nothing.
                if (response.isSuccessful()) {
                    OwnerOverview ownerOverview = response.body();
                    if(ownerOverview != null && ownerOverview.getPersons() != null) {
                        callback.onPersonsFound(ownerOverview.getPersons());
                    }
                }
            }

            @Override
            public void onFailure(Call<OwnerOverview> call, Throwable t) {
                // An IOException is reported as a NetworkErrorEvent; any other throwable goes out
                // as an ErrorEvent.
                Log.e("exception: ", t.toString());
                if (t instanceof IOException) {
                    EventBus.getDefault().post(new NetworkErrorEvent());
                } else {
                    EventBus.getDefault().post(new ErrorEvent(t));
                }
            }
        });
    }

    @Override
    public void findAllDrivers(String name, ApiRepository.PersonsFoundCallback callback) {
        Filter filter = new Filter.FilterBuilder()
                .extendFilter("\"%s\":{\"contains\":\"%s\"}", "Name", name)
                .build();

        personInterface.getDrivers(filter.filter()).enqueue(new Callback<DriverOverview>() {
            @Override
            public void onResponse(Call<DriverOverview> call, Response<DriverOverview> response) {
                // Same success check as for owners: a non-2xx status gives no callback and no
                // event.
                if (response.isSuccessful()) {
                    DriverOverview driverOverview = response.body();
                    if(driverOverview != null && driverOverview.getPersons() != null) {
                        callback.onPersonsFound(driverOverview.getPersons());
                    }
                }
            }

            @Override
            public void onFailure(Call<DriverOverview> call, Throwable t) {
                // Failure handling matches findAllOwners.
                Log.e("exception: ", t.toString());
                if (t instanceof IOException) {
                    EventBus.getDefault().post(new NetworkErrorEvent());
                } else {
                    EventBus.getDefault().post(new ErrorEvent(t));
                }
            }
        });
    }

    @Override
    public void findAllInsuredParties(String name, ApiRepository.PersonsFoundCallback callback) {
        Filter filter = new Filter.FilterBuilder()
                .extendFilter("\"%s\":{\"contains\":\"%s\"}", "Name", name)
                .build();

        personInterface.getInsuredParties(filter.filter()).enqueue(new Callback<InsuredPartyOverview>() {
            @Override
            public void onResponse(Call<InsuredPartyOverview> call, Response<InsuredPartyOverview> response) {
                // Same rule as the other searches: the callback fires only when both the body and
                // the person list are present.
                if (response.isSuccessful()) {
                    InsuredPartyOverview insuredPartyOverview = response.body();
                    if(insuredPartyOverview != null && insuredPartyOverview.getPersons() != null) {
                        callback.onPersonsFound(insuredPartyOverview.getPersons());
                    }
                }
            }

            @Override
            public void onFailure(Call<InsuredPartyOverview> call, Throwable t) {
                // Failure handling matches the other two searches.
                Log.e("exception: ", t.toString());
                if (t instanceof IOException) {
                    EventBus.getDefault().post(new NetworkErrorEvent());
                } else {
                    EventBus.getDefault().post(new ErrorEvent(t));
                }
            }
        });
    }

    @Override
    public Observable<OwnerOverview> update(com.brivimex.receptionapp.data.model.Person person) {
        // A null person emits a single null, so a chained save step still produces one item.
        if (person == null) {
            return Observable.just(null);
        }

        // A negative id means the person is not yet on the server, so the caller's object is set
        // to id 0 and created. Zero and positive ids are updated, e.g. id 12 sends
        // updatePerson(12, person).
        if (person.getId() < 0) {
            person.setId(0);

            return personInterface.createPerson(person)
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread());
        }

        return personInterface.updatePerson(person.getId(), person)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<DocumentOverview> uploadLicensePicture(com.brivimex.receptionapp.data.model.Person person) {
        // Nothing is uploaded, and a single null is emitted, when the person is null, has id 0,
        // has no license picture, or that picture is marked downloaded.
        if (person == null || person.getId() == 0 || person.getPictureLicense() == null || person.getPictureLicense().isDownloaded()) {
            return Observable.just(null);
        }

        // Each part produced from the license picture is posted in order to the person's
        // documents, one upload after the other.
        return FileUtil.getInstance().processPictureAndCreatePart(person.getPictureLicense())
                .concatMap(part -> personInterface.postDocument(person.getId(), part)
                        .subscribeOn(Schedulers.newThread())
                        .observeOn(AndroidSchedulers.mainThread()));
    }

    @Override
    public Observable<DocumentOverview> uploadLicensePicture(Integer personId, Picture picture){
        FileUtil fileUtil = FileUtil.getInstance();

        // A category number selects the postDocument overload that files the picture under it;
        // without one, the picture is posted with no category. This overload does no null or id
        // check on the person.
        if(picture.getCategoryNr() != null){
            return fileUtil.processPictureAndCreatePart(picture)
                    .concatMap(part -> personInterface.postDocument(personId, part, picture.getCategoryNr())
                            .subscribeOn(Schedulers.newThread())
                            .observeOn(AndroidSchedulers.mainThread()));
        } else {
            return fileUtil.processPictureAndCreatePart(picture)
                    .concatMap(part -> personInterface.postDocument(personId, part)
                            .subscribeOn(Schedulers.newThread())
                            .observeOn(AndroidSchedulers.mainThread()));
        }
    }

    @Override
    public Observable<DocumentOverview> findLicenseDoc(Integer id) {
        // The id goes to getLicenseDocument as given, and the result is delivered on the main
        // thread.
        return personInterface.getLicenseDocument(id)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());

    }
}
