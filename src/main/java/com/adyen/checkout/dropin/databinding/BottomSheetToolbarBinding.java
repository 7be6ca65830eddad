/*
 * Binds the back icon, close icon and title of a bottom sheet toolbar whose root is a
 * ConstraintLayout. Either inflate overload creates the layout without attaching it, adds it to
 * the parent only on request, and passes the new root to bind. bind resolves the three children in
 * order and throws with the name of the first id it cannot find.
 */
package com.adyen.checkout.dropin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.adyen.checkout.dropin.R;

/** Generated class from 'bottom_sheet_toolbar.xml' through 'View Binding'. */
public final class BottomSheetToolbarBinding implements ViewBinding {

  @NonNull private final ConstraintLayout rootView;

  @NonNull public final AppCompatImageView imageViewBack;

  @NonNull public final AppCompatImageView imageViewClose;

  @NonNull public final AppCompatTextView textViewTitle;

  private BottomSheetToolbarBinding(
      @NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView imageViewBack,
      @NonNull AppCompatImageView imageViewClose,
      @NonNull AppCompatTextView textViewTitle) {
    this.rootView = rootView;
    this.imageViewBack = imageViewBack;
    this.imageViewClose = imageViewClose;
    this.textViewTitle = textViewTitle;
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent and false means the root gets no layout params from a parent and is
    // left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetToolbarBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here, so parent only supplies layout params and the return value stays
    // the layout's own root, which is what bind must receive.
    View root = inflater.inflate(R.layout.bottom_sheet_toolbar, parent, false);
    // parent must be non-null when attachToParent is true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetToolbarBinding bind(@NonNull View rootView) {
    int id;
    missingId:
    {
      id = R.id.imageView_back;
      AppCompatImageView imageViewBack = ViewBindings.findChildViewById(rootView, id);
      if (imageViewBack == null) {
        break missingId;
      }

      id = R.id.imageView_close;
      AppCompatImageView imageViewClose = ViewBindings.findChildViewById(rootView, id);
      if (imageViewClose == null) {
        break missingId;
      }

      id = R.id.textView_title;
      AppCompatTextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root type fails
      // here with ClassCastException.
      return new BottomSheetToolbarBinding(
          (ConstraintLayout) rootView, imageViewBack, imageViewClose, textViewTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
