package com.example.auxiliarytools;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("true");
  public static final String APPLICATION_ID = "com.hzxk.klcyb";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "energy";
  public static final int VERSION_CODE = 100;
  public static final String VERSION_NAME = "1.0.0";
  public static final String http_root = "http://api.example/";
  public static final String web_root = "http://web.example";
  public static final String channel = "energy";
}
