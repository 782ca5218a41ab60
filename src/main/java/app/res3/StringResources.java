/*
 * Declares named int constants, one per string entry, and nothing else: there are no methods, no
 * instance state and no code that reads the values. Names run in ascending character-code order,
 * where capitals sort below the underscore and the underscore sorts below lowercase letters, and
 * values rise strictly along that order, so no two constants share a number. The values fall into
 * fifteen runs of consecutive integers with jumps between them. Each field is a compile-time
 * constant, so the compiler copies its number into every class that names it, and a changed value
 * only reaches those classes once they are recompiled.
 */
package app.res3;

/**
 * final stops subclassing, but no constructor is declared, so Java supplies a public no-argument
 * one and new StringResources() compiles to an object with no fields of its own. Every member has
 * a literal initializer, so no field depends on another's value or on the order in which they are
 * initialised.
 */
public final class StringResources {
  /**
   * First run: the 33 names from abc_action_bar_home_description through agreement_title take
   * consecutive values 2131820544 to 2131820576, each one more than the name before it (2131820544
   * + 32 = 2131820576). These are the smallest values in the class.
   */
  public static final int abc_action_bar_home_description = 2131820544;
  public static final int abc_action_bar_up_description = 2131820545;
  public static final int abc_action_menu_overflow_description = 2131820546;
  public static final int abc_action_mode_done = 2131820547;
  public static final int abc_activity_chooser_view_see_all = 2131820548;
  public static final int abc_activitychooserview_choose_application = 2131820549;
  /**
   * abc_capital_off sorts before abc_capital_on, so off is 2131820550 and on is 2131820551. Order
   * in this class follows spelling only, never any pairing of meaning.
   */
  public static final int abc_capital_off = 2131820550;
  public static final int abc_capital_on = 2131820551;
  /**
   * The nine abc_menu_*_shortcut_label names run alt, ctrl, delete, enter, function, meta, shift,
   * space, sym in plain alphabetical order and take 2131820552 through 2131820560.
   * abc_prepend_shortcut_label follows at 2131820561 because "pr" sorts after "me".
   */
  public static final int abc_menu_alt_shortcut_label = 2131820552;
  public static final int abc_menu_ctrl_shortcut_label = 2131820553;
  public static final int abc_menu_delete_shortcut_label = 2131820554;
  public static final int abc_menu_enter_shortcut_label = 2131820555;
  public static final int abc_menu_function_shortcut_label = 2131820556;
  public static final int abc_menu_meta_shortcut_label = 2131820557;
  public static final int abc_menu_shift_shortcut_label = 2131820558;
  public static final int abc_menu_space_shortcut_label = 2131820559;
  public static final int abc_menu_sym_shortcut_label = 2131820560;
  public static final int abc_prepend_shortcut_label = 2131820561;
  /**
   * abc_search_hint sits before the abc_searchview_ names because the underscore after "search"
   * sorts below the letter v. The five searchview descriptions then take 2131820563 to 2131820567.
   */
  public static final int abc_search_hint = 2131820562;
  public static final int abc_searchview_description_clear = 2131820563;
  public static final int abc_searchview_description_query = 2131820564;
  public static final int abc_searchview_description_search = 2131820565;
  public static final int abc_searchview_description_submit = 2131820566;
  public static final int abc_searchview_description_voice = 2131820567;
  public static final int abc_shareactionprovider_share_with = 2131820568;
  public static final int abc_shareactionprovider_share_with_application = 2131820569;
  public static final int abc_toolbar_collapse_description = 2131820570;
  public static final int about = 2131820571;
  public static final int about_message = 2131820572;
  public static final int activity_qrscan_title = 2131820573;
  public static final int agree_link_text = 2131820574;
  public static final int agree_toast_text = 2131820575;
  public static final int agreement_title = 2131820576;
  /**
   * Second run: app_name is 2131821365, which is 789 above agreement_title (2131821365 −
   * 2131820576). The 63 names from here through bottomsheet_action_expand_halfway take consecutive
   * values up to 2131821427. app_name sorts after agreement_title ('p' after 'g') and before
   * appbar_scrolling_view_behavior (underscore before 'b'), so spelling alone fixes its place.
   */
  public static final int app_name = 2131821365;
  public static final int appbar_scrolling_view_behavior = 2131821366;
  /**
   * Among the auth_ names, a capital sorts before any lowercase letter. That puts auth_authCode
   * (2131821373) and auth_authCode_desc (2131821374) ahead of auth_authorizd_failed_tip
   * (2131821375). To keep the pattern, a new auth_ name goes where its spelling sorts, not where
   * its meaning fits.
   */
  public static final int auth_account = 2131821367;
  public static final int auth_agreement = 2131821368;
  public static final int auth_and = 2131821369;
  public static final int auth_app_deny_authorizd_tip = 2131821370;
  public static final int auth_area_code = 2131821371;
  public static final int auth_area_code_value = 2131821372;
  public static final int auth_authCode = 2131821373;
  public static final int auth_authCode_desc = 2131821374;
  public static final int auth_authorizd_failed_tip = 2131821375;
  public static final int auth_changed_account = 2131821376;
  public static final int auth_checking = 2131821377;
  public static final int auth_code_send = 2131821378;
  public static final int auth_confirm = 2131821379;
  public static final int auth_exit_app = 2131821380;
  public static final int auth_forget_password = 2131821381;
  public static final int auth_hint_account = 2131821382;
  public static final int auth_inform = 2131821383;
  public static final int auth_input_code = 2131821384;
  public static final int auth_input_code_desc = 2131821385;
  public static final int auth_lack_permission = 2131821386;
  /**
   * auth_login_success comes before auth_logining because the underscore in "login_" sorts below
   * the letter i. The same rule puts auth_sett_success before auth_setting and
   * auth_send_code_again before auth_sending.
   */
  public static final int auth_login_success = 2131821387;
  public static final int auth_logining = 2131821388;
  public static final int auth_new_password = 2131821389;
  public static final int auth_non_account = 2131821390;
  public static final int auth_non_internal_testers = 2131821391;
  public static final int auth_password = 2131821392;
  public static final int auth_password_login = 2131821393;
  public static final int auth_password_low = 2131821394;
  public static final int auth_password_setting_desc = 2131821395;
  public static final int auth_phone = 2131821396;
  public static final int auth_re_apply = 2131821397;
  public static final int auth_re_login_desc = 2131821398;
  public static final int auth_read_agree = 2131821399;
  public static final int auth_register = 2131821400;
  public static final int auth_register_desc = 2131821401;
  public static final int auth_reset_password_desc = 2131821402;
  public static final int auth_retrieve_password = 2131821403;
  public static final int auth_send_auth_code = 2131821404;
  public static final int auth_send_code_again = 2131821405;
  public static final int auth_sending = 2131821406;
  public static final int auth_sett_success = 2131821407;
  public static final int auth_setting = 2131821408;
  public static final int auth_setting_new_password = 2131821409;
  public static final int auth_setting_password = 2131821410;
  public static final int auth_sign_in = 2131821411;
  public static final int auth_skip = 2131821412;
  public static final int auth_time_later_send = 2131821413;
  public static final int back = 2131821414;
  /**
   * base, base_button_yes and base_nl come before the basecompat_ group because "base" is a prefix
   * of each name and the underscore sorts below c. The seven basecompat_ names then take
   * 2131821418 to 2131821424.
   */
  public static final int base = 2131821415;
  public static final int base_button_yes = 2131821416;
  public static final int base_nl = 2131821417;
  public static final int basecompat_button_cancel = 2131821418;
  public static final int basecompat_button_no = 2131821419;
  public static final int basecompat_button_ok = 2131821420;
  public static final int basecompat_button_yes = 2131821421;
  public static final int basecompat_dialog_loading = 2131821422;
  public static final int basecompat_string_common_ok = 2131821423;
  public static final int basecompat_string_title_input_dialog = 2131821424;
  public static final int bing = 2131821425;
  public static final int bottom_sheet_behavior = 2131821426;
  public static final int bottomsheet_action_expand_halfway = 2131821427;
  /**
   * Third run: character_counter_content_description is 2131821432, five above
   * bottomsheet_action_expand_halfway's 2131821427, so no constant in this class holds 2131821428
   * to 2131821431. The eight names through cyclemap take 2131821432 to 2131821439.
   */
  public static final int character_counter_content_description = 2131821432;
  public static final int character_counter_overflowed_content_description = 2131821433;
  public static final int character_counter_pattern = 2131821434;
  public static final int chip_text = 2131821435;
  public static final int clear_text_end_icon_content_description = 2131821436;
  public static final int common_terms_of_service = 2131821437;
  public static final int compass = 2131821438;
  public static final int cyclemap = 2131821439;
  /**
   * Fourth run: error_icon_content_description jumps to 2131821600, 161 above cyclemap's
   * 2131821439. The 18 names from here through format_distance_value_unit take 2131821600 to
   * 2131821617.
   */
  public static final int error_icon_content_description = 2131821600;
  public static final int exposed_dropdown_menu_content_description = 2131821601;
  public static final int fab_transformation_scrim_behavior = 2131821602;
  public static final int fab_transformation_sheet_behavior = 2131821603;
  public static final int face_screen_tips = 2131821604;
  public static final int fiets_nl = 2131821605;
  public static final int first_fix_message = 2131821606;
  /**
   * The eleven format_distance_ names split by spelling. The five with a unit right after the
   * prefix (feet, kilometers, meters, miles, nautical_miles) come first, then the five only_
   * forms, then value_unit, covering 2131821607 to 2131821617 in that order.
   */
  public static final int format_distance_feet = 2131821607;
  public static final int format_distance_kilometers = 2131821608;
  public static final int format_distance_meters = 2131821609;
  public static final int format_distance_miles = 2131821610;
  public static final int format_distance_nautical_miles = 2131821611;
  public static final int format_distance_only_foot = 2131821612;
  public static final int format_distance_only_kilometer = 2131821613;
  public static final int format_distance_only_meter = 2131821614;
  public static final int format_distance_only_mile = 2131821615;
  public static final int format_distance_only_nautical_mile = 2131821616;
  public static final int format_distance_value_unit = 2131821617;
  /**
   * Short fifth run: grant_title, hide_bottom_view_on_scroll_behavior and hills take 2131821620 to
   * 2131821622, three above format_distance_value_unit's 2131821617.
   */
  public static final int grant_title = 2131821620;
  public static final int hide_bottom_view_on_scroll_behavior = 2131821621;
  public static final int hills = 2131821622;
  /**
   * Sixth run: icon_content_description is 2131821624, two above hills. The 88 names from here
   * through id_auth_warning_text take consecutive values up to 2131821711 (2131821624 + 87).
   */
  public static final int icon_content_description = 2131821624;
  /**
   * id_ath_result sorts ahead of every id_auth_ name because the fifth character is 't', which
   * sorts below 'u'. It is a separate constant, 2131825625's neighbour at 2131821625, and it
   * shares only its position with the id_auth_ group.
   */
  public static final int id_ath_result = 2131821625;
  public static final int id_auth_agree_toast_text = 2131821626;
  public static final int id_auth_audit_time = 2131821627;
  public static final int id_auth_auto_auth = 2131821628;
  public static final int id_auth_auto_auth_des = 2131821629;
  public static final int id_auth_back = 2131821630;
  public static final int id_auth_back_pressed = 2131821631;
  public static final int id_auth_bad_network = 2131821632;
  public static final int id_auth_cancel = 2131821633;
  public static final int id_auth_complete = 2131821634;
  public static final int id_auth_connect_timeout = 2131821635;
  public static final int id_auth_connection_error = 2131821636;
  public static final int id_auth_dialog_content = 2131821637;
  public static final int id_auth_error_des = 2131821638;
  public static final int id_auth_face_auth = 2131821639;
  public static final int id_auth_from_album = 2131821640;
  public static final int id_auth_get_biztoken_fail = 2131821641;
  public static final int id_auth_get_data_fail = 2131821642;
  public static final int id_auth_get_match_result_fail = 2131821643;
  public static final int id_auth_guide_text_back_side = 2131821644;
  public static final int id_auth_guide_text_double_side = 2131821645;
  public static final int id_auth_guide_text_front_side = 2131821646;
  public static final int id_auth_id = 2131821647;
  public static final int id_auth_id_error = 2131821648;
  public static final int id_auth_idcard_1 = 2131821649;
  public static final int id_auth_idcard_2 = 2131821650;
  public static final int id_auth_idcard_3 = 2131821651;
  public static final int id_auth_idnumber_invalid = 2131821652;
  public static final int id_auth_initializing = 2131821653;
  public static final int id_auth_kyc_fail_go_to_background = 2131821654;
  public static final int id_auth_kyc_fail_liveness_time_out = 2131821655;
  public static final int id_auth_kyc_fail_network_error = 2131821656;
  public static final int id_auth_kyc_fail_user_cancel = 2131821657;
  public static final int id_auth_loading = 2131821658;
  public static final int id_auth_manual_auth = 2131821659;
  public static final int id_auth_manual_auth_des = 2131821660;
  public static final int id_auth_name = 2131821661;
  public static final int id_auth_name_error = 2131821662;
  public static final int id_auth_next = 2131821663;
  public static final int id_auth_no_camera_permissions = 2131821664;
  public static final int id_auth_not_use_face = 2131821665;
  public static final int id_auth_now = 2131821666;
  public static final int id_auth_number_face_no_match = 2131821667;
  public static final int id_auth_number_name_no_match = 2131821668;
  public static final int id_auth_ocr_init_fail = 2131821669;
  public static final int id_auth_ok = 2131821670;
  public static final int id_auth_open_camera_fail = 2131821671;
  public static final int id_auth_parse_error = 2131821672;
  /**
   * The id_auth_quality_failed_ suffixes sort as text, so 2_1 (2131821675) falls between 2
   * (2131821674) and 3 (2131821676). The values do not follow from the digits in these names.
   */
  public static final int id_auth_quality_failed_1 = 2131821673;
  public static final int id_auth_quality_failed_2 = 2131821674;
  public static final int id_auth_quality_failed_2_1 = 2131821675;
  public static final int id_auth_quality_failed_3 = 2131821676;
  public static final int id_auth_quality_failed_4 = 2131821677;
  public static final int id_auth_quality_failed_5 = 2131821678;
  public static final int id_auth_quality_failed_6 = 2131821679;
  public static final int id_auth_quality_failed_7 = 2131821680;
  public static final int id_auth_quality_failed_8 = 2131821681;
  public static final int id_auth_reInput = 2131821682;
  public static final int id_auth_re_shoot = 2131821683;
  public static final int id_auth_requesting_network = 2131821684;
  public static final int id_auth_retry = 2131821685;
  public static final int id_auth_reupload_photo = 2131821686;
  public static final int id_auth_sd_none = 2131821687;
  public static final int id_auth_start_id_verify = 2131821688;
  public static final int id_auth_submit = 2131821689;
  public static final int id_auth_submit_fail = 2131821690;
  public static final int id_auth_submitting = 2131821691;
  public static final int id_auth_success = 2131821692;
  /**
   * id_auth_tip_ names precede id_auth_tips_ names because the underscore after "tip" sorts below
   * s. That gives tip_good_again 2131821693 and tip_rect_first_tip 2131821694 ahead of tips_emblem
   * at 2131821695.
   */
  public static final int id_auth_tip_good_again = 2131821693;
  public static final int id_auth_tip_rect_first_tip = 2131821694;
  public static final int id_auth_tips_emblem = 2131821695;
  public static final int id_auth_tips_emblem_detial = 2131821696;
  public static final int id_auth_tips_face = 2131821697;
  public static final int id_auth_tips_face_detial = 2131821698;
  public static final int id_auth_unable_save_album = 2131821699;
  public static final int id_auth_unable_use_camera = 2131821700;
  public static final int id_auth_unknown_error = 2131821701;
  public static final int id_auth_upload = 2131821702;
  public static final int id_auth_upload_body = 2131821703;
  public static final int id_auth_upload_emblem = 2131821704;
  public static final int id_auth_upload_group = 2131821705;
  public static final int id_auth_upload_photo = 2131821706;
  public static final int id_auth_upload_photo_desc = 2131821707;
  public static final int id_auth_upload_retry = 2131821708;
  public static final int id_auth_upload_retry_des = 2131821709;
  public static final int id_auth_warning_small_text = 2131821710;
  public static final int id_auth_warning_text = 2131821711;
  /**
   * Seventh run: installation_cancelled is 2131821713, two above id_auth_warning_text. The 71
   * names through key_shakehead_right take 2131821713 to 2131821783.
   */
  public static final int installation_cancelled = 2131821713;
  public static final int installation_failed = 2131821714;
  public static final int installing_module = 2131821715;
  public static final int item_view_role_description = 2131821716;
  public static final int key_agreement_image_center = 2131821717;
  public static final int key_eye_close = 2131821718;
  public static final int key_eye_open = 2131821719;
  /**
   * key_livenessHomePromptVerticalText and key_livenessHomeUpperInfoTextContent come before every
   * key_liveness_ name because capital H sorts below the underscore. These camel-case keys and the
   * snake-case key_liveness_ keys are separate constants with different numbers, so an int equal
   * to one never equals the other.
   */
  public static final int key_livenessHomePromptVerticalText = 2131821720;
  public static final int key_livenessHomeUpperInfoTextContent = 2131821721;
  public static final int key_liveness_detect_button_highlight_bg_color = 2131821722;
  public static final int key_liveness_detect_button_normal_bg_color = 2131821723;
  public static final int key_liveness_detect_button_selected_bg_color = 2131821724;
  public static final int key_liveness_detect_button_text_color = 2131821725;
  /**
   * Each prompt's color, size and text entries sit together because the suffix is the last part of
   * the spelling. For example, the three key_liveness_exit_leftPrompt_ entries take 2131821726,
   * 2131821727 and 2131821728 in color, size, text order.
   */
  public static final int key_liveness_exit_leftPrompt_color = 2131821726;
  public static final int key_liveness_exit_leftPrompt_size = 2131821727;
  public static final int key_liveness_exit_leftPrompt_text = 2131821728;
  public static final int key_liveness_exit_rightPrompt_color = 2131821729;
  public static final int key_liveness_exit_rightPrompt_size = 2131821730;
  public static final int key_liveness_exit_rightPrompt_text = 2131821731;
  public static final int key_liveness_exit_titlePrompt_color = 2131821732;
  public static final int key_liveness_exit_titlePrompt_size = 2131821733;
  public static final int key_liveness_exit_titlePrompt_text = 2131821734;
  public static final int key_liveness_guide_read_color = 2131821735;
  public static final int key_liveness_guide_remindtext_color = 2131821736;
  public static final int key_liveness_home_background_color = 2131821737;
  public static final int key_liveness_home_brand_material = 2131821738;
  public static final int key_liveness_home_closeIcon_material = 2131821739;
  public static final int key_liveness_home_loadingIcon_material = 2131821740;
  public static final int key_liveness_home_processBar_color = 2131821741;
  public static final int key_liveness_home_promptBlink_text = 2131821742;
  public static final int key_liveness_home_promptBrighter_text = 2131821743;
  public static final int key_liveness_home_promptCloser_text = 2131821744;
  public static final int key_liveness_home_promptDarker_text = 2131821745;
  public static final int key_liveness_home_promptFaceErea_text = 2131821746;
  public static final int key_liveness_home_promptFrontalFaceInBoundingBox_text = 2131821747;
  public static final int key_liveness_home_promptFrontalFace_text = 2131821748;
  public static final int key_liveness_home_promptFurther_text = 2131821749;
  public static final int key_liveness_home_promptNoBacklighting_text = 2131821750;
  public static final int key_liveness_home_promptNoEyesOcclusion_text = 2131821751;
  public static final int key_liveness_home_promptNoMouthOcclusion_text = 2131821752;
  public static final int key_liveness_home_promptNod_text = 2131821753;
  public static final int key_liveness_home_promptOpenMouth_text = 2131821754;
  public static final int key_liveness_home_promptShakeHead_text = 2131821755;
  public static final int key_liveness_home_promptStayStill_text = 2131821756;
  public static final int key_liveness_home_promptWait_text = 2131821757;
  public static final int key_liveness_home_prompt_color = 2131821758;
  public static final int key_liveness_home_prompt_size = 2131821759;
  public static final int key_liveness_home_ring_color = 2131821760;
  public static final int key_liveness_home_upperinfotext_fontcolor = 2131821761;
  public static final int key_liveness_home_upperinfotext_fontsize = 2131821762;
  public static final int key_liveness_home_validationFailProcessBar_color = 2131821763;
  public static final int key_liveness_retry_leftPrompt_color = 2131821764;
  public static final int key_liveness_retry_leftPrompt_size = 2131821765;
  public static final int key_liveness_retry_leftPrompt_text = 2131821766;
  public static final int key_liveness_retry_rightPrompt_color = 2131821767;
  public static final int key_liveness_retry_rightPrompt_size = 2131821768;
  public static final int key_liveness_retry_rightPrompt_text = 2131821769;
  public static final int key_liveness_retry_titlePrompt_color = 2131821770;
  public static final int key_liveness_retry_titlePrompt_size = 2131821771;
  public static final int key_liveness_too_bright_text = 2131821772;
  /**
   * The five key_meglive_ names end in _m4a and take 2131821773 to 2131821777. Like every field
   * here they hold only an int, so nothing in this class opens or refers to any file.
   */
  public static final int key_meglive_eye_blink_m4a = 2131821773;
  public static final int key_meglive_mouth_open_m4a = 2131821774;
  public static final int key_meglive_pitch_down_m4a = 2131821775;
  public static final int key_meglive_well_done_m4a = 2131821776;
  public static final int key_meglive_yaw_m4a = 2131821777;
  public static final int key_mouth_close = 2131821778;
  public static final int key_mouth_open = 2131821779;
  public static final int key_nod_down = 2131821780;
  public static final int key_nod_up = 2131821781;
  public static final int key_shakehead_left = 2131821782;
  public static final int key_shakehead_right = 2131821783;
  /**
   * Eighth run: livenessExitLeftPromptText is 2131821785, two above key_shakehead_right. The 51
   * names through mapquest_osm take consecutive values up to 2131821835.
   */
  public static final int livenessExitLeftPromptText = 2131821785;
  public static final int livenessExitRightPromptText = 2131821786;
  public static final int livenessExitTitlePromptText = 2131821787;
  /**
   * The livenessHomePrompt*Text names echo the key_liveness_home_prompt*_text spellings but sit in
   * a different range. For instance, livenessHomePromptBlinkText is 2131821788 while
   * key_liveness_home_promptBlink_text is 2131821742, so the two families are not interchangeable.
   */
  public static final int livenessHomePromptBlinkText = 2131821788;
  public static final int livenessHomePromptBrighterText = 2131821789;
  public static final int livenessHomePromptCloserText = 2131821790;
  public static final int livenessHomePromptDarkerText = 2131821791;
  public static final int livenessHomePromptFaceEreaText = 2131821792;
  public static final int livenessHomePromptFrontalFaceInBoundingBoxText = 2131821793;
  public static final int livenessHomePromptFrontalFaceText = 2131821794;
  public static final int livenessHomePromptFurtherText = 2131821795;
  public static final int livenessHomePromptNoBacklightingText = 2131821796;
  public static final int livenessHomePromptNoEyesOcclusionText = 2131821797;
  public static final int livenessHomePromptNoMouthOcclusionText = 2131821798;
  public static final int livenessHomePromptNodText = 2131821799;
  public static final int livenessHomePromptOpenMouthText = 2131821800;
  public static final int livenessHomePromptShakeHeadText = 2131821801;
  public static final int livenessHomePromptStayStillText = 2131821802;
  public static final int livenessHomePromptTooBrightText = 2131821803;
  public static final int livenessHomePromptVerticalText = 2131821804;
  public static final int livenessHomePromptWaitText = 2131821805;
  public static final int livenessRetryLeftPromptText = 2131821806;
  public static final int livenessRetryRightPromptText = 2131821807;
  /**
   * map_mode (2131821808) precedes mapbox (2131821809) because the underscore sorts below b. The
   * plain mapbox name precedes mapbox_attributionErrorNoBrowser because it is a prefix of it.
   */
  public static final int map_mode = 2131821808;
  public static final int mapbox = 2131821809;
  public static final int mapbox_attributionErrorNoBrowser = 2131821810;
  public static final int mapbox_attributionTelemetryMessage = 2131821811;
  public static final int mapbox_attributionTelemetryNegative = 2131821812;
  public static final int mapbox_attributionTelemetryNeutral = 2131821813;
  public static final int mapbox_attributionTelemetryPositive = 2131821814;
  public static final int mapbox_attributionTelemetryTitle = 2131821815;
  /**
   * mapbox_attributionsDialogTitle follows the mapbox_attributionTelemetry names because capital T
   * sorts below lowercase s. That puts the telemetry entries at 2131821811 to 2131821815 and the
   * dialog title at 2131821816.
   */
  public static final int mapbox_attributionsDialogTitle = 2131821816;
  public static final int mapbox_attributionsIconContentDescription = 2131821817;
  public static final int mapbox_compassContentDescription = 2131821818;
  public static final int mapbox_mapActionDescription = 2131821819;
  public static final int mapbox_myLocationViewContentDescription = 2131821820;
  public static final int mapbox_offline_error_region_definition_invalid = 2131821821;
  /**
   * The eight mapbox_style_ names take 2131821822 to 2131821829. satellite comes before
   * satellite_streets because it is a prefix, and traffic_day comes before traffic_night.
   */
  public static final int mapbox_style_dark = 2131821822;
  public static final int mapbox_style_light = 2131821823;
  public static final int mapbox_style_mapbox_streets = 2131821824;
  public static final int mapbox_style_outdoors = 2131821825;
  public static final int mapbox_style_satellite = 2131821826;
  public static final int mapbox_style_satellite_streets = 2131821827;
  public static final int mapbox_style_traffic_day = 2131821828;
  public static final int mapbox_style_traffic_night = 2131821829;
  public static final int mapbox_telemetryImproveMap = 2131821830;
  public static final int mapbox_telemetryLink = 2131821831;
  public static final int mapbox_telemetrySettings = 2131821832;
  public static final int mapnik = 2131821833;
  public static final int mapquest_aerial = 2131821834;
  public static final int mapquest_osm = 2131821835;
  /**
   * Ninth run: material_clock_display_divider jumps to 2131821948, 113 above mapquest_osm's
   * 2131821835. The 20 material_ names take 2131821948 to 2131821967.
   */
  public static final int material_clock_display_divider = 2131821948;
  public static final int material_clock_toggle_content_description = 2131821949;
  public static final int material_hour_selection = 2131821950;
  public static final int material_hour_suffix = 2131821951;
  public static final int material_minute_selection = 2131821952;
  public static final int material_minute_suffix = 2131821953;
  public static final int material_motion_easing_accelerated = 2131821954;
  public static final int material_motion_easing_decelerated = 2131821955;
  public static final int material_motion_easing_emphasized = 2131821956;
  public static final int material_motion_easing_linear = 2131821957;
  public static final int material_motion_easing_standard = 2131821958;
  public static final int material_slider_range_end = 2131821959;
  public static final int material_slider_range_start = 2131821960;
  public static final int material_timepicker_am = 2131821961;
  public static final int material_timepicker_clock_mode_description = 2131821962;
  public static final int material_timepicker_hour = 2131821963;
  public static final int material_timepicker_minute = 2131821964;
  public static final int material_timepicker_pm = 2131821965;
  public static final int material_timepicker_select_time = 2131821966;
  public static final int material_timepicker_text_input_mode_description = 2131821967;
  /**
   * Tenth run: mtrl_badge_numberless_content_description is 2131822023, 56 above
   * material_timepicker_text_input_mode_description. The 55 names through ok take 2131822023 to
   * 2131822077.
   */
  public static final int mtrl_badge_numberless_content_description = 2131822023;
  public static final int mtrl_chip_close_icon_content_description = 2131822024;
  public static final int mtrl_exceed_max_badge_number_content_description = 2131822025;
  public static final int mtrl_exceed_max_badge_number_suffix = 2131822026;
  public static final int mtrl_picker_a11y_next_month = 2131822027;
  public static final int mtrl_picker_a11y_prev_month = 2131822028;
  public static final int mtrl_picker_announce_current_selection = 2131822029;
  public static final int mtrl_picker_cancel = 2131822030;
  public static final int mtrl_picker_confirm = 2131822031;
  public static final int mtrl_picker_date_header_selected = 2131822032;
  public static final int mtrl_picker_date_header_title = 2131822033;
  public static final int mtrl_picker_date_header_unselected = 2131822034;
  /**
   * mtrl_picker_day_of_week_column_header (2131822035) follows the three mtrl_picker_date_header_
   * names because "date" and "day" first differ at their third letter, t against y.
   */
  public static final int mtrl_picker_day_of_week_column_header = 2131822035;
  public static final int mtrl_picker_invalid_format = 2131822036;
  public static final int mtrl_picker_invalid_format_example = 2131822037;
  public static final int mtrl_picker_invalid_format_use = 2131822038;
  public static final int mtrl_picker_invalid_range = 2131822039;
  public static final int mtrl_picker_navigate_to_year_description = 2131822040;
  public static final int mtrl_picker_out_of_range = 2131822041;
  public static final int mtrl_picker_range_header_only_end_selected = 2131822042;
  public static final int mtrl_picker_range_header_only_start_selected = 2131822043;
  public static final int mtrl_picker_range_header_selected = 2131822044;
  public static final int mtrl_picker_range_header_title = 2131822045;
  public static final int mtrl_picker_range_header_unselected = 2131822046;
  public static final int mtrl_picker_save = 2131822047;
  /**
   * mtrl_picker_text_input_date_hint (2131822048) precedes the date_range_ hints because h sorts
   * below r. The end hint (2131822049) precedes the start hint (2131822050) by spelling.
   */
  public static final int mtrl_picker_text_input_date_hint = 2131822048;
  public static final int mtrl_picker_text_input_date_range_end_hint = 2131822049;
  public static final int mtrl_picker_text_input_date_range_start_hint = 2131822050;
  public static final int mtrl_picker_text_input_day_abbr = 2131822051;
  public static final int mtrl_picker_text_input_month_abbr = 2131822052;
  public static final int mtrl_picker_text_input_year_abbr = 2131822053;
  public static final int mtrl_picker_toggle_to_calendar_input_mode = 2131822054;
  public static final int mtrl_picker_toggle_to_day_selection = 2131822055;
  public static final int mtrl_picker_toggle_to_text_input_mode = 2131822056;
  public static final int mtrl_picker_toggle_to_year_selection = 2131822057;
  public static final int my_location = 2131822058;
  public static final int nav_app_bar_navigate_up_description = 2131822059;
  public static final int nav_app_bar_open_drawer_description = 2131822060;
  public static final int nofly = 2131822061;
  /**
   * The nofly_error_ suffixes sort as text, but the values are consecutive from 2131822062
   * whatever the gaps between suffixes. So nofly_error_10003 is 2131822065 and nofly_error_10200
   * is the next integer, 2131822066. nofly_error_code and nofly_error_unknown follow the numbered
   * names because letters sort above digits.
   */
  public static final int nofly_error_10000 = 2131822062;
  public static final int nofly_error_10001 = 2131822063;
  public static final int nofly_error_10002 = 2131822064;
  public static final int nofly_error_10003 = 2131822065;
  public static final int nofly_error_10200 = 2131822066;
  public static final int nofly_error_10201 = 2131822067;
  public static final int nofly_error_10301 = 2131822068;
  public static final int nofly_error_20001 = 2131822069;
  public static final int nofly_error_20002 = 2131822070;
  public static final int nofly_error_20003 = 2131822071;
  public static final int nofly_error_20004 = 2131822072;
  public static final int nofly_error_code = 2131822073;
  public static final int nofly_error_unknown = 2131822074;
  public static final int nofly_white = 2131822075;
  public static final int offline = 2131822076;
  public static final int ok = 2131822077;
  /**
   * operation_copyright forms a run of one. Its value, 2131822167, is 90 above ok's 2131822077 and
   * 1142 below the next value, 2131823309.
   */
  public static final int operation_copyright = 2131822167;
  /**
   * Twelfth run: password_toggle_content_description is 2131823309, and the 28 names through
   * snapshot take 2131823309 to 2131823336. Within this run, the path_password_eye entries precede
   * path_password_strike_through because "eye" sorts below "strike".
   */
  public static final int password_toggle_content_description = 2131823309;
  public static final int path_password_eye = 2131823310;
  public static final int path_password_eye_mask_strike_through = 2131823311;
  public static final int path_password_eye_mask_visible = 2131823312;
  public static final int path_password_strike_through = 2131823313;
  /**
   * The ten permission_name_ names run in alphabetical order of their last word, accounts through
   * storage, at 2131823314 to 2131823323.
   */
  public static final int permission_name_accounts = 2131823314;
  public static final int permission_name_calendar = 2131823315;
  public static final int permission_name_camera = 2131823316;
  public static final int permission_name_contacts = 2131823317;
  public static final int permission_name_location = 2131823318;
  public static final int permission_name_microphone = 2131823319;
  public static final int permission_name_phone = 2131823320;
  public static final int permission_name_sensors = 2131823321;
  public static final int permission_name_sms = 2131823322;
  public static final int permission_name_storage = 2131823323;
  public static final int progress = 2131823324;
  public static final int public_transport = 2131823325;
  public static final int rationale_ask = 2131823326;
  public static final int rationale_ask_again = 2131823327;
  public static final int retry = 2131823328;
  public static final int roads_nl = 2131823329;
  public static final int samples = 2131823330;
  public static final int search_menu_title = 2131823331;
  public static final int set_mode_hide_me = 2131823332;
  public static final int set_mode_offline = 2131823333;
  public static final int set_mode_online = 2131823334;
  public static final int set_mode_show_me = 2131823335;
  public static final int snapshot = 2131823336;
  /**
   * Thirteenth run: start_detect, states and status_bar_notification_info_overflow take 2131823354
   * to 2131823356, 18 above snapshot's 2131823336. start_detect leads because "star" sorts below
   * "stat".
   */
  public static final int start_detect = 2131823354;
  public static final int states = 2131823355;
  public static final int status_bar_notification_info_overflow = 2131823356;
  /**
   * Fourteenth run: the four names from title_settings_dialog through topo take 2131823803 to
   * 2131823806, 447 above status_bar_notification_info_overflow.
   */
  public static final int title_settings_dialog = 2131823803;
  public static final int title_source = 2131823804;
  public static final int toast_message = 2131823805;
  public static final int topo = 2131823806;
  /**
   * Fifteenth and largest run: uesr_none_camera_permission is 2131823851, 45 above topo. The 147
   * names from here to the end take consecutive values up to 2131823997 (2131823851 + 146). The
   * uesr_ names sort before unknown and before every user_ name because e sorts below both n and
   * s.
   */
  public static final int uesr_none_camera_permission = 2131823851;
  public static final int uesr_none_file_permission = 2131823852;
  public static final int uesr_photograph = 2131823853;
  public static final int unknown = 2131823854;
  public static final int user_ID = 2131823855;
  public static final int user_about = 2131823856;
  /**
   * user_add_fail, user_add_fail2 and user_add_member are three distinct constants at 2131823857
   * to 2131823859. The name ending in 2 comes right after the shorter name it extends.
   */
  public static final int user_add_fail = 2131823857;
  public static final int user_add_fail2 = 2131823858;
  public static final int user_add_member = 2131823859;
  public static final int user_area_mu = 2131823860;
  public static final int user_authed = 2131823861;
  public static final int user_builder = 2131823862;
  public static final int user_calculating = 2131823863;
  public static final int user_cancel = 2131823864;
  public static final int user_certificate_info = 2131823865;
  public static final int user_clear_map_cache = 2131823866;
  public static final int user_coming_soon = 2131823867;
  public static final int user_common_problem = 2131823868;
  public static final int user_common_problem_desc = 2131823869;
  public static final int user_create_new_team = 2131823870;
  public static final int user_current_team = 2131823871;
  public static final int user_customer_service = 2131823872;
  public static final int user_customer_service_phone = 2131823873;
  public static final int user_data_service_limit = 2131823874;
  public static final int user_debug = 2131823875;
  public static final int user_delete_fail = 2131823876;
  public static final int user_delete_success = 2131823877;
  public static final int user_detail = 2131823878;
  public static final int user_device_activate = 2131823879;
  public static final int user_documentation_manuals = 2131823880;
  public static final int user_edit = 2131823881;
  public static final int user_edit_nickname = 2131823882;
  public static final int user_edit_team_name = 2131823883;
  public static final int user_generate_code_fail = 2131823884;
  public static final int user_get_auth_info = 2131823885;
  public static final int user_get_help_list_fail = 2131823886;
  public static final int user_get_inof_fail = 2131823887;
  public static final int user_get_record_fail = 2131823888;
  public static final int user_get_team_fail = 2131823889;
  public static final int user_get_team_member_fail = 2131823890;
  public static final int user_get_user_info_error = 2131823891;
  public static final int user_head_portrait = 2131823892;
  public static final int user_help_center = 2131823893;
  public static final int user_hint_enter_team_name = 2131823894;
  /**
   * user_i_know (2131823895) precedes user_id_auth (2131823896) because the underscore after i
   * sorts below d.
   */
  public static final int user_i_know = 2131823895;
  public static final int user_id_auth = 2131823896;
  public static final int user_id_authed = 2131823897;
  public static final int user_join_success = 2131823898;
  public static final int user_join_team = 2131823899;
  public static final int user_join_team_fail = 2131823900;
  public static final int user_lastest_version = 2131823901;
  public static final int user_loading = 2131823902;
  public static final int user_logout = 2131823903;
  public static final int user_logout_tip = 2131823904;
  public static final int user_me = 2131823905;
  public static final int user_modify_name_fail = 2131823906;
  public static final int user_modify_name_success = 2131823907;
  public static final int user_modifying = 2131823908;
  public static final int user_myself = 2131823909;
  public static final int user_name = 2131823910;
  public static final int user_name_empty = 2131823911;
  public static final int user_nickname = 2131823912;
  public static final int user_nickname_hint = 2131823913;
  /**
   * user_no_file_path comes before the user_nofly_zone names because the underscore after "no"
   * sorts below f. Those names in turn come before user_none_data because f sorts below n.
   */
  public static final int user_no_file_path = 2131823914;
  public static final int user_nofly_zone = 2131823915;
  public static final int user_nofly_zone_count_txt = 2131823916;
  public static final int user_nofly_zone_update_fail = 2131823917;
  public static final int user_nofly_zone_update_success = 2131823918;
  public static final int user_nofly_zone_version = 2131823919;
  public static final int user_none_data = 2131823920;
  public static final int user_not_certified = 2131823921;
  public static final int user_not_configured = 2131823922;
  public static final int user_ok = 2131823923;
  public static final int user_opposite_account = 2131823924;
  public static final int user_opposite_account_hint = 2131823925;
  public static final int user_permit_nofly_zone = 2131823926;
  public static final int user_persional_wordk_record = 2131823927;
  public static final int user_personal_info = 2131823928;
  public static final int user_phone = 2131823929;
  public static final int user_picture_clipping = 2131823930;
  public static final int user_picture_clipping_failed = 2131823931;
  public static final int user_quit_team = 2131823932;
  public static final int user_remove = 2131823933;
  public static final int user_remove_count = 2131823934;
  public static final int user_remove_team_member = 2131823935;
  public static final int user_remove_team_member_tip = 2131823936;
  public static final int user_rq_code_error = 2131823937;
  public static final int user_save = 2131823938;
  public static final int user_scan_add_desc = 2131823939;
  public static final int user_scan_join_team = 2131823940;
  public static final int user_see_more = 2131823941;
  public static final int user_select_team = 2131823942;
  public static final int user_selection = 2131823943;
  public static final int user_setting = 2131823944;
  public static final int user_sign_out = 2131823945;
  public static final int user_switching_succeeded = 2131823946;
  public static final int user_team_card = 2131823947;
  public static final int user_team_create = 2131823948;
  public static final int user_team_create_fail = 2131823949;
  public static final int user_team_create_success = 2131823950;
  public static final int user_team_detail = 2131823951;
  public static final int user_team_leader = 2131823952;
  public static final int user_team_leader_txt = 2131823953;
  public static final int user_team_name = 2131823954;
  public static final int user_team_name_edit_fail = 2131823955;
  public static final int user_team_name_edit_success = 2131823956;
  public static final int user_team_name_hint = 2131823957;
  public static final int user_team_wordk_record = 2131823958;
  public static final int user_test_device = 2131823959;
  public static final int user_test_device_desc = 2131823960;
  public static final int user_test_firmware = 2131823961;
  public static final int user_test_firmware_desc = 2131823962;
  public static final int user_uav_simulator = 2131823963;
  public static final int user_update_nofly_zone = 2131823964;
  public static final int user_update_nofly_zone_progess = 2131823965;
  public static final int user_upload_fail = 2131823966;
  public static final int user_upload_from_album = 2131823967;
  public static final int user_upload_header = 2131823968;
  public static final int user_upload_success = 2131823969;
  public static final int user_use_skills = 2131823970;
  public static final int user_use_team_desc1 = 2131823971;
  public static final int user_use_team_desc1_txt = 2131823972;
  public static final int user_use_team_desc2 = 2131823973;
  public static final int user_use_team_desc2_txt = 2131823974;
  public static final int user_use_team_title = 2131823975;
  public static final int user_user_not_found = 2131823976;
  public static final int user_version_check = 2131823977;
  public static final int user_version_checking = 2131823978;
  public static final int user_video_tutorial = 2131823979;
  public static final int user_wechat_not_found = 2131823980;
  public static final int user_whiteList_count = 2131823981;
  public static final int user_whitelist_summary = 2131823982;
  public static final int user_whitelist_update_fail = 2131823983;
  public static final int user_whitelist_update_success = 2131823984;
  public static final int user_work_area_txt = 2131823985;
  public static final int user_work_record = 2131823986;
  /**
   * The three user_work_time_ names order hh_mm, minute and txt as spelled, at 2131823987 to
   * 2131823989.
   */
  public static final int user_work_time_hh_mm = 2131823987;
  public static final int user_work_time_minute = 2131823988;
  public static final int user_work_time_txt = 2131823989;
  public static final int verification_failed = 2131823990;
  public static final int verification_timeout = 2131823991;
  public static final int webview_title_choose_your_file = 2131823992;
  /**
   * The five xdk_app_update_ names close the class at 2131823993 to 2131823997. The top value,
   * 2131823997, stays 15659650 below the int maximum of 2147483647.
   */
  public static final int xdk_app_update_download_progress = 2131823993;
  public static final int xdk_app_update_downloading = 2131823994;
  public static final int xdk_app_update_fail = 2131823995;
  public static final int xdk_app_update_found = 2131823996;
  /**
   * xdk_app_update_title is the last and largest constant. It is 3453 above the first value,
   * 2131820544, so the 593 constants are spread over a span of 3454 integers.
   */
  public static final int xdk_app_update_title = 2131823997;
}
