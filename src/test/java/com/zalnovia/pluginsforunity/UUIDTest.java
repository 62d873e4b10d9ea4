/*
 * Tests the UUID plug-in through the Unity host: its fragment lifecycle, the UUID and Android ID
 * replies sent to the game object Support, the support mail and URL viewing. start initializes the
 * plug-in for Support and drains the looper so its fragment is attached, and every test ends with
 * terminate. The mail tests expect a chooser wrapping a SENDTO intent addressed to the given
 * recipient, whose text is a block of game, user, OS and device lines closed by a rule of equals
 * signs.
 */
package com.zalnovia.pluginsforunity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Build;
import android.provider.Settings;

import com.zalnovia.UnityHost;

import java.util.List;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class UUIDTest
{
  @Rule public final UnityHost unity = new UnityHost();

  @After public void terminate()
  {
    // The instance lives in the static UUID._instance, so each test releases it here.
    UUID.terminate();
  }

  private UUID start()
  {
    UUID.initialize("Support");
    unity.idle();
    return UUID._instance;
  }

  @Test public void onlyTheFirstInitializeAttachesTheFragmentAndTerminateRemovesIt()
  {
    UUID plugin = start();
    UUID.initialize("Other");
    unity.idle();
    // A second initialize, even for another game object, keeps the first instance, and that
    // instance is the fragment tagged UUID.
    assertSame(plugin, UUID._instance);
    assertSame(plugin, unity.activity.getFragmentManager().findFragmentByTag("UUID"));

    // Terminate both clears the static instance and, once the looper is drained, removes the
    // fragment.
    UUID.terminate();
    unity.idle();
    assertNull(UUID._instance);
    assertNull(unity.activity.getFragmentManager().findFragmentByTag("UUID"));
  }

  @Test public void requestUUIDSendsAFreshRandomUUIDEachTime()
  {
    UUID plugin = start();
    plugin.requestUUID();
    plugin.requestUUID();
    List<String> ids = unity.messages("Support.ResponseUUID");
    assertEquals(2, ids.size());
    // Both replies must parse as UUIDs, and they must differ.
    assertNotEquals(java.util.UUID.fromString(ids.get(0)), java.util.UUID.fromString(ids.get(1)));
  }

  @Test public void requestAIDSendsTheAndroidIdOrElseTheDeviceDescription()
  {
    UUID plugin = start();
    // With an Android ID set it is sent as is; with none the reply is "android" then model,
    // display and release, each followed by a space, so the string ends in one.
    Settings.Secure.putString(unity.activity.getContentResolver(), "android_id", "5f2c0a9e41d7b3c8");
    plugin.requestAID();
    Settings.Secure.putString(unity.activity.getContentResolver(), "android_id", null);
    plugin.requestAID();
    assertEquals(List.of("5f2c0a9e41d7b3c8", "android " + Build.MODEL + " " + Build.DISPLAY + " " + Build.VERSION.RELEASE + " "),
        unity.messages("Support.ResponseAID"));
  }

  private static String userInfo(String extraLines)
  {
    // The mail text opens with these lines, then any message lines, then the closing rule.
    return "- GAME Info : com.gallaria.slotsgrape 1.0.84\n- User ID : player-42\n- OS : ANDROID " + Build.VERSION.RELEASE
        + "\n- Device Info : " + Build.MODEL + "\n" + extraLines + "==============================\n";
  }

  private Intent sentMail()
  {
    Intent chooser = shadowOf(unity.activity).getNextStartedActivity();
    assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
    Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    assertEquals(Intent.ACTION_SENDTO, mail.getAction());
    assertEquals("mailto:help@example.com", mail.getDataString());
    assertArrayEquals(new String[] { "help@example.com" }, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
    return mail;
  }

  @Test public void sendEmailWithASubjectToastsThenOffersTheMailWithTheUserInfo()
  {
    start().RequestSendEmail("help@example.com", "Refund", "Lost 300 coins", "player-42");
    unity.idle();
    // A subject makes the mail go out at once, after a toast that names that subject.
    assertEquals("Refund count : 6", ShadowToast.getTextOfLatestToast());
    Intent mail = sentMail();
    assertEquals("Refund", mail.getStringExtra(Intent.EXTRA_SUBJECT));
    // The message gets a newline before the closing rule.
    assertEquals(userInfo("Lost 300 coins\n"), mail.getStringExtra(Intent.EXTRA_TEXT));
    // Support.Log receives one line before the send and one after it.
    assertEquals(List.of("SendEmail Start", "SendEmail End"), unity.messages("Support.Log"));
  }

  @Test public void sendEmailWithoutASubjectAsksForACategoryThatBecomesTheSubject()
  {
    start().RequestSendEmail("help@example.com", "", "", "player-42");
    unity.idle();
    AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
    assertEquals("HELP & SUPPORT", shadowOf(dialog).getTitle());
    // Without a subject, a dialog of seven categories is shown first, and nothing is started until
    // one is picked.
    assertEquals(7, shadowOf(dialog).getItems().length);
    assertNull(shadowOf(unity.activity).getNextStartedActivity());

    // Item 3, counted from 0, is Bug, which becomes the subject; the empty message adds no line to
    // the text.
    shadowOf(dialog).clickOnItem(3);
    unity.idle();
    Intent mail = sentMail();
    assertEquals("Bug", mail.getStringExtra(Intent.EXTRA_SUBJECT));
    assertEquals(userInfo(""), mail.getStringExtra(Intent.EXTRA_TEXT));
  }

  @Test public void showURLViewsTheURLAndAnEmptyOrUnhandledOneDoesNothing()
  {
    UUID plugin = start();
    plugin.ShowURL("");
    // An empty URL starts nothing.
    assertNull(shadowOf(unity.activity).getNextStartedActivity());
    plugin.ShowURL("https://example.com/support");
    Intent view = shadowOf(unity.activity).getNextStartedActivity();
    assertEquals(Intent.ACTION_VIEW, view.getAction());
    assertEquals("https://example.com/support", view.getDataString());
    // checkActivities(true) makes startActivity throw when no activity handles the intent, so the
    // last call passes only if ShowURL keeps that exception from escaping.
    shadowOf(unity.activity.getApplication()).checkActivities(true);
    plugin.ShowURL("unknown-scheme:page");
  }
}
