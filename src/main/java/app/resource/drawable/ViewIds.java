/*
 * Provides a fixed table of named int identifiers as public static final fields on a class with no
 * methods, read by name, for example ViewIds.btn_ok. Most fields get their number in the
 * declaration and are compile-time constants, so javac copies the number into every class that
 * reads them. 44 fields are declared without a value and receive it in the static initializer at
 * the end, which runs once when the class is first initialized. Names are laid out in
 * character-code order, uppercase before lowercase, and the numbers climb down the list with them,
 * leaving gaps between neighbours. Nothing assigns any field after initialization.
 */
package app.resource.drawable;

/**
 * Final, so it cannot be subclassed; every member is static, so callers reach each value through
 * the class name and no instance is involved in any read.
 */
public final class ViewIds {
    /**
     * Ten uppercase names open the table because uppercase letters have lower character codes than
     * lowercase ones; BOTTOM_END holds the smallest number in the whole list, 2131296257, the
     * point from which the rest climb.
     */
    public static final int BOTTOM_END = 2131296257;
    public static final int BOTTOM_START = 2131296258;
    /**
     * BOTTOM_START is 2131296258 but LEFT_RIGHT jumps to 2131296271, a gap of 13, so the numbers
     * are not consecutive and one field's value cannot be found by adding an offset to its
     * neighbour's.
     */
    public static final int LEFT_RIGHT = 2131296271;
    public static final int NO_DEBUG = 2131296274;
    public static final int SHOW_ALL = 2131296276;
    public static final int SHOW_PATH = 2131296277;
    public static final int SHOW_PROGRESS = 2131296278;
    public static final int TOP_BOTTOM = 2131296281;
    public static final int TOP_END = 2131296282;
    public static final int TOP_START = 2131296283;
    /**
     * First lowercase name; its 2131296285 is above TOP_START's 2131296283, so the climb carries
     * on across the change of case rather than starting again.
     */
    public static final int accelerate = 2131296285;
    public static final int accessibility_action_clickable_span = 2131296286;
    /**
     * The 32 numbered entries, _0 to _31, are sorted as text, not as numbers: _1 is followed by
     * _10 through _19, and only then by _2. So action n is not action_0 plus n; for n = 2 that sum
     * gives 2131296289, which belongs to _10.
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
    /**
     * Holds 2131296299, one above _19 (2131296298) and one below _20 (2131296300); in the same way
     * _3 (2131296310) follows _29 and precedes _30, and _4 to _9 come after _31 in a run from
     * 2131296313 to 2131296318.
     */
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
     * action0 (2131296334) comes before action_bar (2131296335) because the digit 0 has a lower
     * character code than the underscore.
     */
    public static final int action0 = 2131296334;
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
    /**
     * Declared without a value: the static block gives it 2131296345, filling the gap between
     * action_divider (2131296344) and the next entry (2131296346). As it is not a constant
     * expression, it cannot be a switch case label or an annotation element value, which its
     * initialized neighbours can be.
     */
    public static final int action_forgetPasswordFragment_to_verify_code_graph;
    public static final int action_identityAuthDescFragment_to_inputIDCardFragment = 2131296346;
    public static final int action_identityAuthDescFragment_to_waitingReviewFragment = 2131296347;
    public static final int action_image = 2131296348;
    public static final int action_inputIDCardFragment_to_identityAuthSucceedFragment = 2131296349;
    public static final int action_inputIDCardFragment_to_uploadPhotoFragment = 2131296350;
    /**
     * This and the next field are blank finals too; javac requires each to be definitely assigned
     * exactly once before the static initializer ends, so deleting its assignment there, or adding
     * an initializer here while keeping that assignment, fails compilation.
     */
    public static final int action_inputVerifyCodeFragment_to_passwordSettingFragment;
    public static final int action_inputVerifyCodeFragment_to_resetPasswordFragment;
    /**
     * Code in other classes that reads one of these blank finals loads the value from ViewIds at
     * run time, whereas reads of initialized fields carry a copied number, so a changed
     * initialized value reaches callers only once they are recompiled.
     */
    public static final int action_loginFragment_to_forget_password_graph;
    public static final int action_loginFragment_to_verify_code_graph;
    public static final int action_menu_divider = 2131296355;
    public static final int action_menu_presenter = 2131296356;
    public static final int action_mode_bar = 2131296357;
    public static final int action_mode_bar_stub = 2131296358;
    public static final int action_mode_close_button = 2131296359;
    /**
     * These two get 2131296360 and 2131296361, which fill the run between action_mode_close_button
     * (2131296359) and action_text (2131296362) with no gap.
     */
    public static final int action_reLoginFragment_to_forget_password_graph;
    public static final int action_reLoginFragment_to_verify_code_graph;
    public static final int action_text = 2131296362;
    public static final int action_uploadPhotoFragment_to_waitingReviewFragment = 2131296363;
    public static final int action_waitingReviewFragment_to_inputIDCardFragment = 2131296364;
    public static final int action_waitingReviewFragment_to_uploadPhotoFragment = 2131296365;
    public static final int actions = 2131296366;
    public static final int activity_chooser_view_content = 2131296367;
    public static final int add = 2131296368;
    public static final int alertTitle = 2131296382;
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
    public static final int automatic = 2131296403;
    public static final int barrier = 2131296405;
    /**
     * Sits at 2131296406, between barrier (2131296405) and baseline (2131296407): the underscore
     * after base has a lower character code than the letter l, so base_ sorts ahead of basel.
     */
    public static final int base_btn_password_visible = 2131296406;
    public static final int baseline = 2131296407;
    public static final int blocking = 2131296412;
    public static final int bottom = 2131296423;
    public static final int bottombar = 2131296430;
    public static final int bounce = 2131296431;
    public static final int bt_megvii_liveness_begin_detect = 2131296432;
    public static final int btn_apply = 2131296461;
    public static final int btn_auth_main_verify = 2131296463;
    public static final int btn_back = 2131296465;
    public static final int btn_button = 2131296472;
    public static final int btn_cancel = 2131296476;
    /**
     * Gets 2131296479 from the static block, between btn_cancel (2131296476) and btn_confirm
     * (2131296486); the names part at h against o, and h is the lower.
     */
    public static final int btn_change_register;
    public static final int btn_confirm = 2131296486;
    public static final int btn_folder_up = 2131296530;
    /**
     * Assigned 2131296531, one above btn_folder_up (2131296530) and two below
     * btn_goto_identity_auth (2131296533), since forget sorts after folder at the third letter, r
     * against l.
     */
    public static final int btn_forget_password;
    public static final int btn_goto_identity_auth = 2131296533;
    public static final int btn_help = 2131296534;
    public static final int btn_inputIdCard_next = 2131296540;
    /**
     * This and btn_login_password take 2131296547 and 2131296548; the names first differ at a
     * against p, so the capital C later in authCode plays no part in their order.
     */
    public static final int btn_login_authCode;
    public static final int btn_login_password;
    public static final int btn_next = 2131296582;
    public static final int btn_no = 2131296584;
    public static final int btn_ok = 2131296591;
    public static final int btn_reUpload_photo = 2131296610;
    public static final int btn_result_complete = 2131296614;
    public static final int btn_send_again = 2131296619;
    /**
     * Assigned 2131296620, directly after btn_send_again (2131296619), because c follows a at the
     * first position where the names differ.
     */
    public static final int btn_send_code;
    public static final int btn_sign_in = 2131296626;
    /**
     * Gets 2131296627, one above btn_sign_in (2131296626): the names part at g against k.
     */
    public static final int btn_skip;
    public static final int btn_uploadPhoto_submit = 2131296726;
    public static final int btn_webview_back = 2131296735;
    public static final int btn_webview_home = 2131296736;
    public static final int btn_yes = 2131296737;
    public static final int buttonPanel = 2131296744;
    public static final int cancel_action = 2131296757;
    public static final int cancel_button = 2131296759;
    /**
     * Gets 2131296764 in the static block, placed after cancel_button (2131296759) and before the
     * next cb_ entry at 2131296772, since ca sorts below cb.
     */
    public static final int cb_agreement;
    public static final int cb_megvii_liveness_user_agreement = 2131296772;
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
    public static final int chip1 = 2131296797;
    public static final int chip2 = 2131296798;
    public static final int chip3 = 2131296799;
    public static final int chip_group = 2131296800;
    public static final int chronometer = 2131296801;
    public static final int circle_center = 2131296802;
    /**
     * Assigned 2131296808, between circle_center (2131296802) and cl_password (2131296819), since
     * ci sorts before cl and agreement before password.
     */
    public static final int cl_agreement;
    public static final int cl_password = 2131296819;
    public static final int cl_reLogin_password = 2131296820;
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
    public static final int ctn_content = 2131296859;
    public static final int ctn_item = 2131296860;
    public static final int ctn_topbar = 2131296861;
    public static final int custom = 2131296862;
    public static final int customPanel = 2131296863;
    public static final int cut = 2131296864;
    public static final int dataBinding = 2131296868;
    public static final int date_picker_actions = 2131296871;
    public static final int decelerate = 2131296875;
    public static final int decelerateAndComplete = 2131296876;
    public static final int decor_content_parent = 2131296881;
    public static final int default_activity_button = 2131296882;
    public static final int deltaRelative = 2131296884;
    public static final int design_bottom_sheet = 2131296886;
    public static final int design_menu_item_action_area = 2131296887;
    public static final int design_menu_item_action_area_stub = 2131296888;
    public static final int design_menu_item_text = 2131296889;
    public static final int design_navigation_view = 2131296890;
    public static final int dialog_btn_No = 2131296898;
    public static final int dialog_btn_yes = 2131296901;
    public static final int dialog_button = 2131296902;
    public static final int dialog_yesNo_msg = 2131296924;
    public static final int dialog_yesNo_title = 2131296925;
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
    public static final int end_padder = 2131296963;
    /**
     * Gets 2131296969 from the static block, after end_padder (2131296963) and before
     * et_inputIdCard_name (2131296975); et_code precedes et_input because c is below i.
     */
    public static final int et_code;
    public static final int et_inputIdCard_name = 2131296975;
    public static final int et_inputIdCard_number = 2131296976;
    public static final int et_new_password = 2131296983;
    public static final int et_password = 2131296984;
    public static final int et_phone = 2131296985;
    public static final int et_text = 2131296990;
    public static final int et_userName = 2131296991;
    public static final int expand_activities_button = 2131296995;
    public static final int expanded_menu = 2131296996;
    public static final int fade = 2131296997;
    public static final int fill = 2131296998;
    public static final int filled = 2131297001;
    public static final int fixed = 2131297003;
    /**
     * fl_poster and fl_web take 2131297023 and 2131297037, between fixed (2131297003) and flip
     * (2131297040); fl_ sorts before fli because the underscore is below i.
     */
    public static final int fl_poster;
    public static final int fl_web;
    public static final int flip = 2131297040;
    public static final int floating = 2131297041;
    public static final int forever = 2131297044;
    /**
     * Assigned 2131297045, between forever (2131297044) and forget_password_graph (2131297046):
     * the capital P after forget has code 0x50, below the underscore's 0x5F, so the camel-case
     * name comes first.
     */
    public static final int forgetPasswordFragment;
    public static final int forget_password_graph = 2131297046;
    public static final int fragment_container_view_tag = 2131297047;
    public static final int ghost_view = 2131297051;
    public static final int ghost_view_holder = 2131297052;
    public static final int gl_bottom = 2131297053;
    public static final int glide_custom_view_target_tag = 2131297054;
    public static final int gone = 2131297055;
    public static final int group_divider = 2131297062;
    public static final int guideline = 2131297065;
    public static final int hardware = 2131297066;
    public static final int header_title = 2131297073;
    public static final int home = 2131297097;
    public static final int honorRequest = 2131297120;
    public static final int ib_animal_breath_view = 2131297122;
    public static final int ib_animal_one_view = 2131297123;
    /**
     * Gets 2131297124, right after ib_animal_one_view (2131297123), since ib_a sorts before ib_b,
     * and three below icon (2131297127).
     */
    public static final int ib_back;
    public static final int icon = 2131297127;
    public static final int icon_group = 2131297128;
    public static final int idcardscan_cn_layout_guide = 2131297132;
    public static final int idcardscan_cn_layout_guide_h = 2131297133;
    public static final int idcardscan_cn_layout_surface = 2131297134;
    public static final int identityAuthDescFragment = 2131297151;
    public static final int identityAuthSucceedFragment = 2131297152;
    public static final int ignore = 2131297156;
    public static final int ignoreRequest = 2131297157;
    public static final int image = 2131297158;
    public static final int image_animation = 2131297161;
    public static final int img_badge = 2131297164;
    public static final int img_bar_left = 2131297165;
    public static final int img_help = 2131297166;
    public static final int img_more = 2131297167;
    public static final int in_idcard_cn_title_bar = 2131297180;
    public static final int indicator_loading = 2131297181;
    public static final int info = 2131297182;
    public static final int inputIDCardFragment = 2131297185;
    public static final int inputVerifyCodeFragment = 2131297186;
    public static final int invisible = 2131297188;
    public static final int inward = 2131297189;
    public static final int italic = 2131297191;
    public static final int item_touch_helper_previous_elevation = 2131297234;
    /**
     * iv_ad and iv_agreement receive 2131297254 and 2131297261, both above
     * item_touch_helper_previous_elevation (2131297234) because that name sorts before iv at the
     * second letter, t against v.
     */
    public static final int iv_ad;
    public static final int iv_agreement;
    public static final int iv_auth_main_image = 2131297266;
    public static final int iv_auth_toast_tip = 2131297267;
    public static final int iv_bg_circle = 2131297269;
    public static final int iv_bg_circle_line = 2131297270;
    public static final int iv_bg_color_shade = 2131297271;
    public static final int iv_bottom = 2131297274;
    public static final int iv_china_light_icon = 2131297284;
    public static final int iv_fragment_webview_loading = 2131297315;
    public static final int iv_head_image = 2131297319;
    public static final int iv_icon = 2131297321;
    public static final int iv_icon_tick_all = 2131297326;
    public static final int iv_idcard_cn_bottom_logo_h = 2131297327;
    public static final int iv_idcard_cn_image = 2131297328;
    public static final int iv_image = 2131297329;
    public static final int iv_inputIdCard_name_clear = 2131297330;
    public static final int iv_inputIdCard_number_clear = 2131297331;
    public static final int iv_liveness_homepage_close = 2131297351;
    public static final int iv_megvii_liveness_image = 2131297358;
    public static final int iv_megvii_powerby = 2131297359;
    public static final int iv_people_light_icon = 2131297382;
    public static final int iv_result_success = 2131297389;
    public static final int iv_uploadPhoto_body = 2131297429;
    public static final int iv_uploadPhoto_body2 = 2131297430;
    public static final int iv_uploadPhoto_emblem = 2131297431;
    public static final int iv_uploadPhoto_emblem2 = 2131297432;
    public static final int iv_uploadPhoto_group = 2131297433;
    public static final int iv_uploadPhoto_group2 = 2131297434;
    public static final int jumpToEnd = 2131297448;
    public static final int jumpToStart = 2131297449;
    public static final int labeled = 2131297450;
    public static final int layout = 2131297557;
    public static final int layout_toast = 2131297569;
    public static final int left = 2131297570;
    public static final int leftToRight = 2131297571;
    public static final int line = 2131297573;
    /**
     * line (2131297573), line1 and line3 climb in steps of two, and linear follows at 2131297582
     * because a digit sorts below any lowercase letter.
     */
    public static final int line1 = 2131297575;
    public static final int line3 = 2131297577;
    public static final int linear = 2131297582;
    public static final int linearlayout_checkbox_hot_area = 2131297586;
    public static final int listMode = 2131297587;
    public static final int list_item = 2131297588;
    public static final int liveness_layout_cameraView = 2131297648;
    public static final int liveness_layout_textureview = 2131297649;
    public static final int livess_layout_coverview = 2131297650;
    public static final int ll_action_close = 2131297656;
    public static final int ll_bar_left = 2131297658;
    public static final int ll_detect_close = 2131297666;
    /**
     * Assigned 2131297682 in the static block; it falls between ll_detect_close (2131297666) and
     * the entry at 2131297683.
     */
    public static final int ll_login_panel;
    public static final int ll_megvii_liveness_agreement = 2131297683;
    /**
     * Gets 2131297692 and so lies between the entry at 2131297683 and ll_progress_bar
     * (2131297695), as ph sorts before pr.
     */
    public static final int ll_phone;
    public static final int ll_progress_bar = 2131297695;
    public static final int ll_reLogin_verify_code = 2131297697;
    public static final int ll_verify_code = 2131297722;
    /**
     * load_title and loginFragment take 2131297725 and 2131297727, since loa sorts before log;
     * both come after ll_verify_code (2131297722) because l is below o.
     */
    public static final int load_title;
    public static final int loginFragment;
    public static final int lottie_layer_name = 2131297728;
    /**
     * Gets 2131297729, one above lottie_layer_name (2131297728) and below masked (2131297751), as
     * mai sorts before mas.
     */
    public static final int main_fragment_host;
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
    public static final int media_actions = 2131297771;
    public static final int megvii_liveness_guide_bottombar = 2131297772;
    public static final int megvii_liveness_title_bar = 2131297773;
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
    public static final int nav_auth = 2131297823;
    public static final int nav_controller_view_tag = 2131297824;
    public static final int nav_graph_main = 2131297825;
    public static final int nav_graph_re_login = 2131297826;
    public static final int nav_host_fragment_container = 2131297828;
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
    public static final int oval = 2131298003;
    public static final int packed = 2131298004;
    public static final int parallax = 2131298005;
    public static final int parent = 2131298006;
    public static final int parentPanel = 2131298007;
    public static final int parentRelative = 2131298008;
    public static final int parent_matrix = 2131298009;
    public static final int passwordSettingFragment = 2131298010;
    public static final int password_toggle = 2131298011;
    public static final int path = 2131298012;
    public static final int pathRelative = 2131298013;
    public static final int pb_megvii_load = 2131298021;
    public static final int pb_webview_progress = 2131298026;
    public static final int percent = 2131298030;
    public static final int pin = 2131298031;
    public static final int position = 2131298034;
    public static final int postLayout = 2131298035;
    public static final int progressBar = 2131298042;
    public static final int progress_circular = 2131298044;
    public static final int progress_horizontal = 2131298045;
    public static final int radio = 2131298050;
    public static final int reLoginFragment = 2131298103;
    public static final int reLogin_fragment_host = 2131298104;
    public static final int rectangle = 2131298133;
    public static final int rectangles = 2131298134;
    public static final int resetPasswordFragment = 2131298146;
    public static final int restart = 2131298147;
    public static final int reverse = 2131298162;
    public static final int reverseSawtooth = 2131298163;
    public static final int right = 2131298175;
    public static final int rightToLeft = 2131298176;
    public static final int right_icon = 2131298177;
    public static final int right_side = 2131298178;
    public static final int ring = 2131298179;
    public static final int rl_idcard_cn_root_view = 2131298181;
    public static final int rl_mask = 2131298182;
    public static final int rl_megvii_idcard_cn_goback = 2131298183;
    public static final int rl_megvii_idcard_cn_goback_h = 2131298184;
    public static final int rl_megvii_idcard_cn_tips = 2131298185;
    public static final int rl_megvii_idcard_cn_title_bar_h = 2131298186;
    public static final int rl_megvii_liveness_guide_main = 2131298187;
    public static final int rl_megvii_liveness_image = 2131298188;
    public static final int rl_title_bar = 2131298190;
    public static final int rl_uploadPhoto_body = 2131298191;
    public static final int rl_uploadPhoto_emblem = 2131298192;
    public static final int rl_uploadPhoto_group = 2131298193;
    /**
     * Assigned 2131298194, squeezed between rl_uploadPhoto_group (2131298193) and rounded
     * (2131298195); roo sorts before rou as o is below u.
     */
    public static final int root;
    public static final int rounded = 2131298195;
    public static final int row_index_key = 2131298197;
    /**
     * Gets 2131298206, between row_index_key (2131298197) and rv_tree (2131298237), since a is
     * below t.
     */
    public static final int rv_area_code;
    public static final int rv_tree = 2131298237;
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
    /**
     * Assigned 2131298339, after shortcut (2131298332) and before sin (2131298343): sho against
     * sid splits at h and i, and sid against sin at d and n.
     */
    public static final int side;
    public static final int sin = 2131298343;
    public static final int slide = 2131298353;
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
    public static final int standard = 2131298380;
    public static final int start = 2131298381;
    public static final int startHorizontal = 2131298382;
    public static final int startToEnd = 2131298383;
    public static final int startVertical = 2131298384;
    public static final int staticLayout = 2131298385;
    public static final int staticPostLayout = 2131298386;
    public static final int status_bar_latest_event_content = 2131298387;
    public static final int stop = 2131298389;
    public static final int stretch = 2131298390;
    public static final int submenuarrow = 2131298391;
    public static final int submit_area = 2131298392;
    public static final int survey_dialog_tips_bottom = 2131298409;
    public static final int sv_message = 2131298439;
    public static final int tabMode = 2131298454;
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
    public static final int title_bar = 2131298533;
    public static final int title_template = 2131298535;
    public static final int tl_new_password = 2131298537;
    public static final int tl_password = 2131298538;
    public static final int toast_icon = 2131298539;
    public static final int toast_root = 2131298540;
    public static final int toast_text = 2131298541;
    /**
     * Gets 2131298542, one above toast_text (2131298541) and one below toast_tv (2131298543).
     */
    public static final int toast_title;
    public static final int toast_tv = 2131298543;
    public static final int top = 2131298545;
    /**
     * topBar_back and topBar_title take 2131298546 and 2131298551, sitting between top
     * (2131298545) and topPanel (2131298553), and all three camel-case names sort before top_bar
     * (2131298555) because B and P are below the underscore.
     */
    public static final int topBar_back;
    public static final int topBar_title;
    public static final int topPanel = 2131298553;
    public static final int top_bar = 2131298555;
    public static final int top_bar_back = 2131298556;
    public static final int top_bar_more = 2131298557;
    public static final int touch_outside = 2131298559;
    public static final int transition_current_scene = 2131298577;
    public static final int transition_layout_save = 2131298578;
    public static final int transition_position = 2131298579;
    public static final int transition_scene_layoutid_cache = 2131298580;
    public static final int transition_transform = 2131298581;
    public static final int triangle = 2131298582;
    /**
     * Assigned 2131298623, one below tv_agreement_toast (2131298624): a name that is a prefix of
     * another sorts first.
     */
    public static final int tv_agreement;
    public static final int tv_agreement_toast = 2131298624;
    public static final int tv_auth_main_des = 2131298638;
    public static final int tv_bar_title = 2131298642;
    public static final int tv_bottom_cancel = 2131298662;
    public static final int tv_bottom_title = 2131298664;
    public static final int tv_bottom_title1 = 2131298665;
    public static final int tv_bottom_title2 = 2131298666;
    public static final int tv_breadcrumbs = 2131298669;
    /**
     * tv_code and tv_desc get 2131298702 and 2131298720; tv_desc precedes tv_description
     * (2131298722) by the same prefix rule.
     */
    public static final int tv_code;
    public static final int tv_desc;
    public static final int tv_description = 2131298722;
    public static final int tv_exit_confirm = 2131298783;
    public static final int tv_first_title = 2131298788;
    /**
     * Gets 2131298792, after tv_first_title (2131298788) and before
     * tv_fragment_webview_loading_message (2131298795), since o is below r.
     */
    public static final int tv_forget_password_txt;
    public static final int tv_fragment_webview_loading_message = 2131298795;
    public static final int tv_icc = 2131298804;
    public static final int tv_inout_code_desc = 2131298806;
    /**
     * Assigned 2131298807, between tv_inout_code_desc (2131298806) and tv_inputIdCard_camera
     * (2131298808), as inout sorts below input at o against p.
     */
    public static final int tv_inout_code_txt;
    public static final int tv_inputIdCard_camera = 2131298808;
    public static final int tv_inputIdCard_des1 = 2131298809;
    public static final int tv_inputIdCard_des2 = 2131298810;
    public static final int tv_inputIdCard_uploadPhoto = 2131298811;
    /**
     * Gets 2131298842, one below tv_light_too_bright (2131298843), as e is below i.
     */
    public static final int tv_letter;
    public static final int tv_light_too_bright = 2131298843;
    public static final int tv_liveness_top_tips = 2131298851;
    /**
     * Assigned 2131298855, above tv_liveness_top_tips (2131298851) and below the next entry at
     * 2131298857.
     */
    public static final int tv_log;
    public static final int tv_megvii_dialog_left = 2131298857;
    public static final int tv_megvii_dialog_right = 2131298858;
    public static final int tv_megvii_dialog_title = 2131298859;
    public static final int tv_megvii_idcard_cn_bg_icon = 2131298860;
    public static final int tv_megvii_idcard_cn_bg_icon_h = 2131298861;
    public static final int tv_megvii_idcard_cn_h_tips = 2131298862;
    public static final int tv_megvii_idcard_cn_right = 2131298863;
    public static final int tv_megvii_idcard_cn_tips = 2131298864;
    public static final int tv_megvii_idcard_cn_tips_h = 2131298865;
    public static final int tv_megvii_idcard_cn_title = 2131298866;
    public static final int tv_megvii_liveness_guide_tips = 2131298867;
    public static final int tv_megvii_liveness_guide_title = 2131298868;
    public static final int tv_megvii_retry_dialog_left = 2131298869;
    public static final int tv_megvii_retry_dialog_right = 2131298870;
    public static final int tv_megvii_retry_dialog_title = 2131298871;
    public static final int tv_message = 2131298874;
    /**
     * Gets 2131298903, between tv_message (2131298874) and tv_page_title (2131298927).
     */
    public static final int tv_name;
    public static final int tv_page_title = 2131298927;
    public static final int tv_phone = 2131298933;
    /**
     * Takes 2131298936, just above tv_phone (2131298933), since h sorts before o.
     */
    public static final int tv_policy;
    /**
     * This and tv_reset_password_txt get 2131298947 and 2131298948, falling before tv_sub_message
     * (2131299014).
     */
    public static final int tv_reset_password_desc;
    public static final int tv_reset_password_txt;
    public static final int tv_sub_message = 2131299014;
    public static final int tv_summary = 2131299028;
    public static final int tv_text = 2131299044;
    public static final int tv_tip_text = 2131299053;
    public static final int tv_tips_text = 2131299056;
    public static final int tv_title = 2131299058;
    public static final int tv_title_desc = 2131299059;
    public static final int tv_uploadPhoto_body = 2131299096;
    public static final int tv_uploadPhoto_emblem = 2131299097;
    public static final int tv_uploadPhoto_group = 2131299098;
    public static final int tv_uploadPhoto_msg = 2131299099;
    public static final int tv_uploadPhoto_title = 2131299100;
    public static final int tv_user_agreement = 2131299102;
    public static final int tv_verify_title = 2131299118;
    public static final int tv_webview_title = 2131299124;
    public static final int unchecked = 2131299138;
    public static final int uniform = 2131299139;
    public static final int unlabeled = 2131299140;
    public static final int up = 2131299141;
    public static final int uploadPhotoFragment = 2131299143;
    public static final int verify_code_graph = 2131299213;
    public static final int vg_buttons = 2131299226;
    public static final int vg_web_view_fragment_content = 2131299361;
    public static final int vg_webview_content = 2131299362;
    public static final int view_offset_helper = 2131299377;
    public static final int view_tree_lifecycle_owner = 2131299383;
    public static final int view_tree_saved_state_registry_owner = 2131299384;
    public static final int view_tree_view_model_store_owner = 2131299385;
    public static final int visible = 2131299387;
    public static final int visible_removing_fragment_view_tag = 2131299388;
    public static final int waitingReviewFragment = 2131299396;
    public static final int web_agreement = 2131299399;
    public static final int withinBounds = 2131299405;
    public static final int wrap = 2131299416;
    public static final int wrap_content = 2131299417;
    /**
     * Last and largest entry; from BOTTOM_END's 2131296257 to this 2131299424 the values span
     * 3167, and every one stays below Integer.MAX_VALUE, 2147483647, so none overflows int.
     */
    public static final int zero_corner_chip = 2131299424;

    // Assigned at class initialization, so these ids are not compile-time constants
    static {
        // Runs once, during initialization of ViewIds. Reading any of these 44 fields from another
        // class starts that initialization, while reading an initialized constant does not, as its
        // number is already copied into the reader. None of the assignments reads another field,
        // so their order does not change any result.
        action_forgetPasswordFragment_to_verify_code_graph = 2131296345;
        action_inputVerifyCodeFragment_to_passwordSettingFragment = 2131296351;
        action_inputVerifyCodeFragment_to_resetPasswordFragment = 2131296352;
        action_loginFragment_to_forget_password_graph = 2131296353;
        action_loginFragment_to_verify_code_graph = 2131296354;
        action_reLoginFragment_to_forget_password_graph = 2131296360;
        action_reLoginFragment_to_verify_code_graph = 2131296361;
        // Each number here also fits the climbing order of the declarations, which keeps all
        // values distinct: no two fields in the class share a number, so going from a value back
        // to a name finds one field at most.
        btn_change_register = 2131296479;
        btn_forget_password = 2131296531;
        btn_login_authCode = 2131296547;
        btn_login_password = 2131296548;
        btn_send_code = 2131296620;
        btn_skip = 2131296627;
        // A value assigned here is not a constant expression anywhere, so an expression built from
        // it, such as cb_agreement + 1, is evaluated at run time instead of being folded by javac.
        cb_agreement = 2131296764;
        cl_agreement = 2131296808;
        et_code = 2131296969;
        fl_poster = 2131297023;
        fl_web = 2131297037;
        forgetPasswordFragment = 2131297045;
        ib_back = 2131297124;
        iv_ad = 2131297254;
        iv_agreement = 2131297261;
        ll_login_panel = 2131297682;
        ll_phone = 2131297692;
        load_title = 2131297725;
        // Concatenating one of these into a string, as in "id=" + loginFragment, builds the string
        // at run time, whereas "id=" + btn_ok is folded into a single literal by javac.
        loginFragment = 2131297727;
        main_fragment_host = 2131297729;
        root = 2131298194;
        rv_area_code = 2131298206;
        side = 2131298339;
        toast_title = 2131298542;
        topBar_back = 2131298546;
        topBar_title = 2131298551;
        tv_agreement = 2131298623;
        tv_code = 2131298702;
        tv_desc = 2131298720;
        tv_forget_password_txt = 2131298792;
        tv_inout_code_txt = 2131298807;
        tv_letter = 2131298842;
        tv_log = 2131298855;
        tv_name = 2131298903;
        tv_policy = 2131298936;
        tv_reset_password_desc = 2131298947;
        // Last assignment; when it completes, initialization of ViewIds ends and every field holds
        // its final number for the rest of the program.
        tv_reset_password_txt = 2131298948;
    }
}
