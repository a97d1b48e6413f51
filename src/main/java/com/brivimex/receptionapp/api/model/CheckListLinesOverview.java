/*
 * Gson-mapped response holding a status string and the list read from the checklistlines key.
 */
package com.brivimex.receptionapp.api.model;

import com.google.gson.annotations.SerializedName;
import com.brivimex.receptionapp.data.model.CheckListLine;

import java.util.List;

public class CheckListLinesOverview {
    private String status;

    @SerializedName("checklistlines")
    private List<CheckListLine> checkListLines;

    /**
     * Maps a missing status to an empty string, so callers can call equals on the result without a
     * null check.
     */
    public String getStatus() {
        return status == null ? "" : status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setCheckListLines(List<CheckListLine> checkListLines) {
        this.checkListLines = checkListLines;
    }

    public List<CheckListLine> getCheckListLines() {
        return checkListLines;
    }
}
