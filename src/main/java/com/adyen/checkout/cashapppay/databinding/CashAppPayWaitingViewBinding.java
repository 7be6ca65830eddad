/*
 * Binds the progress bar and description text of the in-progress payment view to typed fields.
 * inflate attaches the layout to a required parent and then calls bind on that parent, so both the
 * lookups and getRoot use the parent rather than a separate inflated root. bind checks the two
 * views in order and throws on the first one it cannot find.
 */
package com.adyen.checkout.cashapppay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.adyen.checkout.cashapppay.R;

/** Generated class from 'cash_app_pay_waiting_view.xml' through 'View Binding'. */
public final class CashAppPayWaitingViewBinding implements ViewBinding {

  @NonNull private final View rootView;

  @NonNull public final ProgressBar progressBarPaymentInProgress;

  @NonNull public final TextView textViewPaymentInProgressDescription;

  private CashAppPayWaitingViewBinding(
      @NonNull View rootView,
      @NonNull ProgressBar progressBarPaymentInProgress,
      @NonNull TextView textViewPaymentInProgressDescription) {
    this.rootView = rootView;
    this.progressBarPaymentInProgress = progressBarPaymentInProgress;
    this.textViewPaymentInProgressDescription = textViewPaymentInProgressDescription;
  }

  @NonNull
  public static CashAppPayWaitingViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
    // A null parent throws at once, since this inflate attaches the layout to the parent and bind
    // needs the parent as its root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.cash_app_pay_waiting_view, parent);
    return bind(parent);
  }

  @NonNull
  public static CashAppPayWaitingViewBinding bind(@NonNull View rootView) {
    int id;
    missingId:
    {
      // Lookups run in field order, so if the progress bar is missing the text view is never
      // searched and the error names the progress bar's id.
      id = R.id.progressBar_paymentInProgress;
      ProgressBar progressBarPaymentInProgress = ViewBindings.findChildViewById(rootView, id);
      if (progressBarPaymentInProgress == null) {
        break missingId;
      }

      id = R.id.textView_paymentInProgress_description;
      TextView textViewPaymentInProgressDescription = ViewBindings.findChildViewById(rootView, id);
      if (textViewPaymentInProgressDescription == null) {
        break missingId;
      }

      return new CashAppPayWaitingViewBinding(
          rootView, progressBarPaymentInProgress, textViewPaymentInProgressDescription);
    }
    // This is reached only by a break, and id still holds the missing view's id, for example
    // textView_paymentInProgress_description when only the text view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  @Override
  public View getRoot() {
    return rootView;
  }
}
