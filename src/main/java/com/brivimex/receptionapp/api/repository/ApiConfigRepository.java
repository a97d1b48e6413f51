/*
 * Queries config entries by name through the service built by ApiClient, turning the names into a
 * filter string. Calls run on a new thread and results arrive on the Android main thread.
 */
package com.brivimex.receptionapp.api.repository;

import com.brivimex.receptionapp.api.ApiClient;
import com.brivimex.receptionapp.api.ConfigInterface;
import com.brivimex.receptionapp.api.model.ConfigOverview;
import com.brivimex.receptionapp.api.model.Filter;
import com.brivimex.receptionapp.utils.CollectionUtils;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ApiConfigRepository implements ApiRepository.Config {

    private ConfigInterface configInterface;

    public ApiConfigRepository() {
        configInterface = ApiClient.createService(ConfigInterface.class);
    }

    @Override
    public Observable<ConfigOverview> findByName(String name) {
        // Exact match on Name, so a name Theme gives the fragment "Name":"Theme".
        String filter = new Filter.FilterBuilder()
                .extendFilter("\"%s\":\"%s\"", "Name", name)
                .build()
                .filter();
        return configInterface.getConfigs(filter)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<ConfigOverview> findMultipleByName(String... names) {
        // Matches any of several names with an in clause. The separator and end strings passed to
        // CollectionUtils.toString place each name in quotes inside square brackets, so the
        // fragment reads like "Name":{"in":["A", "B"]}.
        String filter = new Filter.FilterBuilder()
                .extendFilter("\"%s\":{\"in\":%s}", "Name", CollectionUtils.toString(names, "\", \"", "[\"", "\"]"))
                .build()
                .filter();
        return configInterface.getConfigs(filter)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
