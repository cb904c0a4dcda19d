package com.prilaren.amazon.adapter;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.prilaren.amazon.adapter";
  public static final String BUILD_TYPE = "release";
}
