/*
 * Binds the Twint host layout's FragmentContainerView. inflate adds the layout's views into parent
 * and binds against parent, so the parent becomes the root. bind then requires the container to be
 * found under that root and throws otherwise.
 */
package com.adyen.checkout.twint.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.adyen.checkout.twint.R;

public final class ViewTwintBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final FragmentContainerView fragmentContainer;

  private ViewTwintBinding(@NonNull View rootView,
      @NonNull FragmentContainerView fragmentContainer) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTwintBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The parent is required because it receives the inflated views and is what getRoot later
    // returns.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.view_twint, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewTwintBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this block to the exception path, with id left at
    // R.id.fragmentContainer.
    missingId: {
      id = R.id.fragmentContainer;
      FragmentContainerView fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      return new ViewTwintBinding(rootView, fragmentContainer);
    }
    // The numeric ID is turned into its resource name so that the message ends with
    // id/fragmentContainer instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
