/*
 * Four combinations of damage car and internal or external courtesy car.
 */
package com.brivimex.receptionapp.data.model;

public enum CarType {
    DAMAGE_AND_COURTESY_CAR,
    DAMAGE_AND_EXTERNAL_COURTESY_CAR,
    ONLY_DAMAGE_CAR,
    ONLY_COURTESY_CAR
}
