/*
 * Three status values whose toString returns the stored text, identical to each constant's name.
 */
package com.brivimex.receptionapp.api;

public enum ApiStatuses {

    WARNING ("WARNING"),
    OK ("OK"),
    ERROR ("ERROR");

    private String status;

    ApiStatuses(String status) { this.status = status; }

    @Override
    public String toString() { return status; }
}
