/*
 * Empty class with no fields or methods, so only its type can carry meaning.
 */
package com.brivimex.receptionapp.api.model;

public class CourtesyCarNotInError {
}
