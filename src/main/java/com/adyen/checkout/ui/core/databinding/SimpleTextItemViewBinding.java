/*
 * Binds a small layout made of a LinearLayout root and one title text view. Callers can inflate a
 * detached tree, inflate and optionally attach it to a parent, or bind an existing view. Each path
 * ends in bind, which requires the title view and casts the root.
 */
package com.adyen.checkout.ui.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.adyen.checkout.ui.core.R;

public final class SimpleTextItemViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView textViewTitle;

  private SimpleTextItemViewBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView textViewTitle) {
    this.rootView = rootView;
    this.textViewTitle = textViewTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SimpleTextItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the item gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SimpleTextItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to derive layout params; attachment happens explicitly through
    // addView below when attachToParent is true.
    View root = inflater.inflate(R.layout.simple_text_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SimpleTextItemViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.textView_title;
      AppCompatTextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; another root type fails here with
      // a ClassCastException.
      return new SimpleTextItemViewBinding((LinearLayout) rootView, textViewTitle);
    }
    // id still holds R.id.textView_title, so the message names the missing title view by its
    // package:type/entry resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
