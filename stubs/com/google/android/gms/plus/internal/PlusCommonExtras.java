// Stand-in for Play Services' PlusCommonExtras: the extras a Plus session carries.
package com.google.android.gms.plus.internal;

public class PlusCommonExtras
{
  @Override public String toString()
  {
    return "PlusCommonExtras";
  }
}
