/*
 * Exposes the push-provider permission name as a constant for this package's code.
 */
package com.vallatec.sdkproxy3;

public final class Manifest {
  public static final class permission {
    public static final String baidu="baidu.push.permission.WRITE_PUSHINFOPROVIDER.com.vallatec.mingjiang.baidu";
  }
}
