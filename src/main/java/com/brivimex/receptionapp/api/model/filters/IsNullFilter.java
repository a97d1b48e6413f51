/*
 * Filter whose toString renders as "name":{"is_null":true} for the given field.
 */
package com.brivimex.receptionapp.api.model.filters;

public class IsNullFilter extends FieldFilter {

    public IsNullFilter(String fieldName) {
        super(fieldName, FilterType.IS_NULL, true);
    }
}
