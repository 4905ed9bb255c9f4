package com.lenovo.ekuaibang;

/**
 * Holds the int id for every view and item id name in the app's resources. Code passes these to
 * findViewById, menu item checks and similar lookups so it never has to spell the numbers. Each
 * value must equal the id the Android resource table holds for the same name. A value changed by
 * hand here still builds, but lookups then return null or a different view. A field name is the id
 * name exactly as written in layout or menu XML, spelling included. Renaming a field without
 * renaming the XML id, or the other way round, breaks the link between them.
 */
public final class R$id
{
    /**
     * Fields run in name order, not id order. This one is ...857, while the container is ...858
     * and the city list is ...859. Nothing may infer a view's place in a layout, or any relation
     * between two views, from how their numbers compare.
     */
    public static final int ChoiceCityActivity_AutoCityName = 2131230857;
    public static final int ChoiceCityActivity_cityList = 2131230859;
    public static final int ChoiceCityActivity_container_cityList = 2131230858;
    public static final int ChoiceCityActivity_textview_LoadingCityList = 2131230861;
    public static final int ChoiceCityActivity_textview_noCitylist = 2131230860;
    /**
     * Every field is a static final int with a constant value, so Java copies the number into each
     * class that reads it. A class built against older values keeps those old numbers until it is
     * rebuilt as well. Changing a value here therefore does not reach code that was not rebuilt.
     */
    public static final int EHome = 2131230897;
    public static final int EMapActivity_TextView_title = 2131230905;
    public static final int EMapActivity_Textview_NofindResult = 2131230921;
    public static final int EMapActivity_Textview_RefreshDailog = 2131230920;
    public static final int EMapActivity_ViewFlipper = 2131230907;
    public static final int EMapActivity_bmapView = 2131230922;
    public static final int EMapActivity_btn_FlipperToMapView = 2131230906;
    public static final int EMapActivity_btn_list_navigation_bar = 2131230908;
    public static final int EMapActivity_btn_list_navigation_enginner = 2131230909;
    public static final int EMapActivity_btn_list_navigation_station = 2131230910;
    public static final int EMapActivity_btn_list_rank_pingjia = 2131230913;
    public static final int EMapActivity_btn_list_rank_radius = 2131230912;
    public static final int EMapActivity_btn_list_rank_xiaoliang = 2131230914;
    public static final int EMapActivity_distance_bar = 2131230915;
    public static final int EMapActivity_listview_search_enginner = 2131230918;
    public static final int EMapActivity_listview_search_station = 2131230919;
    public static final int EMapActivity_rank_bar = 2131230911;
    public static final int EMapActivity_textview_list_top_result = 2131230917;
    public static final int EMapActivity_textview_list_top_result_parent = 2131230916;
    public static final int EMapActivity_title_bar = 2131230904;
    /**
     * HorizontalScrollView01 (...334) and horizontalScrolView_list_id (...335) are separate ids
     * despite the similar names and neighbouring values. Which view, if either, holds the other
     * has to be read from the layout, not from these numbers.
     */
    public static final int HorizontalScrollView01 = 2131231334;
    public static final int HotProductActivityListView = 2131230969;
    public static final int HotProductActivityTitleBar = 2131230968;
    public static final int ImageView_moreOptionListItem_iconOption = 2131230980;
    public static final int ListItem_enginner_photo = 2131230973;
    public static final int ListItem_enginner_stars = 2131230975;
    public static final int ListItem_enginner_state = 2131230977;
    public static final int ListItem_enginner_textview_name = 2131230974;
    public static final int ListItem_enginner_textview_region = 2131230978;
    public static final int ListItem_enginner_textview_sellerName = 2131230976;
    public static final int ListItem_station_photo = 2131230983;
    public static final int ListItem_station_stars = 2131230985;
    public static final int ListItem_station_state = 2131230987;
    public static final int ListItem_station_textview_addr = 2131230986;
    public static final int ListItem_station_textview_name = 2131230984;
    public static final int ListItem_station_textview_region = 2131230988;
    public static final int MainActivity_Navi_btn_LocationAround = 2131230757;
    public static final int MainActivity_Navi_btn_More = 2131230761;
    public static final int MainActivity_Navi_btn_MyEkuaibang = 2131230760;
    public static final int MainActivity_Navi_btn_SearchLocation = 2131230758;
    public static final int MainActivity_Navi_btn_rock = 2131230759;
    public static final int MainActivity_NavigationBar = 2131230756;
    public static final int MainActivity_TitleBar = 2131230755;
    public static final int MainActivity_etroPane = 2131230762;
    public static final int ProductListActivityListView = 2131231123;
    public static final int ProductListActivityResultNotifyPanel = 2131231124;
    public static final int ProductListActivityTitleBar = 2131231122;
    public static final int RecommendProductActivityListView = 2131231155;
    public static final int RecommendProductActivityResultNotifyPanel = 2131231156;
    public static final int RecommendProductActivityTitleBar = 2131231154;
    /**
     * RequestResultNotifyPanel, result_notify_panel, hotProductActivityResultNotifyPanel and the
     * per-activity ...ResultNotifyPanel fields are all separate ids. A lookup only succeeds
     * against a layout that declares that exact name. Code shared between screens must use the
     * name each screen's layout actually uses.
     */
    public static final int RequestResultNotifyPanel = 2131230873;
    public static final int TextView_moreOptionListItem_strOption = 2131230981;
    /**
     * TitleBar and titleBar (the field further down) differ only in case and hold different ids,
     * ...928 and ...868. Java names are case sensitive, so choosing the wrong one still compiles.
     * It then finds a different view, or null if the current layout does not declare that name.
     */
    public static final int TitleBar = 2131230928;
    public static final int aboutText = 2131230750;
    public static final int account = 2131230990;
    public static final int actionImg = 2131231032;
    public static final int action_desc = 2131231034;
    /**
     * This is the highest value: 2131231364 is 0x7F080284, entry 644. Entries 0 through 644 make
     * 645 slots, the same as the number of fields in this class. So if every value is distinct,
     * they fill that range with no gaps. Two equal values would make a switch over these ids fail
     * to build with a duplicate case label. Two such views would also be indistinguishable to any
     * lookup by id.
     */
    public static final int action_settings = 2131231364;
    public static final int action_time = 2131231033;
    public static final int addShippingAddress = 2131231212;
    public static final int addToCart = 2131231136;
    public static final int addr_in_order_city_name = 2131230792;
    public static final int addr_in_order_street_name = 2131230793;
    public static final int addr_in_order_user_name = 2131230794;
    public static final int addr_in_order_user_tel = 2131230795;
    public static final int addr_order_trangle_right = 2131230790;
    public static final int address = 2131230941;
    public static final int addressBtn = 2131230827;
    public static final int addressDetail = 2131231206;
    public static final int addressDetailRow = 2131231205;
    public static final int addressImg = 2131231144;
    public static final int addressLayout = 2131230822;
    public static final int addressText = 2131231142;
    public static final int agree = 2131231158;
    public static final int anc_btn_back = 2131230766;
    public static final int anc_list_item = 2131230771;
    public static final int anc_listcontain = 2131230767;
    public static final int anc_lay_progress = 2131230773;
    public static final int anc_pb_scan = 2131230772;
    public static final int anc_pb_scaning = 2131230765;
    public static final int anc_reflash = 2131230764;
    public static final int anc_title = 2131230763;
    public static final int anc_tv_getway_ip = 2131230769;
    public static final int anc_tv_getway_mac = 2131230770;
    public static final int anc_tv_getway_name = 2131230768;
    public static final int ansd_btn_back = 2131230774;
    public static final int ansd_et_host_desc = 2131230776;
    public static final int ansd_et_host_nickname = 2131230775;
    public static final int ansd_tv_host_devices = 2131230779;
    public static final int ansd_tv_host_ip = 2131230777;
    public static final int ansd_tv_host_mac = 2131230778;
    public static final int ansd_tv_host_name = 2131230780;
    public static final int ap = 2131231007;
    public static final int area = 2131231204;
    public static final int areaRow = 2131231203;
    public static final int around_tag_view_grid_item_des_textview = 2131230798;
    public static final int around_tag_view_grid_item_imgview = 2131230796;
    public static final int around_tag_view_grid_item_textview = 2131230797;
    public static final int autoLogin = 2131230992;
    /**
     * This is the lowest value in the class. 2131230720 is 0x7F080000. The top byte 0x7F is the
     * package byte Android uses for an app's own resources. The next byte, 0x08, is the type byte
     * shared by every field here. The low 16 bits give entry 0, and any other id here reads the
     * same way. These values are far above 0x00FFFFFF, the limit View.generateViewId stays under,
     * so ids made at run time that way cannot equal any of them.
     */
    public static final int auto_focus = 2131230720;
    public static final int back = 2131230739;
    public static final int bindingBn = 2131231196;
    public static final int bnShare = 2131231208;
    /**
     * bottom and top are plain id names with values ...735 and ...736. They have no link to layout
     * gravity or alignment constants. Passing one where a gravity or edge constant is expected
     * compiles, because both are ints, but means something else.
     */
    public static final int bottom = 2131230735;
    public static final int bottomLayout = 2131231125;
    public static final int bottomLine = 2131230799;
    public static final int bt_start = 2131231014;
    public static final int btnOper = 2131231133;
    public static final int btn_add_qrcode = 2131231171;
    public static final int btn_cancel_scan = 2131230856;
    public static final int btn_id_confirmPay = 2131230871;
    public static final int btn_scan_barcode = 2131231168;
    public static final int buy = 2131231135;
    public static final int cancel = 2131231140;
    public static final int cancelOrder = 2131231092;
    public static final int cancle_share = 2131231211;
    public static final int cityList = 2131230866;
    public static final int cityName = 2131230867;
    public static final int clearPicLayout = 2131231193;
    public static final int close = 2131230865;
    public static final int cloud1 = 2131230802;
    public static final int cloud2 = 2131230803;
    public static final int cloudBottom = 2131231182;
    public static final int cloudTop = 2131231181;
    public static final int cloud_layout = 2131230801;
    public static final int codeNum = 2131230939;
    public static final int collect = 2131231127;
    public static final int collectDesc1 = 2131231223;
    public static final int collectEngineer = 2131230934;
    public static final int collectIcon = 2131231221;
    public static final int collectName = 2131231222;
    public static final int collectStation = 2131231234;
    public static final int computerService = 2131230748;
    public static final int confrimFinished = 2131231102;
    public static final int confrimSubmit = 2131231065;
    public static final int content = 2131231120;
    public static final int creatTime = 2131231121;
    public static final int currentAddress = 2131231237;
    public static final int currentPosition = 2131230943;
    public static final int currentState = 2131231077;
    public static final int dandelion1 = 2131231184;
    public static final int dandelion2 = 2131231186;
    public static final int dandelion3 = 2131231187;
    public static final int dataList = 2131230930;
    /**
     * date and date2 are unrelated ids, ...340 and ...345. The trailing 2 does not make the second
     * one derivable from the first.
     */
    public static final int date = 2131231340;
    public static final int date2 = 2131231345;
    /**
     * decode, decode_failed and decode_succeeded, like the other ids with no view in their names,
     * are still only ints from the same table. Code that compares them, for example as message
     * codes, relies only on their values differing from each other and from any other codes it
     * compares them with.
     */
    public static final int decode = 2131230721;
    public static final int decode_failed = 2131230722;
    public static final int decode_succeeded = 2131230723;
    public static final int delAddress = 2131230876;
    public static final int delShippingAddress = 2131231219;
    public static final int delShoppingCart = 2131231233;
    public static final int detail = 2131231214;
    public static final int detailAddress = 2131230825;
    public static final int detailInfoTable = 2131231216;
    public static final int detailLayout = 2131231128;
    public static final int detailTitle = 2131230931;
    public static final int dialogMsg = 2131230875;
    public static final int distance = 2131230979;
    public static final int distancePointPanel = 2131230883;
    public static final int distancePoint_lineLeft = 2131230884;
    public static final int distancePoint_lineRight = 2131230886;
    public static final int distancePoint_small = 2131230885;
    /**
     * Here the name order puts 10km before 1km, but the values rise in distance order: 1km ...877,
     * 5km ...878, 10km ...879, 15km ...880, 20km ...881, all ...882. Code that maps a bar position
     * to a view should name each id rather than add an offset to the first one. Entry numbers
     * follow the resource table, not anything fixed in this class.
     */
    public static final int distanceBar_10km = 2131230879;
    public static final int distanceBar_15km = 2131230880;
    public static final int distanceBar_1km = 2131230877;
    public static final int distanceBar_20km = 2131230881;
    public static final int distanceBar_5km = 2131230878;
    public static final int distanceBar_all = 2131230882;
    public static final int distancebar_bg = 2131230893;
    public static final int divider = 2131231282;
    public static final int dlCon = 2131231294;
    public static final int dottedLine = 2131230829;
    public static final int dottedLine1 = 2131230961;
    public static final int dottedLine2 = 2131230963;
    public static final int edit = 2131230932;
    public static final int editText = 2131231176;
    public static final int ekuaibang_title_bar_Btn_cityChoice = 2131230901;
    public static final int ekuaibang_title_bar_Btn_personInfo = 2131230903;
    public static final int ekuaibang_title_bar_Btn_save = 2131230898;
    public static final int ekuaibang_title_bar_Btn_search = 2131230902;
    public static final int ekuaibang_title_bar_LeftImageView = 2131230899;
    public static final int ekuaibang_title_bar_textview_Title = 2131230900;
    public static final int emptyListLayout = 2131231225;
    public static final int encode_failed = 2131230724;
    public static final int encode_succeeded = 2131230725;
    public static final int engineerBtn = 2131231229;
    public static final int engineerIcon = 2131230809;
    public static final int engineerImg = 2131230808;
    public static final int engineerImgLayout = 2131230807;
    public static final int engineerName = 2131231086;
    public static final int engineerNameText = 2131231085;
    public static final int enterIntoStation = 2131230936;
    public static final int et_qr_string = 2131231170;
    public static final int evaluate = 2131230940;
    public static final int evaluateContent = 2131231064;
    public static final int evaluateDetail = 2131231134;
    public static final int evaluateList = 2131231119;
    public static final int evaluateText = 2131231129;
    public static final int expList = 2131230832;
    public static final int expListLayout = 2131230830;
    public static final int experience = 2131230754;
    public static final int faceImg = 2131230895;
    public static final int feedBackInfo = 2131230962;
    public static final int firstLine = 2131230944;
    public static final int fivLine = 2131231113;
    public static final int forLine = 2131231110;
    public static final int framelayout_id_trangle_container = 2131231037;
    public static final int friLine = 2131231103;
    public static final int fristLine = 2131231143;
    public static final int gongju1 = 2131230814;
    public static final int gongju2 = 2131230813;
    public static final int gongju3 = 2131230816;
    public static final int gongju4 = 2131230815;
    public static final int gongjuxiang = 2131231192;
    public static final int gridViewImg = 2131231004;
    public static final int gridViewText = 2131231006;
    public static final int guideImg = 2131230753;
    public static final int hideView = 2131231215;
    public static final int horizontalScrolView_list_id = 2131231335;
    public static final int hotProductActivityResultNotifyPanel = 2131230970;
    public static final int id_icon_order_detail_title = 2131231036;
    public static final int imageLayout = 2131230843;
    public static final int imageview_id_CaiFuTong = 2131230863;
    public static final int imageview_id_ZhiFuBao = 2131230862;
    public static final int imageview_search = 2131231175;
    public static final int imgLayout = 2131230937;
    public static final int img_focus = 2131230966;
    public static final int indicator = 2131230752;
    public static final int info_panel = 2131230872;
    public static final int inputInfo = 2131230971;
    public static final int instructions = 2131231159;
    public static final int item = 2131231213;
    public static final int itemIcon = 2131230953;
    public static final int itemLayout = 2131230737;
    public static final int item_text = 2131230982;
    public static final int iv_bottom_icon1 = 2131231023;
    public static final int iv_bottom_icon2 = 2131231025;
    public static final int iv_bottom_icon3 = 2131231027;
    public static final int iv_bottom_icon4 = 2131231029;
    public static final int iv_exit = 2131231031;
    public static final int iv_qr_image = 2131231172;
    public static final int iv_top_icon = 2131231018;
    public static final int iv_top_line = 2131231020;
    public static final int launch_product_query = 2131230726;
    public static final int layout1 = 2131231353;
    public static final int layout2 = 2131231356;
    public static final int layout3 = 2131231358;
    public static final int layout4 = 2131231360;
    public static final int layout_gridview = 2131230804;
    public static final int lb_result = 2131231021;
    public static final int leftLayout = 2131230952;
    public static final int lenovoRight = 2131230743;
    public static final int lenovoRight1 = 2131230742;
    public static final int letter = 2131230972;
    public static final int line = 2131231342;
    public static final int linearlayout_id_detail_info_part = 2131231042;
    public static final int linearlayout_id_orderDetailItem = 2131231056;
    public static final int linearlayout_select_city_list = 2131231177;
    public static final int listview = 2131230957;
    public static final int listview1 = 2131231178;
    public static final int listview2 = 2131231179;
    public static final int ll_bottom = 2131231022;
    public static final int ll_label = 2131231011;
    public static final int ll_top = 2131231017;
    public static final int location_youself = 2131230925;
    public static final int login = 2131230993;
    public static final int logo_auto_position_pane = 2131230817;
    public static final int logo_btn_click_in = 2131231191;
    public static final int logo_cartoon_enginner = 2131231190;
    public static final int logo_icon_circle_map = 2131231185;
    public static final int logo_root_layout = 2131230996;
    public static final int logo_textview_curPosition = 2131230819;
    public static final int logo_title_bar = 2131231180;
    public static final int look = 2131231228;
    public static final int lookDetail = 2131231075;
    public static final int lookDetailLayout = 2131231073;
    public static final int lookDetailText = 2131231074;
    public static final int lp = 2131231009;
    public static final int mainLayout = 2131230746;
    public static final int map_btn_engineer_id = 2131230924;
    public static final int map_btn_station_id = 2131230923;
    public static final int map_poupview_addr_id = 2131230999;
    public static final int map_poupview_name_id = 2131230998;
    public static final int map_poupview_photo_id = 2131230997;
    public static final int map_poupview_rating_stars = 2131231002;
    public static final int map_poupview_textview_distance = 2131231001;
    public static final int map_poupview_textview_region = 2131231000;
    public static final int menu_settings = 2131231363;
    public static final int modPwdLayout = 2131231357;
    public static final int modUserNameLayout = 2131231354;
    public static final int more = 2131231003;
    public static final int msg = 2131231227;
    public static final int name = 2131230938;
    public static final int nameRow = 2131231198;
    public static final int netService = 2131230749;
    public static final int net_scan_host_device = 2131230781;
    public static final int net_scan_host_devices = 2131230787;
    public static final int net_scan_host_devices_span = 2131230786;
    public static final int net_scan_host_ip = 2131230785;
    public static final int net_scan_host_ip_span = 2131230784;
    public static final int net_scan_host_mac = 2131230789;
    public static final int net_scan_host_mac_span = 2131230788;
    public static final int net_scan_host_name = 2131230783;
    public static final int net_scan_host_name_span = 2131230782;
    public static final int nettest_result = 2131231015;
    public static final int newMsg = 2131231338;
    public static final int newMsg2 = 2131231344;
    public static final int newMsgImg = 2131231339;
    public static final int newMsgMark = 2131231341;
    public static final int next = 2131231160;
    public static final int nick_name = 2131231355;
    public static final int noResult_text_line1 = 2131231166;
    public static final int noResult_text_line2 = 2131231167;
    /**
     * none is an ordinary id name with the value ...732, not a marker for an absent id. Code that
     * tests whether a view has no id should compare with View.NO_ID, which is -1. Every value in
     * this class is positive, so none of them equals View.NO_ID.
     */
    public static final int none = 2131230732;
    public static final int normalOrderDetailLayout = 2131231093;
    public static final int normalOrderTable = 2131231076;
    public static final int normalOrderTopLayout = 2131231071;
    public static final int ok = 2131231139;
    public static final int oldPwd = 2131231362;
    public static final int operLayout = 2131230933;
    public static final int operRow = 2131231218;
    public static final int operShoppingCartSize = 2131231232;
    public static final int orderActionList = 2131231087;
    public static final int orderDetailText = 2131230828;
    public static final int orderList = 2131231091;
    public static final int orderNum = 2131231088;
    public static final int orderSize = 2131231005;
    public static final int orderState = 2131231068;
    public static final int orderStateText = 2131231067;
    public static final int orderStaus = 2131230820;
    public static final int orderTime = 2131231089;
    public static final int order_detail_item_amountOnTitleBar = 2131231040;
    public static final int order_detail_item_info_imageview_photo = 2131231045;
    public static final int order_detail_item_info_part = 2131231043;
    public static final int order_detail_item_info_photo = 2131231044;
    public static final int order_detail_item_info_product_name = 2131231046;
    public static final int order_detail_item_info_textview_orderSum = 2131231053;
    public static final int order_detail_item_info_textview_ordernum = 2131231050;
    public static final int order_detail_item_info_textview_pricePerUnit = 2131231048;
    public static final int order_detail_item_info_viewGroup_orderSum = 2131231052;
    public static final int order_detail_item_info_viewGroup_ordernum = 2131231049;
    public static final int order_detail_item_info_viewGroup_pricePerUnit = 2131231047;
    public static final int order_detail_item_textview_title = 2131231041;
    public static final int order_detail_item_trangle_down = 2131231038;
    public static final int order_detail_item_trangle_right = 2131231039;
    public static final int order_detial_item_title_bar = 2131231035;
    public static final int pager = 2131230751;
    public static final int paopao = 2131230810;
    public static final int passAgin = 2131231157;
    public static final int password = 2131230991;
    public static final int password2 = 2131231153;
    public static final int payExplain = 2131231149;
    public static final int payPublishing = 2131231151;
    public static final int payType = 2131230838;
    public static final int payTypeText = 2131230831;
    public static final int payment = 2131230841;
    public static final int phone = 2131231200;
    public static final int phoneRow = 2131231199;
    public static final int phoneService = 2131230747;
    public static final int positionImg = 2131230818;
    public static final int positionLayout = 2131230942;
    public static final int postcode = 2131231217;
    public static final int preview_view = 2131230854;
    public static final int price = 2131230956;
    public static final int priceImg = 2131231101;
    public static final int priceRemark = 2131231148;
    public static final int priceText = 2131230846;
    public static final int productBtn = 2131231231;
    public static final int productCategory_subIcon = 2131231117;
    public static final int productCategory_subIconDescrity = 2131231118;
    public static final int productDesc = 2131231063;
    public static final int productDetail = 2131230850;
    public static final int productDetailLayout = 2131230842;
    public static final int productDetailTabLayout = 2131231094;
    public static final int productImg = 2131230844;
    public static final int productItem = 2131231100;
    public static final int productList = 2131231058;
    public static final int productName = 2131230845;
    public static final int productPrice = 2131230847;
    public static final int productSize = 2131230849;
    public static final int productText = 2131230951;
    public static final int productTotalPriceLayout = 2131231059;
    public static final int productType = 2131231106;
    public static final int productTypeImg = 2131230950;
    public static final int productTypeLayout = 2131230949;
    public static final int productTypeText = 2131231105;
    public static final int progressDialogInfo = 2131230874;
    public static final int publishOrderCurrentState = 2131231084;
    public static final int publishOrderDetailAddress = 2131231096;
    public static final int publishOrderDetailLayout = 2131231078;
    public static final int publishOrderNum = 2131231098;
    public static final int publishOrderProductType = 2131231080;
    public static final int publishOrderServiceWay = 2131231079;
    public static final int publishOrderShipAddress = 2131231095;
    public static final int publishOrderTime = 2131231099;
    public static final int publishOrderUserInfo = 2131231097;
    public static final int publishOrderVisitDate = 2131231081;
    public static final int publishOrderVisitPrice = 2131231082;
    public static final int publishOrderVisitRemark = 2131231083;
    public static final int qqLogin = 2131230994;
    public static final int quit = 2131230727;
    public static final int quitLayout = 2131231361;
    public static final int receivingAddress = 2131230791;
    public static final int refresh_text_line1 = 2131231163;
    public static final int refresh_text_line2 = 2131231164;
    public static final int register = 2131230989;
    public static final int remark = 2131231115;
    public static final int remarkImg = 2131231150;
    public static final int remarkInfo = 2131231161;
    public static final int remarkText = 2131231114;
    /**
     * restart_preview, return_scan_result, quit and launch_product_query follow the same rule as
     * the decode ids. They sit in the same value range as the view ids, so a switch mixing them
     * with view ids still needs every case to be distinct.
     */
    public static final int restart_preview = 2131230728;
    public static final int result_notify_panel = 2131230958;
    public static final int result_notify_panel_clickRefresh = 2131231162;
    public static final int result_notify_panel_noResult = 2131231165;
    public static final int return_scan_result = 2131230729;
    public static final int rightLine = 2131230800;
    public static final int rightTopText = 2131230955;
    public static final int rl_content = 2131231016;
    public static final int rl_label = 2131231010;
    public static final int rootLayout = 2131230744;
    public static final int sales = 2131230954;
    public static final int save = 2131231152;
    public static final int searchEngineerService = 2131230935;
    public static final int searchStationService = 2131231235;
    public static final int search_TagView_btn_startSearch = 2131231174;
    public static final int search_TagView_editSearch = 2131231173;
    public static final int search_book_contents_failed = 2131230730;
    public static final int search_book_contents_succeeded = 2131230731;
    public static final int secLine = 2131231104;
    public static final int sectLine = 2131230948;
    public static final int seekbar_distance = 2131230894;
    public static final int selectPhoto = 2131231348;
    public static final int serviceManner = 2131231061;
    public static final int serviceSpeed = 2131231062;
    public static final int serviceType = 2131230806;
    public static final int serviceTypeText = 2131230853;
    public static final int serviceWay = 2131230852;
    public static final int serviceWayText = 2131230851;
    public static final int setAddressTitle = 2131231066;
    public static final int setShippingAddressIsDefault = 2131231220;
    public static final int shadowDown = 2131231132;
    public static final int shadowUp = 2131231130;
    public static final int share = 2131231126;
    public static final int shareContent = 2131231207;
    public static final int shipAddress = 2131230824;
    public static final int shipAddressText = 2131230823;
    public static final int shippingAddressList = 2131231197;
    public static final int shopCollectList = 2131231224;
    public static final int shopDetail = 2131231070;
    public static final int shopMsg = 2131231069;
    public static final int shopName = 2131230835;
    public static final int shopProductTotalPrice = 2131230836;
    public static final int shoppingCartImg = 2131231226;
    public static final int singlePriceLayout = 2131231090;
    public static final int sixLine = 2131231116;
    public static final int sizeText = 2131230848;
    public static final int snow = 2131231188;
    public static final int snowTop = 2131231189;
    public static final int stationBtn = 2131231230;
    public static final int stationDetail = 2131230837;
    public static final int stationImg = 2131230834;
    public static final int stationName = 2131231236;
    public static final int submit = 2131230959;
    public static final int sunShine = 2131231183;
    public static final int sysMsgBt = 2131231194;
    public static final int tel = 2131230947;
    public static final int telBg = 2131231131;
    public static final int telImg = 2131230945;
    public static final int telLayout = 2131230741;
    public static final int telText = 2131230946;
    public static final int tell = 2131230965;
    public static final int tellText = 2131230964;
    public static final int text1 = 2131231137;
    public static final int text2 = 2131231138;
    public static final int textArea = 2131230864;
    public static final int textview_id_productType = 2131231055;
    public static final int textview_id_serviceType = 2131231054;
    public static final int textview_total_amount = 2131230870;
    public static final int thrLine = 2131231107;
    public static final int time = 2131231147;
    public static final int timeImg = 2131231146;
    public static final int timeText = 2131231145;
    public static final int title = 2131230960;
    /**
     * titleBar, lower case, is ...868. See TitleBar above: the two must not be swapped.
     */
    public static final int titleBar = 2131230868;
    public static final int toPLayout = 2131231072;
    public static final int toolKit = 2131230805;
    public static final int toolkitBottom = 2131230812;
    public static final int toolkitTop = 2131230811;
    public static final int top = 2131230736;
    public static final int topGroupView = 2131230833;
    public static final int topImg = 2131231141;
    public static final int topLayout = 2131230738;
    public static final int totalMoney_panel = 2131230869;
    public static final int totalPrice = 2131231060;
    public static final int totalPriceBottom = 2131230840;
    public static final int totalPriceLayout = 2131230821;
    public static final int totalPriceText = 2131230839;
    public static final int trangleRight_in_itemBody = 2131231051;
    public static final int triangle = 2131230733;
    /**
     * The tv_ distance labels repeat the pattern of the distanceBar_ fields: 1km ...887 up to all
     * ...892, in distance order, while the names sort 10km first. Each label and its bar are
     * separate ids ten apart. Pair them by name, not by that gap.
     */
    public static final int tv_10km = 2131230889;
    public static final int tv_15km = 2131230890;
    public static final int tv_1km = 2131230887;
    public static final int tv_20km = 2131230891;
    public static final int tv_5km = 2131230888;
    public static final int tv_all = 2131230892;
    public static final int tv_average = 2131231012;
    public static final int tv_average_num = 2131231013;
    public static final int tv_exp1 = 2131231024;
    public static final int tv_exp2 = 2131231026;
    public static final int tv_exp3 = 2131231028;
    public static final int tv_exp4 = 2131231030;
    public static final int tv_focus = 2131230967;
    public static final int tv_nettype = 2131231008;
    public static final int tv_scan_result = 2131231169;
    public static final int tv_top_label = 2131231019;
    public static final int typeLayout = 2131230745;
    /**
     * The umeng_ entries follow the same rules as the rest. Each name must match its XML id
     * exactly, and each value must match the resource table. Code that looks these views up uses
     * the names as they stand here.
     */
    public static final int umeng_common_app = 2131231238;
    public static final int umeng_common_appIcon = 2131231239;
    public static final int umeng_common_description = 2131231246;
    public static final int umeng_common_notification = 2131231244;
    public static final int umeng_common_notification_controller = 2131231241;
    public static final int umeng_common_progress_bar = 2131231247;
    public static final int umeng_common_progress_text = 2131231240;
    public static final int umeng_common_rich_notification_cancel = 2131231243;
    public static final int umeng_common_rich_notification_continue = 2131231242;
    public static final int umeng_common_title = 2131231245;
    public static final int umeng_fb_back = 2131231249;
    public static final int umeng_fb_contact_header = 2131231248;
    public static final int umeng_fb_contact_info = 2131231251;
    public static final int umeng_fb_contact_update_at = 2131231252;
    public static final int umeng_fb_conversation_contact_entry = 2131231254;
    public static final int umeng_fb_conversation_header = 2131231253;
    public static final int umeng_fb_conversation_list_wrapper = 2131231255;
    public static final int umeng_fb_conversation_umeng_logo = 2131231260;
    public static final int umeng_fb_list_reply_header = 2131231261;
    public static final int umeng_fb_reply_content = 2131231259;
    public static final int umeng_fb_reply_content_wrapper = 2131231257;
    public static final int umeng_fb_reply_date = 2131231262;
    public static final int umeng_fb_reply_list = 2131231256;
    public static final int umeng_fb_save = 2131231250;
    public static final int umeng_fb_send = 2131231258;
    public static final int umeng_update_content = 2131231264;
    public static final int umeng_update_id_cancel = 2131231266;
    public static final int umeng_update_id_ok = 2131231265;
    public static final int umeng_update_wifi_indicator = 2131231263;
    public static final int umeng_xp_ScrollView = 2131231292;
    public static final int umeng_xp_actionBar = 2131231274;
    public static final int umeng_xp_ad_action_btn = 2131231301;
    public static final int umeng_xp_appIcon0 = 2131231270;
    public static final int umeng_xp_appname = 2131231290;
    public static final int umeng_xp_back = 2131231280;
    public static final int umeng_xp_banner = 2131231287;
    public static final int umeng_xp_banner_bg = 2131231269;
    public static final int umeng_xp_banner_more_txt = 2131231303;
    public static final int umeng_xp_bottom = 2131231279;
    public static final int umeng_xp_button = 2131231311;
    public static final int umeng_xp_cancel = 2131231275;
    public static final int umeng_xp_content = 2131231302;
    public static final int umeng_xp_content0 = 2131231286;
    public static final int umeng_xp_des = 2131231300;
    public static final int umeng_xp_des0 = 2131231293;
    public static final int umeng_xp_descript = 2131231313;
    public static final int umeng_xp_detail0 = 2131231288;
    public static final int umeng_xp_dev = 2131231291;
    public static final int umeng_xp_display_first = 2131231268;
    public static final int umeng_xp_display_second = 2131231272;
    public static final int umeng_xp_display_switch = 2131231267;
    public static final int umeng_xp_dlCon = 2131231306;
    public static final int umeng_xp_download = 2131231289;
    public static final int umeng_xp_download_popup_title = 2131231310;
    public static final int umeng_xp_flipper = 2131231271;
    public static final int umeng_xp_float_dialog_close = 2131231317;
    public static final int umeng_xp_float_dialog_content = 2131231316;
    public static final int umeng_xp_float_dialog_root = 2131231315;
    public static final int umeng_xp_gallery = 2131231321;
    public static final int umeng_xp_gallery_entity = 2131231326;
    public static final int umeng_xp_gallery_errorpage = 2131231329;
    public static final int umeng_xp_gallery_page_pointer = 2131231322;
    public static final int umeng_xp_gallery_pointer = 2131231327;
    public static final int umeng_xp_gallery_progress = 2131231328;
    public static final int umeng_xp_handler_grid_item_icon = 2131231323;
    public static final int umeng_xp_handler_grid_item_tv = 2131231324;
    public static final int umeng_xp_icon = 2131231297;
    public static final int umeng_xp_icon_area = 2131231296;
    public static final int umeng_xp_imagev = 2131231314;
    public static final int umeng_xp_large_gallery_item_imv = 2131231330;
    public static final int umeng_xp_large_gallery_item_progressbar = 2131231331;
    public static final int umeng_xp_list = 2131231319;
    public static final int umeng_xp_loading = 2131231277;
    public static final int umeng_xp_loading_progress = 2131231278;
    public static final int umeng_xp_loading_view = 2131231276;
    public static final int umeng_xp_message = 2131231305;
    public static final int umeng_xp_more = 2131231281;
    public static final int umeng_xp_name = 2131231299;
    public static final int umeng_xp_name0 = 2131231284;
    public static final int umeng_xp_new_tip = 2131231298;
    public static final int umeng_xp_ok = 2131231309;
    public static final int umeng_xp_open_type = 2131231325;
    public static final int umeng_xp_panelHeight = 2131231304;
    public static final int umeng_xp_pb = 2131231295;
    public static final int umeng_xp_photo = 2131231307;
    public static final int umeng_xp_recom = 2131231333;
    public static final int umeng_xp_rootId = 2131231318;
    public static final int umeng_xp_scroll_view_item_id = 2131231332;
    public static final int umeng_xp_size = 2131231308;
    public static final int umeng_xp_size0 = 2131231285;
    public static final int umeng_xp_template_content = 2131231320;
    public static final int umeng_xp_title = 2131231312;
    public static final int umeng_xp_titleContainer = 2131231283;
    public static final int umeng_xp_web_main = 2131231273;
    public static final int umeng_xp_webview = 2131231336;
    public static final int underline = 2131230734;
    public static final int userBalance = 2131231352;
    public static final int userEmail = 2131231351;
    public static final int userEmailImg = 2131231350;
    public static final int userFace = 2131231347;
    public static final int userFaceImgLayout = 2131231346;
    public static final int userInfo = 2131230826;
    public static final int userMsgDetailLayout = 2131231343;
    public static final int userMsgLayout = 2131231359;
    public static final int userName = 2131230896;
    public static final int userNameImg = 2131231349;
    public static final int userNewMsgLayout = 2131231337;
    public static final int version = 2131230740;
    public static final int viewGroup_id_choiceOfPayment = 2131231057;
    public static final int viewfinder_view = 2131230855;
    public static final int visitPrice = 2131231112;
    public static final int visitPriceText = 2131231111;
    public static final int visitTime = 2131231109;
    public static final int visitTimeText = 2131231108;
    public static final int webView = 2131230929;
    public static final int weiboLogin = 2131230995;
    public static final int weibo_share = 2131231209;
    public static final int weixin_share = 2131231210;
    public static final int xinlang = 2131231195;
    public static final int zipCode = 2131231202;
    public static final int zipCodeRow = 2131231201;
    /**
     * zoom_in (...926) and zoom_out (...927) are adjacent values. Code should still refer to each
     * by name, because a later change to the resources may move them apart.
     */
    public static final int zoom_in = 2131230926;
    public static final int zoom_out = 2131230927;
}
