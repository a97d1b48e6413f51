/*
 * Base class for API responses, with status, code and message fields. Status checks compare the
 * status string with the toString of an ApiStatuses value. isValid requires an OK status plus
 * whatever the subclass's hasResults reports.
 */
package com.brivimex.receptionapp.api.model;

import com.brivimex.receptionapp.api.ApiStatuses;

public abstract class Overview {

    private String status;

    private String code;

    private String message;

    public String getStatus() {
        return status;
    }

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public abstract boolean hasResults();

    protected boolean hasStatus(ApiStatuses apiStatuses) {
        // A null status matches no ApiStatuses value, so isValid stays false until a status is
        // set.
        return status != null && status.equals(apiStatuses.toString());
    }

    protected boolean isOk() {
        return hasStatus(ApiStatuses.OK);
    }

    protected boolean isWarning() {
        return hasStatus(ApiStatuses.WARNING);
    }

    protected boolean isError() {
        return hasStatus(ApiStatuses.ERROR);
    }

    public boolean isValid() {
        return isOk() && hasResults();
    }

    @Override
    public String toString() {
        return "Overview{" +
                "status='" + status + '\'' +
                ", code='" + code + '\'' +
                ", message='" + message + '\'' +
                '}';
    }
}
