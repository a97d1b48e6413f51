/*
 * Collects the ConfigOverview elements of an untyped array, dropping nulls and other types.
 */
package com.brivimex.receptionapp.api.model;

import com.brivimex.receptionapp.api.ApiStatuses;

import java.util.ArrayList;
import java.util.List;

public class ConfigsCreated {
    private List<ConfigOverview> configOverviews = new ArrayList<>();

    public ConfigsCreated(Object[] o) {
        for (Object object : o) {
            if (object instanceof ConfigOverview) {
                configOverviews.add((ConfigOverview) object);
            }
        }
    }

    public List<ConfigOverview> getConfigOverviews() {
        return configOverviews;
    }

    /**
     * True only if every collected ConfigOverview reports OK; an array without a ConfigOverview
     * counts as OK, for example [null, "x"] gives an empty list and true.
     */
    public boolean isOk() {
        for (ConfigOverview configOverview : configOverviews) {
            if (!configOverview.getStatus().equals(ApiStatuses.OK.toString())) {
                return false;
            }
        }
        return true;
    }
}
