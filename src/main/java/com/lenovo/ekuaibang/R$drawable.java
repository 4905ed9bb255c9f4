package com.lenovo.ekuaibang;

/** Drawable resource ids (R.drawable). */
public final class R$drawable {
    /**
     * Each value packs three fields as 0xPPTTEEEE. The top byte, 0x7f, is the package id. The next
     * byte, 0x02, is the resource type, and every field in this class shares it. The low 16 bits
     * are the entry index. Here the index is 0x0000, yet the full id is 0x7f020000. So no id in
     * this class is ever 0, the value Android treats as "no resource".
     */
    public static final int about_click=0x7f020000;
    /**
     * The ids run consecutively from index 0x0000 with no gaps, one step per field, in the same
     * order as the field names. So about_normal is 0x7f020000 + 1 = 0x7f020001, and
     * about_tel_bg_click is 0x7f020002.
     */
    public static final int about_normal=0x7f020001;
    /**
     * Inserting a drawable whose name sorts among these would shift every later field's value by
     * one if that order is kept. Ids from this class should therefore not be saved outside the
     * running app, such as in preferences, files or server data, and looked up again after an
     * update.
     */
    public static final int about_tel_bg_click=0x7f020002;
    /**
     * These are compile-time constant ints, so Java copies the number itself into every class that
     * reads the field. A class compiled against older values keeps the old numbers until it is
     * compiled again with this one.
     */
    public static final int about_tel_bg_normal=0x7f020003;
    /**
     * The _click, _normal and _selector names sit next to each other only because of name order.
     * Each is a separate entry with its own id, so code must pass the exact one it means.
     */
    public static final int about_tel_bg_selector=0x7f020004;
    public static final int about_top_bg=0x7f020005;
    public static final int action=0x7f020006;
    public static final int add_shippingaddress_click=0x7f020007;
    public static final int add_shippingaddress_normal=0x7f020008;
    public static final int add_shippingaddressbutton_selector=0x7f020009;
    public static final int addtocart_click=0x7f02000a;
    public static final int addtocart_normal=0x7f02000b;
    public static final int addtocart_selector=0x7f02000c;
    public static final int app_list_corner_round=0x7f02000d;
    public static final int app_list_corner_round_bottom=0x7f02000e;
    public static final int app_list_corner_round_top=0x7f02000f;
    public static final int app_list_corner_shape=0x7f020010;
    public static final int app_logo=0x7f020011;
    public static final int around_tag_bg001=0x7f020012;
    public static final int around_tag_net_service_no_txt=0x7f020013;
    public static final int around_tag_net_service_no_txt_click=0x7f020014;
    public static final int around_tag_notebook_service_no_txt=0x7f020015;
    public static final int around_tag_notebook_service_no_txt_click=0x7f020016;
    public static final int around_tag_pc_desktop_service_no_txt=0x7f020017;
    public static final int around_tag_pc_desktop_service_no_txt_click=0x7f020018;
    public static final int around_tag_phone_service_no_txt=0x7f020019;
    public static final int around_tag_phone_service_no_txt_click=0x7f02001a;
    public static final int arrow_down=0x7f02001b;
    public static final int arrow_right=0x7f02001c;
    public static final int attention1=0x7f02001d;
    public static final int attention2=0x7f02001e;
    public static final int attention3=0x7f02001f;
    public static final int auto_login_false=0x7f020020;
    public static final int auto_login_true=0x7f020021;
    public static final int autologin_selector=0x7f020022;
    public static final int back_button_click=0x7f020023;
    public static final int back_button_normal=0x7f020024;
    public static final int backbutton_selector=0x7f020025;
    public static final int barcode=0x7f020026;
    public static final int barcode_selector=0x7f020027;
    public static final int barcode_trigger=0x7f020028;
    public static final int bg_city_list_item=0x7f020029;
    public static final int bg_city_list_item_focus=0x7f02002a;
    public static final int bg_distance_rank=0x7f02002b;
    public static final int bg_emap_activity_listview=0x7f02002c;
    public static final int bg_letter_bar=0x7f02002d;
    public static final int bg_list2_city=0x7f02002e;
    public static final int bg_list_top_result=0x7f02002f;
    public static final int bg_search_city=0x7f020030;
    public static final int big_star=0x7f020031;
    public static final int binding_click=0x7f020032;
    public static final int binding_normal=0x7f020033;
    public static final int binding_xinlang_selector=0x7f020034;
    public static final int black_body=0x7f020035;
    public static final int block_down=0x7f020036;
    public static final int block_up=0x7f020037;
    public static final int blue_line=0x7f020038;
    public static final int bottom_line=0x7f020039;
    public static final int btn_city_bg=0x7f02003a;
    public static final int btn_city_bg_focus=0x7f02003b;
    public static final int btn_city_bg_selector=0x7f02003c;
    /**
     * The spacing around '=' differs from the lines above, but the numbering does not break. This
     * entry is index 0x003d, directly after btn_city_bg_selector at 0x003c.
     */
    public static final int btn_enginner_station_left_default = 0x7f02003d;
    public static final int btn_enginner_station_left_focuse = 0x7f02003e;
    public static final int btn_enginner_station_right_default = 0x7f02003f;
    public static final int btn_enginner_station_right_focuse = 0x7f020040;
    public static final int btn_enginner_station_switch_enginner=0x7f020041;
    public static final int btn_enginner_station_switch_focus_enginner=0x7f020042;
    public static final int btn_enginner_station_switch_focus_station=0x7f020043;
    public static final int btn_enginner_station_switch_station=0x7f020044;
    public static final int btn_map_list_switch=0x7f020045;
    public static final int btn_map_list_switch_focus=0x7f020046;
    public static final int btn_rank_pingjia=0x7f020047;
    public static final int btn_rank_pingjia_focus=0x7f020048;
    public static final int btn_rank_radius=0x7f020049;
    public static final int btn_rank_radius_focus=0x7f02004a;
    public static final int btn_rank_xiaoliang=0x7f02004b;
    public static final int btn_rank_xiaoliang_focus=0x7f02004c;
    public static final int buy_click=0x7f02004d;
    public static final int buy_normal=0x7f02004e;
    public static final int buy_selector=0x7f02004f;
    public static final int buysureorder_top_bg=0x7f020050;
    public static final int camera=0x7f020051;
    public static final int cancel_order_button_selector=0x7f020052;
    public static final int cancel_order_click=0x7f020053;
    public static final int cancel_order_normal=0x7f020054;
    public static final int cancelorder_ok_click = 0x7f020055;
    public static final int cancelorder_ok_normal = 0x7f020056;
    public static final int cancelorder_ok_selector = 0x7f020057;
    public static final int cart_pay_click=0x7f020058;
    public static final int cart_pay_normal=0x7f020059;
    public static final int cart_pay_selector=0x7f02005a;
    public static final int close_click=0x7f02005b;
    public static final int close_normal=0x7f02005c;
    public static final int close_selector=0x7f02005d;
    public static final int cloud1=0x7f02005e;
    public static final int cloud2=0x7f02005f;
    public static final int cloud_bottom=0x7f020060;
    public static final int cloud_top=0x7f020061;
    public static final int collect_click=0x7f020062;
    public static final int collect_engineer_click=0x7f020063;
    public static final int collect_engineer_normal=0x7f020064;
    public static final int collect_normal=0x7f020065;
    public static final int collect_selector=0x7f020066;
    public static final int collect_station_click=0x7f020067;
    public static final int collect_station_normal=0x7f020068;
    public static final int confirm_click=0x7f020069;
    public static final int confirm_normal=0x7f02006a;
    public static final int confirm_pay=0x7f02006b;
    public static final int confirm_pay_focus=0x7f02006c;
    public static final int confirm_submit_selector=0x7f02006d;
    public static final int confirmbutton_selector=0x7f02006e;
    public static final int confirmfinished_selector=0x7f02006f;
    public static final int confrim_finish_click=0x7f020070;
    public static final int confrim_finish_normal=0x7f020071;
    public static final int confrim_submit_click=0x7f020072;
    public static final int confrim_submit_normal=0x7f020073;
    public static final int connect_us_click=0x7f020074;
    public static final int connect_us_normal=0x7f020075;
    /**
     * dandelion (0x7f020076) and dendelion (0x7f020081) are two separate entries eleven indices
     * apart. A reference to one never resolves to the other.
     */
    public static final int dandelion=0x7f020076;
    public static final int default_userface=0x7f020077;
    public static final int del_address_dialog_body=0x7f020078;
    public static final int del_address_dialog_buttom=0x7f020079;
    public static final int del_address_dialog_top=0x7f02007a;
    public static final int del_img_tag=0x7f02007b;
    public static final int del_shippingaddress_click=0x7f02007c;
    public static final int del_shippingaddress_normal=0x7f02007d;
    public static final int del_shippingaddress_selector=0x7f02007e;
    public static final int delbutton_address_dialog_click=0x7f02007f;
    public static final int delbutton_address_dialog_normal=0x7f020080;
    public static final int dendelion=0x7f020081;
    public static final int desktop_service_selector=0x7f020082;
    public static final int dialog_bg=0x7f020083;
    public static final int dialog_item0_bg=0x7f020084;
    public static final int dialog_item_bg=0x7f020085;
    public static final int distance_line=0x7f020086;
    public static final int distance_point=0x7f020087;
    public static final int distance_point_focus=0x7f020088;
    /**
     * dotted_line (0x7f020089) and dottedline (0x7f02008a) are distinct entries with adjacent ids.
     * Renaming either would change which resource a caller gets.
     */
    public static final int dotted_line=0x7f020089;
    public static final int dottedline=0x7f02008a;
    public static final int draw_corners_10=0x7f02008b;
    public static final int dustbin_click=0x7f02008c;
    public static final int dustbin_normal=0x7f02008d;
    public static final int dustbin_selector=0x7f02008e;
    public static final int edit_button_selector=0x7f02008f;
    public static final int edit_text_btn=0x7f020090;
    public static final int ehome_bg=0x7f020091;
    public static final int ehome_topbg=0x7f020092;
    public static final int engineer_detail_back=0x7f020093;
    public static final int engineer_detail_body_topbg=0x7f020094;
    public static final int engineer_detail_edit=0x7f020095;
    public static final int engineer_detail_posion=0x7f020096;
    public static final int engineer_detail_producttype=0x7f020097;
    public static final int engineer_detail_right_arrow=0x7f020098;
    public static final int engineer_detail_tel=0x7f020099;
    public static final int engineer_detail_topbg=0x7f02009a;
    public static final int engineer_favlistbtn_click=0x7f02009b;
    public static final int engineer_favlistbtn_normal=0x7f02009c;
    public static final int engineer_mainpage_shadow_photo=0x7f02009d;
    public static final int engineer_station_edit_click=0x7f02009e;
    public static final int engineer_station_edit_normal=0x7f02009f;
    public static final int engineer_station_hidden_bg=0x7f0200a0;
    public static final int engineer_station_img_bg=0x7f0200a1;
    public static final int enginner_state_busy=0x7f0200a2;
    public static final int enginner_state_idle=0x7f0200a3;
    public static final int enginner_state_offline=0x7f0200a4;
    public static final int enterinfo_station_click=0x7f0200a5;
    public static final int enterinfo_station_normal=0x7f0200a6;
    public static final int evaluate_bg_click=0x7f0200a7;
    public static final int evaluate_bg_normal=0x7f0200a8;
    public static final int evaluate_bg_selector=0x7f0200a9;
    public static final int evaluate_click=0x7f0200aa;
    public static final int evaluate_normal=0x7f0200ab;
    public static final int evaluate_selector=0x7f0200ac;
    public static final int favlist_item_name_icon=0x7f0200ad;
    public static final int feedback_click=0x7f0200ae;
    public static final int feedback_normal=0x7f0200af;
    public static final int finished_order=0x7f0200b0;
    public static final int finished_order_click=0x7f0200b1;
    public static final int finished_order_normal=0x7f0200b2;
    public static final int flashlight=0x7f0200b3;
    public static final int flashlight_selector=0x7f0200b4;
    public static final int flashlight_trigger=0x7f0200b5;
    /**
     * Names ending in a digit sort as text, so gongju1 to gongju4 take indices 0x00b6 to 0x00b9 in
     * digit order. gongjuxiang follows at 0x00ba.
     */
    public static final int gongju1 = 0x7f0200b6;
    public static final int gongju2 = 0x7f0200b7;
    public static final int gongju3 = 0x7f0200b8;
    public static final int gongju4 = 0x7f0200b9;
    public static final int gongjuxiang=0x7f0200ba;
    public static final int good_reputation_click=0x7f0200bb;
    public static final int good_reputation_normal=0x7f0200bc;
    public static final int gray_star = 0x7f0200bd;
    public static final int green_input_bg = 0x7f0200be;
    /**
     * guide5_button (0x7f0200c4) comes right after guide5 (0x7f0200c3) because the longer name
     * sorts after its own prefix. The same holds for pairs like stars and stars_focus.
     */
    public static final int guide1 = 0x7f0200bf;
    public static final int guide2 = 0x7f0200c0;
    public static final int guide3 = 0x7f0200c1;
    public static final int guide4 = 0x7f0200c2;
    public static final int guide5 = 0x7f0200c3;
    public static final int guide5_button = 0x7f0200c4;
    public static final int ic_action_search = 0x7f0200c5;
    public static final int ic_launcher = 0x7f0200c6;
    public static final int icon_order_detail_title = 0x7f0200c7;
    public static final int info=0x7f0200c8;
    public static final int infoicon = 0x7f0200c9;
    public static final int input_center = 0x7f0200ca;
    public static final int input_down = 0x7f0200cb;
    public static final int input_top = 0x7f0200cc;
    public static final int installed_necessary_normal = 0x7f0200cd;
    public static final int installed_necessary_selector = 0x7f0200ce;
    public static final int installed_necessary_trigger = 0x7f0200cf;
    public static final int key = 0x7f0200d0;
    public static final int layerlist_ekuaibang_rating_stars=0x7f0200d1;
    public static final int line = 0x7f0200d2;
    public static final int line_grid_spacing_h = 0x7f0200d3;
    public static final int line_panel_bg = 0x7f0200d4;
    public static final int list_bg_shape = 0x7f0200d5;
    public static final int list_head=0x7f0200d6;
    public static final int list_item_enginner_photo_bg_shadow = 0x7f0200d7;
    public static final int list_item_img_position = 0x7f0200d8;
    public static final int location_youself=0x7f0200d9;
    public static final int login_body_bg = 0x7f0200da;
    public static final int login_button_click = 0x7f0200db;
    public static final int login_button_normal = 0x7f0200dc;
    public static final int loginbutton_selector = 0x7f0200dd;
    /**
     * The four logo_bg_ entries are in alphabetical order, autumn, spring, summer and winter, at
     * indices 0x00de to 0x00e1. Code that steps through them by adding to an id would get that
     * order.
     */
    public static final int logo_bg_autumn=0x7f0200de;
    public static final int logo_bg_spring=0x7f0200df;
    public static final int logo_bg_summer=0x7f0200e0;
    public static final int logo_bg_winter=0x7f0200e1;
    public static final int logo_icon_enginner=0x7f0200e2;
    public static final int logo_img_click_in=0x7f0200e3;
    public static final int logo_position_mark=0x7f0200e4;
    public static final int logo_zhi_fu_bao = 0x7f0200e5;
    public static final int look_a_look_click = 0x7f0200e6;
    public static final int look_a_look_normal = 0x7f0200e7;
    public static final int look_update_click = 0x7f0200e8;
    public static final int look_update_normal = 0x7f0200e9;
    public static final int lookalook_button_selector = 0x7f0200ea;
    public static final int main_bg = 0x7f0200eb;
    public static final int main_bottom_bg = 0x7f0200ec;
    public static final int mainpage_hotgoods = 0x7f0200ed;
    public static final int map_bg_marker_poup_01 = 0x7f0200ee;
    public static final int map_bg_marker_poup_02 = 0x7f0200ef;
    public static final int map_bg_poupview_photo = 0x7f0200f0;
    public static final int map_btn_engineer = 0x7f0200f1;
    public static final int map_btn_engineer_focus = 0x7f0200f2;
    public static final int map_btn_station = 0x7f0200f3;
    public static final int map_btn_station_focus = 0x7f0200f4;
    public static final int map_marker_engineer = 0x7f0200f5;
    public static final int map_marker_station = 0x7f0200f6;
    public static final int map_marker_youself = 0x7f0200f7;
    public static final int map_position_marker = 0x7f0200f8;
    public static final int more_about = 0x7f0200f9;
    public static final int more_connectus = 0x7f0200fa;
    public static final int more_feedbacd = 0x7f0200fb;
    public static final int more_goodreputation = 0x7f0200fc;
    public static final int more_loodupdate = 0x7f0200fd;
    public static final int more_set = 0x7f0200fe;
    public static final int msg = 0x7f0200ff;
    public static final int navigation_btn_around = 0x7f020100;
    public static final int navigation_btn_around_focus = 0x7f020101;
    public static final int navigation_btn_ehome = 0x7f020102;
    public static final int navigation_btn_ehome_focus = 0x7f020103;
    public static final int navigation_btn_more = 0x7f020104;
    public static final int navigation_btn_more_focus = 0x7f020105;
    public static final int navigation_btn_rock = 0x7f020106;
    public static final int navigation_btn_search = 0x7f020107;
    public static final int navigation_btn_search_focus = 0x7f020108;
    public static final int net_scan_getway = 0x7f020109;
    public static final int net_scan_getway_desable = 0x7f02010a;
    public static final int net_scan_host = 0x7f02010b;
    public static final int net_scan_host_disable = 0x7f02010c;
    public static final int net_scan_myself = 0x7f02010d;
    public static final int net_scan_refresh = 0x7f02010e;
    public static final int net_scan_route = 0x7f02010f;
    public static final int net_scan_route_bg = 0x7f020110;
    public static final int net_scan_route_connect_bg=0x7f020111;
    public static final int net_service_selector = 0x7f020112;
    public static final int nettest_1_icon_bg = 0x7f020113;
    public static final int nettest_2_icon_bg = 0x7f020114;
    public static final int nettest_3_icon_bg = 0x7f020115;
    public static final int nettest_4_icon_bg = 0x7f020116;
    public static final int nettest_arc_panel_bg = 0x7f020117;
    public static final int nettest_bad_icon_bg = 0x7f020118;
    public static final int nettest_bg = 0x7f020119;
    public static final int nettest_good_icon_bg = 0x7f02011a;
    public static final int nettest_line_bg = 0x7f02011b;
    public static final int nettest_ok_icon_bg = 0x7f02011c;
    public static final int nettest_point_bg = 0x7f02011d;
    public static final int nettest_pointer_bg = 0x7f02011e;
    public static final int nettest_progress_thumb_bg = 0x7f02011f;
    public static final int nettest_progressbar_bg = 0x7f020120;
    public static final int nettest_result_btn_bg = 0x7f020121;
    public static final int nettest_result_exit_btn_bg = 0x7f020122;
    public static final int nettest_speed_label_bg = 0x7f020123;
    public static final int nettest_start_bg = 0x7f020124;
    public static final int nettest_type_txt_bg = 0x7f020125;
    public static final int nettesting_bg = 0x7f020126;
    public static final int networkspeed = 0x7f020127;
    public static final int networkspeed_selector = 0x7f020128;
    public static final int networkspeed_trigger = 0x7f020129;
    public static final int new_msg = 0x7f02012a;
    public static final int next_click = 0x7f02012b;
    public static final int next_normal = 0x7f02012c;
    public static final int nextbutton_selector = 0x7f02012d;
    public static final int non_payment_click = 0x7f02012e;
    public static final int non_payment_normal = 0x7f02012f;
    public static final int nopayment_order = 0x7f020130;
    public static final int notebook_service_selector = 0x7f020131;
    public static final int order_detail_station_img = 0x7f020132;
    public static final int order_detail_top_bg = 0x7f020133;
    public static final int order_evaluate_progress_drawable=0x7f020134;
    public static final int order_price = 0x7f020135;
    public static final int order_size_bg=0x7f020136;
    public static final int order_time = 0x7f020137;
    public static final int orderdetail_product_bg=0x7f020138;
    public static final int orderdetail_shape_bg=0x7f020139;
    public static final int orderlist_itembg=0x7f02013a;
    public static final int orderlistitem_image_bg=0x7f02013b;
    public static final int paopao=0x7f02013c;
    public static final int password_focus = 0x7f02013d;
    public static final int password_normal = 0x7f02013e;
    public static final int password_selector = 0x7f02013f;
    public static final int pay_explain_click = 0x7f020140;
    public static final int pay_explain_normal = 0x7f020141;
    public static final int pay_explain_selector = 0x7f020142;
    public static final int pay_publishing_click = 0x7f020143;
    public static final int pay_publishing_normal = 0x7f020144;
    public static final int pay_publishing_selector = 0x7f020145;
    public static final int people_center_click = 0x7f020146;
    public static final int people_center_normal = 0x7f020147;
    public static final int people_center_selector = 0x7f020148;
    public static final int phone_service_selector = 0x7f020149;
    public static final int png9_bg_photo = 0x7f02014a;
    public static final int png9_list_item_enginner_photo_bg = 0x7f02014b;
    public static final int product_actionlist_engineerimg_bg=0x7f02014c;
    public static final int product_detail_bg_click=0x7f02014d;
    public static final int product_detail_bg_normal=0x7f02014e;
    public static final int product_detail_bg_selector=0x7f02014f;
    public static final int product_favlistbtn_click = 0x7f020150;
    public static final int product_favlistbtn_normal = 0x7f020151;
    public static final int product_show_bg = 0x7f020152;
    public static final int productname_bg = 0x7f020153;
    public static final int productsize_bg = 0x7f020154;
    public static final int progress_bar_layer=0x7f020155;
    public static final int publishing_needs_address=0x7f020156;
    public static final int publishing_needs_grayline=0x7f020157;
    public static final int publishing_needs_price=0x7f020158;
    public static final int publishing_needs_producttype=0x7f020159;
    public static final int publishing_needs_remark=0x7f02015a;
    public static final int publishing_needs_text_bg=0x7f02015b;
    public static final int publishing_needs_text_bg2=0x7f02015c;
    public static final int publishing_needs_time=0x7f02015d;
    public static final int publishing_needs_top_bg=0x7f02015e;
    public static final int qq_login_focus=0x7f02015f;
    public static final int qq_login_normal=0x7f020160;
    public static final int qq_login_selector=0x7f020161;
    public static final int quit=0x7f020162;
    public static final int red_star = 0x7f020163;
    public static final int register_click=0x7f020164;
    public static final int register_next_selector=0x7f020165;
    public static final int register_normal=0x7f020166;
    public static final int registerbutton_selector=0x7f020167;
    public static final int router_connection=0x7f020168;
    public static final int router_connection_selector=0x7f020169;
    public static final int router_connection_trigger=0x7f02016a;
    public static final int save_click = 0x7f02016b;
    public static final int save_normal = 0x7f02016c;
    public static final int savebutton_selector = 0x7f02016d;
    public static final int search_bg= 0x7f02016e;
    public static final int search_engineer_service_click=0x7f02016f;
    public static final int search_engineer_service_normal=0x7f020170;
    public static final int search_tag_img_btn_start_search = 0x7f020171;
    public static final int search_tag_img_btn_start_search_focus = 0x7f020172;
    public static final int search_tag_view_search_left_part=0x7f020173;
    public static final int search_tag_view_search_right_part=0x7f020174;
    public static final int seekbar_style=0x7f020175;
    public static final int seekbar_thumb=0x7f020176;
    public static final int selector_btn_confirm_pay=0x7f020177;
    public static final int selector_btn_map_list_switch=0x7f020178;
    public static final int selector_btn_start_search=0x7f020179;
    public static final int selector_city_list_item=0x7f02017a;
    public static final int sensor_icon=0x7f02017b;
    public static final int serach_station_click=0x7f02017c;
    public static final int serach_station_normal=0x7f02017d;
    public static final int serach_station_service_click=0x7f02017e;
    public static final int serach_station_service_normal=0x7f02017f;
    public static final int service_tel_bg = 0x7f020180;
    public static final int service_tel_icon=0x7f020181;
    public static final int set_click = 0x7f020182;
    public static final int set_item_bg=0x7f020183;
    public static final int set_normal = 0x7f020184;
    public static final int set_shippingaddress_defaultclick=0x7f020185;
    public static final int set_shippingaddress_defaultnormal=0x7f020186;
    public static final int set_shippingaddressdefault_selector=0x7f020187;
    public static final int shadow_donw=0x7f020188;
    public static final int shadow_up=0x7f020189;
    public static final int shape_bg=0x7f02018a;
    public static final int shape_bg2=0x7f02018b;
    public static final int shape_dialog_bg=0x7f02018c;
    public static final int shape_line_bg=0x7f02018d;
    public static final int share=0x7f02018e;
    public static final int share_cancal_normal=0x7f02018f;
    public static final int share_cancal_pressed=0x7f020190;
    public static final int share_cancal_selector=0x7f020191;
    public static final int share_weibo_normal=0x7f020192;
    public static final int share_weibo_pressed=0x7f020193;
    public static final int share_weibo_selector=0x7f020194;
    public static final int share_weixin_normal=0x7f020195;
    public static final int share_weixin_pressed=0x7f020196;
    public static final int share_weixin_selector=0x7f020197;
    public static final int shipping_address=0x7f020198;
    public static final int shipping_address_click=0x7f020199;
    /**
     * shipping_address_normal (0x7f02019a) and shippingaddress_normal (0x7f02019c) are separate
     * entries. Only the underscore tells them apart.
     */
    public static final int shipping_address_normal=0x7f02019a;
    public static final int shippingaddress_default=0x7f02019b;
    public static final int shippingaddress_normal=0x7f02019c;
    public static final int shopcollect_list_item_bg=0x7f02019d;
    public static final int shopmsg_layout_bg_selector=0x7f02019e;
    public static final int shopping_cart=0x7f02019f;
    public static final int shopping_cart_click=0x7f0201a0;
    public static final int shopping_cart_empty_bottom = 0x7f0201a1;
    public static final int shopping_cart_img = 0x7f0201a2;
    public static final int shopping_cart_normal=0x7f0201a3;
    public static final int shopping_cart_product_size = 0x7f0201a4;
    public static final int shopping_cartlist_itembg = 0x7f0201a5;
    public static final int shopping_cartlist_itemchecked_bg = 0x7f0201a6;
    public static final int shopping_collect = 0x7f0201a7;
    public static final int shopping_collect_click = 0x7f0201a8;
    public static final int shopping_collect_normal = 0x7f0201a9;
    public static final int slip_button = 0x7f0201aa;
    public static final int slip_button_offbg = 0x7f0201ab;
    public static final int slip_button_onbg = 0x7f0201ac;
    public static final int snow = 0x7f0201ad;
    public static final int stars = 0x7f0201ae;
    public static final int stars_focus = 0x7f0201af;
    public static final int station_detail_body_topbg=0x7f0201b0;
    public static final int station_detail_topbg=0x7f0201b1;
    public static final int station_favlistbtn_click=0x7f0201b2;
    public static final int station_favlistbtn_normal=0x7f0201b3;
    public static final int submit = 0x7f0201b4;
    public static final int sunshine = 0x7f0201b5;
    public static final int sys_msg_img = 0x7f0201b6;
    public static final int tel_bg_click = 0x7f0201b7;
    public static final int tel_bg_normal = 0x7f0201b8;
    public static final int toolkit_bottom = 0x7f0201b9;
    public static final int toolkit_icon = 0x7f0201ba;
    public static final int toolkit_top = 0x7f0201bb;
    public static final int toolsbox = 0x7f0201bc;
    public static final int top_bg = 0x7f0201bd;
    public static final int top_line = 0x7f0201be;
    public static final int umeng_common_gradient_green = 0x7f0201bf;
    public static final int umeng_common_gradient_orange = 0x7f0201c0;
    public static final int umeng_common_gradient_red = 0x7f0201c1;
    public static final int umeng_fb_arrow_right = 0x7f0201c2;
    public static final int umeng_fb_back_normal = 0x7f0201c3;
    public static final int umeng_fb_back_selected = 0x7f0201c4;
    public static final int umeng_fb_back_selector = 0x7f0201c5;
    public static final int umeng_fb_bar_bg = 0x7f0201c6;
    public static final int umeng_fb_btn_bg_selector = 0x7f0201c7;
    public static final int umeng_fb_conversation_bg = 0x7f0201c8;
    public static final int umeng_fb_gradient_green = 0x7f0201c9;
    public static final int umeng_fb_gradient_orange = 0x7f0201ca;
    public static final int umeng_fb_gray_frame = 0x7f0201cb;
    public static final int umeng_fb_list_item = 0x7f0201cc;
    public static final int umeng_fb_list_item_pressed = 0x7f0201cd;
    public static final int umeng_fb_list_item_selector = 0x7f0201ce;
    public static final int umeng_fb_logo = 0x7f0201cf;
    public static final int umeng_fb_point_new = 0x7f0201d0;
    public static final int umeng_fb_point_normal = 0x7f0201d1;
    public static final int umeng_fb_reply_left_bg = 0x7f0201d2;
    public static final int umeng_fb_reply_right_bg = 0x7f0201d3;
    public static final int umeng_fb_see_list_normal = 0x7f0201d4;
    public static final int umeng_fb_see_list_pressed = 0x7f0201d5;
    public static final int umeng_fb_see_list_selector = 0x7f0201d6;
    public static final int umeng_fb_statusbar_icon = 0x7f0201d7;
    public static final int umeng_fb_submit_selector = 0x7f0201d8;
    public static final int umeng_fb_tick_normal = 0x7f0201d9;
    public static final int umeng_fb_tick_selected = 0x7f0201da;
    public static final int umeng_fb_tick_selector = 0x7f0201db;
    public static final int umeng_fb_top_banner = 0x7f0201dc;
    public static final int umeng_fb_user_bubble = 0x7f0201dd;
    public static final int umeng_fb_write_normal = 0x7f0201de;
    public static final int umeng_fb_write_pressed = 0x7f0201df;
    public static final int umeng_fb_write_selector = 0x7f0201e0;
    public static final int umeng_update_button_cancel_normal = 0x7f0201e1;
    /**
     * umeng_update_button_cancel_normal (0x7f0201e1) and umeng_update_button_cancle_normal
     * (0x7f0201e4) differ only in spelling. They are distinct entries, and referring to one never
     * picks up the other. The same applies to the _tap and _selector variants below.
     */
    public static final int umeng_update_button_cancel_selector = 0x7f0201e2;
    public static final int umeng_update_button_cancel_tap = 0x7f0201e3;
    public static final int umeng_update_button_cancle_normal = 0x7f0201e4;
    public static final int umeng_update_button_cancle_tap = 0x7f0201e5;
    public static final int umeng_update_button_ok_normal = 0x7f0201e6;
    public static final int umeng_update_button_ok_selector = 0x7f0201e7;
    public static final int umeng_update_button_ok_tap = 0x7f0201e8;
    public static final int umeng_update_cancle_selector = 0x7f0201e9;
    public static final int umeng_update_dialog_bg = 0x7f0201ea;
    public static final int umeng_update_ok_selector = 0x7f0201eb;
    public static final int umeng_update_title_bg = 0x7f0201ec;
    public static final int umeng_update_wifi_disable = 0x7f0201ed;
    public static final int umeng_xp_ad_action_bg = 0x7f0201ee;
    public static final int umeng_xp_ad_action_bg_clicked = 0x7f0201ef;
    public static final int umeng_xp_ad_action_bg_selector = 0x7f0201f0;
    public static final int umeng_xp_ad_action_browse = 0x7f0201f1;
    public static final int umeng_xp_ad_action_browse_clicked = 0x7f0201f2;
    public static final int umeng_xp_ad_action_browse_selector = 0x7f0201f3;
    public static final int umeng_xp_ad_action_download = 0x7f0201f4;
    public static final int umeng_xp_ad_action_download_clicked = 0x7f0201f5;
    public static final int umeng_xp_ad_action_download_selector = 0x7f0201f6;
    public static final int umeng_xp_ad_action_open = 0x7f0201f7;
    public static final int umeng_xp_ad_action_open_clicked = 0x7f0201f8;
    public static final int umeng_xp_ad_action_open_selector = 0x7f0201f9;
    public static final int umeng_xp_ad_action_phone = 0x7f0201fa;
    public static final int umeng_xp_ad_action_phone_clicked = 0x7f0201fb;
    public static final int umeng_xp_ad_action_phone_selector = 0x7f0201fc;
    public static final int umeng_xp_back = 0x7f0201fd;
    public static final int umeng_xp_back_button = 0x7f0201fe;
    public static final int umeng_xp_back_button_normal = 0x7f0201ff;
    public static final int umeng_xp_back_button_selected = 0x7f020200;
    public static final int umeng_xp_back_click = 0x7f020201;
    public static final int umeng_xp_banner_grey = 0x7f020202;
    public static final int umeng_xp_btn_gradient_dark_grey = 0x7f020203;
    public static final int umeng_xp_btn_gradient_grey = 0x7f020204;
    public static final int umeng_xp_button_cancel = 0x7f020205;
    public static final int umeng_xp_button_cancel_click = 0x7f020206;
    public static final int umeng_xp_button_cancel_selector = 0x7f020207;
    public static final int umeng_xp_button_download = 0x7f020208;
    public static final int umeng_xp_button_download_click = 0x7f020209;
    public static final int umeng_xp_button_download_selector = 0x7f02020a;
    public static final int umeng_xp_container_banner_background_selector = 0x7f02020b;
    public static final int umeng_xp_darkbg = 0x7f02020c;
    public static final int umeng_xp_detail = 0x7f02020d;
    public static final int umeng_xp_detail365 = 0x7f02020e;
    public static final int umeng_xp_detail_bg = 0x7f02020f;
    public static final int umeng_xp_download_dialog_bg = 0x7f020210;
    public static final int umeng_xp_download_dialog_close = 0x7f020211;
    public static final int umeng_xp_download_dialog_close_clicked = 0x7f020212;
    public static final int umeng_xp_download_dialog_close_selector = 0x7f020213;
    public static final int umeng_xp_download_gradient_grey = 0x7f020214;
    public static final int umeng_xp_gradient_grey = 0x7f020215;
    /**
     * umeng_xp_gradient_grey1 and umeng_xp_gradient_grey2 follow umeng_xp_gradient_grey at
     * consecutive indices 0x0216 and 0x0217.
     */
    public static final int umeng_xp_gradient_grey1 = 0x7f020216;
    public static final int umeng_xp_gradient_grey2 = 0x7f020217;
    public static final int umeng_xp_greenbg_selector = 0x7f020218;
    public static final int umeng_xp_handler_rc = 0x7f020219;
    public static final int umeng_xp_highlight_banner_background_selector = 0x7f02021a;
    public static final int umeng_xp_highlight_banner_bg = 0x7f02021b;
    public static final int umeng_xp_highlight_footview_dashed_line = 0x7f02021c;
    public static final int umeng_xp_highlight_footview_loading = 0x7f02021d;
    public static final int umeng_xp_highlight_item_bg = 0x7f02021e;
    public static final int umeng_xp_highlight_item_bg_clicked = 0x7f02021f;
    public static final int umeng_xp_highlight_item_bg_selector = 0x7f020220;
    public static final int umeng_xp_horizontal_divider = 0x7f020221;
    public static final int umeng_xp_icon_background = 0x7f020222;
    public static final int umeng_xp_icon_background_clicked = 0x7f020223;
    public static final int umeng_xp_icon_background_selector = 0x7f020224;
    public static final int umeng_xp_kaijuan_bg = 0x7f020225;
    public static final int umeng_xp_large_gallery_failed = 0x7f020226;
    public static final int umeng_xp_large_gallery_item_bg = 0x7f020227;
    public static final int umeng_xp_link_radius_shape = 0x7f020228;
    public static final int umeng_xp_list_item_text_selector = 0x7f020229;
    public static final int umeng_xp_loading = 0x7f02022a;
    public static final int umeng_xp_loading_seek = 0x7f02022b;
    public static final int umeng_xp_more_bottom = 0x7f02022c;
    public static final int umeng_xp_more_top = 0x7f02022d;
    public static final int umeng_xp_new_tip = 0x7f02022e;
    public static final int umeng_xp_new_tip_bg = 0x7f02022f;
    public static final int umeng_xp_new_tip_button = 0x7f020230;
    public static final int umeng_xp_normal_banner_background_selector = 0x7f020231;
    public static final int umeng_xp_point_normal = 0x7f020232;
    public static final int umeng_xp_point_selected = 0x7f020233;
    public static final int umeng_xp_progressbar = 0x7f020234;
    public static final int umeng_xp_radius_shape = 0x7f020235;
    public static final int umeng_xp_recommend_titile_bg = 0x7f020236;
    public static final int umeng_xp_recoright = 0x7f020237;
    public static final int umeng_xp_seek = 0x7f020238;
    public static final int umeng_xp_seek_bg = 0x7f020239;
    public static final int umeng_xp_selector_back = 0x7f02023a;
    public static final int umeng_xp_selector_cancel = 0x7f02023b;
    public static final int umeng_xp_selector_download = 0x7f02023c;
    public static final int umeng_xp_shadow_bg = 0x7f02023d;
    public static final int umeng_xp_shape_conner_blackish_green = 0x7f02023e;
    public static final int umeng_xp_shape_conner_green = 0x7f02023f;
    public static final int umeng_xp_shape_gradient_blue = 0x7f020240;
    public static final int umeng_xp_shape_gradient_blue_container = 0x7f020241;
    public static final int umeng_xp_shape_gradient_blue_v2 = 0x7f020242;
    public static final int umeng_xp_shape_gradient_gray_stroke = 0x7f020243;
    /**
     * The umeng_xp_shape_gradient_grey_ run goes 0, 1, 2, 3, 4, 5, 7 at indices 0x0244 to 0x024a.
     * Since there is no _6, the index after _5 belongs to _7, so _n does not map to a fixed offset
     * from _0.
     */
    public static final int umeng_xp_shape_gradient_grey_0 = 0x7f020244;
    public static final int umeng_xp_shape_gradient_grey_1 = 0x7f020245;
    public static final int umeng_xp_shape_gradient_grey_2 = 0x7f020246;
    public static final int umeng_xp_shape_gradient_grey_3 = 0x7f020247;
    public static final int umeng_xp_shape_gradient_grey_4 = 0x7f020248;
    public static final int umeng_xp_shape_gradient_grey_5 = 0x7f020249;
    public static final int umeng_xp_shape_gradient_grey_7 = 0x7f02024a;
    /**
     * umeng_xp_shape_gradient_grey_list sorts after the digit-suffixed names and takes index
     * 0x024b.
     */
    public static final int umeng_xp_shape_gradient_grey_list = 0x7f02024b;
    public static final int umeng_xp_shape_grey = 0x7f02024c;
    public static final int umeng_xp_standalone_bg = 0x7f02024d;
    public static final int umeng_xp_strock_bg_1 = 0x7f02024e;
    public static final int umeng_xp_vertical_divider = 0x7f02024f;
    public static final int umeng_xp_x_button = 0x7f020250;
    public static final int umeng_xp_x_button_clicked = 0x7f020251;
    public static final int umeng_xp_x_button_selector = 0x7f020252;
    public static final int umeng_xp_zhanwei = 0x7f020253;
    public static final int unbinding_click = 0x7f020254;
    public static final int unbinding_normal = 0x7f020255;
    public static final int unbinding_xinlang_selector = 0x7f020256;
    public static final int unfinished_order = 0x7f020257;
    public static final int unfinished_order_click = 0x7f020258;
    public static final int unfinished_order_normal = 0x7f020259;
    public static final int user_faceimg = 0x7f02025a;
    public static final int user_money_bg = 0x7f02025b;
    public static final int user_msg_graybg = 0x7f02025c;
    public static final int useremail_img = 0x7f02025d;
    public static final int userfaceimg = 0x7f02025e;
    public static final int userinfo_listitem_selector = 0x7f02025f;
    public static final int usermsg_bg = 0x7f020260;
    public static final int username_focus = 0x7f020261;
    public static final int username_img = 0x7f020262;
    public static final int username_normal = 0x7f020263;
    public static final int username_selector = 0x7f020264;
    public static final int vertical_line = 0x7f020265;
    public static final int weibo_login_focus = 0x7f020266;
    public static final int weibo_login_normal = 0x7f020267;
    public static final int weibo_login_selector = 0x7f020268;
    public static final int white_body = 0x7f020269;
    public static final int xinlang_tag = 0x7f02026a;
    public static final int y = 0x7f02026b;
    public static final int yellow_down = 0x7f02026c;
    public static final int yy = 0x7f02026d;
    public static final int zoom_in = 0x7f02026e;
    /**
     * This is the last entry, index 0x026f = 2*256 + 6*16 + 15 = 623. The class therefore holds
     * 624 drawables, indices 0 through 623. The 16-bit entry field allows indices up to 0xffff.
     */
    public static final int zoom_out = 0x7f02026f;
}
