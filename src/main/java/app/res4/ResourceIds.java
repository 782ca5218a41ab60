/*
 * Holds a flat table of named int ids, one public static final field per name, with no methods and
 * no shared state beyond the fields themselves. Most fields are set inline, which makes them
 * constant variables: the Java compiler copies their values into every class that reads them, and
 * such reads do not initialise this class. The remaining fields are blank finals filled in by the
 * static block at the end, so other classes fetch them from this class at run time, and the first
 * such read initialises the class. The class is final and declares no constructor, so Java
 * supplies a public no-argument one, but an instance holds nothing.
 */
package app.res4;

/**
 * Resource ids of the app.
 */
public final class ResourceIds {
    /**
     * Set inline, so this is a constant variable. Classes compiled against it keep 2131296257 in
     * their own code, so a changed value here reaches them only after they are recompiled. The
     * same holds for every inline field below.
     */
    public static final int BOTTOM_END = 2131296257;

    public static final int BOTTOM_START = 2131296258;

    /**
     * Neighbouring fields do not always hold neighbouring values. BOTTOM_START is 2131296258 and
     * this field is 2131296274, so code must not derive one id from another by adding an offset.
     */
    public static final int NO_DEBUG = 2131296274;

    public static final int SHOW_ALL = 2131296276;

    public static final int SHOW_PATH = 2131296277;

    public static final int SHOW_PROGRESS = 2131296278;

    public static final int TOP_END = 2131296282;

    public static final int TOP_START = 2131296283;

    /**
     * Values keep rising with the order of the names, and upper-case names sort first. TOP_START
     * is 2131296283 and accelerate, the first lower-case name, is 2131296285.
     */
    public static final int accelerate = 2131296285;

    public static final int accessibility_action_clickable_span = 2131296286;

    /**
     * The custom action ids follow the text order of the names, not the number in the suffix. _0
     * is 2131296287, _1 is 2131296288 and _10 is 2131296289, while _2 comes only after _19, at
     * 2131296299. So _0 plus a suffix gives the wrong id: for _2 it yields 2131296289, which
     * belongs to _10.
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

    /**
     * Ends the run of custom action ids. Its 32 names, _0 to _31, use every value from 2131296287
     * to 2131296318 with none left out, so the run has no holes even though its order differs from
     * the suffix order.
     */
    public static final int accessibility_custom_action_9 = 2131296318;

    /**
     * Because it is a constant expression, this id can serve as a switch case label. The blank
     * finals that follow, such as action_identityAuthDescFragment_to_inputIDCardFragment, are not
     * constant expressions, so the compiler rejects them as case labels; code branching on them
     * must compare with if instead.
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

    /**
     * Blank final whose value, 2131296346, comes from the static block at the end of the class.
     * That places it between action_divider at 2131296344 and action_image at 2131296348. Other
     * classes read it from this class at run time, so a new value here reaches them without
     * recompiling them.
     */
    public static final int action_identityAuthDescFragment_to_inputIDCardFragment;

    /**
     * Set to 2131296347 in the static block, one above the previous field and one below
     * action_image.
     */
    public static final int action_identityAuthDescFragment_to_waitingReviewFragment;

    public static final int action_image = 2131296348;

    /**
     * Takes 2131296349 from the static block, one after the inline action_image at 2131296348.
     */
    public static final int action_inputIDCardFragment_to_identityAuthSucceedFragment;

    /**
     * Takes 2131296350 from the static block. The next inline field, action_menu_divider, resumes
     * at 2131296355.
     */
    public static final int action_inputIDCardFragment_to_uploadPhotoFragment;

    public static final int action_menu_divider = 2131296355;

    public static final int action_menu_presenter = 2131296356;

    public static final int action_mode_bar = 2131296357;

    public static final int action_mode_bar_stub = 2131296358;

    public static final int action_mode_close_button = 2131296359;

    public static final int action_text = 2131296362;

    /**
     * This field and the next two get the consecutive values 2131296363, 2131296364 and 2131296365
     * in the static block. They fill the space between action_text at 2131296362 and actions at
     * 2131296366.
     */
    public static final int action_uploadPhotoFragment_to_waitingReviewFragment;

    public static final int action_waitingReviewFragment_to_inputIDCardFragment;

    public static final int action_waitingReviewFragment_to_uploadPhotoFragment;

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

    public static final int base_btn_password_visible = 2131296406;

    public static final int baseline = 2131296407;

    public static final int blocking = 2131296412;

    public static final int bottom = 2131296423;

    public static final int bottombar = 2131296430;

    public static final int bounce = 2131296431;

    public static final int bt_megvii_liveness_begin_detect = 2131296432;

    public static final int btn_apply = 2131296461;

    /**
     * Blank final set to 2131296463 in the static block. Like the other blank finals, it cannot
     * serve as a switch case label, and reading it from another class initialises this class
     * first.
     */
    public static final int btn_auth_main_verify;

    public static final int btn_back = 2131296465;

    public static final int btn_button = 2131296472;

    /**
     * Gets 2131296476 from the static block, which places it between btn_button at 2131296472 and
     * btn_folder_up at 2131296530.
     */
    public static final int btn_cancel;

    public static final int btn_folder_up = 2131296530;

    /**
     * Gets 2131296533 from the static block, one below the inline btn_help at 2131296534.
     */
    public static final int btn_goto_identity_auth;

    public static final int btn_help = 2131296534;

    /**
     * Gets 2131296540 from the static block. The inline btn_next follows at 2131296582.
     */
    public static final int btn_inputIdCard_next;

    public static final int btn_next = 2131296582;

    public static final int btn_no = 2131296584;

    public static final int btn_ok = 2131296591;

    /**
     * This field and the next two are blank finals. The static block sets them to 2131296610,
     * 2131296614 and 2131296726, all below the inline btn_yes at 2131296737.
     */
    public static final int btn_reUpload_photo;

    public static final int btn_result_complete;

    public static final int btn_uploadPhoto_submit;

    public static final int btn_yes = 2131296737;

    public static final int buttonPanel = 2131296744;

    public static final int cancel_button = 2131296759;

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

    /**
     * This and the three other dialog_ blank finals around the inline dialog_button get
     * 2131296898, 2131296901, 2131296924 and 2131296925 from the static block. dialog_button
     * itself, at 2131296902, sits between the second and third.
     */
    public static final int dialog_btn_No;

    public static final int dialog_btn_yes;

    public static final int dialog_button = 2131296902;

    public static final int dialog_yesNo_msg;

    public static final int dialog_yesNo_title;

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

    /**
     * This field and the next are set to the adjacent values 2131296975 and 2131296976 in the
     * static block, both below the inline et_text at 2131296990.
     */
    public static final int et_inputIdCard_name;

    public static final int et_inputIdCard_number;

    public static final int et_text = 2131296990;

    public static final int expand_activities_button = 2131296995;

    public static final int expanded_menu = 2131296996;

    public static final int fade = 2131296997;

    public static final int fill = 2131296998;

    public static final int filled = 2131297001;

    public static final int fixed = 2131297003;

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

    public static final int header_title = 2131297073;

    public static final int home = 2131297097;

    public static final int honorRequest = 2131297120;

    /**
     * This field and the next take 2131297122 and 2131297123 in the static block.
     */
    public static final int ib_animal_breath_view;

    public static final int ib_animal_one_view;

    public static final int icon = 2131297127;

    public static final int icon_group = 2131297128;

    /**
     * The three idcardscan_ fields get the run 2131297132 to 2131297134 from the static block.
     * That puts them ahead of the inline identityAuthDescFragment at 2131297151.
     */
    public static final int idcardscan_cn_layout_guide;

    public static final int idcardscan_cn_layout_guide_h;

    public static final int idcardscan_cn_layout_surface;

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

    /**
     * Set to 2131297180 in the static block, one below the inline indicator_loading at 2131297181.
     */
    public static final int in_idcard_cn_title_bar;

    public static final int indicator_loading = 2131297181;

    public static final int info = 2131297182;

    public static final int inputIDCardFragment = 2131297185;

    public static final int invisible = 2131297188;

    public static final int inward = 2131297189;

    public static final int italic = 2131297191;

    public static final int item_touch_helper_previous_elevation = 2131297234;

    public static final int iv_auth_main_image = 2131297266;

    /**
     * Set to 2131297267 in the static block, which places it between iv_auth_main_image at
     * 2131297266 and iv_bg_circle at 2131297269.
     */
    public static final int iv_auth_toast_tip;

    public static final int iv_bg_circle = 2131297269;

    public static final int iv_bg_circle_line = 2131297270;

    public static final int iv_bg_color_shade = 2131297271;

    /**
     * Set to 2131297284 in the static block.
     */
    public static final int iv_china_light_icon;

    public static final int iv_icon = 2131297321;

    /**
     * This field and the four after it are blank finals. The static block assigns 2131297326,
     * 2131297327, 2131297328, 2131297330 and 2131297331, skipping 2131297329.
     */
    public static final int iv_icon_tick_all;

    public static final int iv_idcard_cn_bottom_logo_h;

    public static final int iv_idcard_cn_image;

    public static final int iv_inputIdCard_name_clear;

    public static final int iv_inputIdCard_number_clear;

    public static final int iv_liveness_homepage_close = 2131297351;

    public static final int iv_megvii_liveness_image = 2131297358;

    public static final int iv_megvii_powerby = 2131297359;

    /**
     * Set to 2131297382 in the static block, below the inline iv_result_success at 2131297389.
     */
    public static final int iv_people_light_icon;

    public static final int iv_result_success = 2131297389;

    /**
     * The six iv_uploadPhoto_ fields take 2131297429 to 2131297434 from the static block, in the
     * order they are declared. So body, body2, emblem, emblem2, group and group2 hold consecutive
     * values.
     */
    public static final int iv_uploadPhoto_body;

    public static final int iv_uploadPhoto_body2;

    public static final int iv_uploadPhoto_emblem;

    public static final int iv_uploadPhoto_emblem2;

    public static final int iv_uploadPhoto_group;

    public static final int iv_uploadPhoto_group2;

    public static final int jumpToEnd = 2131297448;

    public static final int jumpToStart = 2131297449;

    public static final int labeled = 2131297450;

    public static final int layout = 2131297557;

    /**
     * Set to 2131297569 in the static block, one below the inline left at 2131297570.
     */
    public static final int layout_toast;

    public static final int left = 2131297570;

    public static final int leftToRight = 2131297571;

    public static final int line = 2131297573;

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

    public static final int ll_megvii_liveness_agreement = 2131297683;

    public static final int ll_progress_bar = 2131297695;

    /**
     * Set to 2131297725 in the static block.
     */
    public static final int load_title;

    public static final int lottie_layer_name = 2131297728;

    /**
     * Set to 2131297729 in the static block, one after the inline lottie_layer_name at 2131297728.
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

    public static final int pb_megvii_load = 2131298021;

    public static final int percent = 2131298030;

    public static final int pin = 2131298031;

    public static final int position = 2131298034;

    public static final int postLayout = 2131298035;

    public static final int progressBar = 2131298042;

    public static final int progress_circular = 2131298044;

    public static final int progress_horizontal = 2131298045;

    public static final int radio = 2131298050;

    public static final int rectangles = 2131298134;

    public static final int restart = 2131298147;

    public static final int reverse = 2131298162;

    public static final int reverseSawtooth = 2131298163;

    public static final int right = 2131298175;

    public static final int rightToLeft = 2131298176;

    public static final int right_icon = 2131298177;

    public static final int right_side = 2131298178;

    /**
     * Set to 2131298181 in the static block, one below the inline rl_mask at 2131298182.
     */
    public static final int rl_idcard_cn_root_view;

    public static final int rl_mask = 2131298182;

    /**
     * This field and the next three get 2131298183 to 2131298186 in the static block. The run ends
     * one below the inline field that follows them, at 2131298187.
     */
    public static final int rl_megvii_idcard_cn_goback;

    public static final int rl_megvii_idcard_cn_goback_h;

    public static final int rl_megvii_idcard_cn_tips;

    public static final int rl_megvii_idcard_cn_title_bar_h;

    public static final int rl_megvii_liveness_guide_main = 2131298187;

    public static final int rl_megvii_liveness_image = 2131298188;

    public static final int rl_title_bar = 2131298190;

    /**
     * The three rl_uploadPhoto_ fields get 2131298191, 2131298192 and 2131298193 from the static
     * block. They sit between rl_title_bar at 2131298190 and rounded at 2131298195.
     */
    public static final int rl_uploadPhoto_body;

    public static final int rl_uploadPhoto_emblem;

    public static final int rl_uploadPhoto_group;

    public static final int rounded = 2131298195;

    public static final int row_index_key = 2131298197;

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

    public static final int toast_icon = 2131298539;

    public static final int toast_root = 2131298540;

    public static final int toast_text = 2131298541;

    /**
     * Set to 2131298543 in the static block. The inline top follows at 2131298545.
     */
    public static final int toast_tv;

    public static final int top = 2131298545;

    public static final int topPanel = 2131298553;

    public static final int top_bar = 2131298555;

    /**
     * This field and top_bar_more are set to 2131298556 and 2131298557 in the static block, both
     * above the inline top_bar at 2131298555.
     */
    public static final int top_bar_back;

    public static final int top_bar_more;

    public static final int touch_outside = 2131298559;

    public static final int transition_current_scene = 2131298577;

    public static final int transition_layout_save = 2131298578;

    public static final int transition_position = 2131298579;

    public static final int transition_scene_layoutid_cache = 2131298580;

    public static final int transition_transform = 2131298581;

    public static final int triangle = 2131298582;

    public static final int tv_agreement_toast = 2131298624;

    public static final int tv_auth_main_des = 2131298638;

    public static final int tv_bar_title = 2131298642;

    /**
     * tv_bottom_cancel and tv_bottom_title get 2131298662 and 2131298664 from the static block.
     * The inline tv_bottom_title1 directly follows at 2131298665.
     */
    public static final int tv_bottom_cancel;

    public static final int tv_bottom_title;

    public static final int tv_bottom_title1 = 2131298665;

    public static final int tv_bottom_title2 = 2131298666;

    public static final int tv_breadcrumbs = 2131298669;

    public static final int tv_description = 2131298722;

    public static final int tv_exit_confirm = 2131298783;

    public static final int tv_first_title = 2131298788;

    /**
     * Set to 2131298808 in the static block. tv_inputIdCard_des1 and des2 hold 2131298809 and
     * 2131298810 inline, and tv_inputIdCard_uploadPhoto gets 2131298811 from the block. So the
     * four values are consecutive, but only the middle two are constants.
     */
    public static final int tv_inputIdCard_camera;

    public static final int tv_inputIdCard_des1 = 2131298809;

    public static final int tv_inputIdCard_des2 = 2131298810;

    public static final int tv_inputIdCard_uploadPhoto;

    public static final int tv_light_too_bright = 2131298843;

    public static final int tv_liveness_top_tips = 2131298851;

    public static final int tv_megvii_dialog_left = 2131298857;

    public static final int tv_megvii_dialog_right = 2131298858;

    public static final int tv_megvii_dialog_title = 2131298859;

    public static final int tv_megvii_idcard_cn_bg_icon = 2131298860;

    public static final int tv_megvii_idcard_cn_bg_icon_h = 2131298861;

    public static final int tv_megvii_idcard_cn_h_tips = 2131298862;

    public static final int tv_megvii_idcard_cn_right = 2131298863;

    /**
     * This field and the next get 2131298864 and 2131298865 from the static block, between the
     * inline values 2131298863 and 2131298866 on either side.
     */
    public static final int tv_megvii_idcard_cn_tips;

    public static final int tv_megvii_idcard_cn_tips_h;

    public static final int tv_megvii_idcard_cn_title = 2131298866;

    public static final int tv_megvii_liveness_guide_tips = 2131298867;

    public static final int tv_megvii_liveness_guide_title = 2131298868;

    public static final int tv_megvii_retry_dialog_left = 2131298869;

    public static final int tv_megvii_retry_dialog_right = 2131298870;

    public static final int tv_megvii_retry_dialog_title = 2131298871;

    public static final int tv_message = 2131298874;

    public static final int tv_name = 2131298903;

    public static final int tv_sub_message = 2131299014;

    public static final int tv_summary = 2131299028;

    public static final int tv_text = 2131299044;

    /**
     * Set to 2131299053 in the static block.
     */
    public static final int tv_tip_text;

    public static final int tv_tips_text = 2131299056;

    public static final int tv_title = 2131299058;

    /**
     * The three tv_uploadPhoto_ blank finals get 2131299096 to 2131299098 from the static block,
     * just below the inline tv_uploadPhoto_msg at 2131299099.
     */
    public static final int tv_uploadPhoto_body;

    public static final int tv_uploadPhoto_emblem;

    public static final int tv_uploadPhoto_group;

    /**
     * Inline constant. It and tv_uploadPhoto_title at 2131299100 continue directly after the three
     * blank finals above, so this group of names occupies 2131299096 to 2131299100 with no gap.
     */
    public static final int tv_uploadPhoto_msg = 2131299099;

    public static final int tv_uploadPhoto_title = 2131299100;

    public static final int tv_user_agreement = 2131299102;

    public static final int tv_verify_title = 2131299118;

    public static final int unchecked = 2131299138;

    public static final int uniform = 2131299139;

    public static final int unlabeled = 2131299140;

    public static final int up = 2131299141;

    public static final int uploadPhotoFragment = 2131299143;

    public static final int vg_buttons = 2131299226;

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
     * Last field and largest value in the class, 2131299424. Every value set in the static block
     * is lower, the highest being 2131299098.
     */
    public static final int zero_corner_chip = 2131299424;

    // Assigned here rather than inline, so these ids are not compile-time constants.
    static {
        // Runs once, during class initialisation, after every inline field already holds its
        // value. Each blank final above must be assigned exactly once here. Dropping a line, or
        // assigning a field a second time, is a compile error.
        action_identityAuthDescFragment_to_inputIDCardFragment = 2131296346;
        // These lines follow the field declaration order, but the order does not change any
        // result. Each one assigns a literal and none reads another field.
        action_identityAuthDescFragment_to_waitingReviewFragment = 2131296347;
        action_inputIDCardFragment_to_identityAuthSucceedFragment = 2131296349;
        action_inputIDCardFragment_to_uploadPhotoFragment = 2131296350;
        action_uploadPhotoFragment_to_waitingReviewFragment = 2131296363;
        action_waitingReviewFragment_to_inputIDCardFragment = 2131296364;
        action_waitingReviewFragment_to_uploadPhotoFragment = 2131296365;
        btn_auth_main_verify = 2131296463;
        btn_cancel = 2131296476;
        btn_goto_identity_auth = 2131296533;
        btn_inputIdCard_next = 2131296540;
        btn_reUpload_photo = 2131296610;
        btn_result_complete = 2131296614;
        btn_uploadPhoto_submit = 2131296726;
        // Assigning a literal here instead of at the declaration is the only difference from an
        // inline field. Moving a value up to its declaration would turn the field into a constant
        // that callers copy when they are compiled.
        dialog_btn_No = 2131296898;
        dialog_btn_yes = 2131296901;
        dialog_yesNo_msg = 2131296924;
        dialog_yesNo_title = 2131296925;
        et_inputIdCard_name = 2131296975;
        et_inputIdCard_number = 2131296976;
        ib_animal_breath_view = 2131297122;
        ib_animal_one_view = 2131297123;
        idcardscan_cn_layout_guide = 2131297132;
        idcardscan_cn_layout_guide_h = 2131297133;
        idcardscan_cn_layout_surface = 2131297134;
        in_idcard_cn_title_bar = 2131297180;
        iv_auth_toast_tip = 2131297267;
        iv_china_light_icon = 2131297284;
        iv_icon_tick_all = 2131297326;
        iv_idcard_cn_bottom_logo_h = 2131297327;
        iv_idcard_cn_image = 2131297328;
        iv_inputIdCard_name_clear = 2131297330;
        iv_inputIdCard_number_clear = 2131297331;
        iv_people_light_icon = 2131297382;
        // The six iv_uploadPhoto_ values run upward in step, so swapping two of these lines would
        // swap the ids of the two fields without any compile error.
        iv_uploadPhoto_body = 2131297429;
        iv_uploadPhoto_body2 = 2131297430;
        iv_uploadPhoto_emblem = 2131297431;
        iv_uploadPhoto_emblem2 = 2131297432;
        iv_uploadPhoto_group = 2131297433;
        iv_uploadPhoto_group2 = 2131297434;
        layout_toast = 2131297569;
        load_title = 2131297725;
        main_fragment_host = 2131297729;
        rl_idcard_cn_root_view = 2131298181;
        rl_megvii_idcard_cn_goback = 2131298183;
        rl_megvii_idcard_cn_goback_h = 2131298184;
        rl_megvii_idcard_cn_tips = 2131298185;
        rl_megvii_idcard_cn_title_bar_h = 2131298186;
        rl_uploadPhoto_body = 2131298191;
        rl_uploadPhoto_emblem = 2131298192;
        rl_uploadPhoto_group = 2131298193;
        // Fields in this block can be given new values without recompiling the classes that read
        // them, since those classes look the value up here when they run.
        toast_tv = 2131298543;
        top_bar_back = 2131298556;
        top_bar_more = 2131298557;
        tv_bottom_cancel = 2131298662;
        tv_bottom_title = 2131298664;
        tv_inputIdCard_camera = 2131298808;
        tv_inputIdCard_uploadPhoto = 2131298811;
        tv_megvii_idcard_cn_tips = 2131298864;
        tv_megvii_idcard_cn_tips_h = 2131298865;
        tv_tip_text = 2131299053;
        tv_uploadPhoto_body = 2131299096;
        tv_uploadPhoto_emblem = 2131299097;
        // Once this last assignment runs, initialisation is complete. Another thread that reads
        // any of these fields while initialisation is in progress waits for it to finish, so it
        // never sees the default 0.
        tv_uploadPhoto_group = 2131299098;
    }
}
