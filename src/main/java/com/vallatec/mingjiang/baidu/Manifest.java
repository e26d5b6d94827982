/*
 * Holds the push-provider permission name as a string constant for other code to reference.
 */
package com.vallatec.mingjiang.baidu;

public final class Manifest {
  public static final class permission {
    public static final String baidu="baidu.push.permission.WRITE_PUSHINFOPROVIDER.com.vallatec.mingjiang.baidu";
  }
}
