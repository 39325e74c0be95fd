/*
 * Integer constants keyed by name; viewModel and viewmodel differ only in case and hold separate
 * values.
 */
package com.smart.community.common;

public class BR {
  public static final int _all = 0;

  public static final int viewModel = 2;

  public static final int viewmodel = 1;
}
