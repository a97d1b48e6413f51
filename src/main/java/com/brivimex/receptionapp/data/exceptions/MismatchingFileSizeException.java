/*
 * Checked exception that carries only a message, with no cause.
 */
package com.brivimex.receptionapp.data.exceptions;

public class MismatchingFileSizeException extends Exception {
    public MismatchingFileSizeException(String message) {
        super(message);
    }
}
