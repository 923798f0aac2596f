/*
 * Shows a rating dialog whose submit button acts on the last rating: five stars opens the store
 * page, and anything else opens a feedback email. onRatingChanged records the choice in ratedHigh
 * and swaps the submit icon and message, and showDialog wires both buttons. With finishApp true,
 * either button also dismisses the dialog and closes the whole task with finishAffinity.
 */
package com.Ralvevex.typing.inputmethod;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

public final class RateDialog implements RatingBar.OnRatingBarChangeListener {
  private Dialog dialog;
  /**
   * Starts false, so submitting without touching the stars sends the feedback email.
   */
  private boolean ratedHigh;
  private ImageView submitButton;
  private ImageView notNowButton;
  private RatingBar ratingBar;
  private TextView rateMessageText;
  private Activity activity;

  public RateDialog(Activity context) {
    activity = context;
  }

  /**
   * Static accessors used by the anonymous listeners in showDialog to read the current dialog and
   * rating.
   */
  public static final Dialog getDialog(RateDialog rateDialog) {
    return rateDialog.dialog;
  }

  public static final boolean isHighRated(RateDialog rateDialog) {
    return rateDialog.ratedHigh;
  }

  /**
   * Builds a fresh Dialog on every call, replacing the stored one. The layout must contain the
   * submit and not-now buttons, since those are used without a null check; the rating bar and
   * message text may be absent.
   */
  public final void showDialog(final boolean finishApp) {
    dialog = new Dialog(activity);
    dialog.setContentView(R.layout.custom_ratebar);
    dialog.setCancelable(true);
    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    submitButton = dialog.findViewById(R.id.submitRating);
    notNowButton = dialog.findViewById(R.id.notNowButton);
    ratingBar = dialog.findViewById(R.id.pdfRatingBar);
    rateMessageText = dialog.findViewById(R.id.rateMsgText);
    if (ratingBar != null) {
      ratingBar.setOnRatingBarChangeListener(this);
    }

    notNowButton.setOnClickListener(new View.OnClickListener() {
      public final void onClick(View it) {
        if (finishApp) {
          Dialog shownDialog = RateDialog.getDialog(RateDialog.this);
          if (shownDialog != null) {
            shownDialog.dismiss();
          }
          RateDialog.this.getActivity().finishAffinity();
        } else {
          Dialog shownDialog = RateDialog.getDialog(RateDialog.this);
          shownDialog.dismiss();
        }
      }
    });
    submitButton.setOnClickListener(new View.OnClickListener() {
      public final void onClick(View it) {
        if (finishApp) {
          if (RateDialog.isHighRated(RateDialog.this)) {
            ShareIntents.openPlayStore(RateDialog.this.getActivity());
          } else {
            ShareIntents.sendFeedbackEmail(RateDialog.this.getActivity());
          }
          Dialog shownDialog = RateDialog.getDialog(RateDialog.this);
          if (shownDialog != null) {
            shownDialog.dismiss();
          }
          RateDialog.this.getActivity().finishAffinity();
        } else {
          if (RateDialog.isHighRated(RateDialog.this)) {
            ShareIntents.openPlayStore(RateDialog.this.getActivity());
          } else {
            ShareIntents.sendFeedbackEmail(RateDialog.this.getActivity());
          }
          Dialog shownDialog = RateDialog.getDialog(RateDialog.this);
          if (shownDialog != null) {
            shownDialog.dismiss();
          }
        }
      }
    });
    dialog.show();
  }

  public final Activity getActivity() {
    return activity;
  }

  @Override
  public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
    // The float is truncated before comparing, so 4.5 counts as 4 and stays low; only a full five
    // stars sets ratedHigh.
    if ((int) rating <= 4) {
      ratedHigh = false;
      if (submitButton != null) {
        submitButton.setImageResource(R.drawable.ic_feedback);
      }

      if (rateMessageText != null) {
        rateMessageText.setVisibility(View.GONE);
      }
    } else {
      ratedHigh = true;
      if (rateMessageText != null) {
        rateMessageText.setVisibility(View.VISIBLE);
      }

      if (submitButton != null) {
        submitButton.setImageResource(R.drawable.ic_resource_continue);
      }
    }

  }
}
