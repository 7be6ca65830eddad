// Stand-in for a view of the payment SDK 5.6.0, which is not served (see README): a plain inflatable view of its kind.
package com.adyen.checkout.dropin.internal.ui;

import android.content.Context;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

public class DropInBottomSheetToolbar extends ConstraintLayout {
  public DropInBottomSheetToolbar(Context context, AttributeSet attrs) {
    super(context, attrs);
  }
}
