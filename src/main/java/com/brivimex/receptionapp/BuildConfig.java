package com.brivimex.receptionapp;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.brivimex.takeintakeout";
  public static final String BUILD_TYPE = "master";
  public static final String FLAVOR = "world";
  public static final int VERSION_CODE = 2123072506;
  public static final String VERSION_NAME = "2123072506";
  public static final String UPDATE_CHECK_URL = "https://updates.example/android/RECEPTION";
  public static final String UPDATE_URL = "https://updates.example/android/reception.apk";
}
