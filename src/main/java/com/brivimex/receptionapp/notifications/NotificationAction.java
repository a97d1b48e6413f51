/*
 * Describes what a tapped notification should lead to: nothing by default, or opening the given
 * intent when one is supplied.
 */
package com.brivimex.receptionapp.notifications;

import android.content.Intent;

public class NotificationAction {

    public NotificationActionType type = NotificationActionType.NO_ACTION;
    public Intent intent = null;

    public NotificationAction() {}

    public NotificationAction(Intent intent) {
        type = NotificationActionType.OPEN_INTENT;
        this.intent = intent;
    }

}
