/*
 * Drives the plug-ins from a script of steps inside one Robolectric test. main packs the
 * command-line steps into a system property and runs the test, which builds the activity, enables
 * both location providers and starts a local geocoding server before it reads the steps back. Each
 * step is a line of fields split on "|": grant, fix, tap and plus are handled here, and any other
 * step names a public method to invoke by reflection. The fields below are shared between steps:
 * showScreen records in them what it last printed, and tap reads the dialog recorded there.
 */
package com.zalnovia;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.accounts.Account;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.internal.zzq;
import com.google.android.gms.plus.Plus;
import com.google.android.gms.plus.internal.zzh;
import com.unity3d.player.UnityPlayer;

import geocoding.GeocodingServer;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/**
 * Does the host's part, as Unity, the device and the player would, on the Android host that
 * Robolectric gives: one activity as Unity's, the stand-in geocoding server, then each step given on
 * the command line (see the README), the main looper run to its end after each, and what newly shows
 * on screen printed.
 */
@RunWith(RobolectricTestRunner.class)
public class Example
{
  /**
   * connectPlus hands this activity to the builder as its context, and showScreen reads the
   * activities it started.
   */
  private Activity activity;
  /**
   * Holds the toast count at the last showScreen, so only a toast shown since then is printed.
   */
  private int toastsShown;
  /**
   * Holds the dialog last printed; a tap step clicks an item of this dialog, so a tap only makes
   * sense after a step that showed one.
   */
  private AlertDialog dialogShown;

  public static void main(String[] steps)
  {
    // The steps cross into Robolectric's sandbox, where this class is loaded again, as a property.
    System.setProperty("example.steps", String.join("\n", steps));
    // Runs the single @Test of this class under the runner named by @RunWith.
    Result result = new JUnitCore().run(Example.class);
    for (Failure failure : result.getFailures())
      System.err.println(failure.getTrace());
    // Status 0 only if the test passed; an exception in any step fails the test, and its trace is
    // printed above.
    System.exit(result.wasSuccessful() ? 0 : 1);
  }

  @Test public void run() throws Exception
  {
    // setup takes the activity through create, start and resume, so fragments can be attached to
    // it.
    activity = Robolectric.buildActivity(Activity.class).setup().get();
    // The plug-ins find their activity through this static field.
    UnityPlayer.currentActivity = activity;
    // Android log calls made by the plug-ins are printed together with the step output.
    ShadowLog.stream = System.out;
    // Both providers are turned on, and no step turns them off, so a location request never finds
    // both disabled.
    ShadowLocationManager locations = shadowOf((LocationManager)activity.getSystemService(Context.LOCATION_SERVICE));
    locations.setProviderEnabled(LocationManager.GPS_PROVIDER, true);
    locations.setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
    GeocodingServer server = GeocodingServer.start();
    // The geolocation plug-in takes its geocoding URL from this property; the finally block stops
    // the server even if a step throws.
    System.setProperty("geolocation.geocodeAddress", server.address());
    try
    {
      // main joined the steps with newlines, so a step can't itself contain one.
      for (String step : System.getProperty("example.steps").split("\n"))
      {
        System.out.println("> " + step);
        String[] words = step.split("\\|", -1);
        switch (words[0])
        {
        case "grant":
          shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
          break;
        case "fix":
          // Also the last known location; a listener, if any is registered, gets it as a live update.
          Location location = new Location(LocationManager.GPS_PROVIDER);
          location.setLatitude(Double.parseDouble(words[1]));
          location.setLongitude(Double.parseDouble(words[2]));
          location.setTime(System.currentTimeMillis());
          locations.simulateLocation(location);
          break;
        case "tap":
          // Clicks item words[1], counted from 0, of the dialog last printed; a tap before any
          // dialog was shown has none to click.
          shadowOf(dialogShown).clickOnItem(Integer.parseInt(words[1]));
          break;
        case "plus":
          // plus|account|scopes|types, with scopes and types comma-separated; either field may be
          // empty.
          connectPlus(words[1], list(words[2]), list(words[3]));
          break;
        default:
          // Any other step is Class.method then its arguments, e.g.
          // "com.zalnovia.pluginsforunity.UUID.initialize|Support" calls initialize("Support").
          call(words[0], Arrays.copyOfRange(words, 1, words.length));
        }
        // Runs every task queued on the main looper, delayed ones too, so fragment transactions
        // and timers finish before the screen is read.
        shadowOf(Looper.getMainLooper()).runToEndOfTasks();
        showScreen();
      }
    }
    finally
    {
      server.stop();
    }
  }

  private static List<String> list(String commaSeparated)
  {
    // An empty field gives an empty list, where split would give one empty string.
    return commaSeparated.isEmpty() ? List.of() : List.of(commaSeparated.split(","));
  }

  /** As Unity's AndroidJavaClass/AndroidJavaObject: the static method, else the one on _instance. */
  private static void call(String classAndMethod, String[] arguments) throws Exception
  {
    // The class name is everything before the last dot, so the method name itself can't contain a
    // dot.
    int dot = classAndMethod.lastIndexOf('.');
    Class<?> type = Class.forName(classAndMethod.substring(0, dot));
    String name = classAndMethod.substring(dot + 1);
    Class<?>[] strings = new Class<?>[arguments.length];
    Arrays.fill(strings, String.class);
    // Only a public method with exactly as many String parameters as there are arguments is found;
    // getMethod throws otherwise and the run fails.
    Method method = type.getMethod(name, strings);
    // A non-static method is called on the object held in the class's public static _instance
    // field.
    Object target = Modifier.isStatic(method.getModifiers()) ? null : type.getField("_instance").get(null);
    // An exception thrown by the method arrives wrapped in an InvocationTargetException and fails
    // the test.
    method.invoke(target, (Object[])arguments);
  }

  /** What GoogleApiClient does when it connects with Plus.API. */
  private void connectPlus(String account, List<String> scopes, List<String> types)
  {
    // With no types the builder receives null options, which PlusTest expects to give an empty
    // types array.
    Plus.PlusOptions options = null;
    if (!types.isEmpty())
    {
      options = new Plus.PlusOptions();
      options.zzjiz.addAll(types);
    }
    Api.zza<?, Plus.PlusOptions> builder = Plus.API.getClientBuilder();
    // The LinkedHashSet keeps the scopes in the order given; PlusTest checks that the session
    // lists them in that order.
    Set<String> scopeSet = new LinkedHashSet<>(scopes);
    // The callbacks implement nothing; the builder is called directly, with no GoogleApiClient
    // connecting.
    Api.zze client = builder.zza(activity, Looper.getMainLooper(), new zzq(new Account(account, "com.google"), scopeSet),
        options, new GoogleApiClient.ConnectionCallbacks() {}, new GoogleApiClient.OnConnectionFailedListener() {});
    System.out.println("  priority: " + builder.getPriority());
    // The cast assumes the builder returns a zzh, as PlusTest also does; zzn's toString prints
    // every field of the session.
    System.out.println("  session: " + ((zzh)client).session);
  }

  private void showScreen()
  {
    // Toasts are counted rather than compared, so when one step shows several, only the latest is
    // printed.
    if (ShadowToast.shownToastCount() > toastsShown)
    {
      toastsShown = ShadowToast.shownToastCount();
      System.out.println("  toast: " + ShadowToast.getTextOfLatestToast());
    }
    AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
    // Identity tells a new dialog from the one already printed, since the latest dialog stays the
    // latest until another is shown.
    if (dialog != null && dialog != dialogShown)
    {
      dialogShown = dialog;
      System.out.println("  dialog: " + shadowOf(dialog).getTitle() + " " + Arrays.toString(shadowOf(dialog).getItems()));
    }
    // getNextStartedActivity removes each intent it returns, so the loop drains them and prints
    // each exactly once.
    for (Intent intent; (intent = shadowOf(activity).getNextStartedActivity()) != null;)
      System.out.println("  started: " + describe(intent));
  }

  private static String describe(Intent intent)
  {
    // An intent without data gives a null data string, which prints as "null".
    StringBuilder text = new StringBuilder(intent.getAction() + " " + intent.getDataString());
    Bundle extras = intent.getExtras();
    for (String key : extras == null ? Set.<String>of() : extras.keySet())
    {
      Object value = extras.get(key);
      // A nested intent, such as the mail a chooser carries under EXTRA_INTENT, is described in
      // braces by recursion, and a String array prints its items.
      String shown = value instanceof Intent ? "{" + describe((Intent)value) + "}"
          : value instanceof String[] ? Arrays.toString((String[])value) : String.valueOf(value);
      // Each newline inside a value gains six spaces, so continuation lines of a text sit two past
      // the key's four, and the keys of a nested intent land at ten.
      text.append("\n    ").append(key).append(" = ").append(shown.replace("\n", "\n      "));
    }
    return text.toString();
  }
}
