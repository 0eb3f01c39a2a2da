/*
 * Assigns the integer ids 0 through 7 to bindable variable names, which DataBinderMapperImpl's
 * InnerBrLookup turns back into the same names.
 */
package com.sohu.focus.customerfollowup;

public class BR {
  public static final int _all = 0;

  public static final int client = 1;

  public static final int filter = 2;

  public static final int fragment = 3;

  public static final int roleNameMap = 4;

  public static final int user = 5;

  public static final int viewModel = 6;

  public static final int vm = 7;
}
