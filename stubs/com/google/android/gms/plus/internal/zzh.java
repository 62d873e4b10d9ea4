// Stand-in for Play Services' Plus client: made as the real one is, it keeps the session it is given.
package com.google.android.gms.plus.internal;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.internal.zzq;

public class zzh implements Api.zze
{
  public final zzn session;

  public zzh(Context context, Looper looper, zzq clientSettings, zzn session,
      GoogleApiClient.ConnectionCallbacks callbacks, GoogleApiClient.OnConnectionFailedListener listener)
  {
    this.session = session;
  }
}
