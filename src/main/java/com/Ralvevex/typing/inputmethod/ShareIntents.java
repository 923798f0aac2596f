/*
 * Static helpers that send the user out of the app by intent. One opens this app's store listing
 * by package name, and the other opens an email chooser prefilled with recipient, subject and
 * body.
 */
package com.Ralvevex.typing.inputmethod;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

public final class ShareIntents {

  /**
   * The market: URI needs a store app. If none handles it, ActivityNotFoundException is caught and
   * a long toast is shown.
   */
  public static final void openPlayStore(Activity activity) {
    Uri uri = Uri.parse("market://details?id=" + activity.getPackageName());
    Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
    try {
      activity.startActivity(goToMarket);
    } catch (ActivityNotFoundException e) {
      Toast.makeText(activity, " unable to find market app", Toast.LENGTH_LONG).show();
    }
  }

  public static final void sendFeedbackEmail(Activity activity) {
    Intent shareIntent = new Intent(Intent.ACTION_SEND);
    // Combines a mailto: data URI with a text/plain type on ACTION_SEND. Unlike openPlayStore,
    // nothing here catches ActivityNotFoundException.
    shareIntent.setDataAndType(Uri.parse("mailto:"), "text/plain");
    shareIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{"feedback@mail.example"});
    shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Feedback Malayalam Keyboard");
    shareIntent.putExtra(Intent.EXTRA_TEXT, "Tell us which issues you are facing using Malayalam Keyboard App?\n");
    activity.startActivity(Intent.createChooser(shareIntent, "Send Email"));
  }
}
