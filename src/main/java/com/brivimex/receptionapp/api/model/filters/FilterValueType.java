package com.brivimex.receptionapp.api.model.filters;

/**
 * Represents the type of the value as it is used in the filter string. It is used
 * to place the value as expected in the string format.
 */
public enum FilterValueType {
    /**
     * Selects which field of FieldFilter renderValue reads.
     */
    NESTED, STRING, NUMBER, BOOLEAN
}
