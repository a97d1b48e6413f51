/*
 * Recognised message types; equalsString compares a type string with a constant's name
 * case-insensitively.
 */
package com.brivimex.receptionapp.notifications;

import java.util.Locale;

public enum NotificationType {
    // Messages
    INFO;

    public boolean equalsString(String type) {
        return this.name()
            .equals(type.toUpperCase(Locale.ENGLISH));
    }
}
