/*
 * Wraps the Twint fragment layout, whose root is a FrameLayout holding a payment-in-progress view.
 * Both inflate overloads build the tree detached, attach it only when asked, and end in bind,
 * which requires the progress view and casts the root to FrameLayout.
 */
package com.adyen.checkout.twint.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.adyen.checkout.twint.R;
import com.adyen.checkout.ui.core.internal.ui.view.PaymentInProgressView;

public final class FragmentTwintBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final PaymentInProgressView paymentInProgressView;

  private FragmentTwintBinding(@NonNull FrameLayout rootView,
      @NonNull PaymentInProgressView paymentInProgressView) {
    this.rootView = rootView;
    this.paymentInProgressView = paymentInProgressView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTwintBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent and false yields a standalone tree that gets no layout params from any
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTwintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving parent with attach set to false lets the inflater derive layout params from parent
    // while leaving the actual attachment to the addView call below.
    View root = inflater.inflate(R.layout.fragment_twint, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTwintBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.paymentInProgressView;
      PaymentInProgressView paymentInProgressView = ViewBindings.findChildViewById(rootView, id);
      if (paymentInProgressView == null) {
        break missingId;
      }

      // The cast requires the layout root to be a FrameLayout; any other root type fails here with
      // a ClassCastException.
      return new FragmentTwintBinding((FrameLayout) rootView, paymentInProgressView);
    }
    // id still holds R.id.paymentInProgressView, so the message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
