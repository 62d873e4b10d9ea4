// Stand-in for Unity's player (Unity is served by no registry): the activity Unity runs in, and the
// messages that the plug-ins send to the game's objects, printed one a line.
package com.unity3d.player;

import android.app.Activity;

public class UnityPlayer
{
  public static Activity currentActivity;

  /** Prints "gameObject.method: message", so that a run shows what Unity receives. */
  public static void UnitySendMessage(String gameObject, String method, String message)
  {
    System.out.println(gameObject + "." + method + ": " + message);
  }
}
