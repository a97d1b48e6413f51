/*
 * Names the kinds of list a CustomFieldSet holds, with INSURER the only kind.
 */
package com.brivimex.receptionapp.data.model;

public enum CustomFieldListType {
    INSURER
}
