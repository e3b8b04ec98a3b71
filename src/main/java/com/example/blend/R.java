package com.example.blend;

public final class R {

    public static final class attr {

    }

    public static final class color {
        public static final int sj_gray = 0x7f060000;
        public static final int sj_blue = 0x7f060001;
        public static final int sj_blue_c = 0x7f060002;
        public static final int sj_dark_gray = 0x7f060003;
        public static final int sj_deep_dark_gray = 0x7f060004;
        public static final int sj_dark_gray_c = 0x7f060005;
        public static final int sjother = 0x7f060006;
        public static final int sjgray_white_title = 0x7f060007;
        public static final int sjgray_white = 0x7f060008;
        public static final int sjtransparent_background = 0x7f060009;
        public static final int sjrecharge_txt_name = 0x7f06000a;
        public static final int sjpay_font_grayblack = 0x7f06000b;
        public static final int sjpay_font_pgrayblack = 0x7f06000c;
        public static final int sjpay_bggrayblack = 0x7f06000d;
        public static final int sj_float_gray = 0x7f06000e;
        public static final int sj_coupon_yellow = 0x7f06000f;
        public static final int colorPrimary = 0x7f060010;
        public static final int colorPrimaryDark = 0x7f060011;
        public static final int colorAccent = 0x7f060012;
        public static final int navigation_bg_color = 0x7f060013;
        public static final int font_999999 = 0x7f060014;

        public static final int font_FF999999 = 0x7f060015;
        public static final int view_line = 0x7f060017;
        public static final int white = 0x7f060016;
        public static final int font_FFE6E6E6 = 0x7f060019;
        public static final int font_FF666666 = 0x7f060018;
        public static final int black = 0x7f06001a;
        public static final int font_CCCCCC = 0x7f06001c;
        public static final int font_FFFBFBFB = 0x7f06001b;
        public static final int font_ff6905 = 0x7f06001d;
        public static final int font_F5A623 = 0x7f06001e;
        public static final int font_333333 = 0x7f06001f;
        public static final int font_E5A623 = 0x7f060020;
        public static final int font_DDDDDD = 0x7f060021;
        public static final int font_9B9B9B = 0x7f060022;
        public static final int font_2A2A2A = 0x7f060023;
        public static final int huosdk_float_bg = 0x7f060024;
        public static final int huo_sdk_orange = 0x7f060025;
    }

    public static final class dimen {

        public static final int sj_redios = 0x7f070004;

        public static final int sj_login_width = 0x7f070005;

        public static final int sj_login_height = 0x7f070006;
        public static final int sj_ziti_1 = 0x7f070007;
        public static final int sj_float_0 = 0x7f070008;

        public static final int sj_float_1 = 0x7f070009;
        public static final int sj_float_2 = 0x7f07000a;
        public static final int sj_float_3 = 0x7f07000b;
        public static final int sjactivity_horizontal_margin = 0x7f070000;
        public static final int sjactivity_vertical_margin = 0x7f070001;
        public static final int sjeighteen = 0x7f070003;
        public static final int sjactivity_pay_text = 0x7f070002;
        public static final int dp_0 = 0x7f07000c;
        public static final int dp_1 = 0x7f07000e;
        public static final int dp_11111 = 0x7f07000d;
        public static final int dp_2 = 0x7f07000f;
        public static final int dp_3 = 0x7f070010;
        public static final int dp_4 = 0x7f070011;
        public static final int dp_5 = 0x7f070012;
        public static final int dp_6 = 0x7f070013;
        public static final int dp_7 = 0x7f070014;
        public static final int dp_8 = 0x7f070015;
        public static final int dp_9 = 0x7f070016;
        public static final int dp_10 = 0x7f070017;
        public static final int dp_11 = 0x7f070018;
        public static final int dp_12 = 0x7f070019;
        public static final int dp_13 = 0x7f07001a;
        public static final int dp_14 = 0x7f07001b;
        public static final int dp_95 = 0x7f070061;
        public static final int dp_96 = 0x7f070062;
        public static final int dp_97 = 0x7f070063;
        public static final int dp_98 = 0x7f070064;
        public static final int dp_100 = 0x7f070065;
        public static final int dp_102 = 0x7f070066;
        public static final int dp_105 = 0x7f070067;
        public static final int dp_106 = 0x7f070068;
        public static final int dp_107 = 0x7f070069;
        public static final int dp_108 = 0x7f07006a;
        public static final int dp_110 = 0x7f07006b;
        public static final int dp_111 = 0x7f07006c;
        public static final int dp_112 = 0x7f07006d;
        public static final int dp_113 = 0x7f07006e;
        public static final int dp_115 = 0x7f07006f;
        public static final int dp_117 = 0x7f070070;
        public static final int dp_118 = 0x7f070071;
        public static final int dp_119 = 0x7f070072;
        public static final int dp_120 = 0x7f070073;
        public static final int dp_123 = 0x7f070074;
        public static final int dp_124 = 0x7f070075;
        public static final int dp_125 = 0x7f070076;
        public static final int dp_130 = 0x7f070077;
        public static final int dp_132 = 0x7f070078;
        public static final int dp_133 = 0x7f070079;
        public static final int dp_135 = 0x7f07007a;
        public static final int dp_138 = 0x7f07007b;
        public static final int dp_140 = 0x7f07007c;
        public static final int dp_141 = 0x7f07007d;
        public static final int dp_144 = 0x7f07007e;
        public static final int dp_145 = 0x7f07007f;
        public static final int dp_150 = 0x7f070080;
        public static final int dp_155 = 0x7f070081;
        public static final int dp_156 = 0x7f070082;
        public static final int dp_160 = 0x7f070083;
        public static final int dp_15 = 0x7f07001c;
        public static final int dp_163 = 0x7f070084;
        public static final int dp_165 = 0x7f070085;
        public static final int dp_168 = 0x7f070086;
        public static final int dp_170 = 0x7f070087;
        public static final int dp_174 = 0x7f070088;
        public static final int dp_175 = 0x7f070089;
        public static final int dp_180 = 0x7f07008a;
        public static final int dp_188 = 0x7f07008b;
        public static final int dp_191 = 0x7f07008c;
        public static final int dp_192 = 0x7f07008d;
        public static final int dp_195 = 0x7f07008e;
        public static final int dp_200 = 0x7f07008f;
        public static final int dp_204 = 0x7f070090;
        public static final int dp_206 = 0x7f070091;
        public static final int dp_210 = 0x7f070092;
        public static final int dp_215 = 0x7f070093;
        public static final int dp_220 = 0x7f070095;
        public static final int dp_225 = 0x7f070096;
        public static final int dp_228 = 0x7f070094;
        public static final int dp_230 = 0x7f070097;
        public static final int dp_16 = 0x7f07001d;
        public static final int dp_232 = 0x7f070098;
        public static final int dp_234 = 0x7f070099;
        public static final int dp_235 = 0x7f07009a;
        public static final int dp_237 = 0x7f07009b;
        public static final int dp_240 = 0x7f07009c;
        public static final int dp_242 = 0x7f07009d;
        public static final int dp_250 = 0x7f07009e;
        public static final int dp_255 = 0x7f07009f;
        public static final int dp_17 = 0x7f07001e;
        public static final int dp_260 = 0x7f0700a4;
        public static final int dp_269 = 0x7f0700a5;
        public static final int dp_271 = 0x7f0700a6;
        public static final int dp_275 = 0x7f0700a0;
        public static final int dp_280 = 0x7f0700a1;
        public static final int dp_282 = 0x7f0700a2;
        public static final int dp_283 = 0x7f0700a7;
        public static final int dp_292 = 0x7f0700a8;
        public static final int dp_293 = 0x7f0700a9;
        public static final int dp_294 = 0x7f0700aa;
        public static final int dp_18 = 0x7f07001f;
        public static final int dp_300 = 0x7f0700a3;
        public static final int dp_310 = 0x7f0700ab;
        public static final int dp_320 = 0x7f0700ac;
        public static final int dp_19 = 0x7f070020;
        public static final int dp_329 = 0x7f0700ad;
        public static final int dp_330 = 0x7f0700ae;
        public static final int dp_340 = 0x7f0700af;
        public static final int dp_350 = 0x7f0700b0;
        public static final int dp_352 = 0x7f0700b1;
        public static final int dp_360 = 0x7f0700b2;
        public static final int dp_20 = 0x7f070021;
        public static final int dp_372 = 0x7f0700b3;
        public static final int dp_375 = 0x7f0700b4;
        public static final int dp_380 = 0x7f0700b5;
        public static final int dp_381 = 0x7f0700b6;
        public static final int dp_21 = 0x7f070022;
        public static final int dp_400 = 0x7f0700b7;
        public static final int dp_426 = 0x7f0700b8;
        public static final int dp_430 = 0x7f0700b9;
        public static final int dp_22 = 0x7f070023;
        public static final int dp_455 = 0x7f0700ba;
        public static final int dp_510 = 0x7f0700bb;
        public static final int dp_515 = 0x7f0700bc;
        public static final int dp_23 = 0x7f070024;
        public static final int dp_545 = 0x7f0700bd;
        public static final int dp_24 = 0x7f070025;
        public static final int dp_25 = 0x7f070026;
        public static final int dp_26 = 0x7f070027;
        public static final int dp_27 = 0x7f070028;
        public static final int dp_28 = 0x7f070029;
        public static final int dp_29 = 0x7f07002a;
        public static final int dp_30 = 0x7f07002b;
        public static final int dp_31 = 0x7f07002c;
        public static final int dp_32 = 0x7f07002d;
        public static final int dp_33 = 0x7f07002e;
        public static final int dp_34 = 0x7f07002f;
        public static final int dp_35 = 0x7f070030;
        public static final int dp_36 = 0x7f070031;
        public static final int dp_37 = 0x7f070032;
        public static final int dp_38 = 0x7f070033;
        public static final int dp_39 = 0x7f070034;
        public static final int dp_40 = 0x7f070035;
        public static final int dp_41 = 0x7f070036;
        public static final int dp_42 = 0x7f070037;
        public static final int dp_43 = 0x7f070038;
        public static final int dp_44 = 0x7f070039;
        public static final int dp_45 = 0x7f07003a;
        public static final int dp_46 = 0x7f07003b;
        public static final int dp_47 = 0x7f07003c;
        public static final int dp_48 = 0x7f07003d;
        public static final int dp_49 = 0x7f07003e;
        public static final int dp_50 = 0x7f07003f;
        public static final int dp_52 = 0x7f070040;
        public static final int dp_53 = 0x7f070041;
        public static final int dp_54 = 0x7f070042;
        public static final int dp_55 = 0x7f070043;
        public static final int dp_56 = 0x7f070044;
        public static final int dp_57 = 0x7f070045;
        public static final int dp_58 = 0x7f070046;
        public static final int dp_59 = 0x7f070047;
        public static final int dp_60 = 0x7f070048;
        public static final int dp_61 = 0x7f070049;
        public static final int dp_64 = 0x7f07004a;
        public static final int dp_65 = 0x7f07004b;
        public static final int dp_66 = 0x7f07004c;
        public static final int dp_67 = 0x7f07004d;
        public static final int dp_68 = 0x7f07004e;
        public static final int dp_69 = 0x7f07004f;
        public static final int dp_70 = 0x7f070050;
        public static final int dp_71 = 0x7f070051;
        public static final int dp_74 = 0x7f070052;
        public static final int dp_75 = 0x7f070053;
        public static final int dp_76 = 0x7f070054;
        public static final int dp_78 = 0x7f070055;
        public static final int dp_79 = 0x7f070056;
        public static final int dp_80 = 0x7f070057;
        public static final int dp_82 = 0x7f070058;
        public static final int dp_83 = 0x7f070059;
        public static final int dp_85 = 0x7f07005a;
        public static final int dp_86 = 0x7f07005b;
        public static final int dp_88 = 0x7f07005c;
        public static final int dp_90 = 0x7f07005d;
        public static final int dp_91 = 0x7f07005e;
        public static final int dp_93 = 0x7f07005f;
        public static final int dp_94 = 0x7f070060;
        public static final int action_text_size = 0x7f0700c2;
        public static final int activity_horizontal_margin = 0x7f0700c4;
        public static final int fab_margin = 0x7f0700c3;
        public static final int folder_padding = 0x7f0700be;
        public static final int folder_cover_size = 0x7f0700bf;
        public static final int image_size = 0x7f0700c0;
        public static final int space_size = 0x7f0700c1;
    }

    public static final class drawable {
        public static final int bg_activity = 0x7f020000;
        public static final int bg_gray = 0x7f020001;
        public static final int bg_info = 0x7f020002;
        public static final int bg_login_btn = 0x7f020003;
        public static final int bg_login_layout = 0x7f020004;
        public static final int bg_one_register_btn = 0x7f020005;
        public static final int bg_register_code = 0x7f020006;
        public static final int bg_sdk_sdk_spalns_login = 0x7f020007;
        public static final int bg_title_top = 0x7f020008;
        public static final int bg_toast = 0x7f020009;
        public static final int bg_white = 0x7f02000a;
        public static final int blend_bg1 = 0x7f02000b;
        public static final int float_btn_show_icon = 0x7f02000c;
        public static final int floater_hide_tips_02 = 0x7f02000d;
        public static final int floater_hide_tips_03 = 0x7f02000e;
        public static final int huo_sdk_float_bbs_bg = 0x7f02000f;
        public static final int huo_sdk_float_body_bg = 0x7f020010;
        public static final int huo_sdk_float_foot_bg = 0x7f020011;
        public static final int huo_sdk_float_gift_bg = 0x7f020012;
        public static final int huo_sdk_float_hide_anim = 0x7f020013;
        public static final int huo_sdk_float_hide_normal = 0x7f020014;
        public static final int huo_sdk_float_server_bg = 0x7f020015;
        public static final int huo_sdk_float_user_bg = 0x7f020016;
        public static final int huo_sdk_ic_login_lock = 0x7f020017;
        public static final int huo_sdk_ic_renzheng = 0x7f020018;
        public static final int huo_sdk_login_arrows_right = 0x7f020019;
        public static final int huo_sdk_pull_left = 0x7f02001a;
        public static final int huo_sdk_pull_right = 0x7f02001b;
        public static final int huo_sdk_sdk_yanjing = 0x7f02001c;
        public static final int huo_sdk_ttw_quilogin_bg = 0x7f02001d;
        public static final int huo_sdk_xs_loading = 0x7f02001e;
        public static final int ic_launcher = 0x7f02001f;
        public static final int icon_app_login_code_normal = 0x7f020020;
        public static final int icon_app_login_down = 0x7f020021;
        public static final int icon_app_login_eye = 0x7f020022;
        public static final int icon_app_login_eye_two = 0x7f020023;
        public static final int icon_app_login_phone_bule = 0x7f020024;
        public static final int icon_app_login_phone_normal = 0x7f020025;
        public static final int icon_app_login_x = 0x7f020026;
        public static final int loading_dialog_bg = 0x7f020027;
        public static final int login_by_qq_btn = 0x7f020028;
        public static final int login_by_wx_btn = 0x7f020029;
        public static final int sdk_fload_main = 0x7f02002a;
        public static final int sdk_float_ic_action_cancel = 0x7f02002b;
        public static final int sdk_float_ic_back = 0x7f02002c;
        public static final int sdk_floating_view_back_left = 0x7f02002d;
        public static final int sdk_kehu = 0x7f02002e;
        public static final int sdk_sdk_login_in = 0x7f02002f;
        public static final int sdk_sdk_spalns_login = 0x7f020030;
        public static final int sdk_ttw_loading = 0x7f020031;
        public static final int shape_circle_rect_line_blue = 0x7f020032;
        public static final int sj_9you = 0x7f020033;
        public static final int sj_arrow = 0x7f020034;
        public static final int sj_bac_dash = 0x7f020035;
        public static final int sj_bac_jag = 0x7f020036;
        public static final int sj_back = 0x7f020037;
        public static final int sj_blue_btn_style_1 = 0x7f020038;
        public static final int sj_blue_btn_style_2 = 0x7f020039;
        public static final int sj_blue_btn_style_3 = 0x7f02003a;
        public static final int sj_blue_btn_style_4 = 0x7f02003b;
        public static final int sj_blue_pb_style = 0x7f02003c;
        public static final int sj_border_radios_white = 0x7f02003d;
        public static final int sj_border_redios = 0x7f02003e;
        public static final int sj_border_redios_btn_blue = 0x7f02003f;
        public static final int sj_border_redios_btn_dark_gray = 0x7f020040;
        public static final int sj_btn_bac_1 = 0x7f020041;
        public static final int sj_btn_bac_2 = 0x7f020042;
        public static final int sj_btn_bac_3 = 0x7f020043;
        public static final int sj_btn_bac_4 = 0x7f020044;
        public static final int sj_card_type = 0x7f020045;
        public static final int sj_close_icon = 0x7f020046;
        public static final int sj_close_icon_1 = 0x7f020047;
        public static final int sj_comeon = 0x7f020048;
        public static final int sj_dialog = 0x7f020049;
        public static final int sj_gray_btn_style = 0x7f02004a;
        public static final int sj_hand = 0x7f02004b;
        public static final int sj_icon = 0x7f02004c;
        public static final int sj_icon_star_style = 0x7f02004d;
        public static final int sj_image_float_left = 0x7f02004e;
        public static final int sj_image_float_logo = 0x7f02004f;
        public static final int sj_image_float_right = 0x7f020050;
        public static final int sj_img_config_gou = 0x7f020051;
        public static final int sj_load = 0x7f020052;
        public static final int sj_lockicon = 0x7f020053;
        public static final int sj_menu_bg = 0x7f020054;
        public static final int sj_menu_circle_bg = 0x7f020055;
        public static final int sj_menu_fifth = 0x7f020056;
        public static final int sj_menu_first = 0x7f020057;
        public static final int sj_menu_fourth = 0x7f020058;
        public static final int sj_menu_second = 0x7f020059;
        public static final int sj_menu_third = 0x7f02005a;
        public static final int sj_mobile = 0x7f02005b;
        public static final int sj_notice_bg = 0x7f02005c;
        public static final int sj_orange_btn_style = 0x7f02005d;
        public static final int sj_paydottedline = 0x7f02005e;
        public static final int sj_payview = 0x7f02005f;
        public static final int sj_qq = 0x7f020060;
        public static final int sj_qqcz = 0x7f020061;
        public static final int sj_qqico01 = 0x7f020062;
        public static final int sj_radiobtn_bg = 0x7f020063;
        public static final int sj_radiobtn_bg_yellow = 0x7f020064;
        public static final int sj_recharge_result_style = 0x7f020065;
        public static final int sj_red_print = 0x7f020066;
        public static final int sj_rn_btn_bg = 0x7f020067;
        public static final int sj_rn_del = 0x7f020068;
        public static final int sj_rn_header = 0x7f020069;
        public static final int sj_rn_id = 0x7f02006a;
        public static final int sj_rn_name = 0x7f02006b;
        public static final int sj_rn_phone_num = 0x7f02006c;
        public static final int sj_rn_sms_verification = 0x7f02006d;
        public static final int sj_rn_title_bg = 0x7f02006e;
        public static final int sj_shape_gray_line = 0x7f02006f;
        public static final int sj_shape_white_line = 0x7f020070;
        public static final int sj_star_cl = 0x7f020071;
        public static final int sj_star_default = 0x7f020072;
        public static final int sj_tel = 0x7f020073;
        public static final int sj_title_bg = 0x7f020074;
        public static final int sj_toparrow = 0x7f020075;
        public static final int sj_toparrow_1 = 0x7f020076;
        public static final int sj_tv_color = 0x7f020077;
        public static final int sj_updialog = 0x7f020078;
        public static final int sj_usericon = 0x7f020079;
        public static final int sj_white_bg_buttom_more_count = 0x7f02007a;
        public static final int sj_wx = 0x7f02007b;
        public static final int sj_you = 0x7f02007c;
        public static final int sj_yzicon = 0x7f02007d;
        public static final int sj_zhicon = 0x7f02007e;
        public static final int sjcomeon1 = 0x7f02007f;
        public static final int sjcomeon2 = 0x7f020080;
    }

    public static final class id {

        public static final int sjlogo = 0x7f0900c7;
        public static final int loginqq = 0x7f090094;
        public static final int loginwx = 0x7f090092;
        public static final int center_line = 0x7f090093;
        public static final int et_pwd = 0x7f090096;
        public static final int tv_btn_register = 0x7f090098;

        public static final int tv_btn_find_pwd = 0x7f090097;

        public static final int rbtn_phone_reg = 0x7f090099;

        public static final int rbtn_sj_reg = 0x7f09009a;
        public static final int textView = 0x7f09009b;
        public static final int tvBtn_agreement = 0x7f09009c;
        public static final int btn_back = 0x7f090078;


        public static final int tvBtn_pricy = 0x7f09009d;
        public static final int back = 0x7f09007a;

        public static final int linearl = 0x7f0900a5;
        public static final int usertv = 0x7f0900a6;
        public static final int btn_userlogin = 0x7f090091;
        public static final int user_delete_iv = 0x7f0900a7;


        public static final int text1 = 0x7f0900a8;
        public static final int resultbutton_e = 0x7f0900af;
        public static final int img_btn_delete = 0x7f0900a9;
        public static final int btn_login = 0x7f090090;
        public static final int img = 0x7f0900ab;
        public static final int loginbutton = 0x7f0900b2;
        public static final int sdk_web_title = 0x7f09001e;
        public static final int tv_sec = 0x7f0900bd;

        public static final int et_sec_ans = 0x7f0900be;
        public static final int sj_float_menu_img_first = 0x7f090046;
        public static final int iv_rn_name = 0x7f090060;
        public static final int fly_container = 0x7f09007f;
        public static final int imgBtn = 0x7f09006c;
        public static final int et_phone = 0x7f0900ba;
        public static final int tv_Title = 0x7f09006d;
        public static final int cancel_btn = 0x7f09006b;
        public static final int imgBtn_QQ = 0x7f09008e;
        public static final int grid = 0x7f090084;
        public static final int btn_call_phone = 0x7f0900b8;
        public static final int tv_btn_code = 0x7f0900c2;

        public static final int et_pwd_sj = 0x7f0900c5;

        public static final int llayout = 0x7f090068;
        public static final int sjpulldown = 0x7f090089;

        public static final int btn_rn_send = 0x7f090064;
        public static final int btn_sj_reg = 0x7f0900c6;

        public static final int sjdone = 0x7f0900b1;
        public static final int sjinstall = 0x7f0900ae;
        public static final int btn_rn_close = 0x7f09005e;
        public static final int img_btn_close = 0x7f090071;
        public static final int paybase_goback = 0x7f0900a4;
        public static final int rbgp_reg = 0x7f09007b;
        public static final int linear = 0x7f090059;
        public static final int dialog_exit = 0x7f09005a;
        public static final int et_userName_sec = 0x7f0900bc;

        public static final int sj_title = 0x7f090023;

        public static final int tv_type = 0x7f0900aa;
        public static final int endit_line_ = 0x7f090039;

        public static final int sj_float_menu_img_fourth = 0x7f09004f;
        public static final int line_register = 0x7f09000c;
        public static final int pop = 0x7f090087;

        public static final int et_pwd_code_phone = 0x7f0900c1;
        public static final int sj_float_menu_red_piont_0 = 0x7f090057;
        public static final int iphone_edit = 0x7f090029;
        public static final int huo_sdk_btn_confirm = 0x7f090002;
        public static final int tv_msg = 0x7f09006e;
        public static final int huo_sdk_item_lay = 0x7f09003e;

        public static final int user_web = 0x7f090020;


        public static final int rbtn_phone_find = 0x7f09007c;

        public static final int pass_edit = 0x7f090018;

        public static final int sj_float_menu_img_third = 0x7f09004c;
        public static final int huo_sdk_tv_msg = 0x7f090038;

        public static final int login_pass = 0x7f09002c;

        public static final int dialog_cancel = 0x7f09005b;

        public static final int btn_bind_identify = 0x7f090067;

        public static final int sj_ll_menu = 0x7f090043;

        public static final int et_verification_code = 0x7f090063;
        public static final int imgcheck = 0x7f0900ac;

        public static final int login_by_wx_iv = 0x7f090022;

        public static final int line_login = 0x7f090009;
        public static final int webview = 0x7f0900a1;

        public static final int send_verification_code = 0x7f090034;


        public static final int action_settings = 0x7f0900c8;

        public static final int btn_pwd_sec = 0x7f0900c0;
        public static final int useelogin = 0x7f09008a;

        public static final int sj_float_menu_img_marginRight = 0x7f090054;
        public static final int fl_tosatver = 0x7f090086;

        public static final int huo_sdk_iv_hide = 0x7f09003d;

        public static final int strings_user_forget_password = 0x7f09002e;
        public static final int sj_float_view_icon_imageView = 0x7f090056;
        public static final int sj_float_menu_1 = 0x7f090045;
        public static final int user_login_text_register = 0x7f090015;
        public static final int wv_privacy_and_pgreement = 0x7f090079;
        public static final int sj_float_menu_2 = 0x7f090048;
        public static final int sj_float_menu_3 = 0x7f09004b;
        public static final int sj_float_menu_4 = 0x7f09004e;

        public static final int sj_float_menu_5 = 0x7f090051;
        public static final int huo_sdk_iv_hide_anim = 0x7f090000;
        public static final int huo_sdk_hide_area = 0x7f09003c;
        public static final int sdk_iv_fastLoading = 0x7f090004;
        public static final int huo_sdk_float_item_user_lay = 0x7f090040;

        public static final int imgbtn_close = 0x7f09009f;

        public static final int btn_accept = 0x7f09006f;


        public static final int huo_sdk_float_item_bbs_lay = 0x7f090041;

        public static final int huo_sdk_float_item_identify_lay = 0x7f090042;

        public static final int one_click_registration = 0x7f090030;

        public static final int et_userName = 0x7f090095;
        public static final int line_login_pass = 0x7f09002d;

        public static final int login_pop_top_relayout = 0x7f090028;

        public static final int resultbutton = 0x7f0900b0;
        public static final int sdk_tv_fastUserName = 0x7f090005;
        public static final int et_rn_name = 0x7f09005f;
        public static final int rl_container_wechat = 0x7f09008b;
        public static final int rl_container_qq = 0x7f09008d;

        public static final int et_rn_id = 0x7f090061;

        public static final int sj_float_menu_red_piont_2 = 0x7f09004a;
        public static final int sdk_tv_fastChangeCount = 0x7f090006;

        public static final int tv_phone = 0x7f0900b7;
        public static final int rbtn_custom = 0x7f09007e;
        public static final int btn_cancel = 0x7f090070;
        public static final int tv_amount = 0x7f090082;

        public static final int tv_login = 0x7f09006a;
        public static final int iv_exit = 0x7f09005c;

        public static final int poplist = 0x7f0900b3;
        public static final int tv_toask = 0x7f0900b4;
        public static final int huo_sdk_ll_fast_login = 0x7f090003;

        public static final int result = 0x7f0900ad;
        public static final int huo_sdk_btn_cancel = 0x7f090001;

        public static final int close = 0x7f090024;

        public static final int login_user = 0x7f090031;
        public static final int tv_rn_change = 0x7f090066;
        public static final int register_passw = 0x7f090032;
        public static final int btn_get_pwd = 0x7f0900bb;

        public static final int edit_verification_code = 0x7f090035;
        public static final int btn_phone_reg = 0x7f0900c3;

        public static final int et_pwd_sec = 0x7f0900bf;
        public static final int usertip = 0x7f090076;
        public static final int user_register_text = 0x7f09000a;
        public static final int img_loading = 0x7f090069;
        public static final int login_user_right_image = 0x7f09002a;

        public static final int web_back = 0x7f09001d;
        public static final int sj_float_menu_red_piont_4 = 0x7f090050;

        public static final int register_one_passw = 0x7f09001a;

        public static final int one_register_jt = 0x7f090014;

        public static final int sj_float_menu_red_piont_5 = 0x7f090053;

        public static final int tv_toast = 0x7f090027;
        public static final int sj_float_menu_red_piont_1 = 0x7f090047;

        public static final int sj_float_menu_red_piont_3 = 0x7f09004d;
        public static final int login_one_register_user = 0x7f090017;
        public static final int view_pager = 0x7f09000d;

        public static final int edit_pop_recycler = 0x7f09000e;
        public static final int paybase_title = 0x7f090080;

        public static final int login_text = 0x7f090008;

        public static final int edit_pop_img = 0x7f09003b;
        public static final int user_login_text = 0x7f090007;

        public static final int wv_pay = 0x7f0900a2;

        public static final int register_iphone_edit = 0x7f090016;

        public static final int edit_login_user = 0x7f09002b;

        public static final int login_btn_submit = 0x7f09002f;
        public static final int usernamedt = 0x7f090088;

        public static final int pb_load = 0x7f0900a3;

        public static final int paybase_close = 0x7f090081;

        public static final int tv_desc = 0x7f090072;

        public static final int tv_rn_toast = 0x7f090065;
        public static final int right_line = 0x7f0900a0;
        public static final int button_updata = 0x7f090075;
        public static final int rbtn_seurity_find = 0x7f09007d;
        public static final int textView2 = 0x7f090077;
        public static final int llv_QQ = 0x7f0900b5;
        public static final int register_text = 0x7f09000b;
        public static final int button1 = 0x7f09000f;
        public static final int button2 = 0x7f090011;
        public static final int button3 = 0x7f090010;
        public static final int button4 = 0x7f090012;
        public static final int button5 = 0x7f090013;
        public static final int icon_app_login_eye = 0x7f090019;
        public static final int register_one_sumit_btn = 0x7f09001b;
        public static final int web_top = 0x7f09001c;
        public static final int web_img_back = 0x7f09001f;
        public static final int login_by_qq_iv = 0x7f090021;
        public static final int result_url = 0x7f090025;
        public static final int toast_root_layout = 0x7f090026;
        public static final int register_code_pass_edit = 0x7f090033;
        public static final int register_sumit_btn = 0x7f090036;
        public static final int huo_sdk_iv_circle = 0x7f090037;
        public static final int edit_item_txt = 0x7f09003a;
        public static final int huo_sdk_iv_float = 0x7f09003f;
        public static final int sj_float_menu_img_marginLeft = 0x7f090044;
        public static final int sj_float_menu_img_second = 0x7f090049;
        public static final int sj_float_menu_img_fifth = 0x7f090052;
        public static final int sj_float_view = 0x7f090055;
        public static final int contentFrame = 0x7f090058;
        public static final int tv_rn_title = 0x7f09005d;
        public static final int iv_rn_id = 0x7f090062;
        public static final int result_updata = 0x7f090073;
        public static final int next_button_updata = 0x7f090074;
        public static final int contentLinearLayout = 0x7f090083;
        public static final int paybase_record = 0x7f090085;
        public static final int imgBtn_wechat = 0x7f09008c;
        public static final int imgBtn_49 = 0x7f09008f;
        public static final int imgbtn_back = 0x7f09009e;
        public static final int tv_QQ = 0x7f0900b6;
        public static final int et_username_phone = 0x7f0900b9;
        public static final int et_username_sj = 0x7f0900c4;
    }

    public static final class layout {
        public static final int _sdk_float_hide_dialog = 0x7f030000;
        public static final int activity_automatic_login = 0x7f030001;
        public static final int activity_login = 0x7f030002;
        public static final int activity_login_eidt_pop_item = 0x7f030003;
        public static final int activity_main = 0x7f030004;
        public static final int activity_one_register = 0x7f030005;
        public static final int activity_user_web = 0x7f030006;
        public static final int activity_ysdk_login = 0x7f030007;
        public static final int blend_notice_main = 0x7f030008;
        public static final int common_toast_layout = 0x7f030009;
        public static final int fragment_login = 0x7f03000a;
        public static final int fragment_register = 0x7f03000b;
        public static final int huo_sdk_dialog_loading = 0x7f03000c;
        public static final int login_edit_pop_list_item = 0x7f03000d;
        public static final int sdk_float_bottom = 0x7f03000e;
        public static final int sdk_float_hide_dialog = 0x7f03000f;
        public static final int sdk_float_layout = 0x7f030010;
        public static final int sj_widget_float_view = 0x7f030011;
        public static final int sjactivity_base = 0x7f030012;
        public static final int sjactivity_login_base = 0x7f030013;
        public static final int sjdialog_exit = 0x7f030014;
        public static final int sjdialog_identify = 0x7f030015;
        public static final int sjdialog_loading = 0x7f030016;
        public static final int sjdialog_pe_exit = 0x7f030017;
        public static final int sjdialog_ptb = 0x7f030018;
        public static final int sjdialog_update = 0x7f030019;
        public static final int sjdialog_visitor = 0x7f03001a;
        public static final int sjdialog_web = 0x7f03001b;
        public static final int sjdialog_web2 = 0x7f03001c;
        public static final int sjfrg_find_pwd = 0x7f03001d;
        public static final int sjfrg_getconfig_ysdk = 0x7f03001e;
        public static final int sjfrg_login_no_pwd = 0x7f03001f;
        public static final int sjfrg_login_one = 0x7f030020;
        public static final int sjfrg_login_sj = 0x7f030021;
        public static final int sjfrg_register = 0x7f030022;
        public static final int sjfrg_user = 0x7f030023;
        public static final int sjfrg_webview = 0x7f030024;
        public static final int sjfrg_zf_base = 0x7f030025;
        public static final int sjitem_count_list = 0x7f030026;
        public static final int sjitem_list = 0x7f030027;
        public static final int sjitem_list_2 = 0x7f030028;
        public static final int sjitem_ysdk_config = 0x7f030029;
        public static final int sjmsg_result = 0x7f03002a;
        public static final int sjpopwindow_land = 0x7f03002b;
        public static final int sjradio_btn = 0x7f03002c;
        public static final int sjtoast = 0x7f03002d;
        public static final int sjviewpage_custom = 0x7f03002e;
        public static final int sjviewpage_find_pwd_phone = 0x7f03002f;
        public static final int sjviewpage_find_pwd_security = 0x7f030030;
        public static final int sjviewpage_reg_phone = 0x7f030031;
        public static final int sjviewpage_reg_sj = 0x7f030032;
        public static final int sjwecome = 0x7f030033;
    }

    public static final class menu {
        public static final int main = 0x7f080000;
    }

    public static final class string {
        public static final int app_name = 0x7f040000;
        public static final int sj_49you = 0x7f040001;
        public static final int sj_xianzhi = 0x7f040002;
        public static final int sj_coupon = 0x7f040004;
        public static final int sj_ptb = 0x7f040003;
        public static final int sj_real_name = 0x7f040006;
        public static final int sj_mobile_registration = 0x7f040005;
        public static final int sj_real_name_authenticatio = 0x7f040011;
        public static final int sj_registration = 0x7f040012;
        public static final int sj_obtain = 0x7f040010;
        public static final int sj_input_phone_code = 0x7f04000f;
        public static final int sj_input_identify_num = 0x7f04000e;
        public static final int sj_kefu = 0x7f040013;
        public static final int sj_login_loading = 0x7f040014;
        public static final int sj_concle_1 = 0x7f040015;
        public static final int sj_cancle_1 = 0x7f04001e;
        public static final int sj_cerificatiion_code_remind = 0x7f040058;
        public static final int sj_abs_amount = 0x7f04002b;
        public static final int sj_prompt = 0x7f04001b;
        public static final int sj_remind_1 = 0x7f04001c;
        public static final int sj_remind_2 = 0x7f04001d;
        public static final int sj_49_phone_bind = 0x7f04000b;
        public static final int sj_detail_1 = 0x7f040008;
        public static final int sj_cancle_pay_1 = 0x7f040016;
        public static final int sj_ptb_balance = 0x7f04003d;
        public static final int sj_forget_pwd = 0x7f04003c;
        public static final int sj_login_2 = 0x7f040038;
        public static final int sj_pwd = 0x7f040039;
        public static final int sj_register = 0x7f04003a;
        public static final int sj_register_2 = 0x7f04003b;
        public static final int sj_49_acount = 0x7f040036;
        public static final int sj_acount_phone_login = 0x7f040037;
        public static final int sj_input_sec_ans = 0x7f040055;
        public static final int sj_get_sec_ask = 0x7f040054;
        public static final int sj_account = 0x7f040024;
        public static final int sj_call_phone = 0x7f040051;
        public static final int sj_phone_num = 0x7f040052;
        public static final int sj_phone_num_remind = 0x7f040057;
        public static final int sj_account_remid = 0x7f040053;
        public static final int sj_input_new_pwd = 0x7f040056;
        public static final int sj_get_verification_code = 0x7f040059;
        public static final int sj_find_pwd_by_security = 0x7f040031;
        public static final int sj_login_account = 0x7f040034;
        public static final int sj_register_by_account = 0x7f040046;
        public static final int sj_register_by_phone = 0x7f040048;
        public static final int sj_remind_3 = 0x7f04002c;
        public static final int sj_remind = 0x7f04004e;
        public static final int sj_next_update = 0x7f040050;
        public static final int sj_update_now = 0x7f04005a;
        public static final int sj_novalue = 0x7f04005b;
        public static final int sj_account_2 = 0x7f040025;
        public static final int sj_order_amount = 0x7f040026;
        public static final int sj_order_amount_2 = 0x7f040027;
        public static final int sj_prop = 0x7f040028;
        public static final int sj_prop_2 = 0x7f040029;
        public static final int sj_yuan = 0x7f04002a;
        public static final int sj_ptb_explain = 0x7f04001a;
        public static final int sj_remind_4 = 0x7f040040;
        public static final int sj_yes_1 = 0x7f04001f;
        public static final int sj_remind_5 = 0x7f040047;
        public static final int sj_remind_6 = 0x7f040049;
        public static final int sj_coupon_2 = 0x7f040022;
        public static final int sj_detail_2 = 0x7f040023;
        public static final int sj_state_regulation = 0x7f04000c;
        public static final int sj_input_phone_num = 0x7f04000d;
        public static final int sj_placeholder = 0x7f040007;
        public static final int sj_continue = 0x7f04000a;
        public static final int sj_exit_game = 0x7f040009;
        public static final int sj_cancle_pay_2 = 0x7f040018;
        public static final int sj_cancle_pay_detail_1 = 0x7f040017;
        public static final int sj_keep_paying = 0x7f040019;
        public static final int sj_get_coupon_1 = 0x7f040021;
        public static final int sj_goback_1 = 0x7f040020;
        public static final int sj_privacy_clause = 0x7f04004c;
        public static final int sj_install = 0x7f04004d;
        public static final int sj_user_agreement = 0x7f04004a;
        public static final int sj_and_1 = 0x7f04004b;
        public static final int sj_remind_7 = 0x7f04004f;
        public static final int sj_pay_ptb = 0x7f04003e;
        public static final int sj_need_ptb = 0x7f04003f;
        public static final int sj_pay_ptb_2 = 0x7f040045;
        public static final int sj_other_pay = 0x7f040042;
        public static final int sj_input_card_num = 0x7f040043;
        public static final int sj_input_card_sec = 0x7f040044;
        public static final int sj_need_pay_2 = 0x7f040041;
        public static final int sj_loading = 0x7f04002d;
        public static final int sj_pay = 0x7f04002e;
        public static final int sj_pay_2 = 0x7f04002f;
        public static final int sj_find_pwd_by_phone = 0x7f040030;
        public static final int sj_kefu_2 = 0x7f040032;
        public static final int sj_login = 0x7f040033;
        public static final int sj_one_login = 0x7f040035;
        public static final int user_is_null = 0x7f04005e;

        public static final int action_settings = 0x7f04005d;
        public static final int hello_world = 0x7f04005c;
        public static final int strings_user_login = 0x7f04005f;
        public static final int strings_user_go_game = 0x7f040060;
        public static final int strings_user_iphone_register = 0x7f040061;
        public static final int strings_user_on_register = 0x7f040062;
        public static final int strings_user_login_hith = 0x7f040063;
        public static final int strings_user_register_hith = 0x7f040064;
        public static final int strings_user_login_passs_hith = 0x7f040065;
        public static final int strings_user_register_passs_hith = 0x7f040066;
        public static final int strings_user_forget_password = 0x7f040067;
        public static final int string_one_click_registration = 0x7f040068;
        public static final int string_register_send_code = 0x7f040069;
        public static final int string_register_input__code = 0x7f04006a;
        public static final int string_register_success = 0x7f04006b;
        public static final int string_user_name_validation = 0x7f04006c;
        public static final int string_user_pass_validation = 0x7f04006d;
        public static final int string_sdk_back = 0x7f04006e;
        public static final int string_register_correct_mobile_phone_number = 0x7f04006f;
        public static final int string_register_password_more_than_six_bits = 0x7f040070;
        public static final int string_register_the_password_is_too_simple = 0x7f040071;
        public static final int string_register_please_enter_the_validation_code_first = 0x7f040072;
        public static final int huo_sdk_btn_user = 0x7f040073;
        public static final int huo_sdk_btn_gift = 0x7f040074;
        public static final int huo_sdk_btn_server = 0x7f040075;
        public static final int huo_sdk_btn_bbs = 0x7f040076;
        public static final int huo_sdk_btn_identify = 0x7f040077;
    }

    public static final class style {
        public static final int AppBaseTheme = 0x7f050000;

        public static final int AppTheme = 0x7f050001;
        public static final int Sj_Transparent = 0x7f050002;
        public static final int Sj_MyDialog = 0x7f050003;
        public static final int Theme_UPPay = 0x7f050004;
        public static final int LoadingDialogStyleDimFalse = 0x7f050005;
        public static final int dialogstyle = 0x7f050006;
        public static final int CustomDialogStyle = 0x7f050007;
        public static final int sdk_customDialog = 0x7f050008;
    }
}
