/*
 * Checks the payment library's generated view bindings against their layouts, inflated under the
 * app's theme in a Robolectric application. For each binding it inflates the layout and confirms
 * that each checked field is the very view found under its id in the root. Two further tests fix
 * the failure messages: bind on a root missing a required view, and inflating a merge layout
 * without a parent.
 */
package com.adyen.checkout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import org.robolectric.RuntimeEnvironment;

import com.adyen.checkout.cashapppay.databinding.CashAppPayButtonViewBinding;
import com.adyen.checkout.cashapppay.databinding.CashAppPayWaitingViewBinding;
import com.adyen.checkout.dropin.databinding.BottomSheetToolbarBinding;
import com.adyen.checkout.dropin.databinding.FragmentGenericActionComponentBinding;
import com.adyen.checkout.econtext.databinding.EcontextViewBinding;
import com.adyen.checkout.issuerlist.databinding.IssuerListRecyclerViewBinding;
import com.adyen.checkout.issuerlist.databinding.IssuerListSpinnerViewBinding;
import com.adyen.checkout.onlinebankingcore.databinding.OnlineBankingViewBinding;
import com.adyen.checkout.paybybank.databinding.PayByBankViewBinding;
import com.adyen.checkout.sepa.databinding.SepaViewBinding;
import com.adyen.checkout.twint.databinding.FragmentTwintBinding;
import com.adyen.checkout.twint.databinding.ViewTwintBinding;
import com.adyen.checkout.ui.core.databinding.SimpleTextItemViewBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PaymentBindingsTest {
  /**
   * Themed with AppTheme so layouts that use theme attributes can inflate; each test instance gets
   * its own inflater.
   */
  private final LayoutInflater inflater = LayoutInflater.from(new ContextThemeWrapper(
      RuntimeEnvironment.getApplication(), com.allatia.R.style.AppTheme));

  /**
   * A fresh parent for each binding, so no two layouts share one.
   */
  private FrameLayout parent() {
    return new FrameLayout(inflater.getContext());
  }

  /** Each view is found under its id inside the binding's root. */
  private static void assertBound(View root, int id, View bound) {
    // Identity, not equality: the binding must hold the very view the root contains under that id.
    assertSame(root.findViewById(id), bound);
  }

  @Test
  public void everyBindingInflatesItsLayoutAndBindsEveryView() {
    // The two-argument inflate takes a parent, which a merge layout such as SepaView's requires,
    // as mergeLayoutNeedsAParent shows.
    EcontextViewBinding eContext = EcontextViewBinding.inflate(inflater, parent());
    assertBound(eContext.getRoot(), com.adyen.checkout.econtext.R.id.editText_firstName, eContext.editTextFirstName);
    assertBound(eContext.getRoot(), com.adyen.checkout.econtext.R.id.autoCompleteTextView_country, eContext.autoCompleteTextViewCountry);
    assertBound(eContext.getRoot(), com.adyen.checkout.econtext.R.id.textInputLayout_mobileNumber, eContext.textInputLayoutMobileNumber);
    assertBound(eContext.getRoot(), com.adyen.checkout.econtext.R.id.layout_container, eContext.layoutContainer);

    OnlineBankingViewBinding onlineBanking = OnlineBankingViewBinding.inflate(inflater, parent());
    assertBound(onlineBanking.getRoot(), com.adyen.checkout.onlinebankingcore.R.id.textview_termsAndConditions, onlineBanking.textviewTermsAndConditions);
    assertBound(onlineBanking.getRoot(), com.adyen.checkout.onlinebankingcore.R.id.autoCompleteTextView_onlineBanking, onlineBanking.autoCompleteTextViewOnlineBanking);

    PayByBankViewBinding payByBank = PayByBankViewBinding.inflate(inflater, parent());
    assertBound(payByBank.getRoot(), com.adyen.checkout.paybybank.R.id.recycler_issuers, payByBank.recyclerIssuers);
    assertBound(payByBank.getRoot(), com.adyen.checkout.paybybank.R.id.editText_searchQuery, payByBank.editTextSearchQuery);

    SepaViewBinding sepaView = SepaViewBinding.inflate(inflater, parent());
    assertBound(sepaView.getRoot(), com.adyen.checkout.sepa.R.id.editText_ibanNumber, sepaView.editTextIbanNumber);
    assertBound(sepaView.getRoot(), com.adyen.checkout.sepa.R.id.textInputLayout_holderName, sepaView.textInputLayoutHolderName);

    // The one-argument inflate takes no parent; its layout supplies its own root.
    FragmentTwintBinding fragmentTwint = FragmentTwintBinding.inflate(inflater);
    assertBound(fragmentTwint.getRoot(), com.adyen.checkout.twint.R.id.paymentInProgressView, fragmentTwint.paymentInProgressView);
    ViewTwintBinding viewTwint = ViewTwintBinding.inflate(inflater, parent());
    assertBound(viewTwint.getRoot(), com.adyen.checkout.twint.R.id.fragmentContainer, viewTwint.fragmentContainer);

    CashAppPayButtonViewBinding payButton = CashAppPayButtonViewBinding.inflate(inflater, parent());
    assertBound(payButton.getRoot(), com.adyen.checkout.cashapppay.R.id.payButton, payButton.payButton);
    CashAppPayWaitingViewBinding waiting = CashAppPayWaitingViewBinding.inflate(inflater, parent());
    assertBound(waiting.getRoot(), com.adyen.checkout.cashapppay.R.id.progressBar_paymentInProgress, waiting.progressBarPaymentInProgress);

    FrameLayout attachTo = parent();
    // With attach set to true, the root becomes attachTo's first child, which the next line
    // checks.
    BottomSheetToolbarBinding toolbar = BottomSheetToolbarBinding.inflate(inflater, attachTo, true);
    assertSame(attachTo.getChildAt(0), toolbar.getRoot());
    assertBound(toolbar.getRoot(), com.adyen.checkout.dropin.R.id.imageView_close, toolbar.imageViewClose);
    FragmentGenericActionComponentBinding action = FragmentGenericActionComponentBinding.inflate(inflater);
    assertBound(action.getRoot(), com.adyen.checkout.dropin.R.id.componentView, action.componentView);
    // The toolbar inside the action layout is bound as a view of its own, found by its id.
    assertBound(action.getRoot(), com.adyen.checkout.dropin.R.id.bottom_sheet_toolbar, action.bottomSheetToolbar);
    assertBound(action.getRoot(), com.adyen.checkout.dropin.R.id.button_finish, action.buttonFinish);

    IssuerListRecyclerViewBinding recycler = IssuerListRecyclerViewBinding.inflate(inflater, parent());
    assertBound(recycler.getRoot(), com.adyen.checkout.issuerlist.R.id.recycler_issuers, recycler.recyclerIssuers);
    IssuerListSpinnerViewBinding spinner = IssuerListSpinnerViewBinding.inflate(inflater, parent());
    assertBound(spinner.getRoot(), com.adyen.checkout.issuerlist.R.id.spinner_issuers, spinner.spinnerIssuers);
    SimpleTextItemViewBinding item = SimpleTextItemViewBinding.inflate(inflater);
    assertBound(item.getRoot(), com.adyen.checkout.ui.core.R.id.textView_title, item.textViewTitle);
  }

  @Test
  public void bindNamesTheFirstMissingView() {
    // A toolbar whose root lacks imageView_close: the error names that resource.
    View root = inflater.inflate(com.adyen.checkout.dropin.R.layout.bottom_sheet_toolbar, null);
    ((android.view.ViewGroup) root).removeView(root.findViewById(com.adyen.checkout.dropin.R.id.imageView_close));
    // bind must fail on the removed close button rather than return a binding with a missing view.
    NullPointerException error = assertThrows(NullPointerException.class, () -> BottomSheetToolbarBinding.bind(root));
    // The id is named under the app's package, where the library's resources are merged.
    assertEquals("Missing required view with ID: com.allatia:id/imageView_close", error.getMessage());
  }

  @Test
  public void mergeLayoutNeedsAParent() {
    // Without a parent, inflating this merge layout throws a NullPointerException whose message is
    // only the word parent.
    NullPointerException error = assertThrows(NullPointerException.class, () -> SepaViewBinding.inflate(inflater, null));
    assertEquals("parent", error.getMessage());
  }
}
