package com.galdarix.hphzclient;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.galdarix.hphzclient";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "prod";
  public static final int VERSION_CODE = 4;
  public static final String VERSION_NAME = "1.0.4";
  public static final String BASE_API = "https://api.shop-portal.example/api/";
  public static final String M_HOME = "https://m.shop-portal.example/page/home/index.html";
}
