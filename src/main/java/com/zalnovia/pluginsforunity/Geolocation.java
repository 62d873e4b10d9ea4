/*
 * Finds the device location and reverse-geocodes it for Unity. initialize creates one retained
 * fragment, attaches it to Unity's activity and stores the API key; onCreate then fetches the
 * location service, and requestGeolocation may run only after that. A request registers the
 * listener on each enabled provider and posts a 1.5-second timeout. Whichever comes first, a
 * location update or the timeout's cached location, goes through getLocationResult, which fetches
 * the geocode JSON, adds status flags and sends it to the ResponseAddress method. Failure paths
 * also answer ResponseAddress, with status NO.
 */
package com.zalnovia.pluginsforunity;

import android.Manifest;
import android.app.Fragment;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class Geolocation extends Fragment
{
  public static final String TAG = Geolocation.class.getSimpleName();
  public static Geolocation _instance = null;
  private BasePlugin _basePlugin;
  boolean _isGpsEnabled = false;
  boolean _isNetworkEnabled = false;
  boolean _isRequestedGeolocation = false;
  private String _key = null;
  private Location _location = null;
  private LocationManager _locationManager = null;
  private LocationListener _locationListener = new LocationListener()
  {
    public void onLocationChanged(Location location)
    {
      // Cancels the pending timeout message so the cached fallback does not produce a second
      // answer.
      Geolocation.this.handler.removeMessages(0);
      if (location == null)
        Geolocation.this.onFailed();
      if (!Geolocation.this.checkPermission())
        return;
      try
      {
        Geolocation.this._location = location;
        Geolocation.this.getLocationResult(location);
      }
      catch (Exception exception)
      {
        // A failed reverse-geocode request still answers Unity, with status NO.
        exception.printStackTrace();
        Geolocation.this.onFailed();
      }
      // Only one fix is used per request: the listener is unregistered and the manager dropped, so
      // requestGeolocation looks the service up again next time.
      if (Geolocation.this._locationManager != null)
      {
        Geolocation.this._locationManager.removeUpdates(Geolocation.this._locationListener);
        Geolocation.this._locationManager = null;
      }
    }

    public void onProviderDisabled(String provider)
    {
    }

    public void onProviderEnabled(String provider)
    {
    }

    public void onStatusChanged(String provider, int status, Bundle extras)
    {
    }
  };
  private boolean _isEnabled = false;
  private Context mContext;
  /**
   * The handler is built with no looper argument, so messages run on the thread that creates the
   * fragment. Message 0 is the request timeout and message 1 a failure report.
   */
  Handler handler = new Handler()
  {
    public void handleMessage(Message message)
    {
      switch (message.what)
      {
      default:
        return;
      case 0:
        Geolocation.this.Log("requestGeolocation  : handler what : 0 ");
        if (message.obj != null)
        {
          Geolocation.this._locationListener.onLocationChanged((Location)message.obj);
          Geolocation.this.Log("requestGeolocation  : handler onLocationChanged ");
          return;
        }
        Geolocation.this.Log("requestGeolocation  : handler Next what : 1  ");
        // no cached location: fall through and report failure
      case 1:
        break;
      }
      // With no response, the JSON carries status NO plus the current permission, provider and
      // location flags.
      Geolocation.this._basePlugin.sendMassageToUnity("ResponseAddress", Geolocation.this.makeJsonLocation(null));
    }
  };
  /**
   * Holds the last checkPermission result, which is PERMISSION_DENIED until the first check.
   */
  private int FINE_LOCATION = PackageManager.PERMISSION_DENIED;

  private void Log(String message)
  {
    if (this._basePlugin != null)
      this._basePlugin.log(message);
  }

  /**
   * Below API 23 permissions are granted at install, so FINE_LOCATION becomes PERMISSION_GRANTED.
   * makeJsonLocation reads the stored value for the Permission flag.
   */
  private boolean checkPermission()
  {
    boolean granted = true;
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
    {
      this.FINE_LOCATION = ActivityCompat.checkSelfPermission(this.mContext, Manifest.permission.ACCESS_FINE_LOCATION);
      if (this.FINE_LOCATION != PackageManager.PERMISSION_GRANTED)
        granted = false;
    }
    else
    {
      this.FINE_LOCATION = PackageManager.PERMISSION_GRANTED;
    }
    return granted;
  }

  private String getApiAddress(double latitude, double longitude)
  {
    // Locale.US keeps a dot as the decimal separator. %f prints six decimals, so 37.5 becomes
    // 37.500000. The system property geolocation.geocodeAddress can point at another server.
    return String.format(Locale.US, "%s?latlng=%f,%f&key=%s", System.getProperty("geolocation.geocodeAddress", "https://maps.googleapis.com/maps/api/geocode/json"), latitude, longitude, this._key);
  }

  private void getLocationResult(Location location)
    throws Exception
  {
    Log("getLocationResult");
    if (location == null)
      onFailed();
    else
      requestReverseGeoCode(location.getLatitude(), location.getLongitude());
  }

  /**
   * A null response yields a new object with status NO; otherwise the server's text is parsed and
   * kept. Four flags are then added, so with permission granted, GPS on, network off and no stored
   * fix the result gains Permission OK, GPS OK, NetWork NO and LatLng NO. Text that is not a JSON
   * object makes it return null.
   */
  private String makeJsonLocation(String response)
  {
    try
    {
      JSONObject json;
      if (response == null)
      {
        json = new JSONObject();
        json.put("status", "NO");
      }
      else
      {
        json = new JSONObject(response);
      }
      json = jsonPut(json, this.FINE_LOCATION == PackageManager.PERMISSION_GRANTED, "Permission");
      json = jsonPut(json, this._isGpsEnabled, "GPS");
      json = jsonPut(json, this._isNetworkEnabled, "NetWork");
      // _location is set only by the listener and never cleared, so after one fix LatLng stays OK
      // in later answers.
      json = jsonPut(json, this._location != null, "LatLng");
      Log("getLocationResult : " + json.toString());
      return json.toString();
    }
    catch (JSONException exception)
    {
      exception.printStackTrace();
      return null;
    }
  }

  private JSONObject jsonPut(JSONObject json, boolean isOk, String key)
  {
    try
    {
      if (isOk)
        json.put(key, "OK");
      else
        json.put(key, "NO");
      Log("getLocationResult : " + key + " : " + json.getString(key));
    }
    catch (JSONException exception)
    {
    }
    return json;
  }

  /**
   * Removes the fragment and clears the singleton so a later initialize can build a new one.
   */
  public static void terminate()
  {
    if (_instance != null)
    {
      _instance._basePlugin.terminate(_instance);
      _instance = null;
    }
  }

  private void requestReverseGeoCode(double latitude, double longitude)
    throws Exception
  {
    // Exceptions from the network fetch propagate to the caller, which reports status NO.
    String result = makeJsonLocation(getJSONData(getApiAddress(latitude, longitude)));
    // A null result comes from a reply that did not parse; BasePlugin sends it to Unity as NULL.
    if (result == null)
      this._basePlugin.sendMassageToUnity("ResponseAddress", null);
    else
      this._basePlugin.sendMassageToUnity("ResponseAddress", result);
  }

  /**
   * Repeat calls are ignored while an instance exists, which keeps the first game object name and
   * key.
   */
  public static void initialize(String gameObjectName, String key)
  {
    if (_instance != null)
      return;
    _instance = new Geolocation();
    _instance._basePlugin = new BasePlugin(gameObjectName);
    _instance._basePlugin.initialize(_instance, TAG);
    _instance._key = key;
  }

  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setRetainInstance(true);
    // The fragment is retained across activity recreation, so it keeps the application context
    // rather than the activity.
    this.mContext = getActivity().getApplicationContext();
    this._locationManager = (LocationManager)this.mContext.getSystemService(Context.LOCATION_SERVICE);
    Log("onCreate");
  }

  void onFailed()
  {
    this.handler.sendEmptyMessage(1);
  }

  public void requestGeolocation()
  {
    Log("requestGeolocation");
    this._isRequestedGeolocation = true;
    // Without permission the request ends at once with a failure report; a missing location
    // service fails the same way.
    if (checkPermission())
    {
      if ((this._locationManager == null) && ((this._locationManager = ((LocationManager)this.mContext.getSystemService(Context.LOCATION_SERVICE))) == null))
      {
        onFailed();
        return;
      }
    }
    else
    {
      onFailed();
      this._isRequestedGeolocation = false;
      return;
    }
    this._isGpsEnabled = this._locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    this._isNetworkEnabled = this._locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
    // With both providers off no update could arrive, so failure is reported instead of waiting
    // for the timeout.
    if ((!this._isGpsEnabled) && (!this._isNetworkEnabled))
    {
      onFailed();
      return;
    }
    Location lastLocation = null;
    // GPS is asked first, so its last known location wins over the network one when both exist.
    if (this._isGpsEnabled)
    {
      // A zero interval and zero distance ask for updates as often as the provider gives them.
      this._locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0L, 0.0F, this._locationListener);
      lastLocation = this._locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
    }
    if (this._isNetworkEnabled)
    {
      this._locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 0L, 0.0F, this._locationListener);
      if (lastLocation == null)
        lastLocation = this._locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
    }
    // Fall back to the last known location if no update arrives in time
    Message message = new Message();
    message.what = 0;
    if (lastLocation != null)
      message.obj = lastLocation;
    // If no update arrives within 1500 ms, the handler uses lastLocation, and when that is null it
    // reports failure.
    this.handler.sendMessageDelayed(message, 1500L);
    Log("requestGeolocation  : getLocation = " + this._isEnabled);
  }

  /**
   * Reads the whole reply as UTF-8 and joins its lines with no separator; the reader is closed by
   * try-with-resources and any I/O error propagates.
   */
  private String getJSONData(String url)
    throws Exception
  {
    String result = "";
    URLConnection connection = new URL(url).openConnection();
    try (BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream(), "UTF-8")))
    {
      while (true)
      {
        String line = reader.readLine();
        if (line == null)
          break;
        result = result + line;
      }
    }
    return result;
  }
}
