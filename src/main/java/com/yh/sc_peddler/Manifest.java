/*
 * Exposes the app's one custom permission name as a string constant.
 */
package com.yh.sc_peddler;

public final class Manifest {
  public static final class permission {
    public static final String JPUSH_MESSAGE = "com.yh.sc_peddler.permission.JPUSH_MESSAGE";
  }
}
