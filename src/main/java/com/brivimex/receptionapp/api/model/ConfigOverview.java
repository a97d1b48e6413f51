package com.brivimex.receptionapp.api.model;

import com.brivimex.receptionapp.data.model.Config;
import com.brivimex.receptionapp.utils.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Config entries, under the JSON key configs. isOk is public here because screens check it.
 */
public class ConfigOverview extends Overview {

    private List<Config> configs = new ArrayList<>();

    @Override
    public String getStatus() {
        // Empty string instead of null, so status comparisons need no null check.
        return super.getStatus() == null ? "" : super.getStatus();
    }

    @Override
    public boolean isOk() {
        // Only widens access to public; the check itself is Overview's.
        return super.isOk();
    }

    @Override
    public boolean hasResults() {
        return !CollectionUtils.isEmpty(configs);
    }

    public List<Config> getConfigs() {
        return configs;
    }
}
