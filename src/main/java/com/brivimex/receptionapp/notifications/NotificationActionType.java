/*
 * The two outcomes a NotificationAction can carry: doing nothing, or opening its intent.
 */
package com.brivimex.receptionapp.notifications;

public enum NotificationActionType {
    NO_ACTION,
    OPEN_INTENT,
}
