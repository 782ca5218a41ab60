/*
 * Gives 1090 names fixed int values as public static final fields of one final class, with no
 * methods, no mutable state and no order of calls to respect. The names run in code-point order.
 * Capitalised names come first, and an underscore sorts before any lower-case letter. The values
 * rise strictly with that order, from 2131296257 to 2131299424. They are not dense: the 3168
 * integers in that span hold 1090 fields, leaving 2078 unused. Each initializer is a literal int,
 * so every field is a compile-time constant that javac copies into the classes that read it.
 */
package app.resource.ids;

/**
 * The class is final, so it cannot be extended. It declares no constructor, so Java supplies a
 * public no-argument one. Each field is a constant variable, so a class compiled against it stores
 * the number itself, not a link to the field. Changing a value here therefore means recompiling
 * every class that reads it, or those classes keep the old number. The values are distinct, so any
 * set of these fields can serve as case labels in one switch. Two fields with equal values in the
 * same switch would be a compile error.
 */
public final class ViewResourceIds {
    /**
     * BOTTOM_END holds the smallest value in the class. The 23 fields whose names start with a
     * capital come first because A to Z (code points 65 to 90) sort below a to z (97 to 122). They
     * take 2131296257 through 2131296284, a span of 28 integers. In that span 2131296259,
     * 2131296260, 2131296272, 2131296275 and 2131296279 carry no field.
     */
    public static final int BOTTOM_END = 2131296257;
    public static final int BOTTOM_START = 2131296258;
    /**
     * Names are compared character by character by code point, whatever the case of later letters.
     * So FixedBehind follows BOTTOM_START because F comes after B, and it precedes the HDMap_
     * fields because F comes before H.
     */
    public static final int FixedBehind = 2131296261;
    public static final int FixedFront = 2131296262;
    /**
     * The eight HDMap_detail_ fields take the consecutive values 2131296263 to 2131296270 in the
     * text order of their suffixes. close (2131296264) precedes cloud (2131296265) because s sorts
     * before u. Subtracting HDMap_detail_areaSize gives a field's rank in that order: workUuid is
     * 2131296270 - 2131296263 = 7, the last of the eight.
     */
    public static final int HDMap_detail_areaSize = 2131296263;
    public static final int HDMap_detail_close = 2131296264;
    public static final int HDMap_detail_cloud = 2131296265;
    public static final int HDMap_detail_createAt = 2131296266;
    public static final int HDMap_detail_more = 2131296267;
    public static final int HDMap_detail_name = 2131296268;
    public static final int HDMap_detail_share = 2131296269;
    public static final int HDMap_detail_workUuid = 2131296270;
    /**
     * LEFT_RIGHT is 2131296271 and MatchLayout is 2131296273, with no field at 2131296272. Code
     * that steps from one field to the next by adding 1 can land on a number that no name here
     * carries.
     */
    public static final int LEFT_RIGHT = 2131296271;
    public static final int MatchLayout = 2131296273;
    public static final int NO_DEBUG = 2131296274;
    /**
     * SHOW_ALL, SHOW_PATH and SHOW_PROGRESS are consecutive, 2131296276 to 2131296278. Scale comes
     * after them even though it would come first without regard to case, because H (72) is below c
     * (99).
     */
    public static final int SHOW_ALL = 2131296276;
    public static final int SHOW_PATH = 2131296277;
    public static final int SHOW_PROGRESS = 2131296278;
    /**
     * Scale (2131296280) and the lower-case scale further down (2131298266) are separate fields
     * 1986 apart. Java identifiers are case-sensitive, so both names are legal, and a slip in the
     * case of one letter selects a different number without any compile error.
     */
    public static final int Scale = 2131296280;
    /**
     * TOP_BOTTOM, TOP_END and TOP_START take 2131296281 to 2131296283 in B, E, S order. Translate
     * at 2131296284 closes the capitalised block; it follows every TOP_ name because O (79) sorts
     * below r (114).
     */
    public static final int TOP_BOTTOM = 2131296281;
    public static final int TOP_END = 2131296282;
    public static final int TOP_START = 2131296283;
    public static final int Translate = 2131296284;
    /**
     * accelerate opens the lower-case block at 2131296285, exactly one above Translate, so no
     * unused value separates the capitalised names from the lower-case ones.
     */
    public static final int accelerate = 2131296285;
    /**
     * accessibility_action_clickable_span precedes the custom-action fields because, at the first
     * letter where the names differ, a sorts before c.
     */
    public static final int accessibility_action_clickable_span = 2131296286;
    /**
     * The thirty-two accessibility_custom_action_ fields hold the consecutive values 2131296287 to
     * 2131296318. They follow the text order of their suffixes, not numeric order: after _1
     * (2131296288) come _10 to _19, and _2 only arrives at 2131296299. Adding a suffix number to
     * the value of _0 therefore picks the wrong field. For example, 2131296287 + 2 = 2131296289,
     * which is _10, not _2. A mapping from suffix to value has to name each field.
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
     * The fifteen acs3_ fields run without gaps from 2131296319 to 2131296333. The two acs3_RTK_
     * names lead because R (82) sorts below every lower-case letter. Where a name X also has an
     * X_txt form, the two are adjacent, because a name sorts just before a longer name it
     * prefixes. Examples are acs3_battery (2131296321) and acs3_battery_txt (2131296322).
     */
    public static final int acs3_RTK_status = 2131296319;
    public static final int acs3_RTK_txt = 2131296320;
    public static final int acs3_battery = 2131296321;
    public static final int acs3_battery_txt = 2131296322;
    public static final int acs3_name = 2131296323;
    public static final int acs3_name_txt = 2131296324;
    public static final int acs3_net_name = 2131296325;
    public static final int acs3_net_offline = 2131296326;
    public static final int acs3_net_online = 2131296327;
    public static final int acs3_net_state_icon = 2131296328;
    public static final int acs3_net_state_txt = 2131296329;
    public static final int acs3_satellite_num = 2131296330;
    public static final int acs3_satellite_num_txt = 2131296331;
    public static final int acs3_sn = 2131296332;
    public static final int acs3_sn_txt = 2131296333;
    /**
     * action0 (2131296334) sorts before action_bar because the digit 0 (48) is below the
     * underscore (95). After action_divider (2131296344) the run breaks: action_image is
     * 2131296348 and action_menu_divider is 2131296355. Neighbouring names in this part can
     * therefore differ by more than one.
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
    /**
     * The thirteen aerial_ fields are consecutive from 2131296369 to 2131296381, with the detail_
     * names ahead of the import_ names. The five aerial_import_item_state_ variants, complete,
     * fail, percent, progress and waiting, come right after the plain aerial_import_item_state at
     * 2131296376, which they extend.
     */
    public static final int aerial_detail_area = 2131296369;
    public static final int aerial_detail_bottom = 2131296370;
    public static final int aerial_detail_map = 2131296371;
    public static final int aerial_detail_time = 2131296372;
    public static final int aerial_import_item_areaSize = 2131296373;
    public static final int aerial_import_item_createAt = 2131296374;
    public static final int aerial_import_item_name = 2131296375;
    public static final int aerial_import_item_state = 2131296376;
    public static final int aerial_import_item_state_complete = 2131296377;
    public static final int aerial_import_item_state_fail = 2131296378;
    public static final int aerial_import_item_state_percent = 2131296379;
    public static final int aerial_import_item_state_progress = 2131296380;
    public static final int aerial_import_item_state_waiting = 2131296381;
    /**
     * alertTitle sorts before aligned because e (101) is below i (105) at the third character.
     * Their values, 2131296382 and 2131296385, are three apart.
     */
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
    public static final int auto_center = 2131296401;
    public static final int automatic = 2131296403;
    public static final int barrier = 2131296405;
    public static final int base_btn_password_visible = 2131296406;
    public static final int baseline = 2131296407;
    public static final int blocking = 2131296412;
    public static final int bottom = 2131296423;
    public static final int bottom_gl = 2131296426;
    public static final int bounce = 2131296431;
    /**
     * btn_Dot (2131296435) leads the forty-two btn_ fields because D sorts below a. The next one,
     * btn_add_nonWorkArea, is 2131296452, so the sixteen values between them carry no field.
     * Across the group, the 303 integers from 2131296435 to 2131296737 hold only 42 fields and
     * leave 261 unused, so no btn_ value can be worked out from another by a fixed offset.
     */
    public static final int btn_Dot = 2131296435;
    public static final int btn_add_nonWorkArea = 2131296452;
    public static final int btn_add_obstacle = 2131296453;
    public static final int btn_add_workPoint = 2131296458;
    public static final int btn_apply = 2131296461;
    public static final int btn_available_uav = 2131296464;
    public static final int btn_back = 2131296465;
    public static final int btn_button = 2131296472;
    public static final int btn_cancel = 2131296476;
    /**
     * btn_cancel (2131296476) and btn_cancel_import (2131296477) are adjacent because the shorter
     * name is a prefix of the longer one and sorts directly before it.
     */
    public static final int btn_cancel_import = 2131296477;
    public static final int btn_close = 2131296482;
    public static final int btn_close_search = 2131296483;
    public static final int btn_copy_land_back = 2131296487;
    public static final int btn_copy_land_ok = 2131296488;
    public static final int btn_delete = 2131296498;
    public static final int btn_edit_cancel = 2131296520;
    public static final int btn_edit_delete = 2131296521;
    public static final int btn_folder_up = 2131296530;
    public static final int btn_help = 2131296534;
    public static final int btn_layer = 2131296543;
    public static final int btn_mark = 2131296552;
    public static final int btn_merge = 2131296553;
    public static final int btn_mission_safe_param_close = 2131296578;
    public static final int btn_more = 2131296581;
    public static final int btn_next = 2131296582;
    public static final int btn_next_one = 2131296583;
    public static final int btn_no = 2131296584;
    public static final int btn_ok = 2131296591;
    public static final int btn_ok_share = 2131296592;
    public static final int btn_point_cloud = 2131296601;
    public static final int btn_previous_one = 2131296608;
    /**
     * btn_survey_home_ruler (2131296681) and btn_team_survey_home_ruler (2131296701) are 20 apart.
     * The vg_ fields with the same wording lie near 2131299335. Values are grouped by the text
     * order of the whole name, so shared wording inside names does not bring their values
     * together.
     */
    public static final int btn_survey_home_ruler = 2131296681;
    public static final int btn_team_survey_home_ruler = 2131296701;
    public static final int btn_top_cancel = 2131296702;
    public static final int btn_top_import = 2131296703;
    public static final int btn_top_land = 2131296704;
    public static final int btn_top_ok = 2131296705;
    /**
     * btn_value_picker_decrease and btn_value_picker_increase are adjacent (2131296732,
     * 2131296733) because d sorts before i. The other value_picker names, sb_value_picker_value
     * and the tv_value_picker_ pair, sit near 2131298253 and 2131299114 because their prefixes
     * differ.
     */
    public static final int btn_value_picker_decrease = 2131296732;
    public static final int btn_value_picker_increase = 2131296733;
    public static final int btn_webview_back = 2131296735;
    public static final int btn_webview_home = 2131296736;
    public static final int btn_yes = 2131296737;
    /**
     * The five bubble_ fields are consecutive from 2131296739 to 2131296743. subdescription sorts
     * between moreinfo and title only because of its leading s, not because of any link to
     * description.
     */
    public static final int bubble_description = 2131296739;
    public static final int bubble_image = 2131296740;
    public static final int bubble_moreinfo = 2131296741;
    public static final int bubble_subdescription = 2131296742;
    public static final int bubble_title = 2131296743;
    public static final int buttonPanel = 2131296744;
    /**
     * cancel_action (2131296757) and cancel_button (2131296759) are two apart, with no field at
     * 2131296758. Their order comes from a preceding b.
     */
    public static final int cancel_action = 2131296757;
    public static final int cancel_button = 2131296759;
    /**
     * The six cb_ fields are spread over 2131296775 to 2131296784. cb_route_no_select (2131296779)
     * precedes cb_route_select (2131296780) because n sorts before s. Gaps follow cb_option and
     * cb_route_select.
     */
    public static final int cb_no_tip = 2131296775;
    public static final int cb_option = 2131296776;
    public static final int cb_route_no_select = 2131296779;
    public static final int cb_route_select = 2131296780;
    public static final int cb_survey_home_lock_point = 2131296783;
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
     * chip, chip1, chip2 and chip3 take 2131296796 to 2131296799, with the bare name first because
     * it is a prefix of the others. chip_group lands at 2131296800, after chip3, because the
     * underscore (95) sorts above every digit (48 to 57).
     */
    public static final int chip1 = 2131296797;
    public static final int chip2 = 2131296798;
    public static final int chip3 = 2131296799;
    public static final int chip_group = 2131296800;
    public static final int chronometer = 2131296801;
    public static final int circle_center = 2131296802;
    /**
     * The six cl_ fields hold six of the sixteen integers from 2131296810 to 2131296825. cl_bottom
     * and cl_bottom_tab are adjacent, and cl_root (2131296823) and cl_rtk_status (2131296825) are
     * two apart.
     */
    public static final int cl_bottom = 2131296810;
    public static final int cl_bottom_tab = 2131296811;
    public static final int cl_device_status = 2131296813;
    public static final int cl_no_show_route = 2131296818;
    public static final int cl_root = 2131296823;
    public static final int cl_rtk_status = 2131296825;
    public static final int clear_text = 2131296831;
    public static final int clockwise = 2131296834;
    public static final int cmv_point_move = 2131296837;
    public static final int common_topBar = 2131296843;
    public static final int confirm_button = 2131296844;
    public static final int container = 2131296846;
    public static final int content = 2131296847;
    public static final int contentPanel = 2131296848;
    public static final int contiguous = 2131296849;
    public static final int coordinator = 2131296850;
    public static final int cos = 2131296853;
    public static final int counterclockwise = 2131296854;
    public static final int cs_layout = 2131296858;
    public static final int ctn_content = 2131296859;
    public static final int ctn_item = 2131296860;
    public static final int ctn_topbar = 2131296861;
    public static final int custom = 2131296862;
    public static final int customPanel = 2131296863;
    public static final int cut = 2131296864;
    /**
     * dataBinding (2131296868) precedes data_content (2131296869) because the capital B (66) is
     * below the underscore (95).
     */
    public static final int dataBinding = 2131296868;
    public static final int data_content = 2131296869;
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
    public static final int dfn_progress_fragment = 2131296897;
    /**
     * The twenty-four dialog_ fields fill 2131296899 to 2131296923 except 2131296901.
     * dialog_btn_cancel and dialog_btn_ok sort before dialog_button because n (110) is below u
     * (117). The thirteen dialog_land_ fields are consecutive, 2131296906 to 2131296918.
     * dialog_line (2131296919) sits directly before dialog_line1 (2131296920).
     */
    public static final int dialog_btn_cancel = 2131296899;
    public static final int dialog_btn_ok = 2131296900;
    public static final int dialog_button = 2131296902;
    public static final int dialog_hdmap_cancel = 2131296903;
    public static final int dialog_hdmap_delete = 2131296904;
    public static final int dialog_hdmap_modify = 2131296905;
    public static final int dialog_land_cancel = 2131296906;
    public static final int dialog_land_delete = 2131296907;
    public static final int dialog_land_division = 2131296908;
    public static final int dialog_land_edit = 2131296909;
    public static final int dialog_land_edit_record = 2131296910;
    public static final int dialog_land_group_delete = 2131296911;
    public static final int dialog_land_group_edit_record = 2131296912;
    public static final int dialog_land_group_modify = 2131296913;
    public static final int dialog_land_modify = 2131296914;
    public static final int dialog_land_no_save = 2131296915;
    public static final int dialog_land_remove = 2131296916;
    public static final int dialog_land_save = 2131296917;
    public static final int dialog_land_share_personal = 2131296918;
    public static final int dialog_line = 2131296919;
    public static final int dialog_line1 = 2131296920;
    public static final int dialog_more_cancel = 2131296921;
    public static final int dialog_more_delete = 2131296922;
    public static final int dialog_more_rename = 2131296923;
    public static final int disjoint = 2131296931;
    /**
     * The six drag fields take 2131296936 to 2131296941 in the order Down, End, Left, Right,
     * Start, Up. That is spelling order, so opposite directions are not neighbours: dragLeft is
     * 2131296938 and dragRight 2131296939, but dragUp is 2131296941 and dragDown 2131296936.
     */
    public static final int dragDown = 2131296936;
    public static final int dragEnd = 2131296937;
    public static final int dragLeft = 2131296938;
    public static final int dragRight = 2131296939;
    public static final int dragStart = 2131296940;
    public static final int dragUp = 2131296941;
    public static final int dropdown_menu = 2131296942;
    /**
     * easeIn (2131296943) precedes easeInOut (2131296944) because it is a prefix of it, and
     * easeInOut precedes easeOut (2131296945) because I (73) is below O (79).
     */
    public static final int easeIn = 2131296943;
    public static final int easeInOut = 2131296944;
    public static final int easeOut = 2131296945;
    /**
     * The seven edit_ fields start at 2131296947; 2131296948 and 2131296949 carry no field. The
     * rest run on without gaps to edit_used_tags_txt at 2131296955.
     */
    public static final int edit_bottom = 2131296947;
    public static final int edit_content = 2131296950;
    public static final int edit_error_tips = 2131296951;
    public static final int edit_input_tips = 2131296952;
    public static final int edit_query = 2131296953;
    public static final int edit_used_tags = 2131296954;
    public static final int edit_used_tags_txt = 2131296955;
    public static final int elastic = 2131296956;
    /**
     * end (2131296961), endToStart (2131296962) and end_padder (2131296963) are consecutive. The
     * bare name comes first, and T (84) sorts below the underscore (95).
     */
    public static final int end = 2131296961;
    public static final int endToStart = 2131296962;
    public static final int end_padder = 2131296963;
    /**
     * The nine et_ fields hold nine of the twenty-one integers from 2131296970 to 2131296990.
     * et_land_group_name and et_land_group_rename are adjacent, and et_land_name follows at
     * 2131296981, one value past a gap.
     */
    public static final int et_copy_land_id = 2131296970;
    public static final int et_land_group_name = 2131296978;
    public static final int et_land_group_rename = 2131296979;
    public static final int et_land_name = 2131296981;
    public static final int et_phone = 2131296985;
    public static final int et_remark = 2131296986;
    public static final int et_route_name = 2131296987;
    public static final int et_search_input = 2131296988;
    public static final int et_text = 2131296990;
    public static final int expand_activities_button = 2131296995;
    public static final int expanded_menu = 2131296996;
    /**
     * fill (2131296998) and filled (2131297001) differ by three even though one name extends the
     * other. Values are assigned from the full sorted list, so prefix pairs are adjacent in order
     * but need not be adjacent in value.
     */
    public static final int fade = 2131296997;
    public static final int fill = 2131296998;
    public static final int filled = 2131297001;
    public static final int fixed = 2131297003;
    /**
     * The twenty-seven fl_ fields hold 27 of the 34 integers from 2131297004 to 2131297037.
     * fl_root (2131297029) precedes fl_rtk_status (2131297030) because o sorts before t at the
     * fifth character.
     */
    public static final int fl_bottom = 2131297004;
    public static final int fl_bottom_config = 2131297005;
    /**
     * fl_content is 2131297007. Its ordinal variants follow in spelling order, not counting order:
     * first 2131297008, four 2131297009, second 2131297010, third 2131297011, three 2131297012.
     * fl_content_first + 1 is fl_content_four, not fl_content_second, so code that walks these by
     * offset visits them out of sequence.
     */
    public static final int fl_content = 2131297007;
    public static final int fl_content_first = 2131297008;
    public static final int fl_content_four = 2131297009;
    public static final int fl_content_second = 2131297010;
    public static final int fl_content_third = 2131297011;
    public static final int fl_content_three = 2131297012;
    public static final int fl_detail = 2131297013;
    public static final int fl_icon = 2131297016;
    public static final int fl_list = 2131297018;
    public static final int fl_loading = 2131297019;
    public static final int fl_map = 2131297020;
    public static final int fl_merge_result = 2131297021;
    public static final int fl_photo = 2131297022;
    public static final int fl_record = 2131297024;
    public static final int fl_refresh = 2131297025;
    public static final int fl_result = 2131297026;
    public static final int fl_result_visibility = 2131297027;
    public static final int fl_root = 2131297029;
    public static final int fl_rtk_status = 2131297030;
    public static final int fl_second_content = 2131297031;
    public static final int fl_team_ok = 2131297033;
    public static final int fl_top_default = 2131297034;
    public static final int fl_top_edit = 2131297035;
    public static final int fl_top_work = 2131297036;
    public static final int fl_web = 2131297037;
    public static final int flip = 2131297040;
    public static final int floating = 2131297041;
    public static final int flow_label = 2131297042;
    public static final int flow_tags = 2131297043;
    public static final int forever = 2131297044;
    public static final int fragment_container_view_tag = 2131297047;
    public static final int frameLayout = 2131297049;
    public static final int ghost_view = 2131297051;
    public static final int ghost_view_holder = 2131297052;
    public static final int gl_bottom = 2131297053;
    public static final int glide_custom_view_target_tag = 2131297054;
    public static final int gone = 2131297055;
    public static final int group_divider = 2131297062;
    public static final int guideline = 2131297065;
    public static final int hardware = 2131297066;
    public static final int header_title = 2131297073;
    public static final int hierarchy = 2131297084;
    /**
     * The twelve high_layer_ fields are consecutive from 2131297085 to 2131297096. The three
     * high_layer_Identified_ names lead because I (73) sorts below a.
     * high_layer_Identified_count_txt (2131297087) directly follows high_layer_Identified_count.
     */
    public static final int high_layer_Identified_area = 2131297085;
    public static final int high_layer_Identified_count = 2131297086;
    public static final int high_layer_Identified_count_txt = 2131297087;
    public static final int high_layer_aerial_area = 2131297088;
    public static final int high_layer_item_detail = 2131297089;
    public static final int high_layer_item_name = 2131297090;
    public static final int high_layer_item_time = 2131297091;
    public static final int high_layer_list_close = 2131297092;
    public static final int high_layer_list_empty = 2131297093;
    public static final int high_layer_list_item = 2131297094;
    public static final int high_layer_list_search = 2131297095;
    public static final int high_layer_list_title = 2131297096;
    public static final int home = 2131297097;
    /**
     * home is 2131297097, but the home_ fields only begin at 2131297104, so 2131297098 to
     * 2131297103 carry no field. The fifteen home_ fields then run to 2131297119, skipping only
     * 2131297117, between home_tab_search and home_tv_layer.
     */
    public static final int home_iv_add_land = 2131297104;
    public static final int home_iv_compass = 2131297105;
    public static final int home_iv_eidt = 2131297106;
    public static final int home_iv_location = 2131297107;
    public static final int home_iv_rtk = 2131297108;
    public static final int home_list_close = 2131297109;
    public static final int home_list_line = 2131297110;
    public static final int home_list_search_cancel = 2131297111;
    public static final int home_list_search_input = 2131297112;
    public static final int home_list_search_result = 2131297113;
    public static final int home_tab_loading = 2131297114;
    public static final int home_tab_refresh = 2131297115;
    public static final int home_tab_search = 2131297116;
    public static final int home_tv_layer = 2131297118;
    public static final int home_tv_rtk = 2131297119;
    public static final int honorRequest = 2131297120;
    public static final int icon = 2131297127;
    public static final int icon_group = 2131297128;
    /**
     * The fourteen identify_result_ fields run without gaps from 2131297137 to 2131297150. The
     * identify_result__edit_ names, with a doubled underscore, sort ahead of
     * identify_result_detail_ because the underscore (95) is below d (100).
     */
    public static final int identify_result__edit_add_obstacle = 2131297137;
    public static final int identify_result__edit_back = 2131297138;
    public static final int identify_result__edit_redo = 2131297139;
    public static final int identify_result__edit_save = 2131297140;
    public static final int identify_result__edit_undo = 2131297141;
    public static final int identify_result_detail_area = 2131297142;
    public static final int identify_result_detail_close = 2131297143;
    public static final int identify_result_detail_count = 2131297144;
    public static final int identify_result_detail_title = 2131297145;
    public static final int identify_result_edit_Correct_Txt = 2131297146;
    public static final int identify_result_edit_bottom = 2131297147;
    public static final int identify_result_item_area = 2131297148;
    public static final int identify_result_item_name = 2131297149;
    public static final int identify_result_item_obstacle_count = 2131297150;
    public static final int ignore = 2131297156;
    public static final int ignoreRequest = 2131297157;
    public static final int image = 2131297158;
    public static final int image_preview = 2131297162;
    public static final int img_badge = 2131297164;
    public static final int img_help = 2131297166;
    public static final int img_more = 2131297167;
    /**
     * The four imported_item_ fields (2131297168 to 2131297171) precede the eight importing_item_
     * fields (2131297172 to 2131297179) because e sorts before i at the seventh character. The two
     * groups share suffixes but not values.
     */
    public static final int imported_item_areaSize = 2131297168;
    public static final int imported_item_createAt = 2131297169;
    public static final int imported_item_name = 2131297170;
    public static final int imported_item_state = 2131297171;
    public static final int importing_item_areaSize = 2131297172;
    public static final int importing_item_createAt = 2131297173;
    public static final int importing_item_name = 2131297174;
    public static final int importing_item_state = 2131297175;
    public static final int importing_item_state_fail = 2131297176;
    public static final int importing_item_state_percent = 2131297177;
    public static final int importing_item_state_progress = 2131297178;
    public static final int importing_item_state_waiting = 2131297179;
    public static final int indicator_loading = 2131297181;
    public static final int info = 2131297182;
    public static final int infowindow_description = 2131297183;
    public static final int infowindow_title = 2131297184;
    public static final int installation_progress = 2131297187;
    public static final int invisible = 2131297188;
    public static final int inward = 2131297189;
    public static final int isexpand = 2131297190;
    public static final int italic = 2131297191;
    /**
     * The twenty-eight item_ fields hold 28 of the 41 integers from 2131297200 to 2131297240.
     * item_fl_icon here (2131297200) and fl_icon above (2131297016) are different fields with
     * different values.
     */
    public static final int item_fl_icon = 2131297200;
    public static final int item_iv_arrow = 2131297206;
    public static final int item_iv_head = 2131297207;
    public static final int item_iv_icon = 2131297208;
    public static final int item_land_AreaSize = 2131297209;
    public static final int item_land_createAt = 2131297210;
    public static final int item_land_name = 2131297211;
    public static final int item_land_select = 2131297212;
    /**
     * The eight item_rtk_station_ fields are consecutive, 2131297215 to 2131297222.
     * item_rtk_station_connect_fl, _state and _txt precede item_rtk_station_connected because the
     * underscore sorts before e.
     */
    public static final int item_rtk_station_connect_fl = 2131297215;
    public static final int item_rtk_station_connect_state = 2131297216;
    public static final int item_rtk_station_connect_txt = 2131297217;
    public static final int item_rtk_station_connected = 2131297218;
    public static final int item_rtk_station_connecting = 2131297219;
    public static final int item_rtk_station_distance = 2131297220;
    public static final int item_rtk_station_icon_fl = 2131297221;
    public static final int item_rtk_station_name = 2131297222;
    public static final int item_select_icon = 2131297224;
    public static final int item_state = 2131297227;
    public static final int item_state_fail = 2131297228;
    public static final int item_state_percent = 2131297229;
    public static final int item_state_progress = 2131297230;
    public static final int item_state_waiting = 2131297231;
    public static final int item_touch_helper_previous_elevation = 2131297234;
    public static final int item_tv_createTime = 2131297236;
    public static final int item_tv_nickName = 2131297237;
    public static final int item_tv_phone = 2131297238;
    public static final int item_uav_icon = 2131297239;
    public static final int item_uav_name = 2131297240;
    /**
     * The thirty-two iv_ fields hold 32 of the 176 integers from 2131297260 to 2131297435, leaving
     * 144 unused. Related-looking names such as iv_last_point (2131297340) and iv_next_point
     * (2131297369) are far apart.
     */
    public static final int iv_add_point = 2131297260;
    public static final int iv_arrow = 2131297265;
    public static final int iv_back = 2131297268;
    public static final int iv_center_semicircle = 2131297281;
    public static final int iv_close = 2131297285;
    public static final int iv_division_tip_close = 2131297306;
    public static final int iv_edit_add = 2131297307;
    public static final int iv_edit_select = 2131297308;
    public static final int iv_empty_img = 2131297310;
    public static final int iv_fragment_webview_loading = 2131297315;
    public static final int iv_free_type = 2131297316;
    public static final int iv_go_back_type = 2131297317;
    public static final int iv_head_image = 2131297319;
    public static final int iv_icon = 2131297321;
    public static final int iv_image = 2131297329;
    public static final int iv_land_group_icon = 2131297335;
    public static final int iv_land_icon = 2131297336;
    public static final int iv_last_point = 2131297340;
    public static final int iv_location = 2131297353;
    public static final int iv_more = 2131297366;
    public static final int iv_next_point = 2131297369;
    public static final int iv_photo = 2131297383;
    public static final int iv_point_dot = 2131297385;
    public static final int iv_route_select = 2131297391;
    public static final int iv_route_type = 2131297392;
    public static final int iv_rtk_help = 2131297393;
    public static final int iv_rtk_signal = 2131297395;
    public static final int iv_rtk_status = 2131297397;
    public static final int iv_rtk_tip = 2131297398;
    public static final int iv_rtk_tip_close = 2131297399;
    public static final int iv_rtk_user = 2131297400;
    public static final int iv_user_location = 2131297435;
    /**
     * The six joystick_ fields are consecutive from 2131297442 to 2131297447. next_one and
     * previous_one are separated by ok, at 2131297444 and 2131297446.
     */
    public static final int joystick_circular = 2131297442;
    public static final int joystick_delete = 2131297443;
    public static final int joystick_next_one = 2131297444;
    public static final int joystick_ok = 2131297445;
    public static final int joystick_previous_one = 2131297446;
    public static final int joystick_title = 2131297447;
    public static final int jumpToEnd = 2131297448;
    public static final int jumpToStart = 2131297449;
    public static final int labeled = 2131297450;
    /**
     * The ninety-seven land_ fields, from land_area_size to land_v4_updateAt, hold 97 of the 102
     * integers from 2131297451 to 2131297552. The only unused values are 2131297494, 2131297511,
     * 2131297525, 2131297526 and 2131297544.
     */
    public static final int land_area_size = 2131297451;
    public static final int land_cb_open_tab = 2131297452;
    public static final int land_cl_edit_sub_tab = 2131297453;
    public static final int land_cl_edit_tab = 2131297454;
    /**
     * The twenty-nine land_detail_ fields run without gaps from 2131297455 to 2131297483.
     * land_detail_Aerial_survey leads because A sorts below every lower-case letter. Each base
     * name such as land_detail_photo (2131297464) is followed by its _arrow, _edit and _txt forms
     * in that order.
     */
    public static final int land_detail_Aerial_survey = 2131297455;
    public static final int land_detail_areaSize = 2131297456;
    public static final int land_detail_close = 2131297457;
    public static final int land_detail_id = 2131297458;
    public static final int land_detail_image = 2131297459;
    public static final int land_detail_label_remark = 2131297460;
    public static final int land_detail_line = 2131297461;
    public static final int land_detail_more = 2131297462;
    public static final int land_detail_name = 2131297463;
    public static final int land_detail_photo = 2131297464;
    public static final int land_detail_photo_arrow = 2131297465;
    public static final int land_detail_photo_edit = 2131297466;
    public static final int land_detail_photo_txt = 2131297467;
    public static final int land_detail_record = 2131297468;
    public static final int land_detail_record_arrow = 2131297469;
    public static final int land_detail_record_count = 2131297470;
    public static final int land_detail_record_empty = 2131297471;
    public static final int land_detail_record_txt = 2131297472;
    public static final int land_detail_remark = 2131297473;
    public static final int land_detail_remark_arrow = 2131297474;
    public static final int land_detail_remark_edit = 2131297475;
    public static final int land_detail_remark_txt = 2131297476;
    public static final int land_detail_share = 2131297477;
    public static final int land_detail_tag = 2131297478;
    public static final int land_detail_tag_arrow = 2131297479;
    public static final int land_detail_tag_edit = 2131297480;
    public static final int land_detail_tag_txt = 2131297481;
    public static final int land_detail_topBar = 2131297482;
    public static final int land_detail_work = 2131297483;
    /**
     * land_division_back and land_division_save (2131297484, 2131297485) sit directly before the
     * eight land_edit_ fields (2131297486 to 2131297493). land_edit_Correct_Txt leads that run
     * because C sorts below a.
     */
    public static final int land_division_back = 2131297484;
    public static final int land_division_save = 2131297485;
    public static final int land_edit_Correct_Txt = 2131297486;
    public static final int land_edit_add_group = 2131297487;
    public static final int land_edit_back = 2131297488;
    public static final int land_edit_bottom = 2131297489;
    public static final int land_edit_redo = 2131297490;
    public static final int land_edit_save = 2131297491;
    public static final int land_edit_top = 2131297492;
    public static final int land_edit_undo = 2131297493;
    /**
     * land_group_add is 2131297495, and no field holds 2131297494. That is the first break in the
     * land_ run after land_edit_undo.
     */
    public static final int land_group_add = 2131297495;
    public static final int land_group_close = 2131297496;
    public static final int land_group_more = 2131297497;
    public static final int land_group_name = 2131297498;
    public static final int land_import_item_AreaSize = 2131297499;
    public static final int land_import_item_checkbox = 2131297500;
    public static final int land_import_item_createAt = 2131297501;
    /**
     * The land_import_item_ fields run from 2131297499 to 2131297505. name falls between month and
     * year, at 2131297504, so the date, month and year fields are not a contiguous triple: month
     * is 2131297503 and year is 2131297505.
     */
    public static final int land_import_item_date = 2131297502;
    public static final int land_import_item_month = 2131297503;
    public static final int land_import_item_name = 2131297504;
    public static final int land_import_item_year = 2131297505;
    /**
     * The five land_iv_division_ fields (2131297506 to 2131297510) and the five land_ll_division_
     * fields (2131297514 to 2131297518) share the suffixes clear, cut, redo, reset and undo in the
     * same order. Each ll value is its iv counterpart plus 8, for example 2131297514 - 2131297506
     * = 8. The edit pairs do not keep that offset: land_iv_edit_redo is 2131297512 and
     * land_ll_edit_redo is 2131297521.
     */
    public static final int land_iv_division_clear = 2131297506;
    public static final int land_iv_division_cut = 2131297507;
    public static final int land_iv_division_redo = 2131297508;
    public static final int land_iv_division_reset = 2131297509;
    public static final int land_iv_division_undo = 2131297510;
    public static final int land_iv_edit_redo = 2131297512;
    public static final int land_iv_edit_undo = 2131297513;
    public static final int land_ll_division_clear = 2131297514;
    public static final int land_ll_division_cut = 2131297515;
    public static final int land_ll_division_redo = 2131297516;
    public static final int land_ll_division_reset = 2131297517;
    public static final int land_ll_division_undo = 2131297518;
    public static final int land_ll_edit_delete = 2131297519;
    public static final int land_ll_edit_open = 2131297520;
    public static final int land_ll_edit_redo = 2131297521;
    public static final int land_ll_edit_tab = 2131297522;
    public static final int land_ll_edit_undo = 2131297523;
    public static final int land_ll_type_tab = 2131297524;
    /**
     * land_select_cancel is 2131297527. The two values below it, 2131297525 and 2131297526, carry
     * no field, which is the widest break inside the land_ run.
     */
    public static final int land_select_cancel = 2131297527;
    public static final int land_select_close_search = 2131297528;
    public static final int land_select_ok = 2131297529;
    public static final int land_select_search_input = 2131297530;
    public static final int land_share_cancel = 2131297531;
    public static final int land_share_icon = 2131297532;
    public static final int land_share_record = 2131297533;
    public static final int land_size = 2131297534;
    /**
     * The nine land_summary_ fields are consecutive, 2131297535 to 2131297543. The
     * land_summary_item_ names sit between close and multi_close because i sorts before m.
     */
    public static final int land_summary_areaSize = 2131297535;
    public static final int land_summary_close = 2131297536;
    public static final int land_summary_item_areaSize = 2131297537;
    public static final int land_summary_item_name = 2131297538;
    public static final int land_summary_item_tag = 2131297539;
    public static final int land_summary_multi_close = 2131297540;
    public static final int land_summary_name = 2131297541;
    public static final int land_summary_tag = 2131297542;
    public static final int land_summary_to_detail = 2131297543;
    public static final int land_tv_division_add = 2131297545;
    /**
     * The seven land_v4_ fields (2131297546 to 2131297552) precede lands_search_cancel
     * (2131297553) because, after land, the underscore (95) sorts below s (115).
     * land_v4_search_import comes before land_v4_search_input since m is below n.
     */
    public static final int land_v4_areaSize = 2131297546;
    public static final int land_v4_info = 2131297547;
    public static final int land_v4_search = 2131297548;
    public static final int land_v4_search_import = 2131297549;
    public static final int land_v4_search_input = 2131297550;
    public static final int land_v4_topBar = 2131297551;
    public static final int land_v4_updateAt = 2131297552;
    public static final int lands_search_cancel = 2131297553;
    public static final int lands_search_input = 2131297554;
    public static final int lands_v4_search_cancel = 2131297555;
    public static final int layer_satellite = 2131297556;
    public static final int layout = 2131297557;
    public static final int left = 2131297570;
    public static final int leftToRight = 2131297571;
    /**
     * line, line0, line1 and line3 are 2131297573, 2131297574, 2131297575 and 2131297577. No line2
     * field exists, so 2131297576 carries no name, and linear follows at 2131297582.
     */
    public static final int line = 2131297573;
    public static final int line0 = 2131297574;
    public static final int line1 = 2131297575;
    public static final int line3 = 2131297577;
    public static final int linear = 2131297582;
    public static final int linearLayout = 2131297583;
    public static final int listMode = 2131297587;
    public static final int list_item = 2131297588;
    public static final int list_panel = 2131297589;
    /**
     * The thirty-one ll_ fields hold 31 of the 66 integers from 2131297655 to 2131297720, leaving
     * 35 unused. Even ll_a and ll_b are two apart: 2131297655 and 2131297657.
     */
    public static final int ll_a = 2131297655;
    public static final int ll_b = 2131297657;
    public static final int ll_bottom = 2131297659;
    public static final int ll_btn = 2131297660;
    public static final int ll_btn_group = 2131297661;
    public static final int ll_change = 2131297663;
    public static final int ll_check_btn = 2131297664;
    public static final int ll_device_linking = 2131297667;
    public static final int ll_devices = 2131297668;
    public static final int ll_edit = 2131297669;
    public static final int ll_edit_delete_polygon = 2131297670;
    public static final int ll_head = 2131297672;
    public static final int ll_joystick = 2131297673;
    public static final int ll_land_edit_save = 2131297675;
    public static final int ll_land_group_info = 2131297676;
    public static final int ll_land_group_rename = 2131297677;
    public static final int ll_layout = 2131297678;
    public static final int ll_left_btn = 2131297679;
    public static final int ll_loading = 2131297681;
    public static final int ll_no_add_point = 2131297685;
    public static final int ll_option_bound_space = 2131297687;
    public static final int ll_option_obs_space = 2131297688;
    public static final int ll_option_route_direction = 2131297689;
    public static final int ll_option_route_space = 2131297690;
    public static final int ll_parent = 2131297691;
    public static final int ll_progress = 2131297694;
    public static final int ll_result_list = 2131297699;
    public static final int ll_rtk = 2131297700;
    public static final int ll_rtk_list = 2131297701;
    public static final int ll_status_cause = 2131297709;
    public static final int ll_title = 2131297720;
    /**
     * load_title (2131297725) precedes loading (2131297726) because the underscore (95) is below i
     * (105).
     */
    public static final int load_title = 2131297725;
    public static final int loading = 2131297726;
    public static final int lottie_layer_name = 2131297728;
    /**
     * The seventeen mapping_ fields occupy 2131297732 to 2131297750. They skip 2131297737, between
     * mapping_iv_highLayer and mapping_iv_location, and 2131297749, between mapping_tv_cause and
     * mapping_tv_result_desc.
     */
    public static final int mapping_btn_redo = 2131297732;
    public static final int mapping_btn_undo = 2131297733;
    public static final int mapping_iv_compass = 2131297734;
    public static final int mapping_iv_device_status = 2131297735;
    public static final int mapping_iv_highLayer = 2131297736;
    public static final int mapping_iv_location = 2131297738;
    public static final int mapping_iv_rc = 2131297739;
    public static final int mapping_land_type_custom = 2131297740;
    public static final int mapping_land_type_fixed = 2131297741;
    public static final int mapping_land_type_standard = 2131297742;
    public static final int mapping_operate_border = 2131297743;
    public static final int mapping_operate_noWork = 2131297744;
    public static final int mapping_operate_obstacle = 2131297745;
    public static final int mapping_operate_route = 2131297746;
    public static final int mapping_operate_work = 2131297747;
    public static final int mapping_tv_cause = 2131297748;
    public static final int mapping_tv_result_desc = 2131297750;
    public static final int masked = 2131297751;
    /**
     * The nineteen material_ fields run without gaps from 2131297752 to 2131297770.
     * material_clock_period_am_button and material_clock_period_pm_button are adjacent, and
     * material_clock_period_toggle follows them.
     */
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
    public static final int message = 2131297782;
    public static final int middle = 2131297783;
    public static final int mini = 2131297784;
    /**
     * The six month_ fields are consecutive from 2131297785 to 2131297790. month_grid comes first
     * and month_title last, with the four month_navigation_ names between them.
     */
    public static final int month_grid = 2131297785;
    public static final int month_navigation_bar = 2131297786;
    public static final int month_navigation_fragment_toggle = 2131297787;
    public static final int month_navigation_next = 2131297788;
    public static final int month_navigation_previous = 2131297789;
    public static final int month_title = 2131297790;
    public static final int motion_base = 2131297795;
    /**
     * The twenty-three mtrl_ fields run without gaps from 2131297796 to 2131297818.
     * mtrl_picker_text_input_range_end sorts before range_start, at 2131297815 and 2131297816.
     */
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
    public static final int my_lands_search = 2131297820;
    public static final int my_lands_topBar = 2131297821;
    public static final int nav_controller_view_tag = 2131297824;
    public static final int nav_host_fragment_container = 2131297828;
    /**
     * The navigation_bar_item_ fields start at 2131297863. The 34 values between
     * nav_host_fragment_container (2131297828) and this field carry no name here.
     */
    public static final int navigation_bar_item_icon_view = 2131297863;
    public static final int navigation_bar_item_labels_group = 2131297864;
    public static final int navigation_bar_item_large_label_view = 2131297865;
    public static final int navigation_bar_item_small_label_view = 2131297866;
    public static final int navigation_header_container = 2131297867;
    /**
     * The five new_polygon_ fields are consecutive, 2131297869 to 2131297873, in spelling order:
     * cancel, dot, ok, title, undo.
     */
    public static final int new_polygon_cancel = 2131297869;
    public static final int new_polygon_dot = 2131297870;
    public static final int new_polygon_ok = 2131297871;
    public static final int new_polygon_title = 2131297872;
    public static final int new_polygon_undo = 2131297873;
    public static final int none = 2131297878;
    public static final int normal = 2131297879;
    public static final int notification_background = 2131297882;
    public static final int notification_main_column = 2131297883;
    public static final int notification_main_column_container = 2131297884;
    public static final int off = 2131297889;
    public static final int on = 2131297890;
    public static final int onAttachStateChangeListener = 2131297891;
    public static final int onDateChanged = 2131297892;
    /**
     * outline is 2131298001 and the field before it, onDateChanged, is 2131297892. None of the 108
     * values between them has a field in this class, so a reverse lookup of any such number finds
     * nothing here.
     */
    public static final int outline = 2131298001;
    public static final int outward = 2131298002;
    public static final int oval = 2131298003;
    public static final int packed = 2131298004;
    public static final int parallax = 2131298005;
    /**
     * parent, parentPanel, parentRelative and parent_matrix take 2131298006 to 2131298009. The
     * bare name comes first, then P (80) before R (82), then the underscore (95).
     */
    public static final int parent = 2131298006;
    public static final int parentPanel = 2131298007;
    public static final int parentRelative = 2131298008;
    public static final int parent_matrix = 2131298009;
    public static final int password_toggle = 2131298011;
    public static final int path = 2131298012;
    public static final int pathRelative = 2131298013;
    public static final int pb_loading = 2131298020;
    public static final int pb_webview_progress = 2131298026;
    public static final int percent = 2131298030;
    public static final int pin = 2131298031;
    public static final int plot_write_add_image = 2131298032;
    public static final int plot_write_topBar = 2131298033;
    public static final int position = 2131298034;
    public static final int postLayout = 2131298035;
    /**
     * The five progress_ fields are consecutive, 2131298043 to 2131298047: action, circular,
     * horizontal, icon, title.
     */
    public static final int progress_action = 2131298043;
    public static final int progress_circular = 2131298044;
    public static final int progress_horizontal = 2131298045;
    public static final int progress_icon = 2131298046;
    public static final int progress_title = 2131298047;
    public static final int radio = 2131298050;
    public static final int radio_group = 2131298051;
    public static final int radio_result_visibility = 2131298052;
    /**
     * The twelve rb_ fields hold 12 of the 27 integers from 2131298057 to 2131298083. rb_HD_map
     * leads because H sorts below i. rb_imported and rb_importing are adjacent at 2131298059 and
     * 2131298060.
     */
    public static final int rb_HD_map = 2131298057;
    public static final int rb_imported = 2131298059;
    public static final int rb_importing = 2131298060;
    public static final int rb_land = 2131298061;
    public static final int rb_no_work = 2131298065;
    public static final int rb_obstacle = 2131298066;
    public static final int rb_overlay_HDMap = 2131298067;
    public static final int rb_overlay_land = 2131298068;
    public static final int rb_route = 2131298069;
    public static final int rb_shared = 2131298072;
    public static final int rb_sharing = 2131298073;
    public static final int rb_work_bound = 2131298083;
    public static final int record_item_areaSize = 2131298108;
    public static final int record_item_date = 2131298109;
    public static final int record_item_landCount = 2131298110;
    public static final int rectangle = 2131298133;
    public static final int rectangles = 2131298134;
    public static final int refreshLayout = 2131298135;
    public static final int restart = 2131298147;
    /**
     * The eight result_ fields run without gaps from 2131298152 to 2131298159. result_merge_done
     * is followed directly by result_merge_done_loading and result_merge_done_txt, which extend
     * its name.
     */
    public static final int result_info_edit = 2131298152;
    public static final int result_info_save_as_land = 2131298153;
    public static final int result_merge_cancel = 2131298154;
    public static final int result_merge_desc = 2131298155;
    public static final int result_merge_done = 2131298156;
    public static final int result_merge_done_loading = 2131298157;
    public static final int result_merge_done_txt = 2131298158;
    public static final int result_merge_see = 2131298159;
    public static final int reverse = 2131298162;
    public static final int reverseSawtooth = 2131298163;
    public static final int rg_status = 2131298169;
    public static final int rg_tabs = 2131298170;
    public static final int rg_work_type = 2131298174;
    public static final int right = 2131298175;
    public static final int rightToLeft = 2131298176;
    public static final int right_icon = 2131298177;
    public static final int right_side = 2131298178;
    public static final int ring = 2131298179;
    public static final int rounded = 2131298195;
    public static final int row_index_key = 2131298197;
    public static final int rtk_station_list = 2131298201;
    public static final int rtk_station_none = 2131298202;
    /**
     * The eighteen rv_ fields hold 18 of the 35 integers from 2131298203 to 2131298237. rv_Devices
     * leads because D sorts below a, and rv_lands precedes rv_landsV4 because it is a prefix of
     * it.
     */
    public static final int rv_Devices = 2131298203;
    public static final int rv_aerial = 2131298205;
    public static final int rv_bottom_options = 2131298207;
    public static final int rv_group_import_lands = 2131298212;
    public static final int rv_import_list = 2131298213;
    public static final int rv_land_summary = 2131298215;
    public static final int rv_lands = 2131298216;
    public static final int rv_landsV4 = 2131298217;
    public static final int rv_records = 2131298222;
    public static final int rv_result = 2131298223;
    public static final int rv_results = 2131298224;
    public static final int rv_route_list = 2131298225;
    public static final int rv_selected = 2131298228;
    public static final int rv_share_records = 2131298229;
    public static final int rv_shared_list = 2131298230;
    public static final int rv_sharing_list = 2131298231;
    public static final int rv_teams = 2131298236;
    public static final int rv_tree = 2131298237;
    /**
     * s_switch (2131298243) sorts ahead of sao_clear (2131298245) because, at the second
     * character, the underscore (95) is below a (97).
     */
    public static final int s_switch = 2131298243;
    public static final int sao_clear = 2131298245;
    public static final int sao_edit = 2131298246;
    public static final int save_non_transition_alpha = 2131298248;
    public static final int save_overlay_view = 2131298249;
    public static final int sawtooth = 2131298250;
    public static final int sb_value_picker_value = 2131298253;
    public static final int scale = 2131298266;
    public static final int screen = 2131298267;
    /**
     * scrollIndicatorDown, scrollIndicatorUp, scrollView and scrollable take 2131298269 to
     * 2131298272. The capitals I (73) and V (86) sort ahead of the lower-case a (97).
     */
    public static final int scrollIndicatorDown = 2131298269;
    public static final int scrollIndicatorUp = 2131298270;
    public static final int scrollView = 2131298271;
    public static final int scrollable = 2131298272;
    /**
     * The ten search_ fields hold ten of the eleven integers from 2131298273 to 2131298283;
     * 2131298275, between search_bar and search_button, carries no field.
     */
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
    /**
     * The select_ fields run from 2131298292 to 2131298306 with breaks after
     * select_dialog_listview and select_multi_title. select_layer_HD precedes select_layer_close
     * because H sorts below c.
     */
    public static final int select_delete = 2131298292;
    public static final int select_dialog_listview = 2131298293;
    public static final int select_layer_HD = 2131298296;
    public static final int select_layer_close = 2131298297;
    public static final int select_layer_group = 2131298298;
    public static final int select_layer_satellite = 2131298299;
    public static final int select_multi_close = 2131298300;
    public static final int select_multi_title = 2131298301;
    public static final int select_remove = 2131298304;
    public static final int selected = 2131298305;
    public static final int selection_type = 2131298306;
    public static final int share_btn_ok = 2131298318;
    public static final int share_title = 2131298322;
    public static final int shared_list_empty = 2131298325;
    public static final int sharing_list_empty = 2131298326;
    public static final int sheet_btn_album = 2131298327;
    public static final int sheet_btn_camera = 2131298328;
    public static final int sheet_btn_cancel = 2131298329;
    public static final int sheet_btn_delete = 2131298330;
    public static final int sheet_select_layer_txt = 2131298331;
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
     * The six srl_ fields are consecutive, 2131298374 to 2131298379. The five srl_classics_ names
     * come first because c sorts before t in srl_tag.
     */
    public static final int srl_classics_arrow = 2131298374;
    public static final int srl_classics_center = 2131298375;
    public static final int srl_classics_progress = 2131298376;
    public static final int srl_classics_title = 2131298377;
    public static final int srl_classics_update = 2131298378;
    public static final int srl_tag = 2131298379;
    public static final int standard = 2131298380;
    /**
     * start, startHorizontal, startToEnd and startVertical take 2131298381 to 2131298384. H (72),
     * T (84) and V (86) set their order after the bare prefix.
     */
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
    /**
     * The thirty-six survey_ fields hold 36 of the 37 integers from 2131298401 to 2131298437. Only
     * 2131298415 carries no field, between survey_dialog_yesNo_title and survey_home_ib_lands.
     * survey_dialog__No and survey_dialog__Yes lead because the doubled underscore sorts below c.
     */
    public static final int survey_dialog__No = 2131298401;
    public static final int survey_dialog__Yes = 2131298402;
    public static final int survey_dialog_cover = 2131298403;
    public static final int survey_dialog_import_progress = 2131298404;
    public static final int survey_dialog_import_title = 2131298405;
    public static final int survey_dialog_save_as = 2131298406;
    public static final int survey_dialog_save_msg = 2131298407;
    public static final int survey_dialog_save_title = 2131298408;
    public static final int survey_dialog_tips_bottom = 2131298409;
    public static final int survey_dialog_tips_know = 2131298410;
    public static final int survey_dialog_tips_msg = 2131298411;
    public static final int survey_dialog_tips_title = 2131298412;
    public static final int survey_dialog_yesNo_msg = 2131298413;
    public static final int survey_dialog_yesNo_title = 2131298414;
    public static final int survey_home_ib_lands = 2131298416;
    public static final int survey_home_ib_more = 2131298417;
    public static final int survey_home_ib_search = 2131298418;
    public static final int survey_home_more_item_Import_highLayer = 2131298419;
    public static final int survey_home_more_item_Import_land = 2131298420;
    public static final int survey_home_more_item_Import_land_by_id = 2131298421;
    public static final int survey_home_more_item_highLayer_Surveying = 2131298422;
    public static final int survey_home_tv_highLayer = 2131298423;
    public static final int survey_item_delete = 2131298424;
    public static final int survey_item_land_batch_share = 2131298425;
    public static final int survey_item_modify_name = 2131298426;
    public static final int survey_item_share = 2131298427;
    public static final int survey_mapping_border_top = 2131298428;
    public static final int survey_mapping_bottom = 2131298429;
    public static final int survey_mapping_change = 2131298430;
    public static final int survey_mapping_top = 2131298431;
    public static final int survey_plot_detail_edit = 2131298432;
    public static final int survey_pw_iv_more = 2131298433;
    public static final int survey_pw_more_item_icon = 2131298434;
    public static final int survey_pw_more_item_title = 2131298435;
    public static final int survey_select_txt = 2131298436;
    public static final int survey_sheet_btn_know = 2131298437;
    public static final int sv_message = 2131298439;
    public static final int sw_map_tile_source_nofly_zone = 2131298442;
    public static final int tabMode = 2131298454;
    public static final int tab_item = 2131298459;
    public static final int tabs = 2131298462;
    /**
     * The thirteen tag_ fields run without gaps from 2131298463 to 2131298475.
     * tag_on_receive_content_listener and tag_on_receive_content_mime_types are adjacent because l
     * sorts before m.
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
    public static final int tas = 2131298477;
    public static final int team_ok_share = 2131298493;
    /**
     * The four team_survey_item_ fields are consecutive, 2131298496 to 2131298499. create_land
     * comes directly before create_land_group because it is a prefix of it.
     */
    public static final int team_survey_item_create_land = 2131298496;
    public static final int team_survey_item_create_land_group = 2131298497;
    public static final int team_survey_item_delete_land = 2131298498;
    public static final int team_survey_item_remove_land = 2131298499;
    public static final int test_checkbox_android_button_tint = 2131298502;
    public static final int test_checkbox_app_button_tint = 2131298503;
    public static final int test_radiobutton_android_button_tint = 2131298504;
    public static final int test_radiobutton_app_button_tint = 2131298505;
    /**
     * text and text2 are 2131298506 and 2131298507. textSpacerNoButtons (2131298509) and
     * textSpacerNoTitle (2131298510) follow, then textWatcher at 2131298516. After that come
     * text_input_ (2131298517 to 2131298519) and textinput_ (2131298520 to 2131298525). W (87)
     * sorts below the underscore (95), which sorts below i (105), so the three spellings form
     * separate runs.
     */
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
    /**
     * The four tips_ fields (2131298527 to 2131298530) and the four toast_ fields (2131298539 to
     * 2131298542) each form a gap-free run. Within tips_, btn_above and btn_under precede msg and
     * title.
     */
    public static final int tips_btn_above = 2131298527;
    public static final int tips_btn_under = 2131298528;
    public static final int tips_msg = 2131298529;
    public static final int tips_title = 2131298530;
    public static final int title = 2131298531;
    public static final int titleDividerNoCustom = 2131298532;
    public static final int title_template = 2131298535;
    public static final int toast_icon = 2131298539;
    public static final int toast_root = 2131298540;
    public static final int toast_text = 2131298541;
    public static final int toast_title = 2131298542;
    public static final int top = 2131298545;
    /**
     * The six topBar_ fields are consecutive, 2131298546 to 2131298551, directly after top at
     * 2131298545. topPanel follows at 2131298553 because B (66) sorts below P (80).
     */
    public static final int topBar_back = 2131298546;
    public static final int topBar_left_btn = 2131298547;
    public static final int topBar_right_btn = 2131298548;
    public static final int topBar_right_icon = 2131298549;
    public static final int topBar_right_txt = 2131298550;
    public static final int topBar_title = 2131298551;
    public static final int topPanel = 2131298553;
    public static final int touch_outside = 2131298559;
    /**
     * The five transition_ fields are consecutive, 2131298577 to 2131298581.
     * transition_scene_layoutid_cache sits between position and transform because c sorts before r
     * at the second letter.
     */
    public static final int transition_current_scene = 2131298577;
    public static final int transition_layout_save = 2131298578;
    public static final int transition_position = 2131298579;
    public static final int transition_scene_layoutid_cache = 2131298580;
    public static final int transition_transform = 2131298581;
    public static final int triangle = 2131298582;
    /**
     * The sixty-six tv_ fields hold 66 of the 541 integers from 2131298584 to 2131299124, leaving
     * 475 unused. This is the sparsest large group in the class. tv_Nickname leads it because N
     * sorts below a.
     */
    public static final int tv_Nickname = 2131298584;
    public static final int tv_account = 2131298588;
    public static final int tv_add_point = 2131298619;
    public static final int tv_add_route = 2131298620;
    public static final int tv_area = 2131298634;
    public static final int tv_bound_size = 2131298667;
    public static final int tv_bound_space = 2131298668;
    public static final int tv_breadcrumbs = 2131298669;
    public static final int tv_cancel = 2131298671;
    public static final int tv_content = 2131298706;
    public static final int tv_delete_tip = 2131298719;
    public static final int tv_description = 2131298722;
    public static final int tv_dialog_title = 2131298757;
    public static final int tv_division_tip = 2131298763;
    public static final int tv_division_tip_msg = 2131298764;
    public static final int tv_edit = 2131298766;
    public static final int tv_edit_add = 2131298767;
    public static final int tv_empty = 2131298770;
    public static final int tv_empty_image = 2131298771;
    public static final int tv_fragment_webview_loading_message = 2131298795;
    public static final int tv_input_sum = 2131298813;
    /**
     * The tv_land_ fields take 2131298828 to 2131298833, skipping 2131298832. tv_land_id sorts
     * before tv_land_in_group_name because d sorts before n.
     */
    public static final int tv_land_areaSize = 2131298828;
    public static final int tv_land_createAt = 2131298829;
    public static final int tv_land_id = 2131298830;
    public static final int tv_land_in_group_name = 2131298831;
    public static final int tv_land_name = 2131298833;
    public static final int tv_list_empty = 2131298850;
    public static final int tv_main_content = 2131298856;
    public static final int tv_message = 2131298874;
    public static final int tv_more = 2131298901;
    public static final int tv_name = 2131298903;
    public static final int tv_net_error = 2131298904;
    public static final int tv_no_device_tip = 2131298911;
    public static final int tv_obs_space = 2131298918;
    public static final int tv_record = 2131298942;
    public static final int tv_remark_tx = 2131298944;
    public static final int tv_rename_cancel = 2131298945;
    public static final int tv_result_txt = 2131298953;
    public static final int tv_rkt_status = 2131298954;
    public static final int tv_route_list_empty = 2131298955;
    /**
     * The five tv_route_ fields are consecutive, 2131298955 to 2131298959: list_empty, name, no,
     * select_tip, space.
     */
    public static final int tv_route_name = 2131298956;
    public static final int tv_route_no = 2131298957;
    public static final int tv_route_select_tip = 2131298958;
    public static final int tv_route_space = 2131298959;
    public static final int tv_rtk_help = 2131298962;
    /**
     * The five tv_rtk_ fields are consecutive, 2131298962 to 2131298966. status_tip precedes tip,
     * and tip precedes title, because s sorts below t and p below t.
     */
    public static final int tv_rtk_name = 2131298963;
    public static final int tv_rtk_status_tip = 2131298964;
    public static final int tv_rtk_tip = 2131298965;
    public static final int tv_rtk_title = 2131298966;
    public static final int tv_search = 2131298968;
    public static final int tv_select_count = 2131298973;
    public static final int tv_share_desc = 2131298980;
    public static final int tv_share_learn_more = 2131298982;
    /**
     * tv_sub_content is 2131299013, while the field before it, tv_share_learn_more, is 2131298982.
     * The thirty values between them carry no name here.
     */
    public static final int tv_sub_content = 2131299013;
    public static final int tv_sub_message = 2131299014;
    public static final int tv_sub_title = 2131299016;
    public static final int tv_submit = 2131299017;
    public static final int tv_summary = 2131299028;
    public static final int tv_team_title = 2131299041;
    public static final int tv_text = 2131299044;
    public static final int tv_time = 2131299046;
    public static final int tv_title = 2131299058;
    public static final int tv_uuid = 2131299109;
    public static final int tv_value_picker_title = 2131299114;
    public static final int tv_value_picker_value = 2131299115;
    public static final int tv_webview_title = 2131299124;
    /**
     * txt (2131299137) follows tv_webview_title (2131299124) with twelve unused values between
     * them. unchecked, uniform, unlabeled and up then run on without gaps to 2131299141.
     */
    public static final int txt = 2131299137;
    public static final int unchecked = 2131299138;
    public static final int uniform = 2131299139;
    public static final int unlabeled = 2131299140;
    public static final int up = 2131299141;
    /**
     * v_line (2131299211) precedes the vg_ fields because the underscore (95) sorts below g (103).
     * The 69 values between up and v_line carry no field.
     */
    public static final int v_line = 2131299211;
    public static final int vg_buttons = 2131299226;
    public static final int vg_map_measure_top = 2131299267;
    /**
     * The three vg_mission_safe_param_ fields are consecutive, 2131299301 to 2131299303. They are
     * 33 above vg_map_measure_top, whose value is 2131299267.
     */
    public static final int vg_mission_safe_param_bound_safe_distance = 2131299301;
    public static final int vg_mission_safe_param_obstacle_safe_distance = 2131299302;
    public static final int vg_mission_safe_param_route_direction = 2131299303;
    public static final int vg_survey_home_lock_point = 2131299334;
    public static final int vg_survey_home_ruler_container = 2131299335;
    public static final int vg_team_survey_home_ruler_container = 2131299337;
    public static final int vg_web_view_fragment_content = 2131299361;
    public static final int vg_webview_content = 2131299362;
    public static final int view = 2131299367;
    public static final int view_left_bg = 2131299375;
    public static final int view_offset_helper = 2131299377;
    public static final int view_pager = 2131299378;
    public static final int view_right_bg = 2131299381;
    /**
     * The three view_tree_ fields are consecutive, 2131299383 to 2131299385, sorted by lifecycle,
     * saved and view. view itself (2131299367) sorts ahead of every view_ name because it is their
     * prefix.
     */
    public static final int view_tree_lifecycle_owner = 2131299383;
    public static final int view_tree_saved_state_registry_owner = 2131299384;
    public static final int view_tree_view_model_store_owner = 2131299385;
    public static final int visible = 2131299387;
    public static final int visible_removing_fragment_view_tag = 2131299388;
    public static final int withinBounds = 2131299405;
    public static final int wrap = 2131299416;
    public static final int wrap_content = 2131299417;
    /**
     * zero_corner_chip is the last field and the largest value, 2131299424. It sits 16184223 below
     * Integer.MAX_VALUE (2147483647). A new field placed after it in this order needs a literal no
     * larger than that bound, because a decimal int literal of 2147483648 or more does not compile
     * unless it is negated.
     */
    public static final int zero_corner_chip = 2131299424;
}
