/*
 * API overview that has results only when CollectionUtils.isEmpty reports its MissingImages result
 * list as not empty.
 */
package com.brivimex.receptionapp.api.model;

import com.brivimex.receptionapp.data.model.MissingImages;
import com.brivimex.receptionapp.utils.CollectionUtils;

import java.util.List;

public class MissingImagesOverview extends Overview {

    public List<MissingImages> result;

    @Override
    public boolean hasResults() {
        return !CollectionUtils.isEmpty(result);
    }
}
