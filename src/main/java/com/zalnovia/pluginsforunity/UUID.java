/*
 * Offers Unity device and support helpers from one retained fragment: the Android ID or a device
 * description, a fresh random UUID, a support email whose subject may be picked from a category
 * dialog, and opening a URL. initialize creates the singleton and attaches it through BasePlugin,
 * and onCreate stores the activity as context. Each request answers a Unity method such as
 * ResponseAID or ResponseUUID.
 */
package com.zalnovia.pluginsforunity;

import android.app.AlertDialog;
import android.app.Fragment;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.widget.Toast;

public class UUID extends Fragment
{
  public static final String TAG = UUID.class.getSimpleName();
  public static UUID _instance = null;
  BasePlugin _basePlugin;
  private Context mContext;

  /**
   * Appends the line and the platform's line separator, then returns the same builder for
   * chaining.
   */
  private StringBuilder addToLine(StringBuilder builder, String line)
  {
    builder.append(line);
    builder.append(System.getProperty("line.separator"));
    return builder;
  }

  /**
   * Only the first call creates the fragment; later ones keep the existing game object name until
   * terminate.
   */
  public static void initialize(String gameObjectName)
  {
    if (_instance != null)
      return;
    _instance = new UUID();
    _instance._basePlugin = new BasePlugin(gameObjectName);
    _instance._basePlugin.initialize(_instance, TAG);
  }

  public static void terminate()
  {
    if (_instance != null)
    {
      _instance._basePlugin.terminate(_instance);
      _instance = null;
    }
  }

  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setRetainInstance(true);
    // The activity, not the application context, is kept because the support dialog is built with
    // it; it is set only while the field is still null.
    if (this.mContext == null)
      this.mContext = getActivity();
  }

  public void onResume()
  {
    super.onResume();
  }

  public void requestAID()
  {
    String androidId = null;
    try
    {
      // Any exception here, such as from a null activity before attachment, leaves androidId null,
      // so the answer falls back to getIdentity.
      androidId = Settings.Secure.getString(getActivity().getContentResolver(), Settings.Secure.ANDROID_ID);
    }
    catch (Exception exception)
    {
    }
    if (androidId != null)
      this._basePlugin.sendMassageToUnity("ResponseAID", androidId);
    else
      this._basePlugin.sendMassageToUnity("ResponseAID", getIdentity());
  }

  public void requestUUID()
  {
    this._basePlugin.log("requestUUID");
    // A new random UUID is made on every call and not stored, so two calls give different values.
    this._basePlugin.sendMassageToUnity("ResponseUUID", java.util.UUID.randomUUID().toString());
  }

  private void startIntent(String email, String subject, String userId, String body)
  {
    // The address goes both into the mailto URI and into EXTRA_EMAIL; the chooser lets the user
    // pick the mail app.
    Uri uri = Uri.parse("mailto:" + email);
    Intent intent = new Intent(Intent.ACTION_SENDTO, uri);
    intent.putExtra(Intent.EXTRA_EMAIL, new String[] { email });
    intent.putExtra(Intent.EXTRA_SUBJECT, subject);
    intent.putExtra(Intent.EXTRA_TEXT, body);
    startActivity(Intent.createChooser(intent, "Open with"));
  }

  public void RequestSendEmail(final String email, final String subject, final String text, final String usn)
  {
    this._basePlugin.log("SendEmail Start");
    if (getActivity() != null)
    {
      // The work is posted to the UI thread, so this method returns, and logs SendEmail End,
      // before the dialog or mail screen appears.
      getActivity().runOnUiThread(new Runnable()
      {
        public void run()
        {
          if ((subject == null) || (subject.length() <= 0))
          {
            // No subject given: let the user pick a support category
            final CharSequence[] categories = new CharSequence[7];
            categories[0] = "Account issues";
            categories[1] = "Connection & Performance";
            categories[2] = "Updates & Feedback";
            categories[3] = "Bug";
            categories[4] = "Report & Restoration";
            categories[5] = "Payment Error";
            categories[6] = "Etc..";
            AlertDialog.Builder builder = new AlertDialog.Builder(UUID.this.mContext, android.R.style.Theme_Holo_Light_Dialog);
            builder.setTitle("HELP & SUPPORT");
            builder.setItems(categories, new DialogInterface.OnClickListener()
            {
              public void onClick(DialogInterface dialogInterface, int which)
              {
                // The tapped label becomes the subject, and the body is built from usn and text.
                if ((which >= 0) && (which < categories.length))
                  UUID.this.startIntent(email, categories[which].toString(), usn, UUID.this.getUserInfo(usn, text));
              }
            });
            AlertDialog dialog = builder.create();
            // A transparent background, so only the dialog content is drawn.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.show();
          }
          else
          {
            // The toast shows the subject and its length, so Hello appears as Hello count : 5.
            Toast.makeText(UUID.this.getActivity(), subject + " count : " + subject.length(), Toast.LENGTH_SHORT).show();
            UUID.this.startIntent(email, subject, usn, UUID.this.getUserInfo(usn, text));
          }
        }
      });
    }
    else
    {
      this._basePlugin.log("Error Get Activity Not Found");
    }
    this._basePlugin.log("SendEmail End");
  }

  /**
   * Produces the word android followed by the model, display and OS release separated by spaces,
   * with a trailing space.
   */
  private String getIdentity()
  {
    return "android " + Build.MODEL + " " + Build.DISPLAY + " " + Build.VERSION.RELEASE + " ";
  }

  /**
   * The body starts with the app label and version name, a line skipped if the package lookup
   * fails, then user ID, OS release, device model, the extra text when non-empty and a closing
   * line of equals signs.
   */
  private String getUserInfo(String userId, String extraText)
  {
    StringBuilder builder = new StringBuilder();
    try
    {
      PackageManager packageManager = this.mContext.getPackageManager();
      PackageInfo packageInfo = packageManager.getPackageInfo(this.mContext.getPackageName(), 0);
      ApplicationInfo applicationInfo = packageInfo.applicationInfo;
      // getApplicationLabel is used only when applicationInfo exists; otherwise the label stays
      // (unknown).
      String appLabel = "(unknown)";
      if (applicationInfo != null)
        appLabel = (String)packageManager.getApplicationLabel(applicationInfo);
      builder = addToLine(builder, "- GAME Info : " + appLabel + " " + packageInfo.versionName);
    }
    catch (PackageManager.NameNotFoundException exception)
    {
    }
    builder = addToLine(builder, "- User ID : " + userId);
    builder = addToLine(builder, "- OS : ANDROID " + Build.VERSION.RELEASE);
    builder = addToLine(builder, "- Device Info : " + Build.MODEL);
    if ((extraText != null) && (extraText.length() > 0))
      builder = addToLine(builder, extraText);
    return addToLine(builder, "==============================").toString();
  }

  public void ShowURL(String url)
  {
    // A null or empty URL does nothing, and so does one that no installed app opens.
    if ((url == null) || (url.equals("")))
      return;
    Intent intent = new Intent(Intent.ACTION_VIEW);
    intent.setData(Uri.parse(url));
    try
    {
      startActivity(intent);
    }
    catch (ActivityNotFoundException exception)
    {
    }
  }
}
