/*
 * Holds integer ids for bindable fields; only _all, equal to 0.
 */
package com.lanlenor.emapx;

public class BR {
  public static final int _all = 0;
}
