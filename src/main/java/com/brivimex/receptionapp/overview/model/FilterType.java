package com.brivimex.receptionapp.overview.model;

/**
 * Which cars a rental in the overview involves; the value is stored on the rental, 0 meaning
 * "not set".
 */
public enum FilterType {
    DAMAGE(1),
    REPLACEMENT(2),
    DAMAGE_REPLACEMENT(3);

    private final int value;

    FilterType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
