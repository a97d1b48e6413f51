/*
 * Builds the JSON filter body for API list requests. FilterBuilder collects parallel lists of
 * format templates, field names and values, plus expansions and FieldFilter objects. build() hands
 * those same lists to Filter. filter() renders the entries in insertion order inside
 * {"filter":{...}}. Unless a LIMIT or FILTER_DOCUMENT template was added, it appends a Limit of
 * 250, and it ends with either a generate_pdf entry, an expand array or plain closing braces.
 */
package com.brivimex.receptionapp.api.model;

import android.text.TextUtils;

import androidx.annotation.StringDef;

import com.brivimex.receptionapp.api.model.filters.FieldFilter;
import com.brivimex.receptionapp.utils.CollectionUtils;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Filter {

    /**
     * The value goes in unquoted, so callers pass literal JSON such as true or false.
     */
    public static final String IS_NULL = "\"%s\":{\"is_null\":%s}";

    public static final String EQUAL = "\"%s\":\"%s\"";

    public static final String EQUAL_BOOL = "\"%s\":%s";

    public static final String GREATER_THAN = "\"%s\":{\"greater_than\":\"%s\"}";

    /**
     * This template leaves the field object open, and LESS_THAN_COM closes it without a field
     * name. Adding them in that order, with the comma filter() puts between them, gives
     * "Price":{"greater_than":"1","less_than":"9"}.
     */
    public static final String GREATER_THAN_COM = "\"%s\":{\"greater_than\":\"%s\"";

    public static final String LESS_THAN = "\"%s\":{\"less_than\":\"%s\"}";

    public static final String LESS_THAN_COM = "\"less_than\":\"%s\"}";

    public static final String CONTAINS = "\"%s\":{\"contains\":\"%s\"}";

    public static final String STARTS_WITH = "\"%s\":{\"starts_with\":\"%s\"}";

    /**
     * The value goes in unquoted, so the caller supplies JSON array text such as [1,2].
     */
    public static final String IN = "\"%s\":{\"in\":%s}";

    /**
     * There is only one placeholder, so this goes through the value-only extendFilter; "Date"
     * renders as "OrderBy":"Date DESC".
     */
    public static final String ORDER_BY_DES = "\"OrderBy\":\"%s DESC\"";

    public static final String ORDER_BY_ASC = "\"OrderBy\":\"%s ASC\"";

    /**
     * Closes the filter object and the outer object itself. filter() writes no comma before it
     * and, when it is the last entry, returns right after it.
     */
    public static final String FILTER_DOCUMENT = "},\"generate_pdf\":\"%s\"}";

    /**
     * Closes the filter object, then lists the expansions as quoted array items and closes the
     * outer object.
     */
    public static final String EXPAND = "},\"expand\":[\"%s\"]}";

    /**
     * Adding this template suppresses the default limit of 250.
     */
    public static final String LIMIT = "\"Limit\":\"%s\"";

    /**
     * Sentinel stored as the field name of value-only entries; filter() compares against it to
     * choose the one-argument format call.
     */
    private static final String NO_FIELD = "AdSa123Dsg@'\"*/4Efd65Sae&é@";

    private static final String FILTER_START = "{\"filter\":{";

    private static final String FILTER_END = "}}";

    private static final String FILTER_SEPERATOR = ",";

    /**
     * The three string lists are parallel: index i of each describes one entry. Only the
     * extendFilter overloads add to them, and they always add to all three together.
     */
    private final List<String> filterField;

    private final List<String> filterValue;

    private final List<String> extendedFilter;

    private final List<String> expansions;

    private final List<FieldFilter> fieldFilters;

    private Filter(List<String> filterField, List<String> filterValue, List<String> extendedFilter, List<String> expansions, List<FieldFilter> fieldFilters) {
        this.filterField = filterField;
        this.filterValue = filterValue;
        this.extendedFilter = extendedFilter;
        this.expansions = expansions;
        this.fieldFilters = fieldFilters;
    }

    public String filter() {
        final StringBuilder filter = new StringBuilder(FILTER_START);
        for (int i = 0; i < extendedFilter.size(); i++) {
            // Value-only entries are formatted with just the value, because their templates have a
            // single placeholder.
            if (filterField.get(i).equals(NO_FIELD)) {
                filter.append(String.format(extendedFilter.get(i), filterValue.get(i)));
            } else {
                filter.append(String.format(extendedFilter.get(i), filterField.get(i), filterValue.get(i)));
            }
            // Puts a comma between entries, except before a FILTER_DOCUMENT entry, whose template
            // starts with its own closing brace.
            if (i != extendedFilter.size() - 1 && !extendedFilter.get(i +1).equals(FILTER_DOCUMENT)) {
                filter.append(FILTER_SEPERATOR);
            }
        }
        if (!fieldFilters.isEmpty()) {
            final String joinedFieldFilters = CollectionUtils.join(fieldFilters, FILTER_SEPERATOR);
            // Adds a comma only if something follows the opening brace, so field filters alone
            // give {"filter":{a,b and not {"filter":{,a,b.
            if (!filter.toString().endsWith(FILTER_START)){
                filter.append(FILTER_SEPERATOR);
            }
            filter.append(joinedFieldFilters);
        }
        // contains compares whole template strings, so only entries added with exactly LIMIT or
        // FILTER_DOCUMENT count. With a single EQUAL entry for Name and x, the result is
        // {"filter":{"Name":"x","Limit":"250"}}.
        if (!contains(extendedFilter, LIMIT) && !contains(extendedFilter, FILTER_DOCUMENT)) {
            final String limitStartFill = (!filter.toString().endsWith(FILTER_START)) ? "," + LIMIT : LIMIT;
            filter.append(String.format(limitStartFill, "250"));
        }
        // A trailing FILTER_DOCUMENT has already closed both objects, so expansions are not
        // written and FILTER_END is skipped.
        if (extendedFilter.size() != 0 && extendedFilter.get(extendedFilter.size() - 1).equals(FILTER_DOCUMENT)) {
            return filter.toString();
        } else if (!expansions.isEmpty()) {
            filter.append(String.format(EXPAND, TextUtils.join("\",\"", expansions)));
        } else {
            filter.append(FILTER_END);
        }

        return filter.toString();
    }

    /**
     * Returns true if any item equals value; a null item would throw.
     */
    private boolean contains(List<String> extendedFilter, String value) {
        for (String item : extendedFilter) {
            if (item.equals(value)) {
                return true;
            }
        }
        return false;
    }

    public static class FilterBuilder {

        private List<String> filterField;

        private List<String> filterValue;

        private List<String> extendedFilter;

        private List<String> expansions;

        private List<FieldFilter> fieldFilters;

        public FilterBuilder() {
            filterField = new ArrayList<>();
            filterValue = new ArrayList<>();
            extendedFilter = new ArrayList<>();
            expansions = new ArrayList<>();
            fieldFilters = new ArrayList<>();
        }

        public FilterBuilder extendFilter(@ExtendedFilter String filter, String field, String value) {
            extendedFilter.add(filter);
            filterField.add(field);
            filterValue.add(value);
            return this;
        }

        public FilterBuilder extendFilter(@ExtendedFilterOnlyValue String filter, String value) {
            extendedFilter.add(filter);
            filterField.add(NO_FIELD);
            filterValue.add(value);
            return this;
        }

        public FilterBuilder expand(String... expands) {
            expansions.addAll(Arrays.asList(expands));
            return this;
        }

        public FilterBuilder expand(String expand) {
            expansions.add(expand);
            return this;
        }

        public FilterBuilder add(FieldFilter fieldFilter) {
            fieldFilters.add(fieldFilter);
            return this;
        }

        /**
         * Filter gets the builder's own list instances, so builder calls made after build() change
         * what that Filter renders.
         */
        public Filter build() {
            return new Filter(filterField, filterValue, extendedFilter, expansions, fieldFilters);
        }

        /**
         * Source-retention StringDef is checked only by lint; at run time any string is accepted.
         */
        @SuppressWarnings("WeakerAccess")
        @Retention(RetentionPolicy.SOURCE)
        @StringDef({IS_NULL, EQUAL, GREATER_THAN, GREATER_THAN_COM, LESS_THAN, LESS_THAN_COM, IN})
        private @interface ExtendedFilterOnlyValue {

        }

        @SuppressWarnings("WeakerAccess")
        @Retention(RetentionPolicy.SOURCE)
        @StringDef({IS_NULL, EQUAL, GREATER_THAN, GREATER_THAN_COM, LESS_THAN, LESS_THAN_COM, IN})
        private @interface ExtendedFilter {

        }
    }
}
