/*
 * Holds a flat, read-only table of named int constants, laid out like an Android generated string
 * resource table, for other code to refer to by name. Most fields take their value from a constant
 * initializer, so the compiler copies the number into every class that reads them. Twenty-three
 * blank finals in the auth group are assigned in the static initializer at the end instead, so
 * readers fetch them at runtime and the first such read runs that initializer. Names are sorted by
 * plain character code, values rise in that same order, and no two fields share a value.
 */
package app.resource.drawable;

/**
 * Declared final so it cannot be subclassed; no constructor is declared, so Java supplies a public
 * no-argument one and instances can still be created even though every member is static. Nothing
 * here holds mutable state, so the table is safe to read from any thread once class initialization
 * has finished.
 */
public final class StringIds {
    /**
     * The first run is dense: 2131820544 through 2131820570, one step per field, which gives the
     * 27 names up to abc_toolbar_collapse_description. A new name inserted into this run would
     * need a value outside it, or every later value would have to shift.
     */
    public static final int abc_action_bar_home_description = 2131820544;
    public static final int abc_action_bar_up_description = 2131820545;
    public static final int abc_action_menu_overflow_description = 2131820546;
    public static final int abc_action_mode_done = 2131820547;
    public static final int abc_activity_chooser_view_see_all = 2131820548;
    public static final int abc_activitychooserview_choose_application = 2131820549;
    public static final int abc_capital_off = 2131820550;
    public static final int abc_capital_on = 2131820551;
    public static final int abc_menu_alt_shortcut_label = 2131820552;
    public static final int abc_menu_ctrl_shortcut_label = 2131820553;
    public static final int abc_menu_delete_shortcut_label = 2131820554;
    public static final int abc_menu_enter_shortcut_label = 2131820555;
    public static final int abc_menu_function_shortcut_label = 2131820556;
    public static final int abc_menu_meta_shortcut_label = 2131820557;
    public static final int abc_menu_shift_shortcut_label = 2131820558;
    public static final int abc_menu_space_shortcut_label = 2131820559;
    public static final int abc_menu_sym_shortcut_label = 2131820560;
    /**
     * abc_prepend_shortcut_label (2131820561) sorts after all the abc_menu_ names because 'p'
     * follows 'm', which keeps the value order and the name order aligned.
     */
    public static final int abc_prepend_shortcut_label = 2131820561;
    public static final int abc_search_hint = 2131820562;
    public static final int abc_searchview_description_clear = 2131820563;
    public static final int abc_searchview_description_query = 2131820564;
    public static final int abc_searchview_description_search = 2131820565;
    public static final int abc_searchview_description_submit = 2131820566;
    public static final int abc_searchview_description_voice = 2131820567;
    public static final int abc_shareactionprovider_share_with = 2131820568;
    public static final int abc_shareactionprovider_share_with_application = 2131820569;
    public static final int abc_toolbar_collapse_description = 2131820570;
    /**
     * The values jump from 2131820570 to 2131820574 here, so three values between the two runs
     * have no name in this table; the agree group then runs 2131820574 to 2131820576.
     */
    public static final int agree_link_text = 2131820574;
    public static final int agree_toast_text = 2131820575;
    /**
     * agreement_title sorts after agree_toast_text because '_' (95) is below 'm' (109), so it
     * takes the next value, 2131820576.
     */
    public static final int agreement_title = 2131820576;
    /**
     * The values jump by 789, from 2131820576 to 2131821365. Gaps like this are not filled by any
     * field, so nothing here depends on the values being contiguous across groups.
     */
    public static final int app_name = 2131821365;
    public static final int appbar_scrolling_view_behavior = 2131821366;
    /**
     * The auth group spans 2131821367 through 2131821413 with no hole, 47 values in all: 24 fields
     * are initialized inline and 23 get their value in the static block. Both sets of lines must
     * be checked before a value in this range is reused.
     */
    public static final int auth_account = 2131821367;
    public static final int auth_agreement = 2131821368;
    public static final int auth_and = 2131821369;
    /**
     * The first blank final. Java requires it to be assigned exactly once in the static
     * initializer, so dropping its assignment there, or adding an inline value as well, is a
     * compile error. Because it is not a compile-time constant, it cannot be a switch case label
     * or an annotation element value, and reading it from another class forces this class to
     * initialize.
     */
    public static final int auth_app_deny_authorizd_tip;
    public static final int auth_area_code = 2131821371;
    /**
     * auth_area_code_value follows auth_area_code (2131821371) and receives 2131821372 in the
     * static block, one step past the name it extends.
     */
    public static final int auth_area_code_value;
    public static final int auth_authCode = 2131821373;
    public static final int auth_authCode_desc;
    public static final int auth_authorizd_failed_tip;
    public static final int auth_changed_account = 2131821376;
    public static final int auth_checking;
    public static final int auth_code_send;
    /**
     * auth_confirm (2131821379) sits between two blank finals, auth_code_send (2131821378) and
     * auth_exit_app (2131821380). Inline and static values interleave through this group, so the
     * inline lines alone look as if they have gaps that are really taken.
     */
    public static final int auth_confirm = 2131821379;
    public static final int auth_exit_app;
    public static final int auth_forget_password = 2131821381;
    public static final int auth_hint_account = 2131821382;
    public static final int auth_inform = 2131821383;
    public static final int auth_input_code = 2131821384;
    public static final int auth_input_code_desc;
    public static final int auth_lack_permission;
    public static final int auth_login_success;
    public static final int auth_logining;
    public static final int auth_new_password = 2131821389;
    public static final int auth_non_account;
    public static final int auth_non_internal_testers;
    public static final int auth_password = 2131821392;
    public static final int auth_password_login = 2131821393;
    /**
     * auth_password_low follows auth_password_login (2131821393) because 'w' follows 'g', and it
     * gets 2131821394 from the static block, just ahead of auth_password_setting_desc at
     * 2131821395.
     */
    public static final int auth_password_low;
    public static final int auth_password_setting_desc = 2131821395;
    public static final int auth_phone = 2131821396;
    public static final int auth_re_apply;
    public static final int auth_re_login_desc = 2131821398;
    /**
     * auth_read_agree comes after auth_re_login_desc because '_' (95) is below 'a' (97), so it
     * receives 2131821399, just past 2131821398.
     */
    public static final int auth_read_agree = 2131821399;
    public static final int auth_register;
    public static final int auth_register_desc = 2131821401;
    public static final int auth_reset_password_desc = 2131821402;
    public static final int auth_retrieve_password = 2131821403;
    public static final int auth_send_auth_code = 2131821404;
    public static final int auth_send_code_again;
    public static final int auth_sending;
    public static final int auth_sett_success;
    public static final int auth_setting;
    public static final int auth_setting_new_password = 2131821409;
    public static final int auth_setting_password = 2131821410;
    public static final int auth_sign_in;
    public static final int auth_skip;
    public static final int auth_time_later_send;
    /**
     * back takes 2131821414, one past auth_time_later_send's 2131821413, so the auth run closes
     * with no hole; 2131821415 to 2131821417 then go unnamed before the basecompat group.
     */
    public static final int back = 2131821414;
    /**
     * The basecompat group runs 2131821418 to 2131821424 with no gap, seven names in character
     * order.
     */
    public static final int basecompat_button_cancel = 2131821418;
    public static final int basecompat_button_no = 2131821419;
    public static final int basecompat_button_ok = 2131821420;
    public static final int basecompat_button_yes = 2131821421;
    public static final int basecompat_dialog_loading = 2131821422;
    public static final int basecompat_string_common_ok = 2131821423;
    public static final int basecompat_string_title_input_dialog = 2131821424;
    /**
     * bottom_sheet_behavior gets 2131821426, so 2131821425 is skipped;
     * bottomsheet_action_expand_halfway follows at 2131821427 because '_' sorts before 's'.
     */
    public static final int bottom_sheet_behavior = 2131821426;
    public static final int bottomsheet_action_expand_halfway = 2131821427;
    /**
     * The character and chip names run 2131821432 to 2131821436, after a skip of four values from
     * 2131821427.
     */
    public static final int character_counter_content_description = 2131821432;
    public static final int character_counter_overflowed_content_description = 2131821433;
    public static final int character_counter_pattern = 2131821434;
    public static final int chip_text = 2131821435;
    public static final int clear_text_end_icon_content_description = 2131821436;
    /**
     * The values jump by 164 here, from 2131821436 to 2131821600, and stay consecutive through
     * face_screen_tips at 2131821604.
     */
    public static final int error_icon_content_description = 2131821600;
    public static final int exposed_dropdown_menu_content_description = 2131821601;
    public static final int fab_transformation_scrim_behavior = 2131821602;
    public static final int fab_transformation_sheet_behavior = 2131821603;
    public static final int face_screen_tips = 2131821604;
    /**
     * grant_title and hide_bottom_view_on_scroll_behavior take 2131821620 and 2131821621, then two
     * values are skipped before icon_content_description at 2131821624.
     */
    public static final int grant_title = 2131821620;
    public static final int hide_bottom_view_on_scroll_behavior = 2131821621;
    public static final int icon_content_description = 2131821624;
    /**
     * id_ath_result precedes every id_auth_ name because 't' sorts before 'u'. The id_ath and
     * id_auth names form one unbroken run from 2131821625 to 2131821711, 87 values in all.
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
    /**
     * The three idcard names sit after id_auth_id_error because 'c' follows '_', and they take
     * 2131821649 to 2131821651 in numeric suffix order.
     */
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
    public static final int id_auth_quality_failed_1 = 2131821673;
    public static final int id_auth_quality_failed_2 = 2131821674;
    /**
     * id_auth_quality_failed_2_1 comes right after id_auth_quality_failed_2 because a prefix sorts
     * before any longer name, so it takes 2131821675 and pushes failed_3 to 2131821676.
     */
    public static final int id_auth_quality_failed_2_1 = 2131821675;
    public static final int id_auth_quality_failed_3 = 2131821676;
    public static final int id_auth_quality_failed_4 = 2131821677;
    public static final int id_auth_quality_failed_5 = 2131821678;
    public static final int id_auth_quality_failed_6 = 2131821679;
    public static final int id_auth_quality_failed_7 = 2131821680;
    public static final int id_auth_quality_failed_8 = 2131821681;
    /**
     * id_auth_reInput sorts ahead of id_auth_re_shoot because 'I' (73) is below '_' (95), giving
     * them 2131821682 and 2131821683 in that order.
     */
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
     * item_view_role_description takes 2131821716, four values after id_auth_warning_text's
     * 2131821711.
     */
    public static final int item_view_role_description = 2131821716;
    /**
     * The key_ names run unbroken from 2131821717 to 2131821783, mixing text, color, size,
     * material and audio keys under one prefix.
     */
    public static final int key_agreement_image_center = 2131821717;
    public static final int key_eye_close = 2131821718;
    public static final int key_eye_open = 2131821719;
    /**
     * Camel-case names such as this one sort before key_liveness_ names because 'H' (72) is below
     * '_' (95): key_livenessHomePromptVerticalText gets 2131821720 and
     * key_liveness_detect_button_highlight_bg_color gets 2131821722.
     */
    public static final int key_livenessHomePromptVerticalText = 2131821720;
    public static final int key_livenessHomeUpperInfoTextContent = 2131821721;
    public static final int key_liveness_detect_button_highlight_bg_color = 2131821722;
    public static final int key_liveness_detect_button_normal_bg_color = 2131821723;
    public static final int key_liveness_detect_button_selected_bg_color = 2131821724;
    public static final int key_liveness_detect_button_text_color = 2131821725;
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
    /**
     * key_liveness_home_prompt_color comes after every promptXxx_text name because '_' (95) is
     * above any uppercase letter, so it takes 2131821758, after key_liveness_home_promptWait_text
     * at 2131821757.
     */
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
     * The five key_meglive names take 2131821773 to 2131821777, sorted by the word after the
     * prefix.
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
     * The camel-case liveness names start at 2131821785, skipping 2131821784, and run unbroken to
     * 2131821807. Many pair with a key_liveness_ name above, but the two sets hold different
     * values.
     */
    public static final int livenessExitLeftPromptText = 2131821785;
    public static final int livenessExitRightPromptText = 2131821786;
    public static final int livenessExitTitlePromptText = 2131821787;
    public static final int livenessHomePromptBlinkText = 2131821788;
    public static final int livenessHomePromptBrighterText = 2131821789;
    public static final int livenessHomePromptCloserText = 2131821790;
    public static final int livenessHomePromptDarkerText = 2131821791;
    public static final int livenessHomePromptFaceEreaText = 2131821792;
    /**
     * livenessHomePromptFrontalFaceInBoundingBoxText sorts before
     * livenessHomePromptFrontalFaceText because 'I' is below 'T', giving 2131821793 and
     * 2131821794.
     */
    public static final int livenessHomePromptFrontalFaceInBoundingBoxText = 2131821793;
    public static final int livenessHomePromptFrontalFaceText = 2131821794;
    public static final int livenessHomePromptFurtherText = 2131821795;
    public static final int livenessHomePromptNoBacklightingText = 2131821796;
    public static final int livenessHomePromptNoEyesOcclusionText = 2131821797;
    public static final int livenessHomePromptNoMouthOcclusionText = 2131821798;
    /**
     * livenessHomePromptNodText follows the NoXxx names because lowercase 'd' (100) is above every
     * uppercase letter, which places it at 2131821799.
     */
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
     * The material group starts 140 values past the last liveness name, at 2131821948, and runs
     * unbroken to 2131821967.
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
     * The mtrl names run from 2131822023 to 2131822057 with no gap; the jump from the material
     * group is 56.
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
    public static final int mtrl_picker_text_input_date_hint = 2131822048;
    /**
     * mtrl_picker_text_input_date_range_end_hint sorts after ..._date_hint because 'r' follows
     * 'h', which sets its value to 2131822049.
     */
    public static final int mtrl_picker_text_input_date_range_end_hint = 2131822049;
    public static final int mtrl_picker_text_input_date_range_start_hint = 2131822050;
    public static final int mtrl_picker_text_input_day_abbr = 2131822051;
    public static final int mtrl_picker_text_input_month_abbr = 2131822052;
    public static final int mtrl_picker_text_input_year_abbr = 2131822053;
    public static final int mtrl_picker_toggle_to_calendar_input_mode = 2131822054;
    public static final int mtrl_picker_toggle_to_day_selection = 2131822055;
    public static final int mtrl_picker_toggle_to_text_input_mode = 2131822056;
    public static final int mtrl_picker_toggle_to_year_selection = 2131822057;
    /**
     * The two nav names take 2131822059 and 2131822060, so 2131822058 is skipped.
     */
    public static final int nav_app_bar_navigate_up_description = 2131822059;
    public static final int nav_app_bar_open_drawer_description = 2131822060;
    /**
     * A jump of 1249 leads to the password and path names, 2131823309 to 2131823313.
     */
    public static final int password_toggle_content_description = 2131823309;
    public static final int path_password_eye = 2131823310;
    public static final int path_password_eye_mask_strike_through = 2131823311;
    public static final int path_password_eye_mask_visible = 2131823312;
    public static final int path_password_strike_through = 2131823313;
    /**
     * From here on the runs are short and scattered: rationale takes 2131823326 and 2131823327,
     * then single names follow at 2131823331, 2131823354 and 2131823356.
     */
    public static final int rationale_ask = 2131823326;
    public static final int rationale_ask_again = 2131823327;
    public static final int search_menu_title = 2131823331;
    public static final int start_detect = 2131823354;
    public static final int status_bar_notification_info_overflow = 2131823356;
    /**
     * Three consecutive values, 2131823803 to 2131823805, after a jump of 447 from 2131823356.
     */
    public static final int title_settings_dialog = 2131823803;
    public static final int title_source = 2131823804;
    public static final int toast_message = 2131823805;
    /**
     * The last run, 2131823990 to 2131823992, closes the table; webview_title_choose_your_file
     * holds the largest value of any field.
     */
    public static final int verification_failed = 2131823990;
    public static final int verification_timeout = 2131823991;
    public static final int webview_title_choose_your_file = 2131823992;

    static {
        // Runs once, when the class is first initialized, and assigns each of the 23 blank finals
        // exactly once, in declaration order. Each value fills a hole in the auth run; for
        // example, 2131821370 lands between auth_and (2131821369) and auth_area_code (2131821371).
        // Any value changed here must stay unused elsewhere in the table, since nothing checks for
        // duplicates.
        auth_app_deny_authorizd_tip = 2131821370;
        auth_area_code_value = 2131821372;
        auth_authCode_desc = 2131821374;
        auth_authorizd_failed_tip = 2131821375;
        auth_checking = 2131821377;
        auth_code_send = 2131821378;
        auth_exit_app = 2131821380;
        auth_input_code_desc = 2131821385;
        auth_lack_permission = 2131821386;
        auth_login_success = 2131821387;
        auth_logining = 2131821388;
        auth_non_account = 2131821390;
        auth_non_internal_testers = 2131821391;
        auth_password_low = 2131821394;
        auth_re_apply = 2131821397;
        auth_register = 2131821400;
        auth_send_code_again = 2131821405;
        auth_sending = 2131821406;
        auth_sett_success = 2131821407;
        auth_setting = 2131821408;
        auth_sign_in = 2131821411;
        auth_skip = 2131821412;
        // The final assignment, 2131821413, sits one below back's 2131821414, so with all of these
        // assignments counted the auth group has no gaps.
        auth_time_later_send = 2131821413;
    }
}
