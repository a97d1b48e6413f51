/*
 * Two-valued direction of a logistics movement: inbound or outbound.
 */
package com.brivimex.receptionapp.damagecar.model;

public enum LogisticsDirection{IN, OUT}
