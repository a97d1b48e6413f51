/*
 * Searches insurers by name through a Retrofit callback, and creates or updates a single insurer
 * as an RxJava observable. Search results reach only the caller's callback, while failures are
 * reported across the app on the EventBus; the save path picks create or update from the sign of
 * the id.
 */
package com.brivimex.receptionapp.api.repository;

import android.util.Log;

import com.brivimex.receptionapp.api.ApiClient;
import com.brivimex.receptionapp.api.InsurerInterface;
import com.brivimex.receptionapp.api.model.ErrorEvent;
import com.brivimex.receptionapp.api.model.Filter;
import com.brivimex.receptionapp.api.model.InsurerOverview;
import com.brivimex.receptionapp.api.model.NetworkErrorEvent;
import com.brivimex.receptionapp.data.model.Insurer;

import java.io.IOException;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ApiInsurerRepository implements ApiRepository.Insurer {

    private InsurerInterface insurerInterface = ApiClient.createService(InsurerInterface.class);

    @Override
    public void findAllInsurers(String name, ApiRepository.InsurersFoundCallback callback) {
        Filter filter = new Filter.FilterBuilder()
                .extendFilter("\"%s\":{\"contains\":\"%s\"}", "Name", name)
                .build();

        // The callback fires only for a successful response whose body and insurer list are both
        // non-null; an error status or an empty body ends silently, with no callback and no event.
        insurerInterface.getInsurers(filter.filter()).enqueue(new Callback<InsurerOverview>() {
            @Override
            public void onResponse(Call<InsurerOverview> call, Response<InsurerOverview> response) {
                if (response.isSuccessful()) {
                    InsurerOverview insurerOverview = response.body();
                    if(insurerOverview != null && insurerOverview.getInsurers() != null) {
                        callback.onInsurersFound(insurerOverview.getInsurers());
                    }
                }
            }

            @Override
            public void onFailure(Call<InsurerOverview> call, Throwable t) {
                // Transport failures, which arrive as IOException, post a NetworkErrorEvent; any
                // other throwable is wrapped in an ErrorEvent.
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
    public Observable<InsurerOverview> updateInsurer(Insurer insurer) {
        // A null insurer gives an observable that emits a single null, so steps chained on it
        // still receive one item.
        if (insurer == null) {
            return Observable.just(null);
        }

        // A negative id marks an insurer that is not yet on the server: it is reset to 0 on the
        // caller's object and created. Zero and positive ids take the update path, e.g. id 7
        // updates insurer 7.
        if (insurer.getId() < 0) {
            insurer.setId(0);

            return insurerInterface.createInsurer(insurer)
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread());
        }

        return insurerInterface.updateInsurer(insurer.getId(), insurer)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
