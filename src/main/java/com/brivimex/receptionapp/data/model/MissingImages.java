package com.brivimex.receptionapp.data.model;

import java.util.List;

/**
 * Picture names of one file: sent to ask the server which it lacks, and answered with those it
 * lacks.
 */
public class MissingImages {

    public Integer fileId;
    /**
     * The same shape goes both ways: the request lists all picture names and the reply lists only
     * the missing ones.
     */
    public List<String> pictures;

    public MissingImages(Integer fileId, List<String> pictures) {
        this.fileId = fileId;
        this.pictures = pictures;
    }
}
