/*
 * Keeps only the RemovedOptionOverview entries from an array of mixed responses. isOk is true when
 * every kept response has an OK status, including when none were kept. getRemovedIds returns one
 * option id per kept response.
 */
package com.brivimex.receptionapp.api.model;

import com.brivimex.receptionapp.api.ApiStatuses;

import java.util.ArrayList;
import java.util.List;

public class RemovedOptionCreated {

    List<RemovedOptionOverview> removedOptionOverviews = new ArrayList<>();

    public RemovedOptionCreated(Object[] responses) {
        for (Object response : responses) {
            if (response instanceof RemovedOptionOverview) {
                removedOptionOverviews.add((RemovedOptionOverview) response);
            }
        }
    }

    public boolean isOk() {
        for (RemovedOptionOverview removedOptionOverview: removedOptionOverviews) {
            if (!removedOptionOverview.getStatus().equals(ApiStatuses.OK.toString())) {
                return false;
            }
        }

        return true;
    }

    public List<Integer> getRemovedIds() {
        List<Integer> removedIds = new ArrayList<>();
        for (RemovedOptionOverview removedOptionOverview: removedOptionOverviews) {
            // get(0) requires each response to list at least one removed option; any options after
            // the first are ignored.
            removedIds.add(removedOptionOverview.getRemovedOptions().get(0).getOptionId());
        }
        return removedIds;
    }
}
