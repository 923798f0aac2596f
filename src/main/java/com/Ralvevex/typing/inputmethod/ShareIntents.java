package com.Ralvevex.typing.inputmethod;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

public final class ShareIntents {

  /**
   * The market: URI needs a store app. If none handles it, ActivityNotFoundException is caught and
   * a long toast (duration 1) is shown.
   */
  public static final void openPlayStore(Activity $this$rateUs) {
    Uri uri = Uri.parse("market://details?id=" + $this$rateUs.getPackageName());
    Intent goToMarket = new Intent("android.intent.action.VIEW", uri);
    try {
      $this$rateUs.startActivity(goToMarket);
    } catch (ActivityNotFoundException e) {
      Toast.makeText($this$rateUs, " unable to find market app", 1).show();
    }
  }

  /**
   * Always goes through a chooser; recipient, subject and body are prefilled as extras.
   */
  public static final void sendFeedbackEmail(Activity $this$sendEmail) {
    Intent shareIntent = new Intent("android.intent.action.SEND");
    shareIntent.setDataAndType(Uri.parse("mailto:"), "text/plain");
    shareIntent.putExtra("android.intent.extra.EMAIL", new String[]{"feedback@mail.example"});
    shareIntent.putExtra("android.intent.extra.SUBJECT", "Feedback Malayalam Keyboard");
    shareIntent.putExtra("android.intent.extra.TEXT", "Tell us which issues you are facing using Malayalam Keyboard App?\n");
    $this$sendEmail.startActivity(Intent.createChooser(shareIntent, "Send Email"));
  }
}
