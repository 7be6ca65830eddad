package com.allatia;

public final class R {
  private R() {}

  public static final class array {
    private array() {}

    public static int com_google_firebase_crashlytics_build_ids_arch = 0x7f030000;

    public static int com_google_firebase_crashlytics_build_ids_build_id = 0x7f030001;

    public static int com_google_firebase_crashlytics_build_ids_lib = 0x7f030002;
  }

  public static final class color {
    private color() {}

    public static int colorAccent = 0x7f060046;

    public static int colorBtnGreen = 0x7f060047;

    public static int colorPrimary = 0x7f060048;

    public static int colorPrimaryDark = 0x7f060049;

    public static int colorSelectorBackground = 0x7f06004a;

    public static int colorSplashBackground = 0x7f06004b;

    public static int colorSplashLogo = 0x7f06004c;

    public static int lightTextSecondary = 0x7f0600c1;

    public static int teal_500 = 0x7f0603bc;

    public static int teal_700 = 0x7f0603bd;

    public static int white = 0x7f0603f4;
  }

  public static final class drawable {
    private drawable() {}

    public static int app_assets_icons_addimageicon = 0x7f08007c;

    public static int app_assets_icons_appicon = 0x7f08007d;

    public static int app_assets_icons_appleicon = 0x7f08007e;

    public static int app_assets_icons_branding_gray = 0x7f08007f;

    public static int app_assets_icons_branding_green = 0x7f080080;

    public static int app_assets_icons_bw_dark = 0x7f080081;

    public static int app_assets_icons_bw_light = 0x7f080082;

    public static int app_assets_icons_carttabicon = 0x7f080083;

    public static int app_assets_icons_changelayouticon = 0x7f080084;

    public static int app_assets_icons_checkmarkselected = 0x7f080085;

    public static int app_assets_icons_checkmarkunselected = 0x7f080086;

    public static int app_assets_icons_circlecheckbox = 0x7f080087;

    public static int app_assets_icons_copyicon = 0x7f080088;

    public static int app_assets_icons_crop_dark = 0x7f080089;

    public static int app_assets_icons_crop_light = 0x7f08008a;

    public static int app_assets_icons_defaultdraftorderimage = 0x7f08008b;

    public static int app_assets_icons_deliverytruckicon = 0x7f08008c;

    public static int app_assets_icons_drafttabicon = 0x7f08008d;

    public static int app_assets_icons_edittexticon = 0x7f08008e;

    public static int app_assets_icons_emailicon = 0x7f08008f;

    public static int app_assets_icons_error_icon = 0x7f080090;

    public static int app_assets_icons_gifticon = 0x7f080091;

    public static int app_assets_icons_googleicon = 0x7f080092;

    public static int app_assets_icons_hometabicon = 0x7f080093;

    public static int app_assets_icons_lock_icon = 0x7f080094;

    public static int app_assets_icons_openorderarrowicon = 0x7f080095;

    public static int app_assets_icons_photobooktabicon = 0x7f080096;

    public static int app_assets_icons_plusicon = 0x7f080097;

    public static int app_assets_icons_product_couponmessageicon = 0x7f080098;

    public static int app_assets_icons_product_finishicon = 0x7f080099;

    public static int app_assets_icons_product_highresolutionicon = 0x7f08009a;

    public static int app_assets_icons_product_layouticon = 0x7f08009b;

    public static int app_assets_icons_product_measurmenticon = 0x7f08009c;

    public static int app_assets_icons_product_photobookicon = 0x7f08009d;

    public static int app_assets_icons_product_photosamounticon = 0x7f08009e;

    public static int app_assets_icons_product_startersetaccessoriesicon = 0x7f08009f;

    public static int app_assets_icons_product_startersetalbumicon = 0x7f0800a0;

    public static int app_assets_icons_product_startersetpackagingicon = 0x7f0800a1;

    public static int app_assets_icons_product_upgradetophotobookicon = 0x7f0800a2;

    public static int app_assets_icons_product_upsizeicon = 0x7f0800a3;

    public static int app_assets_icons_profiletabicon = 0x7f0800a4;

    public static int app_assets_icons_refreshicon = 0x7f0800a5;

    public static int app_assets_icons_reviewstaricon = 0x7f0800a6;

    public static int app_assets_icons_share = 0x7f0800a7;

    public static int app_assets_icons_socials_facebook_icon = 0x7f0800a8;

    public static int app_assets_icons_socials_instagram_icon = 0x7f0800a9;

    public static int app_assets_icons_socials_tiktok_icon = 0x7f0800aa;

    public static int app_assets_icons_star_filled = 0x7f0800ab;

    public static int app_assets_icons_star_unfilled = 0x7f0800ac;

    public static int app_assets_images_badqualitypictureklikkie = 0x7f0800ad;

    public static int app_assets_images_checkout_empty_cart = 0x7f0800ae;

    public static int app_assets_images_classicpackageimage = 0x7f0800af;

    public static int app_assets_images_draftitem_emptystate = 0x7f0800b0;

    public static int app_assets_images_explodingenvelope = 0x7f0800b1;

    public static int app_assets_images_familypackageimage = 0x7f0800b2;

    public static int app_assets_images_gift = 0x7f0800b3;

    public static int app_assets_images_giftbannerbackground2 = 0x7f0800b4;

    public static int app_assets_images_giftcard = 0x7f0800b5;

    public static int app_assets_images_giftcard_giftbox = 0x7f0800b6;

    public static int app_assets_images_giftcard_photobooks = 0x7f0800b7;

    public static int app_assets_images_giftcard_subscription = 0x7f0800b8;

    public static int app_assets_images_giftcardbackground = 0x7f0800b9;

    public static int app_assets_images_giftcardbackground_red = 0x7f0800ba;

    public static int app_assets_images_house_image = 0x7f0800bb;

    public static int app_assets_images_image_quality = 0x7f0800bc;

    public static int app_assets_images_allatia_exploding_envelope = 0x7f0800bd;

    public static int app_assets_images_allatia_logo = 0x7f0800be;

    public static int app_assets_images_klikkielogo = 0x7f0800bf;

    public static int app_assets_images_klikkiesplashscreen = 0x7f0800c0;

    public static int app_assets_images_largebookexample = 0x7f0800c1;

    public static int app_assets_images_mfykangaroo1 = 0x7f0800c2;

    public static int app_assets_images_mfykangaroo2 = 0x7f0800c3;

    public static int app_assets_images_paused_header = 0x7f0800c4;

    public static int app_assets_images_payment_result_banner = 0x7f0800c5;

    public static int app_assets_images_pocketbookexample = 0x7f0800c6;

    public static int app_assets_images_products_placeholder = 0x7f0800c7;

    public static int app_assets_images_profileavatar = 0x7f0800c8;

    public static int app_assets_images_shoptitleunderscore = 0x7f0800c9;

    public static int app_assets_images_startersetpackage = 0x7f0800ca;

    public static int app_assets_images_stock_envelope = 0x7f0800cb;

    public static int app_assets_images_subscriptionordersuccessimage = 0x7f0800cc;

    public static int app_assets_images_xlbookexample = 0x7f0800cd;

    public static int app_components_icons_assets_address_book = 0x7f0800ce;

    public static int app_components_icons_assets_alert = 0x7f0800cf;

    public static int app_components_icons_assets_app_support_icon = 0x7f0800d0;

    public static int app_components_icons_assets_chevron_right = 0x7f0800d1;

    public static int app_components_icons_assets_close = 0x7f0800d2;

    public static int app_components_icons_assets_compose = 0x7f0800d3;

    public static int app_components_icons_assets_copy = 0x7f0800d4;

    public static int app_components_icons_assets_credit_card = 0x7f0800d5;

    public static int app_components_icons_assets_down_arrow = 0x7f0800d6;

    public static int app_components_icons_assets_email = 0x7f0800d7;

    public static int app_components_icons_assets_external_link = 0x7f0800d8;

    public static int app_components_icons_assets_gift = 0x7f0800d9;

    public static int app_components_icons_assets_google_places = 0x7f0800da;

    public static int app_components_icons_assets_inbox = 0x7f0800db;

    public static int app_components_icons_assets_allatia_icon = 0x7f0800dc;

    public static int app_components_icons_assets_language = 0x7f0800dd;

    public static int app_components_icons_assets_my_orders_icon = 0x7f0800de;

    public static int app_components_icons_assets_notifications = 0x7f0800df;

    public static int app_components_icons_assets_pause = 0x7f0800e0;

    public static int app_components_icons_assets_pay_ahead = 0x7f0800e1;

    public static int app_components_icons_assets_profile = 0x7f0800e2;

    public static int app_components_icons_assets_question = 0x7f0800e3;

    public static int app_components_icons_assets_refresh = 0x7f0800e4;

    public static int app_components_icons_assets_review = 0x7f0800e5;

    public static int app_components_icons_assets_reward = 0x7f0800e6;

    public static int app_components_icons_assets_search = 0x7f0800e7;

    public static int app_components_icons_assets_security = 0x7f0800e8;

    public static int app_components_icons_assets_settings = 0x7f0800e9;

    public static int app_components_icons_assets_shield = 0x7f0800ea;

    public static int app_components_icons_assets_shipped_icon = 0x7f0800eb;

    public static int app_components_icons_assets_sign_out = 0x7f0800ec;

    public static int app_components_icons_assets_star_filled = 0x7f0800ed;

    public static int app_components_icons_assets_star_unfilled = 0x7f0800ee;

    public static int app_components_icons_assets_subscription = 0x7f0800ef;

    public static int app_components_icons_assets_swipe_hand = 0x7f0800f0;

    public static int app_components_icons_assets_trash = 0x7f0800f1;

    public static int app_components_icons_assets_warning = 0x7f0800f2;

    public static int app_components_membershipcard_membership_background_active = 0x7f0800f3;

    public static int app_components_membershipcard_membership_background_inactive = 0x7f0800f4;

    public static int app_photobooks_assets_frontalbumcover = 0x7f0800f5;

    public static int app_photobooks_assets_photobook_pending_placeholder = 0x7f0800f6;

    public static int app_photobooks_assets_template_images_thumb_templatesclassic2coverpdfsquarefrontimage02 = 0x7f0800f7;

    public static int app_photobooks_assets_template_images_thumb_templatesclassicpage02pdfsquareleftimage01 = 0x7f0800f8;

    public static int app_photobooks_assets_template_images_thumb_templatesclassicpage02pdfsquarerightimage02 = 0x7f0800f9;

    public static int app_photobooks_assets_template_images_thumb_templatesclassicpage07pdfsquareleftimage01 = 0x7f0800fa;

    public static int app_photobooks_assets_template_images_thumb_templatesclassicpage07pdfsquareleftimage02 = 0x7f0800fb;

    public static int app_photobooks_assets_template_images_thumb_templatesclassicpage07pdfsquarerightimage03 = 0x7f0800fc;

    public static int app_photobooks_assets_template_images_thumb_templatesclassicpage07pdfsquarerightimage04 = 0x7f0800fd;

    public static int app_photobooks_assets_template_images_thumb_templatesclassicpage08pdfsquareleftimage01 = 0x7f0800fe;

    public static int app_photobooks_assets_template_images_thumb_templatesclassicpage08pdfsquarerightimage02 = 0x7f0800ff;

    public static int app_photobooks_assets_template_images_thumb_templatesclassicpage09pdfsquareleftimage01 = 0x7f080100;

    public static int app_photobooks_assets_template_images_thumb_templatesclassicpage11pdfsquarerightimage01 = 0x7f080101;

    public static int app_photobooks_assets_template_images_thumb_templatesclassicpage14pdfsquareleftimage01 = 0x7f080102;

    public static int app_photobooks_assets_template_images_thumb_templatesclassicpage14pdfsquarerightimage02 = 0x7f080103;

    public static int app_photobooks_assets_template_images_thumb_templatesclassicpage15pdfsquareleftimage01 = 0x7f080104;

    public static int app_photobooks_assets_template_images_thumb_templatesclassicpage15pdfsquarerightimage02 = 0x7f080105;

    public static int app_photobooks_assets_template_images_thumb_templatesclassicpage15pdfsquarerightimage03 = 0x7f080106;

    public static int app_photobooks_assets_template_images_thumb_templatesclassicpage15pdfsquarerightimage04 = 0x7f080107;

    public static int app_photobooks_assets_template_images_thumb_templatesclassicpage15pdfsquarerightimage05 = 0x7f080108;

    public static int app_photobooks_assets_template_images_thumb_templatesclassicpage16pdfsquareleftimage01 = 0x7f080109;

    public static int app_photobooks_assets_template_images_thumb_templatesclassicpage16pdfsquareleftimage02 = 0x7f08010a;

    public static int app_photobooks_assets_template_images_thumb_templatesclassicpage16pdfsquareleftimage03 = 0x7f08010b;

    public static int app_photobooks_assets_template_images_thumb_templatesclassicpage16pdfsquarerightimage04 = 0x7f08010c;

    public static int app_photobooks_assets_template_images_thumb_templatesclassicpage17pdfsquareleftimage01 = 0x7f08010d;

    public static int app_photobooks_assets_template_images_thumb_templatesclassicpage17pdfsquareleftimage02 = 0x7f08010e;

    public static int app_photobooks_assets_template_images_thumb_templatesclassicpage18pdfsquarerightimage01 = 0x7f08010f;

    public static int app_photobooks_assets_template_images_thumb_templatesclassicpage18pdfsquarerightimage02 = 0x7f080110;

    public static int app_photobooks_assets_template_images_thumb_templatesclassicpage19pdfsquareleftimage01 = 0x7f080111;

    public static int app_photobooks_assets_template_images_thumb_templatesclassicpage19pdfsquareleftimage02 = 0x7f080112;

    public static int app_photobooks_assets_template_images_thumb_templatesclassicpage19pdfsquareleftimage03 = 0x7f080113;

    public static int app_photobooks_assets_template_images_thumb_templatesclassicpage19pdfsquareleftimage04 = 0x7f080114;

    public static int app_photobooks_assets_template_images_thumb_templatesclassicpage20pdfsquarerightimage01 = 0x7f080115;

    public static int app_photobooks_assets_template_images_thumb_templatesclassicpage20pdfsquarerightimage02 = 0x7f080116;

    public static int app_photobooks_assets_template_images_thumb_templatesclassicpage20pdfsquarerightimage03 = 0x7f080117;

    public static int app_photobooks_assets_template_images_thumb_templatesclassicpage22pdfsquareleftimage01 = 0x7f080118;

    public static int app_photobooks_assets_template_images_thumb_templatesclassicpage22pdfsquareleftimage02 = 0x7f080119;

    public static int app_photobooks_assets_template_images_thumb_templatesclassicpage22pdfsquarerightimage03 = 0x7f08011a;

    public static int app_photobooks_assets_template_images_thumb_templatesclassicpage23pdfsquareleftimage01 = 0x7f08011b;

    public static int app_photobooks_assets_template_images_thumb_templatesclassicpage23pdfsquarerightimage02 = 0x7f08011c;

    public static int app_photobooks_assets_template_images_thumb_templatesclassicpage23pdfsquarerightimage03 = 0x7f08011d;

    public static int app_photobooks_assets_template_images_thumb_templatesclassicpage24pdfsquarerightimage01 = 0x7f08011e;

    public static int app_photobooks_assets_template_images_thumb_templatesclassicpage25pdfsquareleftimage01 = 0x7f08011f;

    public static int app_photobooks_assets_template_images_thumb_templatesclassicpage25pdfsquarerightimage02 = 0x7f080120;

    public static int app_photobooks_assets_template_images_thumb_templatesclassicpage26pdfsquareleftimage01 = 0x7f080121;

    public static int app_photobooks_assets_template_images_thumb_templatesclassicpage26pdfsquarerightimage02 = 0x7f080122;

    public static int app_photobooks_assets_template_images_thumb_templatesclassicpage27pdfsquareleftimage01 = 0x7f080123;

    public static int app_photobooks_assets_template_images_thumb_templatesclassicpage27pdfsquarerightimage02 = 0x7f080124;

    public static int app_photobooks_assets_template_images_thumb_templatesclassicpage27pdfsquarerightimage03 = 0x7f080125;

    public static int app_photobooks_assets_template_images_thumb_templatesclassicpage27pdfsquarerightimage04 = 0x7f080126;

    public static int app_photobooks_assets_template_images_thumb_templatesclassicpage27pdfsquarerightimage05 = 0x7f080127;

    public static int app_photobooks_assets_template_images_thumb_templatesclassicpage28pdfsquareleftimage01 = 0x7f080128;

    public static int app_photobooks_assets_template_images_thumb_templatesclassicpage28pdfsquarerightimage02 = 0x7f080129;

    public static int app_photobooks_assets_template_images_thumb_templatesclassicpage28pdfsquarerightimage03 = 0x7f08012a;

    public static int app_photobooks_assets_template_images_thumb_templatesclassicpage28pdfsquarerightimage04 = 0x7f08012b;

    public static int app_photobooks_assets_template_images_thumb_templatesclassicpage29pdfsquareleftimage01 = 0x7f08012c;

    public static int app_photobooks_assets_template_images_thumb_templatesclassicpage29pdfsquareleftimage02 = 0x7f08012d;

    public static int app_photobooks_assets_template_images_thumb_templatesclassicpage29pdfsquareleftimage03 = 0x7f08012e;

    public static int app_photobooks_assets_template_images_thumb_templatesclassicpage29pdfsquareleftimage04 = 0x7f08012f;

    public static int app_photobooks_assets_template_images_thumb_templatesclassicpage29pdfsquarerightimage05 = 0x7f080130;

    public static int app_photobooks_assets_template_images_thumb_templatesclassicpage29pdfsquarerightimage06 = 0x7f080131;

    public static int app_photobooks_assets_template_images_thumb_templatesclassicpage29pdfsquarerightimage07 = 0x7f080132;

    public static int app_photobooks_assets_template_images_thumb_templatesclassicpage29pdfsquarerightimage08 = 0x7f080133;

    public static int app_photobooks_assets_template_images_thumb_templatesclassicpage30pdfsquarerightimage01 = 0x7f080134;

    public static int app_photobooks_assets_template_images_thumb_templatesclassicpage31pdfsquareleftimage01 = 0x7f080135;

    public static int app_photobooks_assets_template_images_thumb_templatesclassicpage31pdfsquarerightimage02 = 0x7f080136;

    public static int app_photobooks_assets_template_images_thumb_templatesmyfirstyearcoverpdfsquarefrontimage02 = 0x7f080137;

    public static int app_photobooks_assets_template_images_thumb_templatesmyfirstyearpage01pdfsquareleftimage01 = 0x7f080138;

    public static int app_photobooks_assets_template_images_thumb_templatesmyfirstyearpage01pdfsquarerightimage02 = 0x7f080139;

    public static int app_photobooks_assets_template_images_thumb_templatesmyfirstyearpage02pdfsquareleftimage01 = 0x7f08013a;

    public static int app_photobooks_assets_template_images_thumb_templatesmyfirstyearpage02pdfsquarerightimage02 = 0x7f08013b;

    public static int app_photobooks_assets_template_images_thumb_templatesmyfirstyearpage03pdfsquareleftimage01 = 0x7f08013c;

    public static int app_photobooks_assets_template_images_thumb_templatesmyfirstyearpage03pdfsquarerightimage02 = 0x7f08013d;

    public static int app_photobooks_assets_template_images_thumb_templatesmyfirstyearpage04pdfsquareleftimage02 = 0x7f08013e;

    public static int app_photobooks_assets_template_images_thumb_templatesmyfirstyearpage04pdfsquarerightimage01 = 0x7f08013f;

    public static int app_photobooks_assets_template_images_thumb_templatesmyfirstyearpage05pdfsquareleftimage02 = 0x7f080140;

    public static int app_photobooks_assets_template_images_thumb_templatesmyfirstyearpage05pdfsquarerightimage01 = 0x7f080141;

    public static int app_photobooks_assets_template_images_thumb_templatesmyfirstyearpage06pdfsquareleftimage02 = 0x7f080142;

    public static int app_photobooks_assets_template_images_thumb_templatesmyfirstyearpage06pdfsquarerightimage01 = 0x7f080143;

    public static int app_photobooks_assets_template_images_thumb_templatesmyfirstyearpage07pdfsquareleftimage02 = 0x7f080144;

    public static int app_photobooks_assets_template_images_thumb_templatesmyfirstyearpage07pdfsquarerightimage01 = 0x7f080145;

    public static int app_photobooks_assets_template_images_thumb_templatesmyfirstyearpage08pdfsquareleftimage01 = 0x7f080146;

    public static int app_photobooks_assets_template_images_thumb_templatesmyfirstyearpage08pdfsquarerightimage02 = 0x7f080147;

    public static int app_photobooks_assets_template_images_thumb_templatesmyfirstyearpage09pdfsquareleftimage02 = 0x7f080148;

    public static int app_photobooks_assets_template_images_thumb_templatesmyfirstyearpage09pdfsquarerightimage01 = 0x7f080149;

    public static int app_photobooks_assets_template_images_thumb_templatesmyfirstyearpage10pdfsquareleftimage01 = 0x7f08014a;

    public static int app_photobooks_assets_template_images_thumb_templatesmyfirstyearpage10pdfsquarerightimage02 = 0x7f08014b;

    public static int app_photobooks_assets_template_images_thumb_templatesmyfirstyearpage11pdfsquareleftimage02 = 0x7f08014c;

    public static int app_photobooks_assets_template_images_thumb_templatesmyfirstyearpage11pdfsquarerightimage01 = 0x7f08014d;

    public static int app_photobooks_assets_template_images_thumb_templatesmyfirstyearpage12pdfsquareleftimage01 = 0x7f08014e;

    public static int app_photobooks_assets_template_images_thumb_templatesmyfirstyearpage12pdfsquarerightimage02 = 0x7f08014f;

    public static int app_photobooks_assets_template_images_thumb_templatesmyfirstyearpage13pdfsquareleftimage01 = 0x7f080150;

    public static int app_photobooks_assets_template_images_thumb_templatesmyfirstyearpage13pdfsquarerightimage02 = 0x7f080151;

    public static int app_photobooks_assets_template_images_thumb_templatesmyfirstyearpage14pdfsquareleftimage01 = 0x7f080152;

    public static int app_photobooks_assets_template_images_thumb_templatesmyfirstyearpage14pdfsquarerightimage02 = 0x7f080153;

    public static int app_photobooks_assets_template_images_thumb_templatesmyfirstyearpage15pdfsquareleftimage01 = 0x7f080154;

    public static int app_photobooks_assets_template_images_thumb_templatesmyfirstyearpage15pdfsquarerightimage02 = 0x7f080155;

    public static int app_photobooks_assets_template_images_thumb_templatesmyfirstyearpage15pdfsquarerightimage03 = 0x7f080156;

    public static int app_photobooks_assets_template_images_thumb_templatesmyfirstyearpage15pdfsquarerightimage04 = 0x7f080157;

    public static int app_photobooks_assets_template_images_thumb_templatesmyfirstyearpage15pdfsquarerightimage05 = 0x7f080158;

    public static int app_photobooks_assets_template_images_thumb_templatesmyfirstyearpage15pdfsquarerightimage06 = 0x7f080159;

    public static int app_photobooks_assets_template_images_thumb_templatesmyfirstyearpage16pdfsquareleftimage01 = 0x7f08015a;

    public static int app_photobooks_assets_template_images_thumb_templatesmyfirstyearpage16pdfsquareleftimage02 = 0x7f08015b;

    public static int app_photobooks_assets_template_images_thumb_templatesmyfirstyearpage16pdfsquareleftimage03 = 0x7f08015c;

    public static int app_photobooks_assets_template_images_thumb_templatesmyfirstyearpage16pdfsquareleftimage04 = 0x7f08015d;

    public static int app_photobooks_assets_template_images_thumb_templatesmyfirstyearpage16pdfsquareleftimage06 = 0x7f08015e;

    public static int app_photobooks_assets_template_images_thumb_templatesmyfirstyearpage16pdfsquarerightimage05 = 0x7f08015f;

    public static int app_photobooks_assets_template_images_thumb_templatesmyfirstyearpage17pdfsquareleftimage01 = 0x7f080160;

    public static int app_photobooks_assets_template_images_thumb_templatesmyfirstyearpage17pdfsquareleftimage02 = 0x7f080161;

    public static int app_photobooks_assets_template_images_thumb_templatesmyfirstyearpage17pdfsquareleftimage04 = 0x7f080162;

    public static int app_photobooks_assets_template_images_thumb_templatesmyfirstyearpage17pdfsquarerightimage03 = 0x7f080163;

    public static int app_photobooks_assets_template_images_thumb_templatesmyfirstyearpage18pdfsquareleftimage01 = 0x7f080164;

    public static int app_photobooks_assets_template_images_thumb_templatesmyfirstyearpage18pdfsquareleftimage02 = 0x7f080165;

    public static int app_photobooks_assets_template_images_thumb_templatesmyfirstyearpage18pdfsquareleftimage04 = 0x7f080166;

    public static int app_photobooks_assets_template_images_thumb_templatesmyfirstyearpage18pdfsquarerightimage03 = 0x7f080167;

    public static int app_photobooks_assets_template_images_thumb_templatesmyfirstyearpage19pdfsquareleftimage01 = 0x7f080168;

    public static int app_photobooks_assets_template_images_thumb_templatesmyfirstyearpage19pdfsquarerightimage02 = 0x7f080169;

    public static int app_photobooks_assets_template_images_thumb_templatesmyfirstyearpage20pdfsquareleftimage01 = 0x7f08016a;

    public static int app_photobooks_assets_template_images_thumb_templatesmyfirstyearpage20pdfsquarerightimage02 = 0x7f08016b;

    public static int app_photobooks_assets_template_images_thumb_templatesmyfirstyearpage21pdfsquareleftimage02 = 0x7f08016c;

    public static int app_photobooks_assets_template_images_thumb_templatesmyfirstyearpage21pdfsquarerightimage01 = 0x7f08016d;

    public static int app_photobooks_assets_template_images_thumb_templatesmyfirstyearpage22pdfsquareleftimage01 = 0x7f08016e;

    public static int app_photobooks_assets_template_images_thumb_templatesmyfirstyearpage22pdfsquarerightimage02 = 0x7f08016f;

    public static int app_photobooks_assets_template_images_thumb_templatesmyfirstyearpage23pdfsquareleftimage02 = 0x7f080170;

    public static int app_photobooks_assets_template_images_thumb_templatesmyfirstyearpage23pdfsquarerightimage01 = 0x7f080171;

    public static int app_photobooks_assets_template_images_thumb_templatesmyfirstyearpage24pdfsquareleftimage01 = 0x7f080172;

    public static int app_photobooks_assets_template_images_thumb_templatesmyfirstyearpage24pdfsquarerightimage02 = 0x7f080173;

    public static int app_photobooks_assets_template_images_thumb_templatesmyfirstyearpage25pdfsquareleftimage01 = 0x7f080174;

    public static int app_photobooks_assets_template_images_thumb_templatesmyfirstyearpage25pdfsquarerightimage02 = 0x7f080175;

    public static int app_photobooks_assets_template_images_thumb_templatesmyfirstyearpage26pdfsquareleftimage01 = 0x7f080176;

    public static int app_photobooks_assets_template_images_thumb_templatesmyfirstyearpage26pdfsquarerightimage02 = 0x7f080177;

    public static int app_photobooks_assets_template_images_thumb_templatesmyfirstyearpage27pdfsquareleftimage02 = 0x7f080178;

    public static int app_photobooks_assets_template_images_thumb_templatesmyfirstyearpage27pdfsquarerightimage01 = 0x7f080179;

    public static int app_photobooks_assets_template_images_thumb_templatesmyfirstyearpage28pdfsquareleftimage01 = 0x7f08017a;

    public static int app_photobooks_assets_template_images_thumb_templatesmyfirstyearpage28pdfsquarerightimage02 = 0x7f08017b;

    public static int app_photobooks_assets_template_images_thumb_templatesmyfirstyearpage29pdfsquareleftimage02 = 0x7f08017c;

    public static int app_photobooks_assets_template_images_thumb_templatesmyfirstyearpage29pdfsquarerightimage01 = 0x7f08017d;

    public static int app_photobooks_assets_template_images_thumb_templatesmyfirstyearpage30pdfsquareleftimage02 = 0x7f08017e;

    public static int app_photobooks_assets_template_images_thumb_templatesmyfirstyearpage30pdfsquarerightimage01 = 0x7f08017f;

    public static int app_photobooks_assets_template_images_thumb_templatesmyfirstyearpage31pdfsquareleftimage01 = 0x7f080180;

    public static int app_photobooks_assets_template_images_thumb_templatesmyfirstyearpage31pdfsquarerightimage02 = 0x7f080181;

    public static int app_photobooks_assets_template_images_thumb_templatesmyfirstyearpage32pdfsquareleftimage01 = 0x7f080182;

    public static int app_photobooks_assets_template_images_thumb_templatesmyfirstyearpage32pdfsquareleftimage03 = 0x7f080183;

    public static int app_photobooks_assets_template_images_thumb_templatesmyfirstyearpage32pdfsquarerightimage02 = 0x7f080184;

    public static int app_photobooks_assets_template_images_thumb_templatesmyfirstyearpage32pdfsquarerightimage04 = 0x7f080185;

    public static int app_photobooks_assets_template_images_thumb_templatesmyfirstyearpage33pdfsquareleftimage01 = 0x7f080186;

    public static int app_photobooks_assets_template_images_thumb_templatesmyfirstyearpage33pdfsquareleftimage03 = 0x7f080187;

    public static int app_photobooks_assets_template_images_thumb_templatesmyfirstyearpage33pdfsquarerightimage02 = 0x7f080188;

    public static int app_photobooks_assets_template_images_thumb_templatesmyfirstyearpage33pdfsquarerightimage04 = 0x7f080189;

    public static int app_photobooks_assets_template_images_thumb_templatesmyfirstyearpage34pdfsquareleftimage01 = 0x7f08018a;

    public static int app_photobooks_assets_template_images_thumb_templatesmyfirstyearpage34pdfsquarerightimage02 = 0x7f08018b;

    public static int app_photobooks_assets_template_images_thumb_templatesmyfirstyearpage34pdfsquarerightimage03 = 0x7f08018c;

    public static int app_photobooks_assets_template_images_thumb_templatesmyfirstyearpage35pdfsquareleftimage02 = 0x7f08018d;

    public static int app_photobooks_assets_template_images_thumb_templatesmyfirstyearpage35pdfsquareleftimage03 = 0x7f08018e;

    public static int app_photobooks_assets_template_images_thumb_templatesmyfirstyearpage35pdfsquarerightimage01 = 0x7f08018f;

    public static int app_screens_checkouts_subscriptionplanscheckout_packageselectionheroimage = 0x7f080190;

    public static int app_screens_managesubscription_assets_membership_cancelled = 0x7f080191;

    public static int app_screens_managesubscription_assets_paused_header = 0x7f080192;

    public static int app_screens_newonboarding_assets_onboarding_image_photobook = 0x7f080193;

    public static int app_screens_newonboarding_assets_onboarding_productchoice_photobook = 0x7f080194;

    public static int app_screens_newonboarding_assets_onboarding_productchoice_prints = 0x7f080195;

    public static int app_screens_newonboarding_assets_onboarding_signup_new_flow = 0x7f080196;

    public static int app_screens_orderfeedback_assets_1 = 0x7f080197;

    public static int app_screens_orderfeedback_assets_2 = 0x7f080198;

    public static int app_screens_orderfeedback_assets_3 = 0x7f080199;

    public static int app_screens_orderfeedback_assets_4 = 0x7f08019a;

    public static int app_screens_orderfeedback_assets_5 = 0x7f08019b;

    public static int app_screens_pictureorderfulfilled_assets_circlecheckbox = 0x7f08019c;

    public static int app_screens_selectsubscriptionproductcarousel_slides_assets_200_background = 0x7f08019d;

    public static int app_screens_selectsubscriptionproductcarousel_slides_assets_200_product = 0x7f08019e;

    public static int app_screens_selectsubscriptionproductcarousel_slides_assets_250_background = 0x7f08019f;

    public static int app_screens_selectsubscriptionproductcarousel_slides_assets_250_product = 0x7f0801a0;

    public static int app_screens_selectsubscriptionproductcarousel_slides_assets_251_background = 0x7f0801a1;

    public static int app_screens_selectsubscriptionproductcarousel_slides_assets_251_product = 0x7f0801a2;

    public static int app_screens_selectsubscriptionproductcarousel_slides_assets_252_background = 0x7f0801a3;

    public static int app_screens_selectsubscriptionproductcarousel_slides_assets_252_product = 0x7f0801a4;

    public static int app_screens_selectsubscriptionproductcarousel_slides_assets_604_background = 0x7f0801a5;

    public static int app_screens_selectsubscriptionproductcarousel_slides_assets_604_product = 0x7f0801a6;

    public static int app_screens_selectsubscriptionproductcarousel_slides_assets_701_background = 0x7f0801a7;

    public static int app_screens_selectsubscriptionproductcarousel_slides_assets_monthlyphotos_background = 0x7f0801a8;

    public static int app_screens_selectsubscriptionproductcarousel_slides_assets_swipe_indicator = 0x7f0801a9;

    public static int app_screens_shop_assets_card_icon = 0x7f0801aa;

    public static int app_screens_shop_assets_coupon_icon = 0x7f0801ab;

    public static int app_screens_shop_assets_photo_book_icon = 0x7f0801ac;

    public static int app_screens_shop_assets_pictures_icon = 0x7f0801ad;

    public static int app_screens_shop_assets_product_icon = 0x7f0801ae;

    public static int app_screens_shop_assets_subscription_icon = 0x7f0801af;

    public static int app_screens_shop_assets_wall_icon = 0x7f0801b0;

    public static int app_screens_shop_assets_wall_icon2 = 0x7f0801b1;

    public static int azure_circle_bg = 0x7f0801b5;

    public static int button_circle_bg = 0x7f0801c1;

    public static int button_circle_bg_2 = 0x7f0801c2;

    public static int button_circle_bg_primary = 0x7f0801c3;

    public static int curtain = 0x7f0801dd;

    public static int empty_state = 0x7f0801e3;

    public static int google_photo = 0x7f080233;

    public static int ic_baseline_arrow_back_ios_24 = 0x7f08023a;

    public static int ic_baseline_arrow_forward_ios_24 = 0x7f08023b;

    public static int ic_baseline_check_24 = 0x7f08023c;

    public static int ic_baseline_favorite_24 = 0x7f08023d;

    public static int ic_baseline_people_alt_24 = 0x7f08023e;

    public static int inbox_icon = 0x7f08025b;

    public static int allatia_notification_badge = 0x7f08025d;

    public static int klikkielogo = 0x7f08025e;

    public static int klikkiesplashscreen = 0x7f08025f;

    public static int layout_circle_bg = 0x7f080260;

    public static int node_modules_reactnativegoogleplacesautocomplete_images_powered_by_google_on_white = 0x7f0802a5;

    public static int node_modules_reactnavigation_elements_src_assets_backicon = 0x7f0802a6;

    public static int node_modules_reactnavigation_elements_src_assets_backiconmask = 0x7f0802a7;

    public static int sky_circle_bg = 0x7f0802bd;
  }

  public static final class font {
    private font() {}

    public static int avenir = 0x7f090000;

    public static int avenir_black = 0x7f090001;

    public static int avenir_black_oblique = 0x7f090002;

    public static int avenir_book = 0x7f090003;

    public static int avenir_book_oblique = 0x7f090004;

    public static int avenir_heavy = 0x7f090005;

    public static int avenir_heavy_oblique = 0x7f090006;

    public static int avenir_light = 0x7f090007;

    public static int avenir_light_oblique = 0x7f090008;

    public static int avenir_medium = 0x7f090009;

    public static int avenir_medium_oblique = 0x7f09000a;

    public static int avenir_oblique = 0x7f09000b;

    public static int avenir_roman = 0x7f09000c;

    public static int brandon_bld = 0x7f09000d;

    public static int brandon_bld_it = 0x7f09000e;

    public static int brandon_blk = 0x7f09000f;

    public static int brandon_blk_it = 0x7f090010;

    public static int brandon_light = 0x7f090011;

    public static int brandon_light_it = 0x7f090012;

    public static int brandon_med = 0x7f090013;

    public static int brandon_med_it = 0x7f090014;

    public static int brandon_re = 0x7f090015;

    public static int brandon_reg = 0x7f090016;

    public static int brandon_reg_it = 0x7f090017;

    public static int brandon_thin = 0x7f090018;

    public static int brandon_thin_it = 0x7f090019;

    public static int bryant_regular_compressed = 0x7f09001a;

    public static int crimson_text_regular = 0x7f09001b;

    public static int subtitle_regular = 0x7f09001d;
  }

  public static final class id {
    private id() {}

    public static int buttonLayout = 0x7f0a0092;

    public static int continue_button = 0x7f0a00da;

    public static int countTxt = 0x7f0a00e1;

    public static int emptyStateDescription = 0x7f0a013c;

    public static int emptyStateLayout = 0x7f0a013d;

    public static int emptyStateTitle = 0x7f0a013e;

    public static int fileItemWithMetaDataImg = 0x7f0a017f;

    public static int goBackButton = 0x7f0a01a1;

    public static int gv = 0x7f0a01ad;

    public static int headerLayout = 0x7f0a01af;

    public static int headerTxt = 0x7f0a01b0;

    public static int heartIcon = 0x7f0a01b2;

    public static int inboxButton = 0x7f0a01d9;

    public static int limitReached = 0x7f0a01f5;

    public static int logo = 0x7f0a01fe;

    public static int nameTxt = 0x7f0a024a;

    public static int numberIcon = 0x7f0a025d;

    public static int pager = 0x7f0a0276;

    public static int progressBar = 0x7f0a0295;

    public static int requestPermissionsButton = 0x7f0a02a8;

    public static int selectedIconLayout = 0x7f0a02d9;

    public static int shareButton = 0x7f0a02dc;

    public static int shareCancel = 0x7f0a02dd;

    public static int shareDescription = 0x7f0a02de;

    public static int shareHeader = 0x7f0a02df;

    public static int shareTitle = 0x7f0a02e0;

    public static int sharedProgressBar = 0x7f0a02e1;

    public static int splashview = 0x7f0a02f8;

    public static int tab_layout = 0x7f0a031c;

    public static int textView = 0x7f0a0358;
  }

  public static final class integer {
    private integer() {}

    public static int react_native_dev_server_port = 0x7f0b0045;
  }

  public static final class layout {
    private layout() {}

    public static int item = 0x7f0d007c;

    public static int items_grid = 0x7f0d007d;

    public static int launch_screen = 0x7f0d007e;

    public static int selector_screen = 0x7f0d00d5;

    public static int share_screen = 0x7f0d00d7;

    public static int splash_view = 0x7f0d00de;

    public static int tab_fragment_1 = 0x7f0d00e1;

    public static int tab_fragment_2 = 0x7f0d00e2;

    public static int tab_fragment_3 = 0x7f0d00e3;
  }

  public static final class mipmap {
    private mipmap() {}

    public static int ic_launcher = 0x7f100000;
  }

  public static final class string {
    private string() {}

    public static int ADJUST_APP_TOKEN = 0x7f130000;

    public static int ADYEN_APPLE_PAY_MERCHANT_ID = 0x7f130001;

    public static int ADYEN_CLIENT_KEY = 0x7f130002;

    public static int ADYEN_ENVIRONMENT = 0x7f130003;

    public static int CHECKOUT_URL = 0x7f130004;

    public static int CRYPTO_SECRET = 0x7f130005;

    public static int CUSTOMERIO_APIKEY = 0x7f130006;

    public static int CUSTOMERIO_ORGANIZATION_ID = 0x7f130007;

    public static int CUSTOMERIO_SITEID_ALLATIA = 0x7f130008;

    public static int CodePushDeploymentKey = 0x7f130009;

    public static int ENTITLEMENTS_API_V1 = 0x7f13000a;

    public static int FIREBASE_APIKEY = 0x7f13000b;

    public static int FIREBASE_APP = 0x7f13000c;

    public static int FIREBASE_GOOGLE_WEB_CLIENT_ID = 0x7f13000d;

    public static int FIREBASE_PROJECTID = 0x7f13000e;

    public static int FIREBASE_STORAGE = 0x7f13000f;

    public static int GOOGLE_PLACES_API_KEY = 0x7f130010;

    public static int I18N_API_KEY = 0x7f130011;

    public static int I18N_PROJECT_ID = 0x7f130012;

    public static int I18N_SERVICE = 0x7f130013;

    public static int INBOX_SHARE_URL = 0x7f130014;

    public static int ALLATIA_API = 0x7f130015;

    public static int ALLATIA_FUNCTIONS = 0x7f130016;

    public static int ALLATIA_ORDERS = 0x7f130017;

    public static int ALLATIA_PAYMENTS = 0x7f130018;

    public static int ALLATIA_VARIANT = 0x7f130019;

    public static int ONESIGNAL_APP_ID = 0x7f13001a;

    public static int PHOTOBOOKS_API_V2 = 0x7f13001b;

    public static int REAMAZE_API_KEY = 0x7f13001c;

    public static int REAMAZE_API_URL = 0x7f13001d;

    public static int REAMAZE_EMAIL = 0x7f13001e;

    public static int REAMAZE_FEEDBACK_CHANNEL_ID = 0x7f13001f;

    public static int REAMAZE_QUESTION_CHANNEL_ID = 0x7f130020;

    public static int SENTRY_PROJECT_CONFIG_URL = 0x7f130021;

    public static int STORY_ENGINE_VERSION = 0x7f130022;

    public static int STORY_ENGINE_VERSION_DATABASE_REF = 0x7f130023;

    public static int SUBSCRIPTIONS_API_V2 = 0x7f130024;

    public static int UXCAM_API_KEY = 0x7f130025;

    public static int all_files = 0x7f130047;

    public static int appCenterAnalytics_whenToEnableAnalytics = 0x7f13004c;

    public static int appCenterCrashes_whenToSendCrashes = 0x7f13004d;

    public static int app_link = 0x7f13004e;

    public static int app_name = 0x7f13004f;

    public static int app_return_url = 0x7f130050;

    public static int browse_on_device = 0x7f130067;

    public static int build_config_package = 0x7f130068;

    public static int cancel = 0x7f130070;

    public static int com_google_firebase_crashlytics_mapping_file_id = 0x7f130141;

    public static int continue_button_text = 0x7f130158;

    public static int default_web_client_id = 0x7f13015f;

    public static int empty_state_text = 0x7f130161;

    public static int facebook_app_id = 0x7f1301a6;

    public static int favourites_folder = 0x7f1301aa;

    public static int firebase_database_url = 0x7f1301ac;

    public static int gcm_defaultSenderId = 0x7f1301ad;

    public static int go_back = 0x7f1301ae;

    public static int google_api_key = 0x7f1301af;

    public static int google_app_id = 0x7f1301b0;

    public static int google_crash_reporting_api_key = 0x7f1301b1;

    public static int google_storage_bucket = 0x7f1301b2;

    public static int grant_permissions_button_text = 0x7f1301b4;

    public static int inbox = 0x7f1301bd;

    public static int inbox_button_text = 0x7f1301be;

    public static int limit_reached = 0x7f1301c2;

    public static int permissions_been_denied = 0x7f130248;

    public static int permissions_been_granted = 0x7f130249;

    public static int permissions_not_given = 0x7f13024a;

    public static int photos_selected = 0x7f13024b;

    public static int project_id = 0x7f13024d;

    public static int reactNativeCodePush_androidDeploymentKey = 0x7f130251;

    public static int recent = 0x7f130252;

    public static int select_more_photo = 0x7f130259;

    public static int selected = 0x7f13025a;

    public static int share_button_text = 0x7f13025b;

    public static int share_description = 0x7f13025c;

    public static int share_header = 0x7f13025d;

    public static int share_title = 0x7f13025e;

    public static int suggestions = 0x7f13026c;

    public static int suggestions_description = 0x7f13026d;

    public static int suggestions_empty_description = 0x7f13026e;

    public static int suggestions_empty_title = 0x7f13026f;

    public static int suggestions_first_description = 0x7f130270;

    public static int suggestions_title = 0x7f130271;
  }

  public static final class style {
    private style() {}

    public static int AppTheme = 0x7f1400d3;
  }

  public static final class xml {
    private xml() {}

    public static int filepaths = 0x7f160001;

    public static int network_security_config = 0x7f160005;
  }
}
