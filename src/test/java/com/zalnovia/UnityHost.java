package com.zalnovia;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.unity3d.player.UnityPlayer;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;

/**
 * Does Unity's part in a test: an activity as UnityPlayer.currentActivity, and what the plug-ins send
 * to Unity, read from the lines that the UnityPlayer stand-in prints.
 */
public class UnityHost extends ExternalResource
{
  public Activity activity;
  private final PrintStream console = System.out;
  private final ByteArrayOutputStream sent = new ByteArrayOutputStream();

  @Override protected void before()
  {
    activity = Robolectric.buildActivity(Activity.class).setup().get();
    UnityPlayer.currentActivity = activity;
    System.setOut(new PrintStream(sent, true));
  }

  @Override protected void after()
  {
    System.setOut(console);
  }

  /** Runs the fragment transactions and the work posted to the main looper. */
  public void idle()
  {
    shadowOf(Looper.getMainLooper()).idle();
  }

  /** The messages sent to "gameObject.method", oldest first. */
  public List<String> messages(String gameObjectMethod)
  {
    String prefix = gameObjectMethod + ": ";
    return sent.toString().lines().filter(line -> line.startsWith(prefix))
        .map(line -> line.substring(prefix.length())).collect(Collectors.toList());
  }
}
