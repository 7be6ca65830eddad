// Stand-in for a view of the payment SDK 5.6.0, which is not served (see README): a plain inflatable view of its kind.
package com.adyen.checkout.ui.core.internal.ui.view;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.textfield.TextInputEditText;

public class AdyenTextInputEditText extends TextInputEditText {
  public AdyenTextInputEditText(Context context, AttributeSet attrs) {
    super(context, attrs);
  }
}
