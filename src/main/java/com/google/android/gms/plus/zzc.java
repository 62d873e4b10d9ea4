/*
 * Supplies the client-building step for the Plus API: it reports a fixed priority of 2 and builds
 * a zzh client from the connection settings, the given options and the caller's callbacks.
 */
package com.google.android.gms.plus;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.internal.zzq;
import com.google.android.gms.common.util.zzs;
import com.google.android.gms.plus.internal.PlusCommonExtras;
import com.google.android.gms.plus.internal.zzh;
import com.google.android.gms.plus.internal.zzn;

final class zzc extends Api.zza<zzh, Plus.PlusOptions>
{
  public final int getPriority()
  {
    return 2;
  }

  public final Api.zze zza(Context context, Looper looper, zzq clientSettings, Object options,
      GoogleApiClient.ConnectionCallbacks callbacks, GoogleApiClient.OnConnectionFailedListener listener)
  {
    // The options arrive untyped and are cast, so any non-null value must be a Plus.PlusOptions or
    // the cast throws ClassCastException.
    Plus.PlusOptions plusOptions = (Plus.PlusOptions)options;
    // Fall back to default options when none were supplied
    if (plusOptions == null)
      plusOptions = new Plus.PlusOptions();
    // The options' zzjiz collection becomes a String array, and the context's package name fills
    // two argument slots.
    return new zzh(context, looper, clientSettings,
        new zzn(clientSettings.zzajp().name, zzs.zzc(clientSettings.zzajs()), plusOptions.zzjiz.toArray(new String[0]), new String[0],
        context.getPackageName(), context.getPackageName(), null, new PlusCommonExtras()), callbacks, listener);
  }
}
