/*
 * Holds named int identifiers so other code can refer to a screen element, tag or mode by a fixed
 * name instead of a raw number. Every field is public static final and there are no methods, so
 * nothing here can change after class initialization. Most fields are given a literal in their
 * declaration. The rest are declared blank and assigned once in the static initializer at the end
 * of the class. The two kinds differ for callers: literal ones are compile-time constants that can
 * act as switch case labels, while blank ones are read at run time and cannot.
 */
package app.market.res;

/**
 * Being final, the class cannot be subclassed. It declares no constructor, so Java supplies a
 * public no-argument one, but an instance has no fields of its own and adds nothing; every member
 * is reached through the class name, as in ViewIds.btn_ok.
 */
public final class ViewIds {
    /**
     * Uppercase names sort ahead of lowercase ones, so these come first, and their values rise
     * with them: BOTTOM_END is 2131296257 and BOTTOM_START is 2131296258. Each literal field here
     * is a constant variable, so a reference elsewhere is fixed at compile time. Changing a number
     * in this file takes effect in other classes only once those classes are recompiled too.
     */
    public static final int BOTTOM_END = 2131296257;
    public static final int BOTTOM_START = 2131296258;
    /**
     * The numbers are not contiguous: BOTTOM_START is 2131296258 and FixedBehind is 2131296261, so
     * 2131296259 and 2131296260 have no field here. Code that loops over a numeric range and
     * expects a named field for each value will meet gaps.
     */
    public static final int FixedBehind = 2131296261;
    public static final int FixedFront = 2131296262;
    public static final int MatchLayout = 2131296273;
    public static final int NO_DEBUG = 2131296274;
    /**
     * These three values sit next to each other but are not bit flags and must not be OR'ed into a
     * mask. Worked case: 2131296276 | 2131296277 gives 2131296277, which is exactly SHOW_PATH, so
     * the combined value can no longer show that SHOW_ALL was included. Compare single values with
     * == instead.
     */
    public static final int SHOW_ALL = 2131296276;
    public static final int SHOW_PATH = 2131296277;
    public static final int SHOW_PROGRESS = 2131296278;
    /**
     * Java names are case-sensitive, so Scale here and scale further down are separate fields with
     * different values, 2131296280 and 2131298266. The same holds for Translate. Picking the wrong
     * capitalisation compiles without error and yields the other number.
     */
    public static final int Scale = 2131296280;
    public static final int TOP_END = 2131296282;
    public static final int TOP_START = 2131296283;
    public static final int Translate = 2131296284;
    public static final int accelerate = 2131296285;
    /**
     * The accessibility_ block starts here. accessibility_action_clickable_span (2131296286) sits
     * just below accessibility_custom_action_0 (2131296287), so it also falls inside any
     * arithmetic done from the first custom action downward.
     */
    public static final int accessibility_action_clickable_span = 2131296286;
    /**
     * The custom action fields are ordered as text, not as numbers: _0 is 2131296287, _1 is
     * 2131296288, _10 is 2131296289, and _2 only comes at 2131296299. So the field for action N is
     * not _0 plus N. For example, 2131296287 + 2 = 2131296289, which is _10 and not _2. Look each
     * one up by name.
     */
    public static final int accessibility_custom_action_0 = 2131296287;
    public static final int accessibility_custom_action_1 = 2131296288;
    public static final int accessibility_custom_action_10 = 2131296289;
    public static final int accessibility_custom_action_11 = 2131296290;
    public static final int accessibility_custom_action_12 = 2131296291;
    public static final int accessibility_custom_action_13 = 2131296292;
    public static final int accessibility_custom_action_14 = 2131296293;
    public static final int accessibility_custom_action_15 = 2131296294;
    public static final int accessibility_custom_action_16 = 2131296295;
    public static final int accessibility_custom_action_17 = 2131296296;
    public static final int accessibility_custom_action_18 = 2131296297;
    public static final int accessibility_custom_action_19 = 2131296298;
    public static final int accessibility_custom_action_2 = 2131296299;
    public static final int accessibility_custom_action_20 = 2131296300;
    public static final int accessibility_custom_action_21 = 2131296301;
    public static final int accessibility_custom_action_22 = 2131296302;
    public static final int accessibility_custom_action_23 = 2131296303;
    public static final int accessibility_custom_action_24 = 2131296304;
    public static final int accessibility_custom_action_25 = 2131296305;
    public static final int accessibility_custom_action_26 = 2131296306;
    public static final int accessibility_custom_action_27 = 2131296307;
    public static final int accessibility_custom_action_28 = 2131296308;
    public static final int accessibility_custom_action_29 = 2131296309;
    public static final int accessibility_custom_action_3 = 2131296310;
    public static final int accessibility_custom_action_30 = 2131296311;
    public static final int accessibility_custom_action_31 = 2131296312;
    public static final int accessibility_custom_action_4 = 2131296313;
    public static final int accessibility_custom_action_5 = 2131296314;
    public static final int accessibility_custom_action_6 = 2131296315;
    public static final int accessibility_custom_action_7 = 2131296316;
    public static final int accessibility_custom_action_8 = 2131296317;
    public static final int accessibility_custom_action_9 = 2131296318;
    /**
     * After accessibility_custom_action_9 at 2131296318, the next value is action_bar at
     * 2131296335, a gap of 17. This is another place where a range scan would hit numbers with no
     * field.
     */
    public static final int action_bar = 2131296335;
    public static final int action_bar_activity_content = 2131296336;
    public static final int action_bar_container = 2131296337;
    public static final int action_bar_root = 2131296338;
    public static final int action_bar_spinner = 2131296339;
    public static final int action_bar_subtitle = 2131296340;
    public static final int action_bar_title = 2131296341;
    public static final int action_container = 2131296342;
    public static final int action_context_bar = 2131296343;
    public static final int action_divider = 2131296344;
    public static final int action_image = 2131296348;
    public static final int action_menu_divider = 2131296355;
    public static final int action_menu_presenter = 2131296356;
    public static final int action_mode_bar = 2131296357;
    public static final int action_mode_bar_stub = 2131296358;
    public static final int action_mode_close_button = 2131296359;
    public static final int action_text = 2131296362;
    public static final int actions = 2131296366;
    public static final int activity_chooser_view_content = 2131296367;
    public static final int add = 2131296368;
    public static final int alertTitle = 2131296382;
    public static final int alignBounds = 2131296383;
    public static final int alignMargins = 2131296384;
    public static final int aligned = 2131296385;
    public static final int animateToEnd = 2131296392;
    public static final int animateToStart = 2131296393;
    public static final int arc = 2131296394;
    public static final int asConfigured = 2131296395;
    public static final int async = 2131296396;
    public static final int auto = 2131296397;
    public static final int autoComplete = 2131296398;
    public static final int autoCompleteToEnd = 2131296399;
    public static final int autoCompleteToStart = 2131296400;
    public static final int auto_center = 2131296401;
    public static final int auto_focus = 2131296402;
    public static final int automatic = 2131296403;
    public static final int bar = 2131296404;
    public static final int barrier = 2131296405;
    public static final int base_btn_password_visible = 2131296406;
    public static final int baseline = 2131296407;
    public static final int blocking = 2131296412;
    public static final int bottom = 2131296423;
    public static final int bottom_gl = 2131296426;
    public static final int bounce = 2131296431;
    /**
     * This is the first field with no initializer. Its value, 2131296443, is set in the static
     * block below. Because it is not a constant variable, it cannot be a switch case label or an
     * annotation element value. Reading it from another class triggers initialization of ViewIds,
     * and it must keep exactly one assignment in that block.
     */
    public static final int btn_activite;
    public static final int btn_apply = 2131296461;
    public static final int btn_back = 2131296465;
    /**
     * Like btn_activite, btn_bind is blank and its value, 2131296466, is set by the static block.
     * Its neighbours btn_back and btn_button carry literals, so within one name prefix some fields
     * can be switch cases and others cannot.
     */
    public static final int btn_bind;
    public static final int btn_button = 2131296472;
    public static final int btn_cancel = 2131296476;
    public static final int btn_cashout;
    public static final int btn_coupon_info;
    public static final int btn_error_fun;
    public static final int btn_folder_up = 2131296530;
    public static final int btn_help = 2131296534;
    public static final int btn_next = 2131296582;
    public static final int btn_no = 2131296584;
    public static final int btn_ok = 2131296591;
    public static final int btn_yes = 2131296737;
    public static final int buttonPanel = 2131296744;
    public static final int cancel_button = 2131296759;
    public static final int capture_scan_line = 2131296760;
    /**
     * cashout_ing_group and cashout_over_group are both blank and get adjacent values, 2131296762
     * and 2131296763, in the static block. The adjacency is a fact of the listing order only.
     * Nothing here ties the two numbers together beyond that.
     */
    public static final int cashout_ing_group;
    public static final int cashout_over_group;
    public static final int cb_option = 2131296776;
    public static final int cb_switch = 2131296784;
    public static final int center = 2131296786;
    public static final int chain = 2131296789;
    public static final int checkbox = 2131296791;
    public static final int checked = 2131296792;
    public static final int checker = 2131296793;
    public static final int checker_bg = 2131296794;
    public static final int checker_cover = 2131296795;
    public static final int chip = 2131296796;
    /**
     * For single-digit suffixes the text order and the numeric order agree: chip is 2131296796,
     * and chip1 to chip3 follow at 2131296797 to 2131296799, so chip + 2 does equal chip2. That
     * only holds while the suffixes stay below 10, as the accessibility_custom_action values show.
     */
    public static final int chip1 = 2131296797;
    public static final int chip2 = 2131296798;
    public static final int chip3 = 2131296799;
    public static final int chip_group = 2131296800;
    public static final int chronometer = 2131296801;
    public static final int circle_center = 2131296802;
    public static final int cl_account;
    public static final int cl_bind_wechat;
    public static final int cl_exchange = 2131296814;
    public static final int cl_invalid;
    public static final int cl_sale;
    public static final int clear_text = 2131296831;
    public static final int clockwise = 2131296834;
    public static final int confirm_button = 2131296844;
    public static final int container = 2131296846;
    public static final int content = 2131296847;
    public static final int contentPanel = 2131296848;
    public static final int contiguous = 2131296849;
    public static final int coordinator = 2131296850;
    public static final int cos = 2131296853;
    public static final int counterclockwise = 2131296854;
    public static final int coupon_content;
    public static final int coupon_sale_content;
    public static final int cs_layout = 2131296858;
    public static final int ctn_content = 2131296859;
    public static final int ctn_item = 2131296860;
    public static final int ctn_topbar = 2131296861;
    public static final int custom = 2131296862;
    public static final int customPanel = 2131296863;
    public static final int cut = 2131296864;
    public static final int dataBinding = 2131296868;
    public static final int date_picker_actions = 2131296871;
    public static final int date_select;
    public static final int decelerate = 2131296875;
    /**
     * decelerate (2131296875) and decelerateAndComplete (2131296876) are separate keys. A check
     * for one never matches the other, even though one name begins with the other.
     */
    public static final int decelerateAndComplete = 2131296876;
    public static final int decode = 2131296877;
    /**
     * decode, decode_failed, decode_succeeded and decode_succeeded_zbar take four consecutive
     * values, 2131296877 to 2131296880. Each is a separate constant, so code that reacts to a
     * success has to test both success values if it should accept either.
     */
    public static final int decode_failed = 2131296878;
    public static final int decode_succeeded = 2131296879;
    public static final int decode_succeeded_zbar = 2131296880;
    public static final int decor_content_parent = 2131296881;
    public static final int default_activity_button = 2131296882;
    public static final int deltaRelative = 2131296884;
    public static final int design_bottom_sheet = 2131296886;
    public static final int design_menu_item_action_area = 2131296887;
    public static final int design_menu_item_action_area_stub = 2131296888;
    public static final int design_menu_item_text = 2131296889;
    public static final int design_navigation_view = 2131296890;
    public static final int dialog_button = 2131296902;
    public static final int disjoint = 2131296931;
    public static final int dragDown = 2131296936;
    public static final int dragEnd = 2131296937;
    public static final int dragLeft = 2131296938;
    public static final int dragRight = 2131296939;
    public static final int dragStart = 2131296940;
    public static final int dragUp = 2131296941;
    public static final int dropdown_menu = 2131296942;
    public static final int easeIn = 2131296943;
    public static final int easeInOut = 2131296944;
    public static final int easeOut = 2131296945;
    public static final int edit_error_tips = 2131296951;
    public static final int edit_input_tips = 2131296952;
    public static final int edit_query = 2131296953;
    public static final int elastic = 2131296956;
    public static final int end = 2131296961;
    public static final int endToStart = 2131296962;
    public static final int et_cashout;
    public static final int et_text = 2131296990;
    public static final int et_vc_code;
    public static final int expand_activities_button = 2131296995;
    public static final int expanded_menu = 2131296996;
    public static final int fade = 2131296997;
    public static final int fill = 2131296998;
    public static final int filled = 2131297001;
    public static final int fixed = 2131297003;
    public static final int fl_left;
    public static final int fl_right;
    public static final int flip = 2131297040;
    public static final int floating = 2131297041;
    public static final int forever = 2131297044;
    public static final int fragment_container_view_tag = 2131297047;
    public static final int ghost_view = 2131297051;
    public static final int ghost_view_holder = 2131297052;
    public static final int gl_bottom = 2131297053;
    public static final int gone = 2131297055;
    public static final int group_divider = 2131297062;
    public static final int guideline = 2131297065;
    public static final int hardware = 2131297066;
    public static final int head_iv_left;
    public static final int head_iv_right;
    public static final int head_tv_left;
    public static final int head_tv_right;
    public static final int head_tv_title;
    public static final int header_title = 2131297073;
    public static final int home = 2131297097;
    public static final int honorRequest = 2131297120;
    public static final int horizontal = 2131297121;
    public static final int icon = 2131297127;
    public static final int icon_group = 2131297128;
    public static final int ignore = 2131297156;
    public static final int ignoreRequest = 2131297157;
    public static final int image = 2131297158;
    public static final int img_badge = 2131297164;
    public static final int img_help = 2131297166;
    public static final int img_more = 2131297167;
    public static final int indicator_loading = 2131297181;
    public static final int info = 2131297182;
    public static final int invisible = 2131297188;
    public static final int inward = 2131297189;
    public static final int italic = 2131297191;
    public static final int item_touch_helper_previous_elevation = 2131297234;
    /**
     * iv_a has a literal while ll_a and tv_a, with the same suffix, are blank and set in the
     * static block. That makes iv_a the only one of the three usable as a switch case label.
     */
    public static final int iv_a = 2131297248;
    public static final int iv_activity_add_coupon_back;
    public static final int iv_activity_add_sale_back;
    public static final int iv_empty_icon = 2131297309;
    public static final int iv_fold;
    public static final int iv_icon = 2131297321;
    public static final int iv_image = 2131297329;
    public static final int iv_line = 2131297344;
    public static final int iv_more;
    public static final int iv_next;
    /**
     * iv_q (2131297386) is a constant variable, but tv_q is blank and set to 2131298937 in the
     * static block, so the same suffix again gives two kinds of field.
     */
    public static final int iv_q = 2131297386;
    public static final int iv_sale_extend;
    public static final int iv_sale_select;
    public static final int iv_service_coupon = 2131297403;
    public static final int iv_service_sale = 2131297404;
    public static final int iv_toolbar_bg = 2131297419;
    public static final int iv_weChat = 2131297439;
    public static final int jumpToEnd = 2131297448;
    public static final int jumpToStart = 2131297449;
    public static final int labeled = 2131297450;
    public static final int layout = 2131297557;
    public static final int left = 2131297570;
    public static final int leftToRight = 2131297571;
    /**
     * line0 is 2131297574, line1 is 2131297575 and line3 is 2131297577, with no field for
     * 2131297576. So line0 + 3 does match line3, but line0 + 2 matches nothing in this class.
     * Arithmetic on these names is not reliable.
     */
    public static final int line = 2131297573;
    public static final int line0 = 2131297574;
    public static final int line1 = 2131297575;
    public static final int line3 = 2131297577;
    public static final int linear = 2131297582;
    public static final int listMode = 2131297587;
    public static final int list_item = 2131297588;
    public static final int ll_a;
    public static final int ll_head;
    public static final int ll_layout = 2131297678;
    public static final int ll_sales;
    public static final int ll_service_coupon;
    public static final int ll_service_sale;
    public static final int ll_wallet;
    public static final int lottie_layer_name = 2131297728;
    public static final int masked = 2131297751;
    public static final int material_clock_display = 2131297752;
    public static final int material_clock_face = 2131297753;
    public static final int material_clock_hand = 2131297754;
    public static final int material_clock_period_am_button = 2131297755;
    public static final int material_clock_period_pm_button = 2131297756;
    public static final int material_clock_period_toggle = 2131297757;
    public static final int material_hour_text_input = 2131297758;
    public static final int material_hour_tv = 2131297759;
    public static final int material_label = 2131297760;
    public static final int material_minute_text_input = 2131297761;
    public static final int material_minute_tv = 2131297762;
    public static final int material_textinput_timepicker = 2131297763;
    public static final int material_timepicker_cancel_button = 2131297764;
    public static final int material_timepicker_container = 2131297765;
    public static final int material_timepicker_edit_text = 2131297766;
    public static final int material_timepicker_mode_button = 2131297767;
    public static final int material_timepicker_ok_button = 2131297768;
    public static final int material_timepicker_view = 2131297769;
    public static final int material_value_index = 2131297770;
    public static final int message = 2131297782;
    public static final int middle = 2131297783;
    public static final int mini = 2131297784;
    public static final int month_grid = 2131297785;
    public static final int month_navigation_bar = 2131297786;
    public static final int month_navigation_fragment_toggle = 2131297787;
    public static final int month_navigation_next = 2131297788;
    public static final int month_navigation_previous = 2131297789;
    public static final int month_title = 2131297790;
    public static final int motion_base = 2131297795;
    public static final int mtrl_anchor_parent = 2131297796;
    public static final int mtrl_calendar_day_selector_frame = 2131297797;
    public static final int mtrl_calendar_days_of_week = 2131297798;
    public static final int mtrl_calendar_frame = 2131297799;
    public static final int mtrl_calendar_main_pane = 2131297800;
    public static final int mtrl_calendar_months = 2131297801;
    public static final int mtrl_calendar_selection_frame = 2131297802;
    public static final int mtrl_calendar_text_input_frame = 2131297803;
    public static final int mtrl_calendar_year_selector_frame = 2131297804;
    public static final int mtrl_card_checked_layer_id = 2131297805;
    public static final int mtrl_child_content_container = 2131297806;
    public static final int mtrl_internal_children_alpha_tag = 2131297807;
    public static final int mtrl_motion_snapshot_view = 2131297808;
    public static final int mtrl_picker_fullscreen = 2131297809;
    public static final int mtrl_picker_header = 2131297810;
    public static final int mtrl_picker_header_selection_text = 2131297811;
    public static final int mtrl_picker_header_title_and_selection = 2131297812;
    public static final int mtrl_picker_header_toggle = 2131297813;
    public static final int mtrl_picker_text_input_date = 2131297814;
    public static final int mtrl_picker_text_input_range_end = 2131297815;
    public static final int mtrl_picker_text_input_range_start = 2131297816;
    public static final int mtrl_picker_title_text = 2131297817;
    public static final int mtrl_view_tag_bottom_padding = 2131297818;
    public static final int multiply = 2131297819;
    public static final int navigation_bar_item_icon_view = 2131297863;
    public static final int navigation_bar_item_labels_group = 2131297864;
    public static final int navigation_bar_item_large_label_view = 2131297865;
    public static final int navigation_bar_item_small_label_view = 2131297866;
    public static final int navigation_header_container = 2131297867;
    public static final int none = 2131297878;
    public static final int normal = 2131297879;
    public static final int notification_background = 2131297882;
    public static final int notification_main_column = 2131297883;
    public static final int notification_main_column_container = 2131297884;
    public static final int off = 2131297889;
    public static final int on = 2131297890;
    public static final int onAttachStateChangeListener = 2131297891;
    public static final int onDateChanged = 2131297892;
    public static final int outline = 2131298001;
    public static final int outward = 2131298002;
    public static final int packed = 2131298004;
    public static final int parallax = 2131298005;
    public static final int parent = 2131298006;
    public static final int parentPanel = 2131298007;
    public static final int parentRelative = 2131298008;
    public static final int parent_matrix = 2131298009;
    public static final int password_toggle = 2131298011;
    public static final int path = 2131298012;
    public static final int pathRelative = 2131298013;
    /**
     * pb_money is blank, with its value 2131298022 assigned in the static block. Moving that
     * assignment into the declaration here would also require deleting the block's line, since a
     * final field cannot be assigned twice.
     */
    public static final int pb_money;
    public static final int percent = 2131298030;
    public static final int pin = 2131298031;
    public static final int position = 2131298034;
    public static final int postLayout = 2131298035;
    public static final int progress_circular = 2131298044;
    public static final int progress_horizontal = 2131298045;
    public static final int qr_code_zing_view;
    public static final int quit = 2131298049;
    public static final int radio = 2131298050;
    public static final int rectangles = 2131298134;
    /**
     * The four refresh_ fields get consecutive values, 2131298137 to 2131298140, but the matching
     * rv_ fields do not. rv_activate is 2131298204, rv_coupons is 2131298208 and rv_exchange is
     * 2131298211. So refresh_activate + 1 gives refresh_coupons, while rv_activate + 1 gives
     * 2131298205, which has no field here.
     */
    public static final int refresh_activate;
    public static final int refresh_coupons;
    public static final int refresh_detailed;
    public static final int refresh_exchange;
    public static final int restart = 2131298147;
    public static final int restart_preview = 2131298148;
    public static final int return_scan_result = 2131298161;
    public static final int reverse = 2131298162;
    public static final int reverseSawtooth = 2131298163;
    public static final int right = 2131298175;
    public static final int rightToLeft = 2131298176;
    public static final int right_icon = 2131298177;
    public static final int right_side = 2131298178;
    public static final int rounded = 2131298195;
    public static final int row_index_key = 2131298197;
    public static final int rv_activate;
    public static final int rv_coupons;
    public static final int rv_detailed;
    public static final int rv_exchange;
    public static final int rv_qa;
    public static final int rv_sales;
    /**
     * rv_tree has a literal, while every other rv_ field in this listing is blank. So it is the
     * only rv_ field that compiles as a case label.
     */
    public static final int rv_tree = 2131298237;
    public static final int s_switch = 2131298243;
    public static final int sao_clear = 2131298245;
    public static final int sao_edit = 2131298246;
    public static final int save_non_transition_alpha = 2131298248;
    public static final int save_overlay_view = 2131298249;
    public static final int sawtooth = 2131298250;
    public static final int scale = 2131298266;
    public static final int screen = 2131298267;
    public static final int scrollIndicatorDown = 2131298269;
    public static final int scrollIndicatorUp = 2131298270;
    public static final int scrollView = 2131298271;
    public static final int scrollable = 2131298272;
    public static final int search_badge = 2131298273;
    public static final int search_bar = 2131298274;
    public static final int search_button = 2131298276;
    public static final int search_close_btn = 2131298277;
    public static final int search_edit_frame = 2131298278;
    public static final int search_go_btn = 2131298279;
    public static final int search_mag_icon = 2131298280;
    public static final int search_plate = 2131298281;
    public static final int search_src_text = 2131298282;
    public static final int search_voice_btn = 2131298283;
    public static final int select_dialog_listview = 2131298293;
    public static final int selected = 2131298305;
    public static final int selection_type = 2131298306;
    public static final int shortcut = 2131298332;
    public static final int sin = 2131298343;
    public static final int slide = 2131298353;
    public static final int smart = 2131298354;
    public static final int snackbar_action = 2131298355;
    public static final int snackbar_text = 2131298356;
    public static final int software = 2131298359;
    public static final int spacer = 2131298363;
    public static final int special_effects_controller_view_tag = 2131298364;
    public static final int spline = 2131298365;
    public static final int split_action_bar = 2131298366;
    public static final int spread = 2131298368;
    public static final int spread_inside = 2131298369;
    public static final int square = 2131298370;
    public static final int src_atop = 2131298371;
    public static final int src_in = 2131298372;
    public static final int src_over = 2131298373;
    /**
     * The five srl_classics_ fields and srl_tag run from 2131298374 to 2131298379 without a gap,
     * and all are literal constants.
     */
    public static final int srl_classics_arrow = 2131298374;
    public static final int srl_classics_center = 2131298375;
    public static final int srl_classics_progress = 2131298376;
    public static final int srl_classics_title = 2131298377;
    public static final int srl_classics_update = 2131298378;
    public static final int srl_tag = 2131298379;
    public static final int standard = 2131298380;
    public static final int start = 2131298381;
    public static final int startHorizontal = 2131298382;
    public static final int startToEnd = 2131298383;
    public static final int startVertical = 2131298384;
    public static final int staticLayout = 2131298385;
    public static final int staticPostLayout = 2131298386;
    public static final int stop = 2131298389;
    public static final int stretch = 2131298390;
    public static final int submenuarrow = 2131298391;
    public static final int submit_area = 2131298392;
    public static final int subsidy_group;
    public static final int subsidy_refund_group;
    public static final int sv_message = 2131298439;
    public static final int tabMode = 2131298454;
    public static final int tabs;
    /**
     * The tag_ fields take 13 consecutive values, 2131298463 to 2131298475, and all have literals.
     * They are plain int keys like the rest. They are separate from the tabs field just above,
     * which is blank.
     */
    public static final int tag_accessibility_actions = 2131298463;
    public static final int tag_accessibility_clickable_spans = 2131298464;
    public static final int tag_accessibility_heading = 2131298465;
    public static final int tag_accessibility_pane_title = 2131298466;
    public static final int tag_on_apply_window_listener = 2131298467;
    public static final int tag_on_receive_content_listener = 2131298468;
    public static final int tag_on_receive_content_mime_types = 2131298469;
    public static final int tag_screen_reader_focusable = 2131298470;
    public static final int tag_state_description = 2131298471;
    public static final int tag_transition_group = 2131298472;
    public static final int tag_unhandled_key_event_manager = 2131298473;
    public static final int tag_unhandled_key_listeners = 2131298474;
    public static final int tag_window_insets_animation_callback = 2131298475;
    /**
     * The four test_ fields use 2131298502 to 2131298505 and are literal constants. Nothing in
     * this class stops them being referenced elsewhere like any other field.
     */
    public static final int test_checkbox_android_button_tint = 2131298502;
    public static final int test_checkbox_app_button_tint = 2131298503;
    public static final int test_radiobutton_android_button_tint = 2131298504;
    public static final int test_radiobutton_app_button_tint = 2131298505;
    public static final int text = 2131298506;
    public static final int text2 = 2131298507;
    public static final int textSpacerNoButtons = 2131298509;
    public static final int textSpacerNoTitle = 2131298510;
    public static final int textWatcher = 2131298516;
    public static final int text_input_end_icon = 2131298517;
    public static final int text_input_error_icon = 2131298518;
    public static final int text_input_start_icon = 2131298519;
    public static final int textinput_counter = 2131298520;
    public static final int textinput_error = 2131298521;
    public static final int textinput_helper_text = 2131298522;
    public static final int textinput_placeholder = 2131298523;
    public static final int textinput_prefix_text = 2131298524;
    public static final int textinput_suffix_text = 2131298525;
    public static final int time = 2131298526;
    public static final int title = 2131298531;
    public static final int titleDividerNoCustom = 2131298532;
    public static final int title_template = 2131298535;
    public static final int toast_icon = 2131298539;
    public static final int toast_root = 2131298540;
    public static final int toast_text = 2131298541;
    public static final int top = 2131298545;
    public static final int topPanel = 2131298553;
    public static final int touch_outside = 2131298559;
    public static final int transition_current_scene = 2131298577;
    public static final int transition_layout_save = 2131298578;
    public static final int transition_position = 2131298579;
    public static final int transition_scene_layoutid_cache = 2131298580;
    public static final int transition_transform = 2131298581;
    public static final int triangle = 2131298582;
    /**
     * tv_a is the first of many blank tv_ fields. Its value is 2131298585, and the static block
     * sets the blank tv_ fields in the same alphabetical order as they are declared here.
     */
    public static final int tv_a;
    public static final int tv_account_name;
    public static final int tv_activate;
    /**
     * Several tv_ names come in pairs that differ only by a trailing underscore, and the pairs
     * hold neighbouring values. Here tv_activate is blank and set to 2131298600, while
     * tv_activate_ is the literal 2131298601. Dropping the underscore silently selects the other
     * element and the other kind of field.
     */
    public static final int tv_activate_ = 2131298601;
    public static final int tv_activate_remarks;
    public static final int tv_activate_remarks_ = 2131298603;
    public static final int tv_activate_time;
    public static final int tv_activate_time_ = 2131298605;
    public static final int tv_activated;
    public static final int tv_activated_quota;
    public static final int tv_activated_time;
    public static final int tv_address;
    public static final int tv_address_ = 2131298622;
    public static final int tv_amount;
    public static final int tv_amount_ = 2131298629;
    public static final int tv_balance;
    public static final int tv_balance_ = 2131298641;
    public static final int tv_bind_info = 2131298656;
    public static final int tv_breadcrumbs = 2131298669;
    public static final int tv_cancel;
    public static final int tv_cash_out;
    /**
     * Unlike most underscore-suffixed names, tv_cash_out_ is blank. The static block sets it to
     * 2131298676, one above tv_cash_out at 2131298675, so neither of this pair can be a switch
     * case.
     */
    public static final int tv_cash_out_;
    public static final int tv_cash_out_account;
    public static final int tv_cash_out_account_ = 2131298678;
    public static final int tv_cash_out_odd_number;
    public static final int tv_cash_out_odd_number_ = 2131298680;
    public static final int tv_cash_out_order = 2131298681;
    public static final int tv_cash_out_order_ = 2131298682;
    public static final int tv_cash_out_remarks;
    public static final int tv_cash_out_remarks_ = 2131298684;
    /**
     * tv_cash_out_status and tv_cash_out_status_ are both blank, set to 2131298685 and 2131298686.
     * The next field, tv_cash_out_time, is blank too, while tv_cash_out_time_ has the literal
     * 2131298688.
     */
    public static final int tv_cash_out_status;
    public static final int tv_cash_out_status_;
    public static final int tv_cash_out_time;
    public static final int tv_cash_out_time_ = 2131298688;
    public static final int tv_confirm;
    public static final int tv_content = 2131298706;
    public static final int tv_count_validity_money;
    public static final int tv_coupon_name;
    public static final int tv_coupon_share;
    public static final int tv_coupon_sn;
    public static final int tv_data_cancel;
    public static final int tv_data_ok;
    public static final int tv_data_title = 2131298717;
    public static final int tv_description = 2131298722;
    public static final int tv_empty_tips = 2131298772;
    public static final int tv_empty_umbind = 2131298773;
    public static final int tv_error_message;
    public static final int tv_error_title;
    public static final int tv_exchange_quota;
    public static final int tv_exchange_time;
    public static final int tv_input_all;
    public static final int tv_main_content = 2131298856;
    public static final int tv_message = 2131298874;
    public static final int tv_name = 2131298903;
    public static final int tv_phone;
    public static final int tv_phone_ = 2131298934;
    public static final int tv_q;
    public static final int tv_qa;
    public static final int tv_record_title;
    public static final int tv_resend;
    public static final int tv_sale_name;
    public static final int tv_service_coupon = 2131298977;
    public static final int tv_service_sale = 2131298978;
    public static final int tv_share_tips;
    public static final int tv_sub_content = 2131299013;
    public static final int tv_sub_message = 2131299014;
    /**
     * The tv_subsidy family repeats the pattern. The plain names (tv_subsidy, _account,
     * _odd_number, _remarks, _time) are blank, and each underscore twin has a literal one higher.
     * For example, tv_subsidy_time is 2131299026 and tv_subsidy_time_ is 2131299027.
     */
    public static final int tv_subsidy;
    public static final int tv_subsidy_ = 2131299019;
    public static final int tv_subsidy_account;
    public static final int tv_subsidy_account_ = 2131299021;
    public static final int tv_subsidy_odd_number;
    public static final int tv_subsidy_odd_number_ = 2131299023;
    public static final int tv_subsidy_remarks;
    public static final int tv_subsidy_remarks_ = 2131299025;
    public static final int tv_subsidy_time;
    public static final int tv_subsidy_time_ = 2131299027;
    public static final int tv_summary = 2131299028;
    /**
     * tv_t1 and tv_t2 are consecutive literals, 2131299029 and 2131299030.
     */
    public static final int tv_t1 = 2131299029;
    public static final int tv_t2 = 2131299030;
    public static final int tv_text = 2131299044;
    public static final int tv_time;
    public static final int tv_tip;
    public static final int tv_tip_info = 2131299052;
    public static final int tv_title = 2131299058;
    public static final int tv_type_title;
    public static final int tv_unbind;
    public static final int tv_validity_money;
    public static final int tv_validity_time;
    public static final int tv_validity_time_ = 2131299112;
    public static final int tv_vc_msg;
    public static final int tv_vc_title = 2131299117;
    /**
     * tv_wx_nike_name is the last blank tv_ field. The static block gives it 2131299136. The name
     * is spelled exactly as shown, so references elsewhere must use the same spelling.
     */
    public static final int tv_wx_nike_name;
    public static final int unchecked = 2131299138;
    public static final int uniform = 2131299139;
    public static final int unlabeled = 2131299140;
    public static final int up = 2131299141;
    public static final int v_line = 2131299211;
    public static final int vertical = 2131299214;
    public static final int vg_buttons = 2131299226;
    public static final int vg_capture_preview = 2131299229;
    public static final int view_activate = 2131299368;
    /**
     * view_activate has the literal 2131299368, while view_activate_empty is blank and set to
     * 2131299369. The same ordering puts view_coupon_empty at 2131299371 and view_exchange_empty
     * at 2131299372, leaving 2131299370 without a field here.
     */
    public static final int view_activate_empty;
    public static final int view_coupon_empty;
    public static final int view_exchange_empty;
    public static final int view_home_statusBarView = 2131299373;
    public static final int view_offset_helper = 2131299377;
    public static final int view_pager;
    public static final int view_qa_empty;
    /**
     * view_sales_empty has a literal, while the other view_..._empty fields in this listing are
     * blank. So only this one can be a case label or an annotation value.
     */
    public static final int view_sales_empty = 2131299382;
    public static final int view_tree_lifecycle_owner = 2131299383;
    public static final int view_tree_saved_state_registry_owner = 2131299384;
    public static final int view_tree_view_model_store_owner = 2131299385;
    public static final int view_worked = 2131299386;
    public static final int visible = 2131299387;
    public static final int visible_removing_fragment_view_tag = 2131299388;
    public static final int withinBounds = 2131299405;
    public static final int wrap = 2131299416;
    public static final int wrap_content = 2131299417;
    /**
     * zero_corner_chip ends the alphabetical listing. Any new literal field must keep a name and
     * value that do not collide with an existing one, because a duplicate number would make two
     * names match the same element.
     */
    public static final int zero_corner_chip = 2131299424;

    static {
        // The static initializer runs once, when ViewIds is first initialized, and gives each
        // blank final field its only value. Java requires every blank static final to be
        // definitely assigned exactly once here. Deleting a line leaves that field unassigned and
        // fails compilation, and assigning one twice fails as well. Until initialization finishes,
        // code that reaches these fields sees them as 0.
        btn_activite = 2131296443;
        btn_bind = 2131296466;
        btn_cashout = 2131296478;
        btn_coupon_info = 2131296489;
        btn_error_fun = 2131296524;
        cashout_ing_group = 2131296762;
        cashout_over_group = 2131296763;
        cl_account = 2131296806;
        cl_bind_wechat = 2131296809;
        cl_invalid = 2131296815;
        cl_sale = 2131296826;
        coupon_content = 2131296855;
        coupon_sale_content = 2131296856;
        date_select = 2131296872;
        et_cashout = 2131296968;
        et_vc_code = 2131296993;
        fl_left = 2131297017;
        fl_right = 2131297028;
        head_iv_left = 2131297067;
        head_iv_right = 2131297068;
        head_tv_left = 2131297070;
        head_tv_right = 2131297071;
        head_tv_title = 2131297072;
        // The two back-button fields get 2131297251 and 2131297253, with nothing in this class at
        // 2131297252. This is one more gap that rules out treating neighbouring names as offsets
        // from each other.
        iv_activity_add_coupon_back = 2131297251;
        iv_activity_add_sale_back = 2131297253;
        iv_fold = 2131297313;
        iv_more = 2131297366;
        iv_next = 2131297368;
        iv_sale_extend = 2131297401;
        iv_sale_select = 2131297402;
        ll_a = 2131297655;
        ll_head = 2131297672;
        ll_sales = 2131297702;
        ll_service_coupon = 2131297704;
        ll_service_sale = 2131297705;
        ll_wallet = 2131297723;
        pb_money = 2131298022;
        // qr_code_zing_view gets 2131298048, just below the literal quit at 2131298049. Being
        // blank, it still cannot appear where a constant expression is required.
        qr_code_zing_view = 2131298048;
        refresh_activate = 2131298137;
        refresh_coupons = 2131298138;
        refresh_detailed = 2131298139;
        refresh_exchange = 2131298140;
        rv_activate = 2131298204;
        rv_coupons = 2131298208;
        rv_detailed = 2131298209;
        rv_exchange = 2131298211;
        rv_qa = 2131298221;
        rv_sales = 2131298227;
        subsidy_group = 2131298393;
        subsidy_refund_group = 2131298394;
        // tabs is set to 2131298462, one below tag_accessibility_actions at 2131298463, which is a
        // literal. Placement in the numeric order says nothing about which kind a field is.
        tabs = 2131298462;
        tv_a = 2131298585;
        tv_account_name = 2131298589;
        tv_activate = 2131298600;
        tv_activate_remarks = 2131298602;
        tv_activate_time = 2131298604;
        tv_activated = 2131298606;
        tv_activated_quota = 2131298607;
        tv_activated_time = 2131298608;
        tv_address = 2131298621;
        tv_amount = 2131298628;
        tv_balance = 2131298640;
        tv_cancel = 2131298671;
        tv_cash_out = 2131298675;
        // tv_cash_out_ is assigned here right after tv_cash_out on the line above, giving
        // 2131298676 and 2131298675. Swapping the two lines would change nothing, but swapping the
        // right-hand values would exchange which element each name selects.
        tv_cash_out_ = 2131298676;
        tv_cash_out_account = 2131298677;
        tv_cash_out_odd_number = 2131298679;
        tv_cash_out_remarks = 2131298683;
        tv_cash_out_status = 2131298685;
        tv_cash_out_status_ = 2131298686;
        tv_cash_out_time = 2131298687;
        tv_confirm = 2131298704;
        tv_count_validity_money = 2131298710;
        tv_coupon_name = 2131298711;
        tv_coupon_share = 2131298712;
        tv_coupon_sn = 2131298713;
        tv_data_cancel = 2131298715;
        tv_data_ok = 2131298716;
        tv_error_message = 2131298779;
        tv_error_title = 2131298780;
        tv_exchange_quota = 2131298781;
        tv_exchange_time = 2131298782;
        tv_input_all = 2131298812;
        tv_phone = 2131298933;
        tv_q = 2131298937;
        tv_qa = 2131298938;
        tv_record_title = 2131298943;
        tv_resend = 2131298946;
        tv_sale_name = 2131298967;
        tv_share_tips = 2131298983;
        tv_subsidy = 2131299018;
        tv_subsidy_account = 2131299020;
        tv_subsidy_odd_number = 2131299022;
        tv_subsidy_remarks = 2131299024;
        tv_subsidy_time = 2131299026;
        tv_time = 2131299046;
        tv_tip = 2131299047;
        tv_type_title = 2131299069;
        tv_unbind = 2131299091;
        tv_validity_money = 2131299110;
        tv_validity_time = 2131299111;
        tv_vc_msg = 2131299116;
        tv_wx_nike_name = 2131299136;
        view_activate_empty = 2131299369;
        view_coupon_empty = 2131299371;
        view_exchange_empty = 2131299372;
        view_pager = 2131299378;
        // This is the final assignment. Once it runs, every blank final in the class holds its
        // value and initialization of ViewIds is complete. A new blank field needs its own line in
        // this block, or the class no longer compiles.
        view_qa_empty = 2131299379;
    }
}
