// Stand-in for a view of the payment SDK 5.6.0, which is not served (see README): a plain inflatable view of its kind.
package com.adyen.checkout.sepa.internal.ui.view;

import android.content.Context;
import android.util.AttributeSet;

import com.adyen.checkout.ui.core.internal.ui.view.AdyenTextInputEditText;

public class IbanInput extends AdyenTextInputEditText {
  public IbanInput(Context context, AttributeSet attrs) {
    super(context, attrs);
  }
}
