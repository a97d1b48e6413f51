package com.brivimex.receptionapp.api.model.filters;

/**
 * Filter class to apply a filter on a subfield
 */
public class SubFieldFilter extends FieldFilter {

    /**
     * Nests subFilter under fieldName, for example "Car":{"Plate":{...}}.
     */
    public SubFieldFilter(String fieldName, FieldFilter subFilter) {
        super(fieldName, FilterType.SUB_PROPERTY, subFilter);
    }

}
