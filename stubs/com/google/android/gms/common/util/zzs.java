// Stand-in for Play Services' collection helpers: scopes as an array.
package com.google.android.gms.common.util;

import java.util.Collection;

public final class zzs
{
  public static String[] zzc(Collection<String> scopes)
  {
    return scopes.toArray(new String[0]);
  }
}
