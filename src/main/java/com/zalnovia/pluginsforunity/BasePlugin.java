/*
 * Gives Unity plugins a common base: it adds or removes a headless fragment on Unity's current
 * activity and forwards text to a named Unity game object through UnitySendMessage, with logs
 * going to that object's Log method.
 */
package com.zalnovia.pluginsforunity;

import android.app.Fragment;

import com.unity3d.player.UnityPlayer;

public class BasePlugin
{
  protected final String GAME_OBJECT_NAME;

  public BasePlugin(String gameObjectName)
  {
    this.GAME_OBJECT_NAME = gameObjectName;
  }

  public void initialize(Fragment fragment, String tag)
  {
    if (fragment != null)
      UnityPlayer.currentActivity.getFragmentManager().beginTransaction().add(fragment, tag).commit();
  }

  public void log(String message)
  {
    sendMassageToUnity("Log", message);
  }

  public void logFormat(String format, Object... args)
  {
    log(String.format(format, args));
  }

  public void sendMassageToUnity(String methodName, String message)
  {
    String str = message;
    // Unity always receives a string, because a null message is sent as the text NULL.
    if (message == null)
      str = "NULL";
    UnityPlayer.UnitySendMessage(this.GAME_OBJECT_NAME, methodName, str);
  }

  public void terminate(Fragment fragment)
  {
    if (fragment != null)
      UnityPlayer.currentActivity.getFragmentManager().beginTransaction().remove(fragment).commit();
  }
}
