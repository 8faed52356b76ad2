/*
 * Declares the app's custom permission name as a compile-time String constant.
 */
package com.aldedor.baidu;

public final class Manifest {
  public static final class permission {
    public static final String baidu="baidu.push.permission.WRITE_PUSHINFOPROVIDER.com.aldedor.baidu";
  }
}
