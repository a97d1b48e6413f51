/*
 * Holds the results of a signing step: a document overview paired with either a rental overview or
 * a file overview, depending on which constructor was used. The one not passed stays null, so
 * callers must check which getter returns a value.
 */
package com.brivimex.receptionapp.api.model;

@SuppressWarnings("WeakerAccess")
public class PersonnelSign {

    RentalOverview rentalOverview;

    DocumentOverview documentOverview;

    FileOverview fileOverview;

    public PersonnelSign(RentalOverview rentalOverview, DocumentOverview documentOverview) {
        this.rentalOverview = rentalOverview;
        this.documentOverview = documentOverview;
    }

    public PersonnelSign(FileOverview fileOverview, DocumentOverview documentOverview) {
        this.fileOverview = fileOverview;
        this.documentOverview = documentOverview;
    }

    public RentalOverview getRentalOverview() {
        return rentalOverview;
    }

    public DocumentOverview getDocumentOverview() {
        return documentOverview;
    }

    public FileOverview getFileOverview() {
        return fileOverview;
    }
}
