package com.beldedor.android.sdk;

/** Ids of the sheet layout's bindable variables. */
public class BR {
  public static final int _all = 0;

  public static final int viewModel = 1;
}
