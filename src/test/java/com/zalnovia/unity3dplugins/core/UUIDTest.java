/*
 * Checks the core UUID plug-in: of two initialize calls, the first game object is kept and the
 * instance is the fragment tagged UUID. RequestUUID sends one random UUID to Device.ResponseUUID
 * and logs it under the tag UUID.
 */
package com.zalnovia.unity3dplugins.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.zalnovia.UnityHost;

import java.util.List;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class UUIDTest
{
  @Rule public final UnityHost unity = new UnityHost();

  @After public void forget()
  {
    // The static instance is cleared by hand so the next test starts without it.
    UUID._instance = null;
  }

  @Test public void requestUUIDSendsARandomUUIDAndLogsItUnderTheTagUUID()
  {
    UUID.initialize("Device");
    UUID.initialize("Other");
    unity.idle();
    assertSame(UUID._instance, unity.activity.getFragmentManager().findFragmentByTag("UUID"));

    UUID._instance.RequestUUID();
    List<String> ids = unity.messages("Device.ResponseUUID");
    assertEquals(1, ids.size());
    // fromString throws, failing the test, if the reply is not a UUID.
    java.util.UUID.fromString(ids.get(0));
    assertEquals("[ResponseUUID] " + ids.get(0), ShadowLog.getLogsForTag("UUID").get(0).msg);
  }
}
