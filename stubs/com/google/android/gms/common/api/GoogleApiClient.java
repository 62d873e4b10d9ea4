// Stand-in for Play Services' GoogleApiClient: the two listeners that a client builder is handed.
package com.google.android.gms.common.api;

public abstract class GoogleApiClient
{
  public interface ConnectionCallbacks
  {
  }

  public interface OnConnectionFailedListener
  {
  }
}
