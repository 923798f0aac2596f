package com.Ralvevex.typing.inputmethod;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

/**
 * Rating dialog. Submit opens the store only for a rating above 4; otherwise it opens a feedback
 * email.
 */
public final class RateDialog implements RatingBar.OnRatingBarChangeListener {
  private Dialog dialog;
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
   * Static accessors read by the anonymous click listeners below.
   */
  public static final Dialog getDialog(RateDialog rateDialog) {
    return rateDialog.dialog;
  }

  public static final boolean isHighRated(RateDialog rateDialog) {
    return rateDialog.ratedHigh;
  }

  /**
   * With finishApp true, both buttons end the task via finishAffinity(). With false, they only
   * dismiss the dialog.
   */
  public final void showDialog(final boolean finishApp) {
    dialog = new Dialog(activity);
    dialog.setContentView(R.layout.custom_ratebar);
    dialog.setCancelable(true);
    Window window = dialog.getWindow();
    // A color of 0 is fully transparent, so only the layout's own background shows.
    window.setBackgroundDrawable(new ColorDrawable(0));
    submitButton = dialog.findViewById(R.id.submitRating);
    notNowButton = dialog.findViewById(R.id.notNowButton);
    ratingBar = dialog.findViewById(R.id.pdfRatingBar);
    rateMessageText = dialog.findViewById(R.id.rateMsgText);
    RatingBar bar = ratingBar;
    if (bar != null) {
      bar.setOnRatingBarChangeListener(this);
    }

    ImageView button = notNowButton;

    // Unlike the rating bar, the buttons are not null-checked, so the layout must contain
    // notNowButton and submitRating.
    button.setOnClickListener(new View.OnClickListener() {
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
    button = submitButton;
    button.setOnClickListener(new View.OnClickListener() {
      public final void onClick(View it) {
        if (finishApp) {
          // ratedHigh starts false, so submitting before touching the bar sends the feedback
          // email.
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
    Dialog rateDialog = dialog;

    rateDialog.show();
  }

  public final Activity getActivity() {
    return activity;
  }

  @Override
  public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
    // 8 is View.GONE; the 0 used below is View.VISIBLE.
    byte gone = 8;
    // The cast truncates, so 4.5 becomes 4 and only a full 5 stars counts as high.
    if ((int) rating <= 4) {
      ratedHigh = false;
      ImageView button = submitButton;
      if (button != null) {
        button.setImageResource(R.drawable.ic_feedback);
      }

      TextView message = rateMessageText;
      if (message != null) {
        message.setVisibility(gone);
      }
    } else {
      ratedHigh = true;
      TextView message = rateMessageText;
      if (message != null) {
        message.setVisibility(0);
      }

      ImageView button = submitButton;
      if (button != null) {
        button.setImageResource(R.drawable.ic_resource_continue);
      }
    }

  }
}
