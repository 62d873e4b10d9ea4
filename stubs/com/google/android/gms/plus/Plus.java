// Stand-in for Play Services' Plus entry point: Plus.API, whose client builder is zzc, and its options.
package com.google.android.gms.plus;

import com.google.android.gms.common.api.Api;

import java.util.LinkedHashSet;
import java.util.Set;

public final class Plus
{
  public static final Api<PlusOptions> API = new Api<>(new zzc());

  public static final class PlusOptions
  {
    public final Set<String> zzjiz = new LinkedHashSet<>();

    public PlusOptions()
    {
    }
  }
}
