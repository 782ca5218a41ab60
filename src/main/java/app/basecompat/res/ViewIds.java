/*
 * Holds integer view ids as public static final int fields, one per name, with no methods and no
 * instance state. Every value shares the high half 0x7f09, and the values rise strictly as the
 * names go in ASCII order: uppercase names first, and an underscore before lowercase letters.
 * There are gaps between values but no repeats. Most fields get their value in the declaration, so
 * they are compile-time constants that compiling code copies into itself. The rest are declared
 * blank and get their values in the two static blocks at the end, so callers read them from this
 * class at run time.
 */
package app.basecompat.res;

/**
 * Only static fields are declared here, and nothing in the class reads another field, so the order
 * in which fields are initialized never changes any value. The lowest value is BOTTOM_END at
 * 0x7f090001 and the highest is zero_corner_chip at 0x7f090c60, so every id fits in a positive
 * int.
 */
public final class ViewIds {
    /**
     * The uppercase names come first because ASCII puts 'A' to 'Z' before 'a' to 'z'. That is why
     * TOP_START at 0x7f09001b is followed by accelerate at 0x7f09001d and not by a name further
     * down the alphabet.
     */
    public static final int BOTTOM_END = 0x7f090001;
    public static final int BOTTOM_START = 0x7f090002;
    public static final int NO_DEBUG = 0x7f090012;
    public static final int SHOW_ALL = 0x7f090014;
    public static final int SHOW_PATH = 0x7f090015;
    public static final int SHOW_PROGRESS = 0x7f090016;
    public static final int TOP_END = 0x7f09001a;
    public static final int TOP_START = 0x7f09001b;
    /**
     * Values are not consecutive. TOP_START is 0x7f09001b and accelerate is 0x7f09001d, skipping
     * 0x7f09001c. So the gap between two neighbouring fields tells nothing about how many names
     * lie between them.
     */
    public static final int accelerate = 0x7f09001d;
    public static final int accessibility_action_clickable_span = 0x7f09001e;
    /**
     * These entries follow string order, not numeric order. So _1 at 0x7f090020 is followed by _10
     * at 0x7f090021, _11 to _19 continue up to 0x7f09002a, and only then does _2 get 0x7f09002b. A
     * lookup that assumes index n maps to 0x7f09001f + n gives wrong ids from n = 2 on.
     */
    public static final int accessibility_custom_action_0 = 0x7f09001f;
    public static final int accessibility_custom_action_1 = 0x7f090020;
    public static final int accessibility_custom_action_10 = 0x7f090021;
    public static final int accessibility_custom_action_11 = 0x7f090022;
    public static final int accessibility_custom_action_12 = 0x7f090023;
    public static final int accessibility_custom_action_13 = 0x7f090024;
    public static final int accessibility_custom_action_14 = 0x7f090025;
    public static final int accessibility_custom_action_15 = 0x7f090026;
    public static final int accessibility_custom_action_16 = 0x7f090027;
    public static final int accessibility_custom_action_17 = 0x7f090028;
    public static final int accessibility_custom_action_18 = 0x7f090029;
    public static final int accessibility_custom_action_19 = 0x7f09002a;
    /**
     * This is where the string order puts _2 back in line: it comes after _19 at 0x7f09002a, so
     * the single-digit entries are spread through the run instead of opening it.
     */
    public static final int accessibility_custom_action_2 = 0x7f09002b;
    public static final int accessibility_custom_action_20 = 0x7f09002c;
    public static final int accessibility_custom_action_21 = 0x7f09002d;
    public static final int accessibility_custom_action_22 = 0x7f09002e;
    public static final int accessibility_custom_action_23 = 0x7f09002f;
    public static final int accessibility_custom_action_24 = 0x7f090030;
    public static final int accessibility_custom_action_25 = 0x7f090031;
    public static final int accessibility_custom_action_26 = 0x7f090032;
    public static final int accessibility_custom_action_27 = 0x7f090033;
    public static final int accessibility_custom_action_28 = 0x7f090034;
    public static final int accessibility_custom_action_29 = 0x7f090035;
    public static final int accessibility_custom_action_3 = 0x7f090036;
    public static final int accessibility_custom_action_30 = 0x7f090037;
    public static final int accessibility_custom_action_31 = 0x7f090038;
    public static final int accessibility_custom_action_4 = 0x7f090039;
    public static final int accessibility_custom_action_5 = 0x7f09003a;
    public static final int accessibility_custom_action_6 = 0x7f09003b;
    public static final int accessibility_custom_action_7 = 0x7f09003c;
    public static final int accessibility_custom_action_8 = 0x7f09003d;
    public static final int accessibility_custom_action_9 = 0x7f09003e;
    /**
     * After accessibility_custom_action_9 at 0x7f09003e, the next value here is 0x7f09004f, so
     * fifteen values in between belong to no field in this class.
     */
    public static final int action_bar = 0x7f09004f;
    public static final int action_bar_activity_content = 0x7f090050;
    public static final int action_bar_container = 0x7f090051;
    public static final int action_bar_root = 0x7f090052;
    public static final int action_bar_spinner = 0x7f090053;
    public static final int action_bar_subtitle = 0x7f090054;
    public static final int action_bar_title = 0x7f090055;
    public static final int action_container = 0x7f090056;
    public static final int action_context_bar = 0x7f090057;
    public static final int action_divider = 0x7f090058;
    public static final int action_image = 0x7f09005c;
    public static final int action_menu_divider = 0x7f090063;
    public static final int action_menu_presenter = 0x7f090064;
    public static final int action_mode_bar = 0x7f090065;
    public static final int action_mode_bar_stub = 0x7f090066;
    public static final int action_mode_close_button = 0x7f090067;
    /**
     * An underscore sorts before any lowercase letter, so action_text at 0x7f09006a comes before
     * actions at 0x7f09006e.
     */
    public static final int action_text = 0x7f09006a;
    public static final int actions = 0x7f09006e;
    public static final int activity_chooser_view_content = 0x7f09006f;
    public static final int add = 0x7f090070;
    public static final int alertTitle = 0x7f09007e;
    public static final int aligned = 0x7f090081;
    public static final int animateToEnd = 0x7f090088;
    public static final int animateToStart = 0x7f090089;
    public static final int asConfigured = 0x7f09008b;
    public static final int async = 0x7f09008c;
    public static final int auto = 0x7f09008d;
    public static final int autoComplete = 0x7f09008e;
    public static final int autoCompleteToEnd = 0x7f09008f;
    public static final int autoCompleteToStart = 0x7f090090;
    public static final int automatic = 0x7f090093;
    public static final int barrier = 0x7f090095;
    /**
     * This is a blank final with no compile-time value. Its value, 0x7f090096, is set in the
     * second static block and falls between barrier at 0x7f090095 and baseline at 0x7f090097.
     * Because it is not a constant expression, Java does not let it be used as a switch case label
     * or an annotation value. Reading it from another class triggers initialization of this class,
     * so the caller sees the assigned value rather than a copy made at compile time.
     */
    public static final int base_btn_password_visible;
    public static final int baseline = 0x7f090097;
    public static final int blocking = 0x7f09009c;
    public static final int bottom = 0x7f0900a7;
    public static final int bottom_gl = 0x7f0900aa;
    public static final int bounce = 0x7f0900af;
    /**
     * The btn_ fields from here to btn_yes are blank finals set in the second static block, from
     * 0x7f0900cd for btn_apply up to 0x7f0901e1 for btn_yes. Their values still follow the ASCII
     * name order: bounce is 0x7f0900af before them and buttonPanel is 0x7f0901e8 after them.
     */
    public static final int btn_apply;
    public static final int btn_back;
    public static final int btn_button;
    public static final int btn_cancel;
    public static final int btn_folder_up;
    public static final int btn_help;
    public static final int btn_next;
    public static final int btn_no;
    public static final int btn_ok;
    public static final int btn_yes;
    public static final int buttonPanel = 0x7f0901e8;
    public static final int cancel_button = 0x7f0901f7;
    /**
     * cb_option gets 0x7f090208 and cb_switch gets 0x7f090210, both in the second static block.
     * They sit between cancel_button at 0x7f0901f7 and center at 0x7f090212.
     */
    public static final int cb_option;
    public static final int cb_switch;
    public static final int center = 0x7f090212;
    public static final int chain = 0x7f090215;
    public static final int checkbox = 0x7f090217;
    public static final int checked = 0x7f090218;
    /**
     * checker gets 0x7f090219 in the second static block. That is exactly one above checked at
     * 0x7f090218 and one below checker_bg at 0x7f09021a, whose value is fixed here in its
     * declaration.
     */
    public static final int checker;
    public static final int checker_bg = 0x7f09021a;
    /**
     * checker_cover gets 0x7f09021b in a static block, one below chip at 0x7f09021c. So the blank
     * and initialized fields together fill 0x7f090218 to 0x7f09021c without a gap.
     */
    public static final int checker_cover;
    public static final int chip = 0x7f09021c;
    public static final int chip1 = 0x7f09021d;
    public static final int chip2 = 0x7f09021e;
    public static final int chip3 = 0x7f09021f;
    public static final int chip_group = 0x7f090220;
    public static final int chronometer = 0x7f090221;
    public static final int circle_center = 0x7f090222;
    public static final int clear_text = 0x7f09023f;
    public static final int clockwise = 0x7f090242;
    public static final int confirm_button = 0x7f09024c;
    public static final int container = 0x7f09024e;
    public static final int content = 0x7f09024f;
    public static final int contentPanel = 0x7f090250;
    public static final int contiguous = 0x7f090251;
    public static final int coordinator = 0x7f090252;
    public static final int cos = 0x7f090255;
    public static final int counterclockwise = 0x7f090256;
    /**
     * cs_layout, ctn_content and ctn_item are set in the first static block to 0x7f09025a,
     * 0x7f09025b and 0x7f09025c. ctn_topbar is initialized here to 0x7f09025d, so the four
     * ctn-related values are consecutive even though only one is a compile-time constant.
     */
    public static final int cs_layout;
    public static final int ctn_content;
    public static final int ctn_item;
    public static final int ctn_topbar = 0x7f09025d;
    public static final int custom = 0x7f09025e;
    public static final int customPanel = 0x7f09025f;
    public static final int cut = 0x7f090260;
    public static final int date_picker_actions = 0x7f090267;
    public static final int decelerate = 0x7f09026b;
    public static final int decelerateAndComplete = 0x7f09026c;
    public static final int decor_content_parent = 0x7f090271;
    public static final int default_activity_button = 0x7f090272;
    public static final int deltaRelative = 0x7f090274;
    public static final int design_bottom_sheet = 0x7f090276;
    public static final int design_menu_item_action_area = 0x7f090277;
    public static final int design_menu_item_action_area_stub = 0x7f090278;
    public static final int design_menu_item_text = 0x7f090279;
    public static final int design_navigation_view = 0x7f09027a;
    public static final int dialog_button = 0x7f090286;
    public static final int disjoint = 0x7f0902a3;
    public static final int dragDown = 0x7f0902a8;
    public static final int dragEnd = 0x7f0902a9;
    public static final int dragLeft = 0x7f0902aa;
    public static final int dragRight = 0x7f0902ab;
    public static final int dragStart = 0x7f0902ac;
    public static final int dragUp = 0x7f0902ad;
    public static final int dropdown_menu = 0x7f0902ae;
    public static final int easeIn = 0x7f0902af;
    public static final int easeInOut = 0x7f0902b0;
    public static final int easeOut = 0x7f0902b1;
    /**
     * The two blank fields get 0x7f0902b7 and 0x7f0902b8 in the second static block, directly
     * below edit_query at 0x7f0902b9.
     */
    public static final int edit_error_tips;
    public static final int edit_input_tips;
    public static final int edit_query = 0x7f0902b9;
    public static final int elastic = 0x7f0902bc;
    public static final int end = 0x7f0902c1;
    public static final int endToStart = 0x7f0902c2;
    /**
     * et_text gets 0x7f0902de in the second static block. That lies between endToStart at
     * 0x7f0902c2 and expand_activities_button at 0x7f0902e3.
     */
    public static final int et_text;
    public static final int expand_activities_button = 0x7f0902e3;
    public static final int expanded_menu = 0x7f0902e4;
    public static final int fade = 0x7f0902e5;
    public static final int fill = 0x7f0902e6;
    public static final int filled = 0x7f0902e9;
    public static final int fixed = 0x7f0902eb;
    /**
     * Another gap: fixed is 0x7f0902eb and flip is 0x7f090310, so no field here has a value
     * between them.
     */
    public static final int flip = 0x7f090310;
    public static final int floating = 0x7f090311;
    public static final int forever = 0x7f090314;
    public static final int fragment_container_view_tag = 0x7f090317;
    public static final int ghost_view = 0x7f09031b;
    public static final int ghost_view_holder = 0x7f09031c;
    public static final int gl_bottom = 0x7f09031d;
    public static final int gone = 0x7f09031f;
    public static final int group_divider = 0x7f090326;
    public static final int guideline = 0x7f090329;
    public static final int hardware = 0x7f09032a;
    public static final int header_title = 0x7f090331;
    public static final int home = 0x7f090349;
    public static final int honorRequest = 0x7f090360;
    public static final int icon = 0x7f090367;
    public static final int icon_group = 0x7f090368;
    public static final int ignore = 0x7f090384;
    public static final int ignoreRequest = 0x7f090385;
    public static final int image = 0x7f090386;
    /**
     * The img_ fields get 0x7f09038c, 0x7f09038e and 0x7f09038f in the second static block.
     * 0x7f09038d is skipped, and image at 0x7f090386 comes before them.
     */
    public static final int img_badge;
    public static final int img_help;
    public static final int img_more;
    /**
     * indicator_loading gets 0x7f09039d, one below info at 0x7f09039e, which is initialized in its
     * own declaration.
     */
    public static final int indicator_loading;
    public static final int info = 0x7f09039e;
    public static final int invisible = 0x7f0903a4;
    public static final int inward = 0x7f0903a5;
    public static final int italic = 0x7f0903a7;
    public static final int item_touch_helper_previous_elevation = 0x7f0903d2;
    /**
     * iv_icon gets 0x7f090429 and iv_image gets 0x7f090431 in the second static block. In that
     * block they are assigned in the reverse order, image first, which has no effect because
     * neither assignment reads another field.
     */
    public static final int iv_icon;
    public static final int iv_image;
    public static final int jumpToEnd = 0x7f0904a8;
    public static final int jumpToStart = 0x7f0904a9;
    public static final int labeled = 0x7f0904aa;
    public static final int layout = 0x7f090515;
    public static final int left = 0x7f090522;
    public static final int leftToRight = 0x7f090523;
    public static final int line1 = 0x7f090527;
    public static final int line3 = 0x7f090529;
    public static final int linear = 0x7f09052e;
    public static final int listMode = 0x7f090533;
    public static final int list_item = 0x7f090534;
    /**
     * ll_layout gets 0x7f09058e, the last assignment in the second static block. In value it sits
     * between list_item at 0x7f090534 and lottie_layer_name at 0x7f0905c0.
     */
    public static final int ll_layout;
    public static final int lottie_layer_name = 0x7f0905c0;
    public static final int masked = 0x7f0905d7;
    public static final int material_clock_display = 0x7f0905d8;
    public static final int material_clock_face = 0x7f0905d9;
    public static final int material_clock_hand = 0x7f0905da;
    public static final int material_clock_period_am_button = 0x7f0905db;
    public static final int material_clock_period_pm_button = 0x7f0905dc;
    public static final int material_clock_period_toggle = 0x7f0905dd;
    public static final int material_hour_text_input = 0x7f0905de;
    public static final int material_hour_tv = 0x7f0905df;
    public static final int material_label = 0x7f0905e0;
    public static final int material_minute_text_input = 0x7f0905e1;
    public static final int material_minute_tv = 0x7f0905e2;
    public static final int material_textinput_timepicker = 0x7f0905e3;
    public static final int material_timepicker_cancel_button = 0x7f0905e4;
    public static final int material_timepicker_container = 0x7f0905e5;
    public static final int material_timepicker_edit_text = 0x7f0905e6;
    public static final int material_timepicker_mode_button = 0x7f0905e7;
    public static final int material_timepicker_ok_button = 0x7f0905e8;
    public static final int material_timepicker_view = 0x7f0905e9;
    public static final int material_value_index = 0x7f0905ea;
    public static final int message = 0x7f0905f6;
    public static final int middle = 0x7f0905f7;
    public static final int mini = 0x7f0905f8;
    public static final int month_grid = 0x7f0905f9;
    public static final int month_navigation_bar = 0x7f0905fa;
    public static final int month_navigation_fragment_toggle = 0x7f0905fb;
    public static final int month_navigation_next = 0x7f0905fc;
    public static final int month_navigation_previous = 0x7f0905fd;
    public static final int month_title = 0x7f0905fe;
    public static final int motion_base = 0x7f090603;
    public static final int mtrl_anchor_parent = 0x7f090604;
    public static final int mtrl_calendar_day_selector_frame = 0x7f090605;
    public static final int mtrl_calendar_days_of_week = 0x7f090606;
    public static final int mtrl_calendar_frame = 0x7f090607;
    public static final int mtrl_calendar_main_pane = 0x7f090608;
    public static final int mtrl_calendar_months = 0x7f090609;
    public static final int mtrl_calendar_selection_frame = 0x7f09060a;
    public static final int mtrl_calendar_text_input_frame = 0x7f09060b;
    public static final int mtrl_calendar_year_selector_frame = 0x7f09060c;
    public static final int mtrl_card_checked_layer_id = 0x7f09060d;
    public static final int mtrl_child_content_container = 0x7f09060e;
    public static final int mtrl_internal_children_alpha_tag = 0x7f09060f;
    public static final int mtrl_motion_snapshot_view = 0x7f090610;
    public static final int mtrl_picker_fullscreen = 0x7f090611;
    public static final int mtrl_picker_header = 0x7f090612;
    public static final int mtrl_picker_header_selection_text = 0x7f090613;
    public static final int mtrl_picker_header_title_and_selection = 0x7f090614;
    public static final int mtrl_picker_header_toggle = 0x7f090615;
    public static final int mtrl_picker_text_input_date = 0x7f090616;
    public static final int mtrl_picker_text_input_range_end = 0x7f090617;
    public static final int mtrl_picker_text_input_range_start = 0x7f090618;
    public static final int mtrl_picker_title_text = 0x7f090619;
    public static final int mtrl_view_tag_bottom_padding = 0x7f09061a;
    public static final int multiply = 0x7f09061b;
    public static final int navigation_header_container = 0x7f09064b;
    /**
     * none at 0x7f090656 and normal at 0x7f090657 are ordinary constants. A compiling class that
     * uses them keeps the literal numbers, so changing a value here only reaches such a class when
     * it is compiled again.
     */
    public static final int none = 0x7f090656;
    public static final int normal = 0x7f090657;
    public static final int notification_background = 0x7f09065a;
    public static final int notification_main_column = 0x7f09065b;
    public static final int notification_main_column_container = 0x7f09065c;
    public static final int off = 0x7f090661;
    public static final int on = 0x7f090662;
    public static final int outline = 0x7f0906d1;
    public static final int outward = 0x7f0906d2;
    public static final int packed = 0x7f0906d4;
    public static final int parallax = 0x7f0906d5;
    public static final int parent = 0x7f0906d6;
    public static final int parentPanel = 0x7f0906d7;
    /**
     * ASCII order puts 'P' and 'R' before '_', so parentPanel at 0x7f0906d7 and parentRelative at
     * 0x7f0906d8 come before parent_matrix at 0x7f0906d9.
     */
    public static final int parentRelative = 0x7f0906d8;
    public static final int parent_matrix = 0x7f0906d9;
    public static final int password_toggle = 0x7f0906db;
    public static final int path = 0x7f0906dc;
    public static final int pathRelative = 0x7f0906dd;
    public static final int percent = 0x7f0906ee;
    public static final int pin = 0x7f0906ef;
    public static final int position = 0x7f0906f2;
    public static final int postLayout = 0x7f0906f3;
    public static final int progress_circular = 0x7f0906fc;
    public static final int progress_horizontal = 0x7f0906fd;
    public static final int radio = 0x7f090702;
    public static final int rectangles = 0x7f090756;
    public static final int restart = 0x7f090763;
    public static final int reverse = 0x7f090772;
    public static final int reverseSawtooth = 0x7f090773;
    public static final int right = 0x7f09077f;
    public static final int rightToLeft = 0x7f090780;
    public static final int right_icon = 0x7f090781;
    public static final int right_side = 0x7f090782;
    public static final int rounded = 0x7f090793;
    public static final int row_index_key = 0x7f090795;
    /**
     * rv_tree gets 0x7f0907bd in the first static block, above row_index_key at 0x7f090795.
     */
    public static final int rv_tree;
    /**
     * s_switch at 0x7f0907c3 comes before sao_clear at 0x7f0907c5 and sao_edit at 0x7f0907c6
     * because '_' sorts before 'a'. All three are set in the second static block, and
     * save_non_transition_alpha follows at 0x7f0907c8.
     */
    public static final int s_switch;
    public static final int sao_clear;
    public static final int sao_edit;
    public static final int save_non_transition_alpha = 0x7f0907c8;
    public static final int save_overlay_view = 0x7f0907c9;
    public static final int sawtooth = 0x7f0907ca;
    public static final int scale = 0x7f0907da;
    public static final int screen = 0x7f0907db;
    public static final int scrollIndicatorDown = 0x7f0907dd;
    public static final int scrollIndicatorUp = 0x7f0907de;
    public static final int scrollView = 0x7f0907df;
    public static final int scrollable = 0x7f0907e0;
    public static final int search_badge = 0x7f0907e1;
    public static final int search_bar = 0x7f0907e2;
    public static final int search_button = 0x7f0907e4;
    public static final int search_close_btn = 0x7f0907e5;
    public static final int search_edit_frame = 0x7f0907e6;
    public static final int search_go_btn = 0x7f0907e7;
    public static final int search_mag_icon = 0x7f0907e8;
    public static final int search_plate = 0x7f0907e9;
    public static final int search_src_text = 0x7f0907ea;
    public static final int search_voice_btn = 0x7f0907eb;
    public static final int select_dialog_listview = 0x7f0907f5;
    public static final int selected = 0x7f090801;
    public static final int selection_type = 0x7f090802;
    public static final int shortcut = 0x7f09081c;
    public static final int sin = 0x7f090827;
    public static final int slide = 0x7f090831;
    public static final int snackbar_action = 0x7f090833;
    public static final int snackbar_text = 0x7f090834;
    public static final int software = 0x7f090837;
    public static final int spacer = 0x7f09083b;
    public static final int spline = 0x7f09083d;
    public static final int split_action_bar = 0x7f09083e;
    public static final int spread = 0x7f090840;
    public static final int spread_inside = 0x7f090841;
    public static final int square = 0x7f090842;
    public static final int src_atop = 0x7f090843;
    public static final int src_in = 0x7f090844;
    public static final int src_over = 0x7f090845;
    public static final int standard = 0x7f09084c;
    public static final int start = 0x7f09084d;
    public static final int startHorizontal = 0x7f09084e;
    public static final int startToEnd = 0x7f09084f;
    public static final int startVertical = 0x7f090850;
    public static final int staticLayout = 0x7f090851;
    public static final int staticPostLayout = 0x7f090852;
    public static final int stop = 0x7f090855;
    public static final int stretch = 0x7f090856;
    public static final int submenuarrow = 0x7f090857;
    public static final int submit_area = 0x7f090858;
    public static final int sv_message = 0x7f090887;
    public static final int tabMode = 0x7f090896;
    public static final int tag_accessibility_actions = 0x7f09089f;
    public static final int tag_accessibility_clickable_spans = 0x7f0908a0;
    public static final int tag_accessibility_heading = 0x7f0908a1;
    public static final int tag_accessibility_pane_title = 0x7f0908a2;
    public static final int tag_screen_reader_focusable = 0x7f0908a6;
    public static final int tag_transition_group = 0x7f0908a8;
    public static final int tag_unhandled_key_event_manager = 0x7f0908a9;
    public static final int tag_unhandled_key_listeners = 0x7f0908aa;
    public static final int test_checkbox_android_button_tint = 0x7f0908c6;
    public static final int test_checkbox_app_button_tint = 0x7f0908c7;
    public static final int test_radiobutton_android_button_tint = 0x7f0908c8;
    public static final int test_radiobutton_app_button_tint = 0x7f0908c9;
    public static final int text = 0x7f0908ca;
    public static final int text2 = 0x7f0908cb;
    /**
     * textSpacerNoButtons sorts before text_input_end_icon because 'S' precedes '_' in ASCII. In
     * the same way, text_input_ names come before textinput_ names because '_' precedes 'i'.
     */
    public static final int textSpacerNoButtons = 0x7f0908cd;
    public static final int textSpacerNoTitle = 0x7f0908ce;
    public static final int text_input_end_icon = 0x7f0908d5;
    public static final int text_input_error_icon = 0x7f0908d6;
    public static final int text_input_start_icon = 0x7f0908d7;
    public static final int textinput_counter = 0x7f0908d8;
    public static final int textinput_error = 0x7f0908d9;
    public static final int textinput_helper_text = 0x7f0908da;
    public static final int textinput_placeholder = 0x7f0908db;
    public static final int textinput_prefix_text = 0x7f0908dc;
    public static final int textinput_suffix_text = 0x7f0908dd;
    public static final int time = 0x7f0908de;
    /**
     * title is the only blank final in this stretch. The first static block gives it 0x7f0908e3,
     * after time at 0x7f0908de and one below titleDividerNoCustom at 0x7f0908e4. It can't serve as
     * a switch case label, unlike its initialized neighbours.
     */
    public static final int title;
    public static final int titleDividerNoCustom = 0x7f0908e4;
    public static final int title_template = 0x7f0908e7;
    public static final int toast_icon = 0x7f0908eb;
    public static final int toast_root = 0x7f0908ec;
    public static final int toast_text = 0x7f0908ed;
    public static final int top = 0x7f0908f1;
    public static final int topPanel = 0x7f0908f9;
    public static final int touch_outside = 0x7f0908ff;
    public static final int transition_current_scene = 0x7f090911;
    public static final int transition_layout_save = 0x7f090912;
    public static final int transition_position = 0x7f090913;
    public static final int transition_scene_layoutid_cache = 0x7f090914;
    public static final int transition_transform = 0x7f090915;
    public static final int triangle = 0x7f090916;
    /**
     * The eleven tv_ fields are all blank finals set in the second static block. They run from
     * tv_breadcrumbs at 0x7f09096d to tv_title at 0x7f090af2, and unchecked follows at 0x7f090b42.
     * tv_sub_content is 0x7f090ac5 and tv_sub_message is 0x7f090ac6, so those two are adjacent.
     */
    public static final int tv_breadcrumbs;
    public static final int tv_content;
    public static final int tv_description;
    public static final int tv_main_content;
    public static final int tv_message;
    public static final int tv_name;
    public static final int tv_sub_content;
    public static final int tv_sub_message;
    public static final int tv_summary;
    public static final int tv_text;
    public static final int tv_title;
    public static final int unchecked = 0x7f090b42;
    public static final int uniform = 0x7f090b43;
    public static final int unlabeled = 0x7f090b44;
    public static final int up = 0x7f090b45;
    public static final int v_line = 0x7f090b8b;
    /**
     * vg_buttons gets 0x7f090b9a in the first static block, between v_line at 0x7f090b8b and
     * view_offset_helper at 0x7f090c31.
     */
    public static final int vg_buttons;
    public static final int view_offset_helper = 0x7f090c31;
    public static final int visible = 0x7f090c3b;
    public static final int visible_removing_fragment_view_tag = 0x7f090c3c;
    public static final int withinBounds = 0x7f090c4d;
    public static final int wrap = 0x7f090c58;
    public static final int wrap_content = 0x7f090c59;
    /**
     * This is the highest value in the class. Every other field holds a smaller id.
     */
    public static final int zero_corner_chip = 0x7f090c60;

    static {
      // Static initializers run once, in source order, when the class is first initialized. Each
      // blank final must be assigned exactly once across the two blocks, or the class won't
      // compile. These six assignments are split from the rest but follow the same value order as
      // the declarations.
      title = 0x7f0908e3;
      vg_buttons = 0x7f090b9a;

      cs_layout = 0x7f09025a;
      ctn_content = 0x7f09025b;
      ctn_item = 0x7f09025c;
      rv_tree = 0x7f0907bd;
    }

    static {
      // The second block assigns the remaining blank finals. Its order differs from the
      // declaration order in a few places, such as cb_switch after checker_cover and
      // base_btn_password_visible after img_more. Because no assignment reads another field, the
      // order has no effect on the stored values.
      btn_apply = 0x7f0900cd;
      btn_back = 0x7f0900d1;
      btn_button = 0x7f0900d8;
      btn_cancel = 0x7f0900dc;
      btn_folder_up = 0x7f090112;
      btn_help = 0x7f090116;
      btn_next = 0x7f090146;
      btn_no = 0x7f090148;
      btn_ok = 0x7f09014f;
      btn_yes = 0x7f0901e1;
      cb_option = 0x7f090208;
      checker = 0x7f090219;
      checker_cover = 0x7f09021b;
      // cb_switch is assigned after checker_cover even though it is declared before checker. Its
      // value 0x7f090210 still sits below checker at 0x7f090219.
      cb_switch = 0x7f090210;
      edit_error_tips = 0x7f0902b7;
      edit_input_tips = 0x7f0902b8;
      et_text = 0x7f0902de;
      img_badge = 0x7f09038c;
      img_help = 0x7f09038e;
      img_more = 0x7f09038f;
      // This is the lowest value set in either static block, 0x7f090096, even though it is
      // assigned midway through this block.
      base_btn_password_visible = 0x7f090096;
      indicator_loading = 0x7f09039d;
      iv_image = 0x7f090431;
      iv_icon = 0x7f090429;

      // The values in this group are not assigned in rising order: sao_clear and sao_edit come
      // before s_switch, which gets 0x7f0907c3. Sorting is a property of the declarations, not of
      // these assignment lines.
      sao_clear = 0x7f0907c5;
      sao_edit = 0x7f0907c6;
      s_switch = 0x7f0907c3;
      tv_name = 0x7f090a57;
      tv_title = 0x7f090af2;
      tv_summary = 0x7f090ad4;
      tv_content = 0x7f090992;
      tv_description = 0x7f0909a2;
      tv_main_content = 0x7f090a28;
      tv_message = 0x7f090a3a;
      tv_sub_content = 0x7f090ac5;
      tv_sub_message = 0x7f090ac6;
      tv_text = 0x7f090ae4;
      // tv_breadcrumbs is assigned last among the tv_ fields but holds the smallest of their
      // values, 0x7f09096d.
      tv_breadcrumbs = 0x7f09096d;
      // After this line every blank final declared above has exactly one value.
      ll_layout = 0x7f09058e;
    }

  }
