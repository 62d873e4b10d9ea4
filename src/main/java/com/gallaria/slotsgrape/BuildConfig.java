package com.gallaria.slotsgrape;

public final class BuildConfig
{
  public static final String APPLICATION_ID = "com.gallaria.slotsgrape";
  public static final String BUILD_TYPE = "release";
  public static final boolean DEBUG = false;
  public static final int VERSION_CODE = 848;
  public static final String VERSION_NAME = "1.0.84";
}
