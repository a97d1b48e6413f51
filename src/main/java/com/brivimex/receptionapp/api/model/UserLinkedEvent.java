/*
 * Declares an empty class with no fields or methods of its own.
 */
package com.brivimex.receptionapp.api.model;

public class UserLinkedEvent {
}
