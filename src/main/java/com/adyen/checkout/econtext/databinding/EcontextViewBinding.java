/*
 * Binds the eleven views of the econtext shopper form: the country picker, four text inputs, the
 * five TextInputLayout wrappers and a container. inflate attaches the layout to a required parent
 * and binds on that parent, so getRoot returns the parent that was passed in rather than a fresh
 * view. bind looks up each view in a fixed order. It either builds a binding with every field set
 * or throws with the name of the first id it could not find.
 */
package com.adyen.checkout.econtext.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.adyen.checkout.econtext.R;
import com.adyen.checkout.ui.core.internal.ui.view.AdyenTextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/** Generated class from 'econtext_view.xml' through 'View Binding'. */
public final class EcontextViewBinding implements ViewBinding {

  /**
   * This is either the view passed to bind or, through inflate, the parent the layout was attached
   * to; no cast is applied, so any View type is accepted.
   */
  @NonNull private final View rootView;

  @NonNull public final AppCompatAutoCompleteTextView autoCompleteTextViewCountry;

  @NonNull public final AdyenTextInputEditText editTextEmailAddress;

  @NonNull public final AdyenTextInputEditText editTextFirstName;

  @NonNull public final AdyenTextInputEditText editTextLastName;

  @NonNull public final AdyenTextInputEditText editTextMobileNumber;

  @NonNull public final LinearLayout layoutContainer;

  @NonNull public final TextInputLayout textInputLayoutCountry;

  @NonNull public final TextInputLayout textInputLayoutEmailAddress;

  @NonNull public final TextInputLayout textInputLayoutFirstName;

  @NonNull public final TextInputLayout textInputLayoutLastName;

  @NonNull public final TextInputLayout textInputLayoutMobileNumber;

  private EcontextViewBinding(
      @NonNull View rootView,
      @NonNull AppCompatAutoCompleteTextView autoCompleteTextViewCountry,
      @NonNull AdyenTextInputEditText editTextEmailAddress,
      @NonNull AdyenTextInputEditText editTextFirstName,
      @NonNull AdyenTextInputEditText editTextLastName,
      @NonNull AdyenTextInputEditText editTextMobileNumber,
      @NonNull LinearLayout layoutContainer,
      @NonNull TextInputLayout textInputLayoutCountry,
      @NonNull TextInputLayout textInputLayoutEmailAddress,
      @NonNull TextInputLayout textInputLayoutFirstName,
      @NonNull TextInputLayout textInputLayoutLastName,
      @NonNull TextInputLayout textInputLayoutMobileNumber) {
    this.rootView = rootView;
    this.autoCompleteTextViewCountry = autoCompleteTextViewCountry;
    this.editTextEmailAddress = editTextEmailAddress;
    this.editTextFirstName = editTextFirstName;
    this.editTextLastName = editTextLastName;
    this.editTextMobileNumber = editTextMobileNumber;
    this.layoutContainer = layoutContainer;
    this.textInputLayoutCountry = textInputLayoutCountry;
    this.textInputLayoutEmailAddress = textInputLayoutEmailAddress;
    this.textInputLayoutFirstName = textInputLayoutFirstName;
    this.textInputLayoutLastName = textInputLayoutLastName;
    this.textInputLayoutMobileNumber = textInputLayoutMobileNumber;
  }

  @NonNull
  public static EcontextViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
    // A null parent is rejected up front because this inflate attaches the layout's views to the
    // parent, and bind then searches the parent.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With no attachToRoot argument, a non-null parent means the views are added to it, which is
    // why bind receives parent and not the return value.
    inflater.inflate(R.layout.econtext_view, parent);
    return bind(parent);
  }

  @NonNull
  public static EcontextViewBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress; after a break it is the id of the missing view,
    // which the error path reads.
    int id;
    missingId:
    {
      // Lookups follow the order of the fields, so a layout missing both editText_firstName and
      // textInputLayout_lastName reports editText_firstName, because the search stops at the first
      // failure.
      id = R.id.autoCompleteTextView_country;
      AppCompatAutoCompleteTextView autoCompleteTextViewCountry = ViewBindings.findChildViewById(rootView, id);
      if (autoCompleteTextViewCountry == null) {
        break missingId;
      }

      id = R.id.editText_emailAddress;
      AdyenTextInputEditText editTextEmailAddress = ViewBindings.findChildViewById(rootView, id);
      if (editTextEmailAddress == null) {
        break missingId;
      }

      id = R.id.editText_firstName;
      AdyenTextInputEditText editTextFirstName = ViewBindings.findChildViewById(rootView, id);
      if (editTextFirstName == null) {
        break missingId;
      }

      id = R.id.editText_lastName;
      AdyenTextInputEditText editTextLastName = ViewBindings.findChildViewById(rootView, id);
      if (editTextLastName == null) {
        break missingId;
      }

      id = R.id.editText_mobileNumber;
      AdyenTextInputEditText editTextMobileNumber = ViewBindings.findChildViewById(rootView, id);
      if (editTextMobileNumber == null) {
        break missingId;
      }

      // The container is required just like the inputs, so a layout lacking it fails here even
      // when the five views before it were found.
      id = R.id.layout_container;
      LinearLayout layoutContainer = ViewBindings.findChildViewById(rootView, id);
      if (layoutContainer == null) {
        break missingId;
      }

      id = R.id.textInputLayout_country;
      TextInputLayout textInputLayoutCountry = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayoutCountry == null) {
        break missingId;
      }

      id = R.id.textInputLayout_emailAddress;
      TextInputLayout textInputLayoutEmailAddress = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayoutEmailAddress == null) {
        break missingId;
      }

      id = R.id.textInputLayout_firstName;
      TextInputLayout textInputLayoutFirstName = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayoutFirstName == null) {
        break missingId;
      }

      id = R.id.textInputLayout_lastName;
      TextInputLayout textInputLayoutLastName = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayoutLastName == null) {
        break missingId;
      }

      id = R.id.textInputLayout_mobileNumber;
      TextInputLayout textInputLayoutMobileNumber = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayoutMobileNumber == null) {
        break missingId;
      }

      // This is reached only when all eleven lookups returned non-null, so every @NonNull field is
      // set.
      return new EcontextViewBinding(
          rootView,
          autoCompleteTextViewCountry,
          editTextEmailAddress,
          editTextFirstName,
          editTextLastName,
          editTextMobileNumber,
          layoutContainer,
          textInputLayoutCountry,
          textInputLayoutEmailAddress,
          textInputLayoutFirstName,
          textInputLayoutLastName,
          textInputLayoutMobileNumber);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message, and
    // the result is thrown as NullPointerException, the same type used for a null parent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Returns the view given to bind, which after inflate is the parent the layout was added to.
   */
  @NonNull
  @Override
  public View getRoot() {
    return rootView;
  }
}
