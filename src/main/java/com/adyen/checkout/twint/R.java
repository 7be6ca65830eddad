package com.adyen.checkout.twint;

public final class R {
  private R() {}

  public static final class id {
    private id() {}

    public static int fragmentContainer = 2131362198;

    public static int paymentInProgressView = 2131362434;
  }

  public static final class layout {
    private layout() {}

    public static int fragment_twint = 2131558513;

    public static int view_twint = 2131558640;
  }
}
