/*
 * Holds one mail record for Gson, which maps each field to its capitalised JSON key. Callers fill
 * it through the setters before sending it, and only the id is read back, through getId.
 */
package com.brivimex.receptionapp.api.model;

import com.google.gson.annotations.SerializedName;

/**
 * A mail the server sends. Ids are boxed so unset ones are left out of the request; personnelId
 * is boxed as well because the serialisation rules drop every int field of that name.
 */
public class Communication {

    /**
     * Has no setter, so the id is set only when a server answer is read, and a new Communication
     * sends none.
     */
    @SerializedName("Id")
    private Integer id;

    @SerializedName("FileId")
    private Integer fileId;

    @SerializedName("RentalId")
    private Integer rentalId;

    @SerializedName("SurveyId")
    private Integer surveyId;

    @SerializedName("DocumentId")
    private Integer documentId;

    @SerializedName("PersonnelId")
    private Integer personnelId;

    @SerializedName("CurrentStatus")
    private String currentStatus;

    @SerializedName("Type")
    private String type;

    @SerializedName("Direction")
    private String direction;

    @SerializedName("Contact")
    private String contact;

    @SerializedName("To")
    private String to;

    @SerializedName("Bcc")
    private String bcc;

    @SerializedName("Subject")
    private String subject;

    @SerializedName("Body")
    private String body;

    /**
     * 0 until the server has assigned an id.
     */
    public int getId() {
        // The value is unboxed only on the non-null branch, so an unset id gives 0 instead of a
        // NullPointerException.
        return id == null ? 0 : id;
    }

    /**
     * Passing null unlinks the file again, so the key is left out of the next request.
     */
    public void setFileId(Integer fileId) {
        this.fileId = fileId;
    }

    public void setRentalId(Integer rentalId) {
        this.rentalId = rentalId;
    }

    public void setSurveyId(Integer surveyId) {
        this.surveyId = surveyId;
    }

    public void setDocumentId(Integer documentId) {
        this.documentId = documentId;
    }

    /**
     * Takes Integer rather than int, so a null can be passed through and the key is left out when
     * no personnel is set.
     */
    public void setPersonnelId(Integer personnelId) {
        this.personnelId = personnelId;
    }

    public void setCurrentStatus(String currentStatus) {
        this.currentStatus = currentStatus;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setDirection(String direction) {
        this.direction = direction;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public void setTo(String to) {
        this.to = to;
    }

    public void setBcc(String bcc) {
        this.bcc = bcc;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public void setBody(String body) {
        this.body = body;
    }
}
