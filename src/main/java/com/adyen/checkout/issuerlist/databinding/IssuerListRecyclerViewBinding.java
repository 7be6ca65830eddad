/*
 * Binds the issuer list's RecyclerView layout to a typed holder: inflate attaches the layout to
 * the given parent and then calls bind on that parent. bind looks up the one required child by ID
 * and throws if it is absent, so a returned binding always holds a non-null recyclerIssuers.
 */
package com.adyen.checkout.issuerlist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.adyen.checkout.issuerlist.R;

public final class IssuerListRecyclerViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final RecyclerView recyclerIssuers;

  private IssuerListRecyclerViewBinding(@NonNull View rootView,
      @NonNull RecyclerView recyclerIssuers) {
    this.rootView = rootView;
    this.recyclerIssuers = recyclerIssuers;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static IssuerListRecyclerViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The @NonNull annotation is not enforced at runtime, so a null parent is rejected here before
    // any inflation happens.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Inflating with a non-null root attaches the layout to parent, so the binding's root is
    // parent itself rather than a new view.
    inflater.inflate(R.layout.issuer_list_recycler_view, parent);
    return IssuerListRecyclerViewBinding.bind(parent);
  }

  @NonNull
  public static IssuerListRecyclerViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.recycler_issuers;
      RecyclerView recyclerIssuers = ViewBindings.findChildViewById(rootView, id);
      if (recyclerIssuers == null) {
        // Leaves the block with id still holding the missing view's ID, so the exception below
        // names that resource.
        break missingId;
      }

      return new IssuerListRecyclerViewBinding((View) rootView, recyclerIssuers);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
