package com.brivimex.receptionapp.api.model.filters;

/**
 * All filter types that can be applied in the filter string.
 */
public enum FilterType {
    /**
     * SUB_PROPERTY has an empty value because nested filters never render their type.
     */
    SUB_PROPERTY (""),
    IS_NULL ("is_null");

    public final String value;

    FilterType(String value) {
        this.value = value;
    }
}
