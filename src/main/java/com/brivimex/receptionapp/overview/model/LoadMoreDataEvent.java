/*
 * Mutable holder that pairs a nullable boxed date value with a boolean flag; the constructor sets
 * both, and the setters can replace them later.
 */
package com.brivimex.receptionapp.overview.model;

public class LoadMoreDataEvent {
    private Long date;
    private boolean alreadyAny;

    public LoadMoreDataEvent(Long date, boolean alreadyAny) {
        this.date = date;
        this.alreadyAny = alreadyAny;
    }

    public Long getDate() {
        return date;
    }

    public void setDate(Long date) {
        this.date = date;
    }

    public boolean isAlreadyAny() {
        return alreadyAny;
    }

    public void setAlreadyAny(boolean alreadyAny) {
        this.alreadyAny = alreadyAny;
    }
}
