/*
 * Checks that BasePlugin's log calls reach Unity as messages to Logger.Log in call order: a plain
 * message, a formatted one with its arguments filled in, and null, which arrives as the text NULL.
 */
package com.zalnovia.pluginsforunity;

import static org.junit.Assert.assertEquals;

import com.zalnovia.UnityHost;

import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BasePluginTest
{
  @Rule public final UnityHost unity = new UnityHost();

  @Test public void logsReachUnityAndANullMessageArrivesAsNULL()
  {
    BasePlugin plugin = new BasePlugin("Logger");
    plugin.log("ready");
    plugin.logFormat("%s has %d coins", "player-42", 300);
    plugin.log(null);
    assertEquals(List.of("ready", "player-42 has 300 coins", "NULL"), unity.messages("Logger.Log"));
  }
}
