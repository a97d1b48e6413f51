/*
 * Empty event whose type alone signals that a dialog was dismissed.
 */
package com.brivimex.receptionapp.damagecar.model;

public class DialogDismissedEvent {
}
