package com.brivimex.receptionapp.data.model;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * Answer to one check list line for one file: checked or not, with an optional remark. Local
 * answers get negative ids; the id is cleared before an answer is sent to the server.
 */
public class CheckListLineFile extends RealmObject {

    @PrimaryKey
    @SerializedName("Id")
    private Integer id;
    @SerializedName("Value")
    private String value;
    @SerializedName("FileId")
    private Integer fileId;
    @SerializedName("Active")
    private Boolean active;
    @SerializedName("Usage")
    private String usage;
    @SerializedName("Checked")
    private Boolean checked;
    @SerializedName("ChecklistLineId")
    private Integer checkListLineId;
    @SerializedName("UserId")
    private Integer userId;

    public CheckListLineFile() {
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    /**
     * Never null, so the remark can be tested with isEmpty.
     */
    public String getValue() {
        // A missing remark is read as an empty string.
        return value == null ? "" : value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public void setFileId(Integer fileId) {
        this.fileId = fileId;
    }

    public Boolean getChecked() {
        return checked;
    }

    public void setChecked(Boolean checked) {
        this.checked = checked;
    }

    public void setCheckListLineId(Integer checkListLineId) {
        this.checkListLineId = checkListLineId;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }
}
