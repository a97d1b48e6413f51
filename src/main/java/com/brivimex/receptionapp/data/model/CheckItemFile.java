/*
 * A Realm record linking a checklist line, a checklist line file and a file id under its own key.
 * These are plain holders with no logic.
 */
package com.brivimex.receptionapp.data.model;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class CheckItemFile extends RealmObject {
    /**
     * Nothing here generates this key, so the caller must set a unique value before storing.
     */
    @PrimaryKey
    private Integer id;
    private CheckListLine checkListLine;
    private CheckListLineFile checkListLineFile;
    private Integer fileId;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public CheckListLine getCheckListLine() {
        return checkListLine;
    }

    public void setCheckListLine(CheckListLine checkListLine) {
        this.checkListLine = checkListLine;
    }

    public CheckListLineFile getCheckListLineFile() {
        return checkListLineFile;
    }

    public void setCheckListLineFile(CheckListLineFile checkListLineFile) {
        this.checkListLineFile = checkListLineFile;
    }

    public Integer getFileId() {
        return fileId;
    }

    public void setFileId(Integer fileId) {
        this.fileId = fileId;
    }
}
