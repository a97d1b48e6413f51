package com.brivimex.receptionapp.api.model;

import com.brivimex.receptionapp.data.model.Status;
import com.brivimex.receptionapp.utils.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of statuses, under the JSON key statuses; getStatus is the answer's own status.
 */
public class StatusOverview extends Overview {

    private List<Status> statuses = new ArrayList<>();

    @Override
    public String getStatus() {
        // This is the answer's own status, not one of the Status entries; null reads as "".
        return super.getStatus() == null ? "" : super.getStatus();
    }

    @Override
    public boolean hasResults() {
        return !CollectionUtils.isEmpty(statuses);
    }

    public List<Status> getStatuses() {
        return statuses;
    }
}
