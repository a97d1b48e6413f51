/*
 * Three rental kinds: none, internal or external.
 */
package com.brivimex.receptionapp.data;

public enum LogisticsRentalType {
    NONE, INTERNAL, EXTERNAL
}
