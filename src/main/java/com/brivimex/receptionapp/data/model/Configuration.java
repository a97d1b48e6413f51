/*
 * Holds the values read from a configuration QR code and offers only getters. The field names
 * match the JSON keys in the example, so parsing fills them by name.
 */
package com.brivimex.receptionapp.data.model;

/**
 * Content of a configuration QR code, e.g.
 * {"qr_type":"activation_key","app":"reception","url":"https://..."}.
 */
public class Configuration {

    private String qr_type;
    private String app;
    private String url;

    public String getQr_type() {
        return qr_type;
    }

    public String getApp() {
        return app;
    }

    public String getUrl() {
        return url;
    }
}
