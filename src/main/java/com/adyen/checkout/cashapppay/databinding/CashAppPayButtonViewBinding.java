/*
 * Holds a typed reference to the Cash App Pay button once its layout has been added into a parent
 * supplied by the caller. inflate adds the layout's views to that parent and passes the parent to
 * bind, so the parent becomes the root. bind finds the button by id and throws at once if it is
 * absent.
 */
package com.adyen.checkout.cashapppay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.cash.paykit.core.ui.CashAppPayButton;

import com.adyen.checkout.cashapppay.R;

/** Generated class from 'cash_app_pay_button_view.xml' through 'View Binding'. */
public final class CashAppPayButtonViewBinding implements ViewBinding {

  @NonNull private final View rootView;

  @NonNull public final CashAppPayButton payButton;

  private CashAppPayButtonViewBinding(@NonNull View rootView, @NonNull CashAppPayButton payButton) {
    this.rootView = rootView;
    this.payButton = payButton;
  }

  @NonNull
  public static CashAppPayButtonViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
    // A parent is required because the layout's views are attached directly to it and it becomes
    // the binding's root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.cash_app_pay_button_view, parent);
    return bind(parent);
  }

  @NonNull
  public static CashAppPayButtonViewBinding bind(@NonNull View rootView) {
    int id;
    missingId:
    {
      // id is set before each lookup so that the failure path below can name the view that was not
      // found.
      id = R.id.payButton;
      CashAppPayButton payButton = ViewBindings.findChildViewById(rootView, id);
      if (payButton == null) {
        break missingId;
      }

      return new CashAppPayButtonViewBinding(rootView, payButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  @Override
  public View getRoot() {
    return rootView;
  }
}
