// Stand-in for a view of the payment SDK 5.6.0, which is not served (see README): a plain inflatable view of its kind.
package com.adyen.checkout.ui.core.internal.ui.view;

import android.content.Context;
import android.util.AttributeSet;

import android.widget.LinearLayout;

public class PaymentInProgressView extends LinearLayout {
  public PaymentInProgressView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }
}
