// Stand-in for Play Services' Api (the version that zzc was written against is not served): an API
// that hands its client builder to whoever connects to it.
package com.google.android.gms.common.api;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.internal.zzq;

public final class Api<O>
{
  private final zza<?, O> clientBuilder;

  public Api(zza<?, O> clientBuilder)
  {
    this.clientBuilder = clientBuilder;
  }

  /** The builder that GoogleApiClient calls when it connects with this API. */
  public zza<?, O> getClientBuilder()
  {
    return clientBuilder;
  }

  /** A client builder: makes the API's client from the client settings and the caller's options. */
  public static abstract class zza<T extends zze, O>
  {
    public abstract int getPriority();

    public abstract zze zza(Context context, Looper looper, zzq clientSettings, Object options,
        GoogleApiClient.ConnectionCallbacks callbacks, GoogleApiClient.OnConnectionFailedListener listener);
  }

  /** A client of an API. */
  public interface zze
  {
  }
}
