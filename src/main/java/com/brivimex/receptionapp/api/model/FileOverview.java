/*
 * Gson-mapped response with a status, a code and a list of File objects; getFiles prepares each
 * File before it hands the list out.
 */
package com.brivimex.receptionapp.api.model;

import com.brivimex.receptionapp.api.ApiStatuses;
import com.brivimex.receptionapp.data.model.File;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

public class FileOverview {
    private String status;
    private String code;
    private List<File> files = new ArrayList<>();

    public String getStatus() {
        return status == null ? "" : status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    /**
     * Calls cleanCustomFields on every file each time it is called, then returns the field's own
     * list rather than a copy. files must be non-null here, whereas hasFiles checks for null.
     */
    public List<File> getFiles() {
        for (File file : files) {
            file.cleanCustomFields();
        }

        return files;
    }

    public void setFiles(List<File> files) {
        this.files = files;
    }

    public boolean hasFiles() {
        return ApiStatuses.OK.toString().equals(status) && files != null && !files.isEmpty();
    }

    public void doReturn(Observable<FileOverview> fileOverviewObservable) {

    }
}
