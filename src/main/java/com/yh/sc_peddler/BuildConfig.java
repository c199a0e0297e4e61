package com.yh.sc_peddler;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.yh.sc_peddler";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 120;
  public static final String VERSION_NAME = "1.1.20";
  // Fields from build type: release
  public static final String HOST = "www.peddler-server.example:8076/S1/";
  public static final String HOST_FILE_TEMP = "www.peddler-server.example:8079/";
  public static final String HOST_FILE2 = "www.peddler-server.example:8088/IconImg/";
  public static final String COMPLAIN_PATH = "http://www.peddler-server.example:8079/driverPic/peddlerPicture/qualityComplaintMedia/";
  public static final String buildTime = "2020-05-20 13:06:35";
  public static final String IMAGE_PATH = "http://www.peddler-server.example:8079/";
}
