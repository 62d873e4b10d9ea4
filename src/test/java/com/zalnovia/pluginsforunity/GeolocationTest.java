/*
 * Exercises the geolocation plug-in against a local geocoding server and Robolectric's location
 * manager. Before each test the server starts, its URL goes into the property the plug-in reads,
 * and both providers are turned on; after each test the plug-in is terminated, the property
 * cleared and the server stopped. start may grant fine location, then initializes the plug-in for
 * the game object Map and drains the looper before returning the instance. Each test reads the
 * single ResponseAddress reply as JSON.
 */
package com.zalnovia.pluginsforunity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;
import com.zalnovia.UnityHost;

import geocoding.GeocodingServer;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLocationManager;

@RunWith(RobolectricTestRunner.class)
public class GeolocationTest
{
  @Rule public final UnityHost unity = new UnityHost();
  private GeocodingServer server;
  private ShadowLocationManager locations;

  @Before public void startServer() throws Exception
  {
    server = GeocodingServer.start();
    System.setProperty("geolocation.geocodeAddress", server.address());
    locations = shadowOf((LocationManager)unity.activity.getSystemService(Context.LOCATION_SERVICE));
    locations.setProviderEnabled(LocationManager.GPS_PROVIDER, true);
    locations.setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
  }

  @After public void stopServer()
  {
    Geolocation.terminate();
    System.clearProperty("geolocation.geocodeAddress");
    server.stop();
  }

  private static Location fix(String provider, double latitude, double longitude)
  {
    Location location = new Location(provider);
    location.setLatitude(latitude);
    location.setLongitude(longitude);
    location.setTime(System.currentTimeMillis());
    return location;
  }

  private Geolocation start(boolean granted)
  {
    if (granted)
      shadowOf(unity.activity.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
    // The local server denies only a missing or empty key, and this key is not empty.
    Geolocation.initialize("Map", "test-key");
    unity.idle();
    return Geolocation._instance;
  }

  private JSONObject address() throws Exception
  {
    List<String> replies = unity.messages("Map.ResponseAddress");
    // Exactly one reply is expected; a second reply would fail here.
    assertEquals(1, replies.size());
    return new JSONObject(replies.get(0));
  }

  private static void assertFlags(String flags, JSONObject reply) throws Exception
  {
    // The four flags joined by spaces, e.g. "OK NO OK OK" for permission granted, GPS off, network
    // on and a fix found.
    assertEquals(flags, reply.getString("Permission") + " " + reply.getString("GPS") + " "
        + reply.getString("NetWork") + " " + reply.getString("LatLng"));
  }

  @Test public void aLiveFixIsReverseGeocodedThenTerminateRemovesTheFragment() throws Exception
  {
    start(true).requestGeolocation();
    locations.simulateLocation(fix(LocationManager.NETWORK_PROVIDER, 37.5, 127.0));
    // The network fix 37.5, 127.0 becomes "37.500000 N, 127.000000 E"; two seconds also pass the
    // 1.5-second fallback, and address() still finds one reply only.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    JSONObject reply = address();
    assertEquals("OK", reply.getString("status"));
    assertEquals("37.500000 N, 127.000000 E", reply.getJSONArray("results").getJSONObject(0).getString("formatted_address"));
    assertFlags("OK OK OK OK", reply);

    Geolocation.terminate();
    unity.idle();
    // The fragment is gone only after the looper has been drained.
    assertNull(unity.activity.getFragmentManager().findFragmentByTag("Geolocation"));
  }

  @Test public void withoutPermissionSendsStatusNO() throws Exception
  {
    start(false).requestGeolocation();
    // idle runs only work already due, so the NO reply comes without any wait for a fix.
    unity.idle();
    JSONObject reply = address();
    assertEquals("NO", reply.getString("status"));
    assertEquals("NO", reply.getString("Permission"));
  }

  @Test public void bothProvidersOffSendStatusNO() throws Exception
  {
    locations.setProviderEnabled(LocationManager.GPS_PROVIDER, false);
    locations.setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
    start(true).requestGeolocation();
    unity.idle();
    JSONObject reply = address();
    assertEquals("NO", reply.getString("status"));
    // With both providers off the reply also comes at once; LatLng is NO because no fix was taken.
    assertFlags("OK NO NO NO", reply);
  }

  @Test public void noFixWithinTheFallbackTimeSendsStatusNO() throws Exception
  {
    start(true).requestGeolocation();
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1499));
    assertEquals(List.of(), unity.messages("Map.ResponseAddress"));
    // The fallback fires at exactly 1500 ms: no reply at 1499, and the NO reply one millisecond
    // later.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
    JSONObject reply = address();
    assertEquals("NO", reply.getString("status"));
    assertFlags("OK OK OK NO", reply);
  }

  @Test public void theCachedFixOfTheProviderThatIsOnIsUsedAfterTheFallbackTime() throws Exception
  {
    locations.setProviderEnabled(LocationManager.GPS_PROVIDER, false);
    // Only the network provider is on, and it holds a cached fix at -33.75, -70.5.
    locations.setLastKnownLocation(LocationManager.NETWORK_PROVIDER, fix(LocationManager.NETWORK_PROVIDER, -33.75, -70.5));
    start(true).requestGeolocation();
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
    JSONObject reply = address();
    // Negative coordinates print as positive numbers with S and W.
    assertEquals("33.750000 S, 70.500000 W", reply.getJSONArray("results").getJSONObject(0).getString("formatted_address"));
    assertFlags("OK NO OK OK", reply);
  }

  @Test public void aGeocoderThatCannotBeReachedSendsStatusNO() throws Exception
  {
    // With the server stopped, the geocoding request can't connect; the fix itself was taken,
    // hence LatLng OK.
    server.stop();
    start(true).requestGeolocation();
    locations.simulateLocation(fix(LocationManager.NETWORK_PROVIDER, 37.5, 127.0));
    unity.idle();
    JSONObject reply = address();
    assertEquals("NO", reply.getString("status"));
    assertFlags("OK OK OK OK", reply);
  }

  @Test public void aBodyThatIsNotJSONSendsNULL() throws Exception
  {
    // Port 0 picks a free port; every path is answered with status 200 and an HTML body.
    HttpServer notJson = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
    notJson.createContext("/", exchange -> {
      exchange.sendResponseHeaders(200, 0);
      exchange.getResponseBody().write("<html>Service unavailable</html>".getBytes());
      exchange.close();
    });
    notJson.start();
    // This replaces the URL that startServer set, so the plug-in reaches this server instead.
    System.setProperty("geolocation.geocodeAddress", "http://127.0.0.1:" + notJson.getAddress().getPort() + "/");
    try
    {
      start(true).requestGeolocation();
      locations.simulateLocation(fix(LocationManager.NETWORK_PROVIDER, 37.5, 127.0));
      unity.idle();
      // A body that does not parse as JSON is sent as the text NULL, so address() would fail here
      // and isn't used.
      assertEquals(List.of("NULL"), unity.messages("Map.ResponseAddress"));
    }
    finally
    {
      // stop(0) returns without waiting for open exchanges to finish.
      notJson.stop(0);
    }
  }
}
