/*
 * Binds the toolbar, finish button and component container of the generic action screen, whose
 * root is a LinearLayout. The inflate overloads inflate the layout detached, attach it to the
 * parent only on request, and hand the new root to bind, which resolves the three children in a
 * fixed order. If any child is missing, bind throws with the resource name of the first one not
 * found, so a binding is only created with every field set.
 */
package com.adyen.checkout.dropin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.adyen.checkout.dropin.R;
import com.adyen.checkout.dropin.internal.ui.DropInBottomSheetToolbar;
import com.adyen.checkout.ui.core.AdyenComponentView;
import com.google.android.material.button.MaterialButton;

/** Generated class from 'fragment_generic_action_component.xml' through 'View Binding'. */
public final class FragmentGenericActionComponentBinding implements ViewBinding {

  @NonNull private final LinearLayout rootView;

  @NonNull public final DropInBottomSheetToolbar bottomSheetToolbar;

  @NonNull public final MaterialButton buttonFinish;

  @NonNull public final AdyenComponentView componentView;

  private FragmentGenericActionComponentBinding(
      @NonNull LinearLayout rootView,
      @NonNull DropInBottomSheetToolbar bottomSheetToolbar,
      @NonNull MaterialButton buttonFinish,
      @NonNull AdyenComponentView componentView) {
    this.rootView = rootView;
    this.bottomSheetToolbar = bottomSheetToolbar;
    this.buttonFinish = buttonFinish;
    this.componentView = componentView;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGenericActionComponentBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload passes no parent and no attach, so the returned root is not in any hierarchy
    // until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGenericActionComponentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching lets parent's layout params apply while keeping root as the
    // inflated LinearLayout rather than the parent.
    View root = inflater.inflate(R.layout.fragment_generic_action_component, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGenericActionComponentBinding bind(@NonNull View rootView) {
    int id;
    missingId:
    {
      // Example: if the layout has the toolbar and the button but not componentView, the first two
      // checks pass, id ends as R.id.componentView, and the thrown message names that id.
      id = R.id.bottom_sheet_toolbar;
      DropInBottomSheetToolbar bottomSheetToolbar = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetToolbar == null) {
        break missingId;
      }

      id = R.id.button_finish;
      MaterialButton buttonFinish = ViewBindings.findChildViewById(rootView, id);
      if (buttonFinish == null) {
        break missingId;
      }

      id = R.id.componentView;
      AdyenComponentView componentView = ViewBindings.findChildViewById(rootView, id);
      if (componentView == null) {
        break missingId;
      }

      return new FragmentGenericActionComponentBinding(
          (LinearLayout) rootView, bottomSheetToolbar, buttonFinish, componentView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
