package com.adyen.checkout.onlinebankingcore;

public final class R {
  private R() {}

  public static final class color {
    private color() {}

    public static int termsAndConditionsColor = 0x7f0603be;
  }

  public static final class dimen {
    private dimen() {}

    public static int issuersSpinner_side_margin = 0x7f0700e4;

    public static int termsAndConditions_margin = 0x7f070383;

    public static int termsAndConditions_minHeight = 0x7f070384;

    public static int termsAndConditions_paddingEnd = 0x7f070385;

    public static int termsAndConditions_paddingStart = 0x7f070386;

    public static int termsAndConditions_text_size = 0x7f070387;
  }

  public static final class id {
    private id() {}

    public static int autoCompleteTextView_onlineBanking = 0x7f0a006c;

    public static int textInputLayout_onlineBanking = 0x7f0a0349;

    public static int textview_termsAndConditions = 0x7f0a0391;
  }

  public static final class layout {
    private layout() {}

    public static int online_banking_view = 0x7f0d00c7;
  }

  public static final class string {
    private string() {}

    public static int checkout_online_banking_hint = 0x7f130103;

    public static int checkout_online_banking_terms_and_conditions_text = 0x7f130104;
  }

  public static final class style {
    private style() {}

    public static int AdyenCheckout_OnlineBanking = 0x7f14006c;

    public static int AdyenCheckout_OnlineBanking_TermsAndConditionsInputLayout = 0x7f14006d;

    public static int AdyenCheckout_OnlineBanking_TermsAndConditionsTextView = 0x7f14006e;
  }
}
