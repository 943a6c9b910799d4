package ru.quasalor.market;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "ru.quasalor.market.dev";
  public static final String BUILD_TYPE = "dev";
  public static final String FLAVOR = "dev";
  public static final String VERSION_NAME = "0.9.25-dev";
  public static final int VERSION_CODE = 25;
  public static final String ApiSuffix = "api/rpc/";
  public static final String AuthUrl = "@market.server@";
  public static final String ImageUrl = "@market.server@api/files/web";
  public static final String ServerUrl = "@market.server@";
}
