package com.adyen.checkout.econtext;

public final class R {
    private R() {}

    public static final class id {
        private id() {}

        public static int autoCompleteTextView_country = 2131361898;
        public static int editText_emailAddress = 2131362081;
        public static int editText_firstName = 2131362083;
        public static int editText_lastName = 2131362091;
        public static int editText_mobileNumber = 2131362093;
        public static int layout_container = 2131362284;
        public static int textInputLayout_country = 2131362618;
        public static int textInputLayout_emailAddress = 2131362619;
        public static int textInputLayout_firstName = 2131362621;
        public static int textInputLayout_lastName = 2131362630;
        public static int textInputLayout_mobileNumber = 2131362632;
    }

    public static final class layout {
        private layout() {}

        public static int econtext_view = 2131558491;
    }

    public static final class string {
        private string() {}

        public static int checkout_econtext_first_name_hint = 2131951837;
        public static int checkout_econtext_first_name_invalid = 2131951838;
        public static int checkout_econtext_last_name_hint = 2131951839;
        public static int checkout_econtext_last_name_invalid = 2131951840;
        public static int checkout_econtext_phone_number_hint = 2131951841;
        public static int checkout_econtext_phone_number_invalid = 2131951842;
        public static int checkout_econtext_shopper_email_hint = 2131951843;
        public static int checkout_econtext_shopper_email_invalid = 2131951844;
    }

    public static final class style {
        private style() {}

        public static int AdyenCheckout_EContext = 2132017241;
        public static int AdyenCheckout_EContext_FirstNameInput = 2132017242;
        public static int AdyenCheckout_EContext_LastNameInput = 2132017243;
        public static int AdyenCheckout_EContext_PhoneNumberInput = 2132017244;
        public static int AdyenCheckout_EContext_ShopperEmailInput = 2132017245;
    }
}
