/*
 * Binds the bank-search screen's four child views (search input, its surrounding input layout,
 * issuer list and no-match text) to typed fields, so callers avoid repeated lookups. inflate adds
 * the layout's views straight into the given parent and then binds against that parent, so the
 * parent itself becomes the binding root. bind looks the views up in a fixed order and fails on
 * the first one it cannot find, so a returned binding always holds non-null views.
 */
package com.adyen.checkout.paybybank.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.adyen.checkout.paybybank.R;
import com.adyen.checkout.ui.core.internal.ui.view.AdyenTextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class PayByBankViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AdyenTextInputEditText editTextSearchQuery;

  @NonNull
  public final RecyclerView recyclerIssuers;

  @NonNull
  public final TextInputLayout textInputLayoutSearchQuery;

  @NonNull
  public final TextView textViewNoMatchingIssuers;

  private PayByBankViewBinding(@NonNull View rootView,
      @NonNull AdyenTextInputEditText editTextSearchQuery, @NonNull RecyclerView recyclerIssuers,
      @NonNull TextInputLayout textInputLayoutSearchQuery,
      @NonNull TextView textViewNoMatchingIssuers) {
    this.rootView = rootView;
    this.editTextSearchQuery = editTextSearchQuery;
    this.recyclerIssuers = recyclerIssuers;
    this.textInputLayoutSearchQuery = textInputLayoutSearchQuery;
    this.textViewNoMatchingIssuers = textViewNoMatchingIssuers;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PayByBankViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is rejected before inflating because the views are added into it and it also
    // serves as the binding root returned by getRoot.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root and no attach flag, LayoutInflater adds the inflated views to parent,
    // which is why bind is given parent rather than the value inflate returns.
    inflater.inflate(R.layout.pay_by_bank_view, parent);
    return bind(parent);
  }

  @NonNull
  public static PayByBankViewBinding bind(@NonNull View rootView) {
    // id is set before each lookup so that, after a break, the error path can name exactly the
    // view that was missing.
    int id;
    missingId: {
      id = R.id.editText_searchQuery;
      AdyenTextInputEditText editTextSearchQuery = ViewBindings.findChildViewById(rootView, id);
      if (editTextSearchQuery == null) {
        break missingId;
      }

      id = R.id.recycler_issuers;
      RecyclerView recyclerIssuers = ViewBindings.findChildViewById(rootView, id);
      if (recyclerIssuers == null) {
        break missingId;
      }

      id = R.id.textInputLayout_searchQuery;
      TextInputLayout textInputLayoutSearchQuery = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayoutSearchQuery == null) {
        break missingId;
      }

      id = R.id.textView_noMatchingIssuers;
      TextView textViewNoMatchingIssuers = ViewBindings.findChildViewById(rootView, id);
      if (textViewNoMatchingIssuers == null) {
        break missingId;
      }

      return new PayByBankViewBinding(rootView, editTextSearchQuery, recyclerIssuers,
          textInputLayoutSearchQuery, textViewNoMatchingIssuers);
    }
    // For example, if the issuer list is absent, id is left at R.id.recycler_issuers and the
    // message ends with its package:type/entry name, such as id/recycler_issuers.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
