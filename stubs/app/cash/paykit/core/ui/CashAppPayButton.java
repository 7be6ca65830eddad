// Stand-in for Cash App Pay's button (its pay kit is not served, see README): a plain inflatable button.
package app.cash.paykit.core.ui;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

public class CashAppPayButton extends AppCompatButton {
  public CashAppPayButton(Context context, AttributeSet attrs) {
    super(context, attrs);
  }
}
