/*
 * Binds the issuer list's spinner layout to a typed holder: inflate attaches the layout to the
 * supplied parent, then bind searches that parent for the required spinner by ID. A binding is
 * returned only when the spinner is found; otherwise construction fails with an exception naming
 * the missing ID.
 */
package com.adyen.checkout.issuerlist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.adyen.checkout.issuerlist.R;

public final class IssuerListSpinnerViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatSpinner spinnerIssuers;

  private IssuerListSpinnerViewBinding(@NonNull View rootView,
      @NonNull AppCompatSpinner spinnerIssuers) {
    this.rootView = rootView;
    this.spinnerIssuers = spinnerIssuers;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static IssuerListSpinnerViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Annotations alone do not stop a null argument at runtime, so this explicit check fails
    // before the inflater is touched.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The inflated views become children of parent, which is why bind runs on parent and getRoot
    // later returns it.
    inflater.inflate(R.layout.issuer_list_spinner_view, parent);
    return IssuerListSpinnerViewBinding.bind(parent);
  }

  @NonNull
  public static IssuerListSpinnerViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.spinner_issuers;
      AppCompatSpinner spinnerIssuers = ViewBindings.findChildViewById(rootView, id);
      if (spinnerIssuers == null) {
        // Exits straight to the error path; id is not changed after the lookup, so the thrown
        // message reports the spinner's resource name.
        break missingId;
      }

      return new IssuerListSpinnerViewBinding((View) rootView, spinnerIssuers);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
