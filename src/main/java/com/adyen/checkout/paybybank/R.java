package com.adyen.checkout.paybybank;

public final class R {
  private R() {}

  public static final class id {
    private id() {}

    public static int editText_searchQuery = 2131362096;

    public static int recycler_issuers = 2131362470;

    public static int textInputLayout_searchQuery = 2131362636;

    public static int textView_noMatchingIssuers = 2131362674;
  }

  public static final class layout {
    private layout() {}

    public static int pay_by_bank_view = 2131558600;
  }

  public static final class string {
    private string() {}

    public static int checkout_pay_by_bank_no_banks_found = 2131951877;

    public static int checkout_pay_by_bank_search = 2131951878;
  }

  public static final class style {
    private style() {}

    public static int AdyenCheckout_PayByBank = 2132017263;

    public static int AdyenCheckout_PayByBank_NoMatchingIssuers = 2132017264;

    public static int AdyenCheckout_PayByBank_SearchQueryInput = 2132017265;
  }
}
