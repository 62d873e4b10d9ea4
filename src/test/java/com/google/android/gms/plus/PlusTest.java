/*
 * Checks what Plus.API's client builder makes from client settings and Plus options. connect
 * builds settings for one account with the scopes profile and email, asserts a priority of 2,
 * calls the builder with the test application, and returns the session held by the resulting zzh.
 * One test reads each session field that the settings and options feed, and the other passes null
 * options.
 */
package com.google.android.gms.plus;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.accounts.Account;
import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.internal.zzq;
import com.google.android.gms.plus.internal.zzh;
import com.google.android.gms.plus.internal.zzn;

import java.util.LinkedHashSet;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PlusTest
{
  private zzn connect(Plus.PlusOptions options)
  {
    Context context = RuntimeEnvironment.getApplication();
    zzq settings = new zzq(new Account("player@example.com", "com.google"),
        new LinkedHashSet<>(List.of("profile", "email")));
    Api.zza<?, Plus.PlusOptions> builder = Plus.API.getClientBuilder();
    assertEquals(2, builder.getPriority());
    return ((zzh)builder.zza(context, Looper.getMainLooper(), settings, options,
        new GoogleApiClient.ConnectionCallbacks() {}, new GoogleApiClient.OnConnectionFailedListener() {})).session;
  }

  @Test public void buildsThePlusClientWithTheSessionOfTheSettingsAndOptions()
  {
    Plus.PlusOptions options = new Plus.PlusOptions();
    options.zzjiz.add("AddActivity");
    zzn session = connect(options);
    assertEquals("player@example.com", session.accountName);
    // The order is fixed by the LinkedHashSet in connect: profile before email.
    assertArrayEquals(new String[] { "profile", "email" }, session.scopes);
    assertArrayEquals(new String[] { "AddActivity" }, session.types);
    // Neither the settings nor the options carry a package name, so both package names must come
    // from the context handed to the builder.
    assertEquals("com.gallaria.slotsgrape", session.packageName);
    assertEquals("com.gallaria.slotsgrape", session.callingPackageName);
  }

  @Test public void nullOptionsFallBackToDefaults()
  {
    // Null options are accepted and give an empty types array, not null.
    assertArrayEquals(new String[0], connect(null).types);
  }
}
