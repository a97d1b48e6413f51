package com.brivimex.receptionapp.api.model.filters;

/**
 * Represents a simple filter on a single field.
 * For more complex filters create an extension of this class
 */
public class FieldFilter {

    private String fieldName;
    private FilterType type;
    private Long numberValue;
    private Boolean booleanValue;
    private String stringValue;
    private FieldFilter subFilter;
    private FilterValueType filterValueType;

    /**
     * A nested filter renders only through its subFilter, so subFilter must not be null.
     */
    public FieldFilter(String fieldName, FilterType type, FieldFilter subFilter) {
        this.fieldName = fieldName;
        this.type = type;
        this.subFilter = subFilter;
        this.filterValueType = FilterValueType.NESTED;
    }

    public FieldFilter(String fieldName, FilterType type, String stringValue) {
        this.fieldName = fieldName;
        this.type = type;
        this.stringValue = stringValue;
        this.filterValueType = FilterValueType.STRING;
    }

    /**
     * The int overload below widens to long, so both number forms render the same way.
     */
    public FieldFilter(String fieldName, FilterType type, long longValue) {
        this.fieldName = fieldName;
        this.type = type;
        this.numberValue = longValue;
        this.filterValueType = FilterValueType.NUMBER;
    }

    public FieldFilter(String fieldName, FilterType type, int intValue) {
        this.fieldName = fieldName;
        this.type = type;
        this.numberValue = (long) intValue;
        this.filterValueType = FilterValueType.NUMBER;
    }

    public FieldFilter(String fieldName, FilterType type, boolean booleanValue) {
        this.fieldName = fieldName;
        this.type = type;
        this.booleanValue = booleanValue;
        this.filterValueType = FilterValueType.BOOLEAN;
    }

    /**
     * Renders the filter type and value, or the nested filter, as a string.
     * @return String with the filter
     */
    public String renderFilter() {
        // A nested filter renders its whole sub filter, including the sub field name, instead of a
        // type and a value. For example "Plate":{"is_null":true} sits inside the parent's braces.
        if (this.filterValueType.equals(FilterValueType.NESTED)) {
            return subFilter.toString();
        }
        // Build the filter
        // Add the filter type to the rendered filters
        StringBuilder builder = new StringBuilder();
        // Produces "type":value. For example IS_NULL with true gives "is_null":true.
        builder.append("\"");
        builder.append(type.value);
        builder.append("\":");
        builder.append(renderValue());
        return builder.toString();
    }

    /**
     * Render the value of this filter as a String
     * @return String representation of the value of this filter
     */
    public String renderValue() {
        switch (this.filterValueType) {
            case NUMBER:
                return String.valueOf(this.numberValue); //Just return the number value
            case BOOLEAN:
                return String.valueOf(this.booleanValue); // Return the boolean as string
            // The string is written without quotes or escaping, so callers must pass text that is
            // already in the form the filter string expects.
            case STRING:
                return this.stringValue; // Return the string as is
            default:
                return "";
        }
    }

    /**
     * Render the filter we put on this property into the correct format.
     * @return String with the rendered filter
     */
    @Override
    public String toString() {
        // Wraps the rendered filter under the field name. For example IsNullFilter("Plate") gives
        // "Plate":{"is_null":true}.
        StringBuilder builder = new StringBuilder();
        builder.append("\"");
        builder.append(fieldName);
        builder.append("\":{");
        builder.append(renderFilter());
        builder.append("}");
        return builder.toString();
    }
}
