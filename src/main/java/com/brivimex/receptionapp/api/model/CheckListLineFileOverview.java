package com.brivimex.receptionapp.api.model;

import com.google.gson.annotations.SerializedName;
import com.brivimex.receptionapp.data.model.CheckListLineFile;
import com.brivimex.receptionapp.utils.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Answer to saving a checklist line file; the saved lines come under checklistlinefiles.
 */
public class CheckListLineFileOverview extends Overview {

    /**
     * Starts empty, so an answer without this key reads as having no results.
     */
    @SerializedName("checklistlinefiles")
    private List<CheckListLineFile> checkListLineFiles = new ArrayList<>();

    @Override
    public boolean hasResults() {
        return !CollectionUtils.isEmpty(checkListLineFiles);
    }
}
