/*
 * Binds the online banking input layout to a typed holder with three required views: an
 * autocomplete text field, the text input layout around it, and a terms-and-conditions text view.
 * inflate attaches the layout to the given parent and passes that parent to bind, which looks the
 * views up in that order and stops at the first missing one. A binding is built only when all
 * three are found, so its public fields are never null.
 */
package com.adyen.checkout.onlinebankingcore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.adyen.checkout.onlinebankingcore.R;
import com.google.android.material.textfield.TextInputLayout;

public final class OnlineBankingViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatAutoCompleteTextView autoCompleteTextViewOnlineBanking;

  @NonNull
  public final TextInputLayout textInputLayoutOnlineBanking;

  @NonNull
  public final TextView textviewTermsAndConditions;

  private OnlineBankingViewBinding(@NonNull View rootView,
      @NonNull AppCompatAutoCompleteTextView autoCompleteTextViewOnlineBanking,
      @NonNull TextInputLayout textInputLayoutOnlineBanking,
      @NonNull TextView textviewTermsAndConditions) {
    this.rootView = rootView;
    this.autoCompleteTextViewOnlineBanking = autoCompleteTextViewOnlineBanking;
    this.textInputLayoutOnlineBanking = textInputLayoutOnlineBanking;
    this.textviewTermsAndConditions = textviewTermsAndConditions;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static OnlineBankingViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // @NonNull is only a hint, so a null parent is caught here explicitly before inflation.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Passing parent as root attaches the inflated views to it, so the parent becomes this
    // binding's root view.
    inflater.inflate(R.layout.online_banking_view, parent);
    return OnlineBankingViewBinding.bind(parent);
  }

  @NonNull
  public static OnlineBankingViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is reassigned before each lookup, so after a break it holds the ID that failed; for
    // example, if the autocomplete field is found but the text input layout is not, the message
    // names textInputLayout_onlineBanking and the terms view is never searched.
    missingId: {
      id = R.id.autoCompleteTextView_onlineBanking;
      AppCompatAutoCompleteTextView autoCompleteTextViewOnlineBanking = ViewBindings.findChildViewById(rootView, id);
      if (autoCompleteTextViewOnlineBanking == null) {
        break missingId;
      }

      id = R.id.textInputLayout_onlineBanking;
      TextInputLayout textInputLayoutOnlineBanking = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayoutOnlineBanking == null) {
        break missingId;
      }

      id = R.id.textview_termsAndConditions;
      TextView textviewTermsAndConditions = ViewBindings.findChildViewById(rootView, id);
      if (textviewTermsAndConditions == null) {
        break missingId;
      }

      // Reached only after all three lookups succeed, so every field passed here is non-null.
      return new OnlineBankingViewBinding((View) rootView, autoCompleteTextViewOnlineBanking,
          textInputLayoutOnlineBanking, textviewTermsAndConditions);
    }
    // Turns the numeric ID left by the failed lookup into its resource name so the exception
    // message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
