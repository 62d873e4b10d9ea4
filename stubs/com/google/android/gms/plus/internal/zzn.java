// Stand-in for Play Services' Plus session: what zzc hands it, kept so that a caller can read it back.
package com.google.android.gms.plus.internal;

import java.util.Arrays;

public class zzn
{
  public final String accountName;
  public final String[] scopes;
  public final String[] types;
  public final String[] moreTypes;
  public final String packageName;
  public final String callingPackageName;
  public final String name;
  public final PlusCommonExtras extras;

  public zzn(String accountName, String[] scopes, String[] types, String[] moreTypes, String packageName,
      String callingPackageName, String name, PlusCommonExtras extras)
  {
    this.accountName = accountName;
    this.scopes = scopes;
    this.types = types;
    this.moreTypes = moreTypes;
    this.packageName = packageName;
    this.callingPackageName = callingPackageName;
    this.name = name;
    this.extras = extras;
  }

  @Override public String toString()
  {
    return "zzn{account=" + accountName + ", scopes=" + Arrays.toString(scopes) + ", types=" + Arrays.toString(types)
        + ", moreTypes=" + Arrays.toString(moreTypes) + ", packages=" + packageName + "," + callingPackageName
        + ", name=" + name + ", extras=" + extras + "}";
  }
}
