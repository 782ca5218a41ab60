/*
 * Gathers view ids from the generated R.id class of com.ralranix.agri.operation into one final
 * class, so code in app.endpoints can write ViewIds.name instead of reaching into that package.
 * Every field is a public static final int set straight from the R.id entry of the same name;
 * there are no methods, no instance state, and no field reads another field. The JVM fixes the
 * values once, when it first initializes the class, and every thread sees the same numbers
 * afterwards. No number is chosen here, so changing a value means changing the resources that
 * produce R.id.
 */
package app.endpoints;

import com.ralranix.agri.operation.R;

/**
 * <p>
 * 静态的View id
 * </p>
 */

public final class ViewIds {
    /**
     * TOP_END
     */
    public static final int TOP_END = R.id.TOP_END;
    /**
     * Each initializer reads only R.id, so the order of declarations has no effect on the values,
     * and fields can be moved or regrouped without changing what they hold.
     */
    public static final int BOTTOM_END = R.id.BOTTOM_END;
    /**
     * BOTTOM_START keeps the upper-case spelling of its resource. The Java field name could be
     * anything, but the right-hand side must name an entry that exists in R.id, or the class no
     * longer compiles.
     */
    public static final int BOTTOM_START = R.id.BOTTOM_START;
    /**
     * TOP_START
     */
    public static final int TOP_START = R.id.TOP_START;
    /**
     * care_web and the entries down to load_title sit outside the alphabetical run that starts
     * with the accessibility actions. Placement is therefore free, and a new id can go anywhere
     * using the same one-line pattern.
     */
    public static final int care_web = R.id.care_web;
    /**
     * NO_DEBUG, SHOW_ALL, SHOW_PROGRESS and SHOW_PATH hold plain R.id numbers like every other
     * field. Nothing here makes them powers of two or gives them any ordering among themselves.
     */
    public static final int NO_DEBUG = R.id.NO_DEBUG;
    public static final int SHOW_ALL = R.id.SHOW_ALL;
    public static final int SHOW_PROGRESS = R.id.SHOW_PROGRESS;
    public static final int SHOW_PATH = R.id.SHOW_PATH;
    public static final int accelerate = R.id.accelerate;
    public static final int accessibility_action_clickable_span = R.id.accessibility_action_clickable_span;
    public static final int load_title = R.id.load_title;

    /**
     * Thirty-two fields, accessibility_custom_action_0 through _31, are listed in string order
     * rather than numeric order. For n = 5 the field is the 28th entry of the run, not the 6th, so
     * code that needs action n must name the field or build its own array in numeric order.
     */
    public static final int accessibility_custom_action_0 = R.id.accessibility_custom_action_0;
    public static final int accessibility_custom_action_1 = R.id.accessibility_custom_action_1;
    public static final int accessibility_custom_action_10 = R.id.accessibility_custom_action_10;
    public static final int accessibility_custom_action_11 = R.id.accessibility_custom_action_11;
    public static final int accessibility_custom_action_12 = R.id.accessibility_custom_action_12;
    public static final int accessibility_custom_action_13 = R.id.accessibility_custom_action_13;
    public static final int accessibility_custom_action_14 = R.id.accessibility_custom_action_14;
    public static final int accessibility_custom_action_15 = R.id.accessibility_custom_action_15;
    public static final int accessibility_custom_action_16 = R.id.accessibility_custom_action_16;
    public static final int accessibility_custom_action_17 = R.id.accessibility_custom_action_17;
    public static final int accessibility_custom_action_18 = R.id.accessibility_custom_action_18;
    public static final int accessibility_custom_action_19 = R.id.accessibility_custom_action_19;
    /**
     * Here _2 follows _19, and further down _3 follows _29. Counted case by case, each number from
     * 0 to 31 appears exactly once, so a check for gaps has to read past the string ordering.
     */
    public static final int accessibility_custom_action_2 = R.id.accessibility_custom_action_2;
    public static final int accessibility_custom_action_20 = R.id.accessibility_custom_action_20;
    public static final int accessibility_custom_action_21 = R.id.accessibility_custom_action_21;
    public static final int accessibility_custom_action_22 = R.id.accessibility_custom_action_22;
    public static final int accessibility_custom_action_23 = R.id.accessibility_custom_action_23;
    public static final int accessibility_custom_action_24 = R.id.accessibility_custom_action_24;
    public static final int accessibility_custom_action_25 = R.id.accessibility_custom_action_25;
    public static final int accessibility_custom_action_26 = R.id.accessibility_custom_action_26;
    public static final int accessibility_custom_action_27 = R.id.accessibility_custom_action_27;
    public static final int accessibility_custom_action_28 = R.id.accessibility_custom_action_28;
    public static final int accessibility_custom_action_29 = R.id.accessibility_custom_action_29;
    public static final int accessibility_custom_action_3 = R.id.accessibility_custom_action_3;
    public static final int accessibility_custom_action_30 = R.id.accessibility_custom_action_30;
    public static final int accessibility_custom_action_31 = R.id.accessibility_custom_action_31;
    public static final int accessibility_custom_action_4 = R.id.accessibility_custom_action_4;
    public static final int accessibility_custom_action_5 = R.id.accessibility_custom_action_5;
    public static final int accessibility_custom_action_6 = R.id.accessibility_custom_action_6;
    public static final int accessibility_custom_action_7 = R.id.accessibility_custom_action_7;
    public static final int accessibility_custom_action_8 = R.id.accessibility_custom_action_8;
    public static final int accessibility_custom_action_9 = R.id.accessibility_custom_action_9;
    /**
     * The action_ entries up to action_text are separate ids. Nothing here guarantees that
     * action_bar + 1 equals action_bar_activity_content, so arithmetic on one field must not be
     * used to reach another.
     */
    public static final int action_bar = R.id.action_bar;
    public static final int action_bar_activity_content = R.id.action_bar_activity_content;
    public static final int action_bar_container = R.id.action_bar_container;
    public static final int action_bar_root = R.id.action_bar_root;
    public static final int action_bar_spinner = R.id.action_bar_spinner;
    public static final int action_bar_subtitle = R.id.action_bar_subtitle;
    public static final int action_bar_title = R.id.action_bar_title;
    public static final int action_container = R.id.action_container;
    public static final int action_context_bar = R.id.action_context_bar;
    public static final int action_divider = R.id.action_divider;
    public static final int action_image = R.id.action_image;
    public static final int action_menu_divider = R.id.action_menu_divider;
    public static final int action_menu_presenter = R.id.action_menu_presenter;
    public static final int action_mode_bar = R.id.action_mode_bar;
    public static final int action_mode_bar_stub = R.id.action_mode_bar_stub;
    public static final int action_mode_close_button = R.id.action_mode_close_button;
    public static final int action_text = R.id.action_text;
    public static final int actions = R.id.actions;
    public static final int activity_chooser_view_content = R.id.activity_chooser_view_content;
    /**
     * Short names such as add, info, text and title are easy to shadow. After import static
     * app.endpoints.ViewIds.*, a local variable or field of the same name hides the constant, so
     * the qualified ViewIds.add is the surer form.
     */
    public static final int add = R.id.add;
    /**
     * alertTitle, like contentPanel and scrollView, keeps the exact mixed-case spelling of its
     * resource. Java is case-sensitive, so R.id.alerttitle would not resolve.
     */
    public static final int alertTitle = R.id.alertTitle;
    public static final int aligned = R.id.aligned;
    public static final int animateToEnd = R.id.animateToEnd;
    public static final int animateToStart = R.id.animateToStart;
    public static final int arc = R.id.arc;
    public static final int asConfigured = R.id.asConfigured;
    public static final int async = R.id.async;
    public static final int auto = R.id.auto;
    public static final int autoComplete = R.id.autoComplete;
    public static final int autoCompleteToEnd = R.id.autoCompleteToEnd;
    public static final int autoCompleteToStart = R.id.autoCompleteToStart;
    public static final int automatic = R.id.automatic;
    public static final int barrier = R.id.barrier;
    public static final int base_btn_password_visible = R.id.base_btn_password_visible;
    public static final int baseline = R.id.baseline;
    public static final int blocking = R.id.blocking;
    /**
     * bottom, like left, right, top, start, end and center, is an id resource and not a Gravity or
     * layout-direction constant. Passing it to setGravity or a similar call would pass an
     * unrelated number.
     */
    public static final int bottom = R.id.bottom;
    public static final int bounce = R.id.bounce;
    /**
     * The btn_ ids help findViewById only when a view with that id exists in the inflated
     * hierarchy. Otherwise the lookup returns null, so callers must be ready for null.
     */
    public static final int btn_apply = R.id.btn_apply;
    public static final int btn_back = R.id.btn_back;
    public static final int btn_button = R.id.btn_button;
    public static final int btn_cancel = R.id.btn_cancel;
    public static final int btn_completed = R.id.btn_completed;
    public static final int btn_folder_up = R.id.btn_folder_up;
    public static final int btn_help = R.id.btn_help;
    public static final int btn_next = R.id.btn_next;
    public static final int btn_no = R.id.btn_no;
    public static final int btn_ok = R.id.btn_ok;
    public static final int btn_yes = R.id.btn_yes;
    public static final int buttonPanel = R.id.buttonPanel;
    public static final int cancel_button = R.id.cancel_button;
    public static final int cb_option = R.id.cb_option;
    public static final int cb_switch = R.id.cb_switch;
    public static final int center = R.id.center;
    public static final int chain = R.id.chain;
    public static final int checkbox = R.id.checkbox;
    public static final int checked = R.id.checked;
    public static final int checker = R.id.checker;
    public static final int checker_bg = R.id.checker_bg;
    public static final int checker_cover = R.id.checker_cover;
    public static final int chip = R.id.chip;
    /**
     * chip1, chip2 and chip3 are three distinct R.id entries. The digits are part of the names
     * only, and this class offers no way to step from one to the next.
     */
    public static final int chip1 = R.id.chip1;
    public static final int chip2 = R.id.chip2;
    public static final int chip3 = R.id.chip3;
    public static final int chip_group = R.id.chip_group;
    public static final int chronometer = R.id.chronometer;
    public static final int circle_center = R.id.circle_center;
    /**
     * Because the field copies R.id.clear_text, comparing a clicked view's getId() with either one
     * gives the same result; the two can be mixed freely.
     */
    public static final int clear_text = R.id.clear_text;
    /**
     * 顺时针
     */
    public static final int clockwise = R.id.clockwise;
    /**
     * 确定按钮
     */
    public static final int confirm_button = R.id.confirm_button;
    /**
     * Whether these fields are compile-time constants depends on R.id. If its entries are
     * constant, ViewIds.container and the rest are constant too: callers inline them and can use
     * them as switch case labels, and callers must be recompiled when R changes. If not, the
     * values are read during class initialization, and a switch on them must become an if-else
     * chain.
     */
    public static final int container = R.id.container;
    /**
     * Like home below, content is read from the app's R.id. It need not equal
     * android.R.id.content, the platform's id of the same name, because the two come from
     * different R classes.
     */
    public static final int content = R.id.content;
    public static final int contentPanel = R.id.contentPanel;
    public static final int contiguous = R.id.contiguous;
    public static final int coordinator = R.id.coordinator;
    public static final int cos = R.id.cos;
    /**
     * 逆时针
     */
    public static final int counterclockwise = R.id.counterclockwise;
    public static final int ctn_content = R.id.ctn_content;
    public static final int ctn_item = R.id.ctn_item;
    public static final int ctn_topbar = R.id.ctn_topbar;
    public static final int custom = R.id.custom;
    public static final int customPanel = R.id.customPanel;
    public static final int cut = R.id.cut;
    public static final int date_picker_actions = R.id.date_picker_actions;
    public static final int decelerate = R.id.decelerate;
    public static final int decelerateAndComplete = R.id.decelerateAndComplete;
    public static final int decor_content_parent = R.id.decor_content_parent;
    public static final int default_activity_button = R.id.default_activity_button;
    public static final int deltaRelative = R.id.deltaRelative;
    public static final int design_bottom_sheet = R.id.design_bottom_sheet;
    public static final int design_menu_item_action_area = R.id.design_menu_item_action_area;
    public static final int design_menu_item_action_area_stub = R.id.design_menu_item_action_area_stub;
    public static final int design_menu_item_text = R.id.design_menu_item_text;
    public static final int design_navigation_view = R.id.design_navigation_view;
    public static final int dialog_button = R.id.dialog_button;
    public static final int disjoint = R.id.disjoint;
    public static final int dragDown = R.id.dragDown;
    public static final int dragEnd = R.id.dragEnd;
    public static final int dragLeft = R.id.dragLeft;
    public static final int dragRight = R.id.dragRight;
    public static final int dragStart = R.id.dragStart;
    public static final int dragUp = R.id.dragUp;
    public static final int dropdown_menu = R.id.dropdown_menu;
    public static final int easeIn = R.id.easeIn;
    public static final int easeInOut = R.id.easeInOut;
    public static final int easeOut = R.id.easeOut;
    public static final int edit_error_tips = R.id.edit_error_tips;
    public static final int edit_input_tips = R.id.edit_input_tips;
    public static final int edit_query = R.id.edit_query;
    public static final int elastic = R.id.elastic;
    public static final int end = R.id.end;
    public static final int endToStart = R.id.endToStart;
    public static final int et_text = R.id.et_text;
    public static final int expand_activities_button = R.id.expand_activities_button;
    public static final int expanded_menu = R.id.expanded_menu;
    public static final int fade = R.id.fade;
    public static final int fill = R.id.fill;
    public static final int filled = R.id.filled;
    public static final int fixed = R.id.fixed;
    public static final int flip = R.id.flip;
    public static final int floating = R.id.floating;
    public static final int forever = R.id.forever;
    public static final int fragment_container_view_tag = R.id.fragment_container_view_tag;
    public static final int ghost_view = R.id.ghost_view;
    public static final int ghost_view_holder = R.id.ghost_view_holder;
    public static final int gl_bottom = R.id.gl_bottom;
    /**
     * gone, invisible and visible hold resource ids, not visibility values. setVisibility expects
     * View.VISIBLE, View.INVISIBLE or View.GONE, so these fields must not be passed there.
     */
    public static final int gone = R.id.gone;
    public static final int group_divider = R.id.group_divider;
    public static final int guideline = R.id.guideline;
    public static final int hardware = R.id.hardware;
    public static final int header_title = R.id.header_title;
    /**
     * home comes from the app's R.id, not from android.R.id.home. A menu item carrying the
     * platform id will not necessarily match ViewIds.home in a comparison.
     */
    public static final int home = R.id.home;
    public static final int honorRequest = R.id.honorRequest;
    public static final int icon = R.id.icon;
    public static final int icon_group = R.id.icon_group;
    public static final int ignore = R.id.ignore;
    public static final int ignoreRequest = R.id.ignoreRequest;
    public static final int image = R.id.image;
    public static final int img_badge = R.id.img_badge;
    public static final int img_help = R.id.img_help;
    public static final int img_more = R.id.img_more;
    public static final int indicator_loading = R.id.indicator_loading;
    public static final int info = R.id.info;
    public static final int invisible = R.id.invisible;
    public static final int inward = R.id.inward;
    public static final int italic = R.id.italic;
    public static final int item_touch_helper_previous_elevation = R.id.item_touch_helper_previous_elevation;
    public static final int iv_icon = R.id.iv_icon;
    public static final int jumpToEnd = R.id.jumpToEnd;
    public static final int jumpToStart = R.id.jumpToStart;
    public static final int labeled = R.id.labeled;
    /**
     * R.id numbers can change from one build to the next when resources change. An int taken from
     * these fields and stored outside the running app, for example in preferences, may name a
     * different view, or none, after an update.
     */
    public static final int layout = R.id.layout;
    public static final int left = R.id.left;
    public static final int leftToRight = R.id.leftToRight;
    public static final int line1 = R.id.line1;
    public static final int line3 = R.id.line3;
    public static final int linear = R.id.linear;
    public static final int listMode = R.id.listMode;
    public static final int list_item = R.id.list_item;
    public static final int lottie_layer_name = R.id.lottie_layer_name;
    public static final int masked = R.id.masked;
    /**
     * material_, mtrl_ and other library-style names are copied the same way as the app's own ids.
     * Keeping them here ties this class only to the names present in the generated R.id, not to
     * any library code.
     */
    public static final int material_clock_display = R.id.material_clock_display;
    public static final int material_clock_face = R.id.material_clock_face;
    public static final int material_clock_hand = R.id.material_clock_hand;
    public static final int material_clock_period_am_button = R.id.material_clock_period_am_button;
    public static final int material_clock_period_pm_button = R.id.material_clock_period_pm_button;
    public static final int material_clock_period_toggle = R.id.material_clock_period_toggle;
    public static final int material_hour_text_input = R.id.material_hour_text_input;
    public static final int material_hour_tv = R.id.material_hour_tv;
    public static final int material_label = R.id.material_label;
    public static final int material_minute_text_input = R.id.material_minute_text_input;
    public static final int material_minute_tv = R.id.material_minute_tv;
    public static final int material_textinput_timepicker = R.id.material_textinput_timepicker;
    public static final int material_timepicker_cancel_button = R.id.material_timepicker_cancel_button;
    public static final int material_timepicker_container = R.id.material_timepicker_container;
    public static final int material_timepicker_edit_text = R.id.material_timepicker_edit_text;
    public static final int material_timepicker_mode_button = R.id.material_timepicker_mode_button;
    public static final int material_timepicker_ok_button = R.id.material_timepicker_ok_button;
    public static final int material_timepicker_view = R.id.material_timepicker_view;
    public static final int material_value_index = R.id.material_value_index;
    public static final int message = R.id.message;
    public static final int middle = R.id.middle;
    public static final int mini = R.id.mini;
    public static final int month_grid = R.id.month_grid;
    public static final int month_navigation_bar = R.id.month_navigation_bar;
    public static final int month_navigation_fragment_toggle = R.id.month_navigation_fragment_toggle;
    public static final int month_navigation_next = R.id.month_navigation_next;
    public static final int month_navigation_previous = R.id.month_navigation_previous;
    public static final int month_title = R.id.month_title;
    public static final int motion_base = R.id.motion_base;
    public static final int mtrl_anchor_parent = R.id.mtrl_anchor_parent;
    public static final int mtrl_calendar_day_selector_frame = R.id.mtrl_calendar_day_selector_frame;
    public static final int mtrl_calendar_days_of_week = R.id.mtrl_calendar_days_of_week;
    public static final int mtrl_calendar_frame = R.id.mtrl_calendar_frame;
    public static final int mtrl_calendar_main_pane = R.id.mtrl_calendar_main_pane;
    public static final int mtrl_calendar_months = R.id.mtrl_calendar_months;
    public static final int mtrl_calendar_selection_frame = R.id.mtrl_calendar_selection_frame;
    public static final int mtrl_calendar_text_input_frame = R.id.mtrl_calendar_text_input_frame;
    public static final int mtrl_calendar_year_selector_frame = R.id.mtrl_calendar_year_selector_frame;
    public static final int mtrl_card_checked_layer_id = R.id.mtrl_card_checked_layer_id;
    public static final int mtrl_child_content_container = R.id.mtrl_child_content_container;
    public static final int mtrl_internal_children_alpha_tag = R.id.mtrl_internal_children_alpha_tag;
    public static final int mtrl_motion_snapshot_view = R.id.mtrl_motion_snapshot_view;
    public static final int mtrl_picker_fullscreen = R.id.mtrl_picker_fullscreen;
    public static final int mtrl_picker_header = R.id.mtrl_picker_header;
    public static final int mtrl_picker_header_selection_text = R.id.mtrl_picker_header_selection_text;
    public static final int mtrl_picker_header_title_and_selection = R.id.mtrl_picker_header_title_and_selection;
    public static final int mtrl_picker_header_toggle = R.id.mtrl_picker_header_toggle;
    public static final int mtrl_picker_text_input_date = R.id.mtrl_picker_text_input_date;
    public static final int mtrl_picker_text_input_range_end = R.id.mtrl_picker_text_input_range_end;
    public static final int mtrl_picker_text_input_range_start = R.id.mtrl_picker_text_input_range_start;
    public static final int mtrl_picker_title_text = R.id.mtrl_picker_title_text;
    public static final int mtrl_view_tag_bottom_padding = R.id.mtrl_view_tag_bottom_padding;
    public static final int multiply = R.id.multiply;
    public static final int navigation_bar_item_icon_view = R.id.navigation_bar_item_icon_view;
    public static final int navigation_bar_item_labels_group = R.id.navigation_bar_item_labels_group;
    public static final int navigation_bar_item_large_label_view = R.id.navigation_bar_item_large_label_view;
    public static final int navigation_bar_item_small_label_view = R.id.navigation_bar_item_small_label_view;
    public static final int navigation_header_container = R.id.navigation_header_container;
    /**
     * none is not a zero sentinel. Resource ids from R.id are non-zero, so code that treats 0 as
     * "no id" can still tell it apart. on and off are ints too, not booleans, and need an explicit
     * comparison.
     */
    public static final int none = R.id.none;
    public static final int normal = R.id.normal;
    public static final int notification_background = R.id.notification_background;
    public static final int notification_main_column = R.id.notification_main_column;
    public static final int notification_main_column_container = R.id.notification_main_column_container;
    public static final int off = R.id.off;
    public static final int on = R.id.on;
    public static final int outline = R.id.outline;
    public static final int outward = R.id.outward;
    public static final int packed = R.id.packed;
    public static final int parallax = R.id.parallax;
    public static final int parent = R.id.parent;
    public static final int parentPanel = R.id.parentPanel;
    public static final int parentRelative = R.id.parentRelative;
    public static final int parent_matrix = R.id.parent_matrix;
    public static final int password_toggle = R.id.password_toggle;
    public static final int path = R.id.path;
    public static final int pathRelative = R.id.pathRelative;
    public static final int percent = R.id.percent;
    public static final int pin = R.id.pin;
    public static final int position = R.id.position;
    public static final int postLayout = R.id.postLayout;
    public static final int progress_circular = R.id.progress_circular;
    public static final int progress_horizontal = R.id.progress_horizontal;
    public static final int radio = R.id.radio;
    public static final int rectangles = R.id.rectangles;
    public static final int restart = R.id.restart;
    public static final int reverse = R.id.reverse;
    public static final int reverseSawtooth = R.id.reverseSawtooth;
    public static final int right = R.id.right;
    public static final int rightToLeft = R.id.rightToLeft;
    public static final int right_icon = R.id.right_icon;
    public static final int right_side = R.id.right_side;
    public static final int rounded = R.id.rounded;
    /**
     * row_index_key and the tag_ entries below hold R.id values. That is the kind of key
     * View.setTag(int, Object) accepts: the platform rejects keys that are not application
     * resource ids, so a hand-written int could not replace them there.
     */
    public static final int row_index_key = R.id.row_index_key;
    public static final int rv_tree = R.id.rv_tree;
    public static final int sao_clear = R.id.sao_clear;
    public static final int sao_edit = R.id.sao_edit;
    public static final int save_non_transition_alpha = R.id.save_non_transition_alpha;
    public static final int save_overlay_view = R.id.save_overlay_view;
    public static final int sawtooth = R.id.sawtooth;
    public static final int scale = R.id.scale;
    public static final int screen = R.id.screen;
    public static final int scrollIndicatorDown = R.id.scrollIndicatorDown;
    public static final int scrollIndicatorUp = R.id.scrollIndicatorUp;
    public static final int scrollView = R.id.scrollView;
    public static final int scrollable = R.id.scrollable;
    public static final int search_badge = R.id.search_badge;
    public static final int search_bar = R.id.search_bar;
    public static final int search_button = R.id.search_button;
    public static final int search_close_btn = R.id.search_close_btn;
    public static final int search_edit_frame = R.id.search_edit_frame;
    public static final int search_go_btn = R.id.search_go_btn;
    public static final int search_mag_icon = R.id.search_mag_icon;
    public static final int search_plate = R.id.search_plate;
    public static final int search_src_text = R.id.search_src_text;
    public static final int search_voice_btn = R.id.search_voice_btn;
    public static final int select_dialog_listview = R.id.select_dialog_listview;
    public static final int selected = R.id.selected;
    public static final int selection_type = R.id.selection_type;
    public static final int shortcut = R.id.shortcut;
    /**
     * 正弦
     */
    public static final int sin = R.id.sin;
    public static final int slide = R.id.slide;
    public static final int snackbar_action = R.id.snackbar_action;
    public static final int snackbar_text = R.id.snackbar_text;
    public static final int software = R.id.software;
    public static final int spacer = R.id.spacer;
    public static final int special_effects_controller_view_tag = R.id.special_effects_controller_view_tag;
    public static final int spline = R.id.spline;
    public static final int split_action_bar = R.id.split_action_bar;
    public static final int spread = R.id.spread;
    public static final int spread_inside = R.id.spread_inside;
    /**
     * 正方形
     */
    public static final int square = R.id.square;
    /**
     * src_atop, src_in and src_over are ids, not PorterDuff.Mode values. A blend or tint mode has
     * to come from PorterDuff.Mode, not from these ints.
     */
    public static final int src_atop = R.id.src_atop;
    public static final int src_in = R.id.src_in;
    public static final int src_over = R.id.src_over;
    public static final int standard = R.id.standard;
    public static final int start = R.id.start;
    public static final int startHorizontal = R.id.startHorizontal;
    public static final int startToEnd = R.id.startToEnd;
    public static final int startVertical = R.id.startVertical;
    public static final int staticLayout = R.id.staticLayout;
    public static final int staticPostLayout = R.id.staticPostLayout;
    public static final int stop = R.id.stop;
    public static final int stretch = R.id.stretch;
    public static final int submenuarrow = R.id.submenuarrow;
    public static final int submit_area = R.id.submit_area;
    public static final int sv_message = R.id.sv_message;
    public static final int tabMode = R.id.tabMode;
    /**
     * The tag_accessibility_ and other tag_ fields share a prefix but carry unrelated numbers. If
     * two different pieces of code store a tag under the same key here, the later setTag call
     * replaces the earlier object.
     */
    public static final int tag_accessibility_actions = R.id.tag_accessibility_actions;
    public static final int tag_accessibility_clickable_spans = R.id.tag_accessibility_clickable_spans;
    public static final int tag_accessibility_heading = R.id.tag_accessibility_heading;
    public static final int tag_accessibility_pane_title = R.id.tag_accessibility_pane_title;
    public static final int tag_on_apply_window_listener = R.id.tag_on_apply_window_listener;
    public static final int tag_on_receive_content_listener = R.id.tag_on_receive_content_listener;
    public static final int tag_on_receive_content_mime_types = R.id.tag_on_receive_content_mime_types;
    public static final int tag_screen_reader_focusable = R.id.tag_screen_reader_focusable;
    public static final int tag_state_description = R.id.tag_state_description;
    public static final int tag_transition_group = R.id.tag_transition_group;
    public static final int tag_unhandled_key_event_manager = R.id.tag_unhandled_key_event_manager;
    public static final int tag_unhandled_key_listeners = R.id.tag_unhandled_key_listeners;
    public static final int tag_window_insets_animation_callback = R.id.tag_window_insets_animation_callback;
    public static final int test_checkbox_android_button_tint = R.id.test_checkbox_android_button_tint;
    public static final int test_checkbox_app_button_tint = R.id.test_checkbox_app_button_tint;
    public static final int test_radiobutton_android_button_tint = R.id.test_radiobutton_android_button_tint;
    public static final int test_radiobutton_app_button_tint = R.id.test_radiobutton_app_button_tint;
    /**
     * text and text2 are separate entries. If a caller writes text where it meant text2, the code
     * still compiles and findViewById just returns a different view, or null.
     */
    public static final int text = R.id.text;
    public static final int text2 = R.id.text2;
    public static final int textSpacerNoButtons = R.id.textSpacerNoButtons;
    public static final int textSpacerNoTitle = R.id.textSpacerNoTitle;
    public static final int text_input_end_icon = R.id.text_input_end_icon;
    public static final int text_input_error_icon = R.id.text_input_error_icon;
    public static final int text_input_start_icon = R.id.text_input_start_icon;
    public static final int textinput_counter = R.id.textinput_counter;
    public static final int textinput_error = R.id.textinput_error;
    public static final int textinput_helper_text = R.id.textinput_helper_text;
    public static final int textinput_placeholder = R.id.textinput_placeholder;
    public static final int textinput_prefix_text = R.id.textinput_prefix_text;
    public static final int textinput_suffix_text = R.id.textinput_suffix_text;
    public static final int time = R.id.time;
    public static final int title = R.id.title;
    public static final int titleDividerNoCustom = R.id.titleDividerNoCustom;
    public static final int title_template = R.id.title_template;
    public static final int toast_icon = R.id.toast_icon;
    public static final int toast_root = R.id.toast_root;
    public static final int toast_text = R.id.toast_text;
    public static final int top = R.id.top;
    public static final int topPanel = R.id.topPanel;
    public static final int touch_outside = R.id.touch_outside;
    public static final int transition_current_scene = R.id.transition_current_scene;
    public static final int transition_layout_save = R.id.transition_layout_save;
    public static final int transition_position = R.id.transition_position;
    public static final int transition_scene_layoutid_cache = R.id.transition_scene_layoutid_cache;
    public static final int transition_transform = R.id.transition_transform;
    public static final int triangle = R.id.triangle;
    /**
     * If a layout repeats tv_title or another tv_ id in several included rows, findViewById from a
     * shared parent returns the first match in the hierarchy. Lookups for repeated ids should
     * start from the row's own view.
     */
    public static final int tv_breadcrumbs = R.id.tv_breadcrumbs;
    public static final int tv_description = R.id.tv_description;
    public static final int tv_flag = R.id.tv_flag;
    public static final int tv_message = R.id.tv_message;
    public static final int tv_name = R.id.tv_name;
    public static final int tv_sub_message = R.id.tv_sub_message;
    public static final int tv_summary = R.id.tv_summary;
    public static final int tv_text = R.id.tv_text;
    public static final int tv_title = R.id.tv_title;
    public static final int unchecked = R.id.unchecked;
    public static final int uniform = R.id.uniform;
    public static final int unlabeled = R.id.unlabeled;
    public static final int up = R.id.up;
    public static final int vg_buttons = R.id.vg_buttons;
    public static final int view_offset_helper = R.id.view_offset_helper;
    /**
     * View ViewLifecycleOwner
     */
    public static final int view_tree_lifecycle_owner = R.id.view_tree_lifecycle_owner;
    public static final int view_tree_saved_state_registry_owner = R.id.view_tree_saved_state_registry_owner;
    public static final int view_tree_view_model_store_owner = R.id.view_tree_view_model_store_owner;
    public static final int visible = R.id.visible;
    public static final int visible_removing_fragment_view_tag = R.id.visible_removing_fragment_view_tag;
    public static final int withinBounds = R.id.withinBounds;
    public static final int wrap = R.id.wrap;
    /**
     * wrap_content is an id, not ViewGroup.LayoutParams.WRAP_CONTENT. Assigning it to a width or
     * height would set a resource id as a size in pixels.
     */
    public static final int wrap_content = R.id.wrap_content;
    /**
     * A field added after this one follows the same public static final int pattern. Because no
     * field depends on another and there are no methods, adding or removing an id needs no other
     * change here, though each caller of a removed field must change as well.
     */
    public static final int zero_corner_chip = R.id.zero_corner_chip;
}
