/*
 * Holds a flat table of public static final int constants, one per name, that other code reads
 * directly as fixed identifiers. The names appear in ASCII order, and the values rise in the same
 * order, from 2131820544 (0x7f110000) at the top to 2131823992 (0x7f110d78) at the bottom. Every
 * value shares the upper sixteen bits 0x7f11, so only the lower sixteen bits differ from field to
 * field. The class has no methods and no mutable state, so there is no call order to respect; the
 * trailing hex comments only echo the decimal values for reading.
 */
package app.res;

/**
 * String resource IDs.
 */
public final class StringResources {
  /**
   * Lowest value in the table and the base for the worked numbers below: 0x7f110000 is 127 ×
   * 16777216 + 17 × 65536 = 2130706432 + 1114112 = 2131820544, so its lower sixteen bits, (id &
   * 0xFFFF), are 0 here.
   */
  public static final int abc_action_bar_home_description = 2131820544; // 0x7f110000

  /**
   * Each value in this first run is one more than the field above it: 2131820545 − 2131820544 = 1,
   * matching 0x7f110001. Only the decimal literal is compiled; the hex text after it is a comment,
   * so any edit to one must be copied by hand into the other or they will disagree silently.
   */
  public static final int abc_action_bar_up_description = 2131820545; // 0x7f110001

  public static final int abc_action_menu_overflow_description = 2131820546; // 0x7f110002

  /**
   * Because each field is static, final and set from a constant expression, Java treats it as a
   * constant variable: code that reads it gets the literal number compiled in, so changing a value
   * here only reaches callers when they are recompiled too.
   */
  public static final int abc_action_mode_done = 2131820547; // 0x7f110003

  public static final int abc_activity_chooser_view_see_all = 2131820548; // 0x7f110004

  public static final int abc_activitychooserview_choose_application = 2131820549; // 0x7f110005

  public static final int abc_capital_off = 2131820550; // 0x7f110006

  public static final int abc_capital_on = 2131820551; // 0x7f110007

  /**
   * Constant variables like this one may also serve as case labels in an int switch. Two labels
   * with the same value in one switch would not compile, which is one place where two fields
   * sharing a value would show up.
   */
  public static final int abc_menu_alt_shortcut_label = 2131820552; // 0x7f110008

  public static final int abc_menu_ctrl_shortcut_label = 2131820553; // 0x7f110009

  public static final int abc_menu_delete_shortcut_label = 2131820554; // 0x7f11000a

  public static final int abc_menu_enter_shortcut_label = 2131820555; // 0x7f11000b

  public static final int abc_menu_function_shortcut_label = 2131820556; // 0x7f11000c

  public static final int abc_menu_meta_shortcut_label = 2131820557; // 0x7f11000d

  public static final int abc_menu_shift_shortcut_label = 2131820558; // 0x7f11000e

  public static final int abc_menu_space_shortcut_label = 2131820559; // 0x7f11000f

  public static final int abc_menu_sym_shortcut_label = 2131820560; // 0x7f110010

  public static final int abc_prepend_shortcut_label = 2131820561; // 0x7f110011

  public static final int abc_search_hint = 2131820562; // 0x7f110012

  public static final int abc_searchview_description_clear = 2131820563; // 0x7f110013

  public static final int abc_searchview_description_query = 2131820564; // 0x7f110014

  public static final int abc_searchview_description_search = 2131820565; // 0x7f110015

  public static final int abc_searchview_description_submit = 2131820566; // 0x7f110016

  public static final int abc_searchview_description_voice = 2131820567; // 0x7f110017

  public static final int abc_shareactionprovider_share_with = 2131820568; // 0x7f110018

  public static final int abc_shareactionprovider_share_with_application = 2131820569; // 0x7f110019

  public static final int abc_toolbar_collapse_description = 2131820570; // 0x7f11001a

  /**
   * Value jumps from 0x7f11001a to 0x7f11001e, so three values in between belong to no field in
   * this class. Code must not reach one identifier by adding a fixed step to another, since the
   * spacing is not uniform.
   */
  public static final int agree_link_text = 2131820574; // 0x7f11001e

  /**
   * Continues the small run 0x1e, 0x1f, 0x20 that ends on the next field; names in this stretch
   * follow ASCII order ("agree_link" < "agree_toast" < "agreement"), matching the rising values.
   */
  public static final int agree_toast_text = 2131820575; // 0x7f11001f

  public static final int agreement_title = 2131820576; // 0x7f110020

  /**
   * Lower bits jump from 0x020 (32) to 0x335 (821): 2131821365 − 2131820544 = 821, so this field
   * sits 821 steps past the base, far from its neighbour above.
   */
  public static final int app_name = 2131821365; // 0x7f110335

  /**
   * Name "appbar..." sorts after "app_name" because '_' (95) is lower than 'b' (98) in ASCII, and
   * the value follows with 0x336.
   */
  public static final int appbar_scrolling_view_behavior = 2131821366; // 0x7f110336

  /**
   * Begins a contiguous run with the auth_ prefix, 0x337 through 0x365, one step per field, so 47
   * fields in a row with no skipped values.
   */
  public static final int auth_account = 2131821367; // 0x7f110337

  public static final int auth_agreement = 2131821368; // 0x7f110338

  public static final int auth_and = 2131821369; // 0x7f110339

  /**
   * Field names are used exactly as spelled; renaming one changes every reference to it by name
   * while the number stays the same, so the name and the value are edited independently.
   */
  public static final int auth_app_deny_authorizd_tip = 2131821370; // 0x7f11033a

  public static final int auth_area_code = 2131821371; // 0x7f11033b

  public static final int auth_area_code_value = 2131821372; // 0x7f11033c

  /**
   * "auth_authCode" sorts before "auth_authCode_desc" because a string that is a prefix of another
   * sorts first; the values 0x33d and 0x33e follow that order.
   */
  public static final int auth_authCode = 2131821373; // 0x7f11033d

  public static final int auth_authCode_desc = 2131821374; // 0x7f11033e

  public static final int auth_authorizd_failed_tip = 2131821375; // 0x7f11033f

  public static final int auth_changed_account = 2131821376; // 0x7f110340

  public static final int auth_checking = 2131821377; // 0x7f110341

  public static final int auth_code_send = 2131821378; // 0x7f110342

  public static final int auth_confirm = 2131821379; // 0x7f110343

  public static final int auth_exit_app = 2131821380; // 0x7f110344

  public static final int auth_forget_password = 2131821381; // 0x7f110345

  public static final int auth_hint_account = 2131821382; // 0x7f110346

  public static final int auth_inform = 2131821383; // 0x7f110347

  public static final int auth_input_code = 2131821384; // 0x7f110348

  public static final int auth_input_code_desc = 2131821385; // 0x7f110349

  public static final int auth_lack_permission = 2131821386; // 0x7f11034a

  public static final int auth_login_success = 2131821387; // 0x7f11034b

  public static final int auth_logining = 2131821388; // 0x7f11034c

  public static final int auth_new_password = 2131821389; // 0x7f11034d

  public static final int auth_non_account = 2131821390; // 0x7f11034e

  public static final int auth_non_internal_testers = 2131821391; // 0x7f11034f

  public static final int auth_password = 2131821392; // 0x7f110350

  public static final int auth_password_login = 2131821393; // 0x7f110351

  public static final int auth_password_low = 2131821394; // 0x7f110352

  public static final int auth_password_setting_desc = 2131821395; // 0x7f110353

  public static final int auth_phone = 2131821396; // 0x7f110354

  public static final int auth_re_apply = 2131821397; // 0x7f110355

  public static final int auth_re_login_desc = 2131821398; // 0x7f110356

  public static final int auth_read_agree = 2131821399; // 0x7f110357

  public static final int auth_register = 2131821400; // 0x7f110358

  public static final int auth_register_desc = 2131821401; // 0x7f110359

  public static final int auth_reset_password_desc = 2131821402; // 0x7f11035a

  public static final int auth_retrieve_password = 2131821403; // 0x7f11035b

  public static final int auth_send_auth_code = 2131821404; // 0x7f11035c

  public static final int auth_send_code_again = 2131821405; // 0x7f11035d

  public static final int auth_sending = 2131821406; // 0x7f11035e

  public static final int auth_sett_success = 2131821407; // 0x7f11035f

  public static final int auth_setting = 2131821408; // 0x7f110360

  public static final int auth_setting_new_password = 2131821409; // 0x7f110361

  public static final int auth_setting_password = 2131821410; // 0x7f110362

  public static final int auth_sign_in = 2131821411; // 0x7f110363

  public static final int auth_skip = 2131821412; // 0x7f110364

  /**
   * Last of the auth_ run at 0x365; the field after it takes the next value, 0x366.
   */
  public static final int auth_time_later_send = 2131821413; // 0x7f110365

  /**
   * After 0x366 the values jump to 0x36a on the next field, leaving three values unheld by any
   * field here.
   */
  public static final int back = 2131821414; // 0x7f110366

  /**
   * Starts the basecompat_ run, 0x36a through 0x370, seven consecutive values.
   */
  public static final int basecompat_button_cancel = 2131821418; // 0x7f11036a

  public static final int basecompat_button_no = 2131821419; // 0x7f11036b

  public static final int basecompat_button_ok = 2131821420; // 0x7f11036c

  public static final int basecompat_button_yes = 2131821421; // 0x7f11036d

  public static final int basecompat_dialog_loading = 2131821422; // 0x7f11036e

  public static final int basecompat_string_common_ok = 2131821423; // 0x7f11036f

  public static final int basecompat_string_title_input_dialog = 2131821424; // 0x7f110370

  /**
   * "bottom_sheet_behavior" comes before "bottomsheet_action_expand_halfway" because '_' (95)
   * sorts below 's' (115); the values 0x372 and 0x373 agree with that order.
   */
  public static final int bottom_sheet_behavior = 2131821426; // 0x7f110372

  public static final int bottomsheet_action_expand_halfway = 2131821427; // 0x7f110373

  /**
   * Value skips from 0x373 to 0x378, so four values lie between this field and the one above.
   */
  public static final int character_counter_content_description = 2131821432; // 0x7f110378

  public static final int character_counter_overflowed_content_description = 2131821433; // 0x7f110379

  public static final int character_counter_pattern = 2131821434; // 0x7f11037a

  public static final int chip_text = 2131821435; // 0x7f11037b

  public static final int clear_text_end_icon_content_description = 2131821436; // 0x7f11037c

  /**
   * Lower bits jump from 0x37c to 0x420, a gap of 164 values: 0x420 − 0x37c = 1056 − 892 = 164.
   */
  public static final int error_icon_content_description = 2131821600; // 0x7f110420

  public static final int exposed_dropdown_menu_content_description = 2131821601; // 0x7f110421

  public static final int fab_transformation_scrim_behavior = 2131821602; // 0x7f110422

  public static final int fab_transformation_sheet_behavior = 2131821603; // 0x7f110423

  public static final int face_screen_tips = 2131821604; // 0x7f110424

  /**
   * Value jumps from 0x424 to 0x434, a step of 16 between adjacent fields.
   */
  public static final int grant_title = 2131821620; // 0x7f110434

  public static final int hide_bottom_view_on_scroll_behavior = 2131821621; // 0x7f110435

  public static final int icon_content_description = 2131821624; // 0x7f110438

  /**
   * "id_ath_result" precedes the id_auth_ fields because 't' (116) sorts below 'u' (117) at the
   * fifth character, and its value 0x439 sits just below 0x43a.
   */
  public static final int id_ath_result = 2131821625; // 0x7f110439

  /**
   * Starts the longest run in the class: id_auth_ fields from 0x43a to 0x48f, each one higher than
   * the last, 86 values in all.
   */
  public static final int id_auth_agree_toast_text = 2131821626; // 0x7f11043a

  public static final int id_auth_audit_time = 2131821627; // 0x7f11043b

  public static final int id_auth_auto_auth = 2131821628; // 0x7f11043c

  public static final int id_auth_auto_auth_des = 2131821629; // 0x7f11043d

  public static final int id_auth_back = 2131821630; // 0x7f11043e

  public static final int id_auth_back_pressed = 2131821631; // 0x7f11043f

  public static final int id_auth_bad_network = 2131821632; // 0x7f110440

  public static final int id_auth_cancel = 2131821633; // 0x7f110441

  public static final int id_auth_complete = 2131821634; // 0x7f110442

  public static final int id_auth_connect_timeout = 2131821635; // 0x7f110443

  public static final int id_auth_connection_error = 2131821636; // 0x7f110444

  public static final int id_auth_dialog_content = 2131821637; // 0x7f110445

  public static final int id_auth_error_des = 2131821638; // 0x7f110446

  public static final int id_auth_face_auth = 2131821639; // 0x7f110447

  public static final int id_auth_from_album = 2131821640; // 0x7f110448

  public static final int id_auth_get_biztoken_fail = 2131821641; // 0x7f110449

  public static final int id_auth_get_data_fail = 2131821642; // 0x7f11044a

  public static final int id_auth_get_match_result_fail = 2131821643; // 0x7f11044b

  public static final int id_auth_guide_text_back_side = 2131821644; // 0x7f11044c

  public static final int id_auth_guide_text_double_side = 2131821645; // 0x7f11044d

  public static final int id_auth_guide_text_front_side = 2131821646; // 0x7f11044e

  public static final int id_auth_id = 2131821647; // 0x7f11044f

  public static final int id_auth_id_error = 2131821648; // 0x7f110450

  /**
   * Digit suffixes in names such as _1, _2 and _3 follow ASCII order, and the values happen to
   * rise with them (0x451, 0x452, 0x453), but the suffix itself is not the offset.
   */
  public static final int id_auth_idcard_1 = 2131821649; // 0x7f110451

  public static final int id_auth_idcard_2 = 2131821650; // 0x7f110452

  public static final int id_auth_idcard_3 = 2131821651; // 0x7f110453

  public static final int id_auth_idnumber_invalid = 2131821652; // 0x7f110454

  public static final int id_auth_initializing = 2131821653; // 0x7f110455

  public static final int id_auth_kyc_fail_go_to_background = 2131821654; // 0x7f110456

  public static final int id_auth_kyc_fail_liveness_time_out = 2131821655; // 0x7f110457

  public static final int id_auth_kyc_fail_network_error = 2131821656; // 0x7f110458

  public static final int id_auth_kyc_fail_user_cancel = 2131821657; // 0x7f110459

  public static final int id_auth_loading = 2131821658; // 0x7f11045a

  public static final int id_auth_manual_auth = 2131821659; // 0x7f11045b

  public static final int id_auth_manual_auth_des = 2131821660; // 0x7f11045c

  public static final int id_auth_name = 2131821661; // 0x7f11045d

  public static final int id_auth_name_error = 2131821662; // 0x7f11045e

  public static final int id_auth_next = 2131821663; // 0x7f11045f

  public static final int id_auth_no_camera_permissions = 2131821664; // 0x7f110460

  public static final int id_auth_not_use_face = 2131821665; // 0x7f110461

  public static final int id_auth_now = 2131821666; // 0x7f110462

  public static final int id_auth_number_face_no_match = 2131821667; // 0x7f110463

  public static final int id_auth_number_name_no_match = 2131821668; // 0x7f110464

  public static final int id_auth_ocr_init_fail = 2131821669; // 0x7f110465

  public static final int id_auth_ok = 2131821670; // 0x7f110466

  public static final int id_auth_open_camera_fail = 2131821671; // 0x7f110467

  public static final int id_auth_parse_error = 2131821672; // 0x7f110468

  /**
   * In this numbered series the suffix does not give the identifier: _1 is 0x469, and _2_1 falls
   * between _2 and _3 because "_2" is a prefix of "_2_1", which sorts before "_3". That pushes _3
   * to 0x46c rather than 0x46b.
   */
  public static final int id_auth_quality_failed_1 = 2131821673; // 0x7f110469

  public static final int id_auth_quality_failed_2 = 2131821674; // 0x7f11046a

  /**
   * This is the field that sits between _2 and _3; every later member of the series is one value
   * higher than its suffix alone would suggest.
   */
  public static final int id_auth_quality_failed_2_1 = 2131821675; // 0x7f11046b

  public static final int id_auth_quality_failed_3 = 2131821676; // 0x7f11046c

  public static final int id_auth_quality_failed_4 = 2131821677; // 0x7f11046d

  public static final int id_auth_quality_failed_5 = 2131821678; // 0x7f11046e

  public static final int id_auth_quality_failed_6 = 2131821679; // 0x7f11046f

  public static final int id_auth_quality_failed_7 = 2131821680; // 0x7f110470

  /**
   * Ends the numbered series at 0x471; code that loops over this series must list the fields by
   * name rather than compute them from the first value and the suffix.
   */
  public static final int id_auth_quality_failed_8 = 2131821681; // 0x7f110471

  public static final int id_auth_reInput = 2131821682; // 0x7f110472

  public static final int id_auth_re_shoot = 2131821683; // 0x7f110473

  public static final int id_auth_requesting_network = 2131821684; // 0x7f110474

  public static final int id_auth_retry = 2131821685; // 0x7f110475

  public static final int id_auth_reupload_photo = 2131821686; // 0x7f110476

  public static final int id_auth_sd_none = 2131821687; // 0x7f110477

  public static final int id_auth_start_id_verify = 2131821688; // 0x7f110478

  public static final int id_auth_submit = 2131821689; // 0x7f110479

  public static final int id_auth_submit_fail = 2131821690; // 0x7f11047a

  public static final int id_auth_submitting = 2131821691; // 0x7f11047b

  public static final int id_auth_success = 2131821692; // 0x7f11047c

  public static final int id_auth_tip_good_again = 2131821693; // 0x7f11047d

  public static final int id_auth_tip_rect_first_tip = 2131821694; // 0x7f11047e

  public static final int id_auth_tips_emblem = 2131821695; // 0x7f11047f

  public static final int id_auth_tips_emblem_detial = 2131821696; // 0x7f110480

  public static final int id_auth_tips_face = 2131821697; // 0x7f110481

  public static final int id_auth_tips_face_detial = 2131821698; // 0x7f110482

  public static final int id_auth_unable_save_album = 2131821699; // 0x7f110483

  public static final int id_auth_unable_use_camera = 2131821700; // 0x7f110484

  public static final int id_auth_unknown_error = 2131821701; // 0x7f110485

  public static final int id_auth_upload = 2131821702; // 0x7f110486

  public static final int id_auth_upload_body = 2131821703; // 0x7f110487

  public static final int id_auth_upload_emblem = 2131821704; // 0x7f110488

  public static final int id_auth_upload_group = 2131821705; // 0x7f110489

  public static final int id_auth_upload_photo = 2131821706; // 0x7f11048a

  public static final int id_auth_upload_photo_desc = 2131821707; // 0x7f11048b

  public static final int id_auth_upload_retry = 2131821708; // 0x7f11048c

  public static final int id_auth_upload_retry_des = 2131821709; // 0x7f11048d

  public static final int id_auth_warning_small_text = 2131821710; // 0x7f11048e

  /**
   * Closes the id_auth_ run at 0x48f; the next field jumps to 0x491, leaving one value between
   * them.
   */
  public static final int id_auth_warning_text = 2131821711; // 0x7f11048f

  public static final int installation_cancelled = 2131821713; // 0x7f110491

  public static final int installation_failed = 2131821714; // 0x7f110492

  public static final int installing_module = 2131821715; // 0x7f110493

  public static final int item_view_role_description = 2131821716; // 0x7f110494

  public static final int key_agreement_image_center = 2131821717; // 0x7f110495

  public static final int key_eye_close = 2131821718; // 0x7f110496

  public static final int key_eye_open = 2131821719; // 0x7f110497

  /**
   * Camel-case names after "key_" ("key_livenessHome...") come before "key_liveness_..." because
   * 'H' (72) and 'U' (85) sort below '_' (95); the values 0x498 and 0x499 keep to that order.
   */
  public static final int key_livenessHomePromptVerticalText = 2131821720; // 0x7f110498

  public static final int key_livenessHomeUpperInfoTextContent = 2131821721; // 0x7f110499

  /**
   * Starts the key_liveness_ fields at 0x49a, which continue without a gap to 0x4d7 further down.
   */
  public static final int key_liveness_detect_button_highlight_bg_color = 2131821722; // 0x7f11049a

  public static final int key_liveness_detect_button_normal_bg_color = 2131821723; // 0x7f11049b

  public static final int key_liveness_detect_button_selected_bg_color = 2131821724; // 0x7f11049c

  public static final int key_liveness_detect_button_text_color = 2131821725; // 0x7f11049d

  public static final int key_liveness_exit_leftPrompt_color = 2131821726; // 0x7f11049e

  public static final int key_liveness_exit_leftPrompt_size = 2131821727; // 0x7f11049f

  public static final int key_liveness_exit_leftPrompt_text = 2131821728; // 0x7f1104a0

  public static final int key_liveness_exit_rightPrompt_color = 2131821729; // 0x7f1104a1

  public static final int key_liveness_exit_rightPrompt_size = 2131821730; // 0x7f1104a2

  public static final int key_liveness_exit_rightPrompt_text = 2131821731; // 0x7f1104a3

  public static final int key_liveness_exit_titlePrompt_color = 2131821732; // 0x7f1104a4

  public static final int key_liveness_exit_titlePrompt_size = 2131821733; // 0x7f1104a5

  public static final int key_liveness_exit_titlePrompt_text = 2131821734; // 0x7f1104a6

  /**
   * Fields with the same prefix stay contiguous here: 0x4a7 follows 0x4a6 directly.
   */
  public static final int key_liveness_guide_read_color = 2131821735; // 0x7f1104a7

  public static final int key_liveness_guide_remindtext_color = 2131821736; // 0x7f1104a8

  public static final int key_liveness_home_background_color = 2131821737; // 0x7f1104a9

  public static final int key_liveness_home_brand_material = 2131821738; // 0x7f1104aa

  public static final int key_liveness_home_closeIcon_material = 2131821739; // 0x7f1104ab

  public static final int key_liveness_home_loadingIcon_material = 2131821740; // 0x7f1104ac

  public static final int key_liveness_home_processBar_color = 2131821741; // 0x7f1104ad

  public static final int key_liveness_home_promptBlink_text = 2131821742; // 0x7f1104ae

  public static final int key_liveness_home_promptBrighter_text = 2131821743; // 0x7f1104af

  public static final int key_liveness_home_promptCloser_text = 2131821744; // 0x7f1104b0

  public static final int key_liveness_home_promptDarker_text = 2131821745; // 0x7f1104b1

  public static final int key_liveness_home_promptFaceErea_text = 2131821746; // 0x7f1104b2

  public static final int key_liveness_home_promptFrontalFaceInBoundingBox_text = 2131821747; // 0x7f1104b3

  public static final int key_liveness_home_promptFrontalFace_text = 2131821748; // 0x7f1104b4

  public static final int key_liveness_home_promptFurther_text = 2131821749; // 0x7f1104b5

  public static final int key_liveness_home_promptNoBacklighting_text = 2131821750; // 0x7f1104b6

  public static final int key_liveness_home_promptNoEyesOcclusion_text = 2131821751; // 0x7f1104b7

  public static final int key_liveness_home_promptNoMouthOcclusion_text = 2131821752; // 0x7f1104b8

  public static final int key_liveness_home_promptNod_text = 2131821753; // 0x7f1104b9

  public static final int key_liveness_home_promptOpenMouth_text = 2131821754; // 0x7f1104ba

  public static final int key_liveness_home_promptShakeHead_text = 2131821755; // 0x7f1104bb

  public static final int key_liveness_home_promptStayStill_text = 2131821756; // 0x7f1104bc

  public static final int key_liveness_home_promptWait_text = 2131821757; // 0x7f1104bd

  public static final int key_liveness_home_prompt_color = 2131821758; // 0x7f1104be

  public static final int key_liveness_home_prompt_size = 2131821759; // 0x7f1104bf

  public static final int key_liveness_home_ring_color = 2131821760; // 0x7f1104c0

  public static final int key_liveness_home_upperinfotext_fontcolor = 2131821761; // 0x7f1104c1

  public static final int key_liveness_home_upperinfotext_fontsize = 2131821762; // 0x7f1104c2

  public static final int key_liveness_home_validationFailProcessBar_color = 2131821763; // 0x7f1104c3

  public static final int key_liveness_retry_leftPrompt_color = 2131821764; // 0x7f1104c4

  public static final int key_liveness_retry_leftPrompt_size = 2131821765; // 0x7f1104c5

  public static final int key_liveness_retry_leftPrompt_text = 2131821766; // 0x7f1104c6

  public static final int key_liveness_retry_rightPrompt_color = 2131821767; // 0x7f1104c7

  public static final int key_liveness_retry_rightPrompt_size = 2131821768; // 0x7f1104c8

  public static final int key_liveness_retry_rightPrompt_text = 2131821769; // 0x7f1104c9

  public static final int key_liveness_retry_titlePrompt_color = 2131821770; // 0x7f1104ca

  public static final int key_liveness_retry_titlePrompt_size = 2131821771; // 0x7f1104cb

  /**
   * Name ends with _text, not _size like its neighbours above, yet it still takes the next value,
   * 0x4cc, since placement follows ASCII order of the full name.
   */
  public static final int key_liveness_too_bright_text = 2131821772; // 0x7f1104cc

  public static final int key_meglive_eye_blink_m4a = 2131821773; // 0x7f1104cd

  public static final int key_meglive_mouth_open_m4a = 2131821774; // 0x7f1104ce

  public static final int key_meglive_pitch_down_m4a = 2131821775; // 0x7f1104cf

  public static final int key_meglive_well_done_m4a = 2131821776; // 0x7f1104d0

  public static final int key_meglive_yaw_m4a = 2131821777; // 0x7f1104d1

  public static final int key_mouth_close = 2131821778; // 0x7f1104d2

  public static final int key_mouth_open = 2131821779; // 0x7f1104d3

  public static final int key_nod_down = 2131821780; // 0x7f1104d4

  public static final int key_nod_up = 2131821781; // 0x7f1104d5

  public static final int key_shakehead_left = 2131821782; // 0x7f1104d6

  /**
   * Last key_ field at 0x4d7; the next field jumps to 0x4d9, one value is skipped.
   */
  public static final int key_shakehead_right = 2131821783; // 0x7f1104d7

  /**
   * Holds 0x4d9, a different value from the similarly worded key_liveness_exit_leftPrompt_text
   * (0x4a0), so the two names are separate identifiers and cannot stand in for each other.
   */
  public static final int livenessExitLeftPromptText = 2131821785; // 0x7f1104d9

  public static final int livenessExitRightPromptText = 2131821786; // 0x7f1104da

  public static final int livenessExitTitlePromptText = 2131821787; // 0x7f1104db

  public static final int livenessHomePromptBlinkText = 2131821788; // 0x7f1104dc

  public static final int livenessHomePromptBrighterText = 2131821789; // 0x7f1104dd

  public static final int livenessHomePromptCloserText = 2131821790; // 0x7f1104de

  public static final int livenessHomePromptDarkerText = 2131821791; // 0x7f1104df

  public static final int livenessHomePromptFaceEreaText = 2131821792; // 0x7f1104e0

  public static final int livenessHomePromptFrontalFaceInBoundingBoxText = 2131821793; // 0x7f1104e1

  public static final int livenessHomePromptFrontalFaceText = 2131821794; // 0x7f1104e2

  public static final int livenessHomePromptFurtherText = 2131821795; // 0x7f1104e3

  public static final int livenessHomePromptNoBacklightingText = 2131821796; // 0x7f1104e4

  public static final int livenessHomePromptNoEyesOcclusionText = 2131821797; // 0x7f1104e5

  public static final int livenessHomePromptNoMouthOcclusionText = 2131821798; // 0x7f1104e6

  public static final int livenessHomePromptNodText = 2131821799; // 0x7f1104e7

  public static final int livenessHomePromptOpenMouthText = 2131821800; // 0x7f1104e8

  public static final int livenessHomePromptShakeHeadText = 2131821801; // 0x7f1104e9

  public static final int livenessHomePromptStayStillText = 2131821802; // 0x7f1104ea

  public static final int livenessHomePromptTooBrightText = 2131821803; // 0x7f1104eb

  /**
   * This field and key_livenessHomePromptVerticalText (0x498) share words but hold 0x4ec and
   * 0x498, which differ by 84.
   */
  public static final int livenessHomePromptVerticalText = 2131821804; // 0x7f1104ec

  public static final int livenessHomePromptWaitText = 2131821805; // 0x7f1104ed

  public static final int livenessRetryLeftPromptText = 2131821806; // 0x7f1104ee

  public static final int livenessRetryRightPromptText = 2131821807; // 0x7f1104ef

  /**
   * Lower bits go from 0x4ef to 0x57c: 1404 − 1263 = 141, so 141 values lie between this field and
   * the previous one.
   */
  public static final int material_clock_display_divider = 2131821948; // 0x7f11057c

  public static final int material_clock_toggle_content_description = 2131821949; // 0x7f11057d

  public static final int material_hour_selection = 2131821950; // 0x7f11057e

  public static final int material_hour_suffix = 2131821951; // 0x7f11057f

  public static final int material_minute_selection = 2131821952; // 0x7f110580

  public static final int material_minute_suffix = 2131821953; // 0x7f110581

  public static final int material_motion_easing_accelerated = 2131821954; // 0x7f110582

  public static final int material_motion_easing_decelerated = 2131821955; // 0x7f110583

  public static final int material_motion_easing_emphasized = 2131821956; // 0x7f110584

  public static final int material_motion_easing_linear = 2131821957; // 0x7f110585

  public static final int material_motion_easing_standard = 2131821958; // 0x7f110586

  public static final int material_slider_range_end = 2131821959; // 0x7f110587

  public static final int material_slider_range_start = 2131821960; // 0x7f110588

  public static final int material_timepicker_am = 2131821961; // 0x7f110589

  public static final int material_timepicker_clock_mode_description = 2131821962; // 0x7f11058a

  public static final int material_timepicker_hour = 2131821963; // 0x7f11058b

  public static final int material_timepicker_minute = 2131821964; // 0x7f11058c

  public static final int material_timepicker_pm = 2131821965; // 0x7f11058d

  public static final int material_timepicker_select_time = 2131821966; // 0x7f11058e

  public static final int material_timepicker_text_input_mode_description = 2131821967; // 0x7f11058f

  /**
   * Starts the mine_record_ run, 0x590 through 0x5c4, in ASCII order of the full names rather than
   * any order of meaning (for example "friday" precedes "monday").
   */
  public static final int mine_record_all_calendar = 2131821968; // 0x7f110590

  public static final int mine_record_all_task_area = 2131821969; // 0x7f110591

  public static final int mine_record_all_task_mun = 2131821970; // 0x7f110592

  public static final int mine_record_all_task_time = 2131821971; // 0x7f110593

  public static final int mine_record_copy_link = 2131821972; // 0x7f110594

  public static final int mine_record_data_error = 2131821973; // 0x7f110595

  public static final int mine_record_de_task_report = 2131821974; // 0x7f110596

  public static final int mine_record_device_data_error = 2131821975; // 0x7f110597

  public static final int mine_record_friday = 2131821976; // 0x7f110598

  /**
   * The ASCII rule also places "hour_minute" before "init_data_error" and "minute" well after it;
   * position here says nothing about how the strings are used.
   */
  public static final int mine_record_hour_minute = 2131821977; // 0x7f110599

  public static final int mine_record_init_data_error = 2131821978; // 0x7f11059a

  public static final int mine_record_land_data_error = 2131821979; // 0x7f11059b

  public static final int mine_record_land_task_record = 2131821980; // 0x7f11059c

  public static final int mine_record_load_all = 2131821981; // 0x7f11059d

  public static final int mine_record_load_more = 2131821982; // 0x7f11059e

  public static final int mine_record_mine_task_statistics = 2131821983; // 0x7f11059f

  public static final int mine_record_minute = 2131821984; // 0x7f1105a0

  public static final int mine_record_monday = 2131821985; // 0x7f1105a1

  public static final int mine_record_month = 2131821986; // 0x7f1105a2

  public static final int mine_record_mu = 2131821987; // 0x7f1105a3

  public static final int mine_record_mu_land_map = 2131821988; // 0x7f1105a4

  public static final int mine_record_mu_map = 2131821989; // 0x7f1105a5

  public static final int mine_record_no_install_wx = 2131821990; // 0x7f1105a6

  public static final int mine_record_no_more_data = 2131821991; // 0x7f1105a7

  public static final int mine_record_no_network = 2131821992; // 0x7f1105a8

  public static final int mine_record_only_show_eight_days = 2131821993; // 0x7f1105a9

  public static final int mine_record_param_error = 2131821994; // 0x7f1105aa

  public static final int mine_record_query_data_error = 2131821995; // 0x7f1105ab

  public static final int mine_record_query_report_error = 2131821996; // 0x7f1105ac

  public static final int mine_record_query_report_load = 2131821997; // 0x7f1105ad

  public static final int mine_record_saturday = 2131821998; // 0x7f1105ae

  public static final int mine_record_select_calendar = 2131821999; // 0x7f1105af

  public static final int mine_record_share = 2131822000; // 0x7f1105b0

  public static final int mine_record_share_copywriting = 2131822001; // 0x7f1105b1

  public static final int mine_record_share_error = 2131822002; // 0x7f1105b2

  public static final int mine_record_share_loading = 2131822003; // 0x7f1105b3

  public static final int mine_record_str_map_task = 2131822004; // 0x7f1105b4

  public static final int mine_record_str_workload = 2131822005; // 0x7f1105b5

  public static final int mine_record_success_copy_link = 2131822006; // 0x7f1105b6

  public static final int mine_record_sunday = 2131822007; // 0x7f1105b7

  public static final int mine_record_task_calendar = 2131822008; // 0x7f1105b8

  public static final int mine_record_task_data_null = 2131822009; // 0x7f1105b9

  public static final int mine_record_task_mun = 2131822010; // 0x7f1105ba

  public static final int mine_record_task_record = 2131822011; // 0x7f1105bb

  public static final int mine_record_task_record_null = 2131822012; // 0x7f1105bc

  public static final int mine_record_thursday = 2131822013; // 0x7f1105bd

  public static final int mine_record_today = 2131822014; // 0x7f1105be

  public static final int mine_record_tuesday = 2131822015; // 0x7f1105bf

  public static final int mine_record_uav_task_record = 2131822016; // 0x7f1105c0

  public static final int mine_record_wechat_friends = 2131822017; // 0x7f1105c1

  public static final int mine_record_wechat_moments = 2131822018; // 0x7f1105c2

  public static final int mine_record_wednesday = 2131822019; // 0x7f1105c3

  /**
   * Last mine_record_ field, at 0x5c4.
   */
  public static final int mine_record_year_month = 2131822020; // 0x7f1105c4

  /**
   * Placed after "mine_record_year_month" because at the character after "mine_record" '_' (95)
   * sorts below 's' (115); the value 0x5c5 follows.
   */
  public static final int mine_records_loading = 2131822021; // 0x7f1105c5

  public static final int mine_records_url_null = 2131822022; // 0x7f1105c6

  /**
   * Starts the mtrl_ run, 0x5c7 through 0x5e9, after one value (0x5c6) taken by the field above
   * and none skipped.
   */
  public static final int mtrl_badge_numberless_content_description = 2131822023; // 0x7f1105c7

  public static final int mtrl_chip_close_icon_content_description = 2131822024; // 0x7f1105c8

  public static final int mtrl_exceed_max_badge_number_content_description = 2131822025; // 0x7f1105c9

  public static final int mtrl_exceed_max_badge_number_suffix = 2131822026; // 0x7f1105ca

  public static final int mtrl_picker_a11y_next_month = 2131822027; // 0x7f1105cb

  public static final int mtrl_picker_a11y_prev_month = 2131822028; // 0x7f1105cc

  public static final int mtrl_picker_announce_current_selection = 2131822029; // 0x7f1105cd

  public static final int mtrl_picker_cancel = 2131822030; // 0x7f1105ce

  public static final int mtrl_picker_confirm = 2131822031; // 0x7f1105cf

  public static final int mtrl_picker_date_header_selected = 2131822032; // 0x7f1105d0

  public static final int mtrl_picker_date_header_title = 2131822033; // 0x7f1105d1

  public static final int mtrl_picker_date_header_unselected = 2131822034; // 0x7f1105d2

  public static final int mtrl_picker_day_of_week_column_header = 2131822035; // 0x7f1105d3

  public static final int mtrl_picker_invalid_format = 2131822036; // 0x7f1105d4

  public static final int mtrl_picker_invalid_format_example = 2131822037; // 0x7f1105d5

  public static final int mtrl_picker_invalid_format_use = 2131822038; // 0x7f1105d6

  public static final int mtrl_picker_invalid_range = 2131822039; // 0x7f1105d7

  public static final int mtrl_picker_navigate_to_year_description = 2131822040; // 0x7f1105d8

  public static final int mtrl_picker_out_of_range = 2131822041; // 0x7f1105d9

  public static final int mtrl_picker_range_header_only_end_selected = 2131822042; // 0x7f1105da

  public static final int mtrl_picker_range_header_only_start_selected = 2131822043; // 0x7f1105db

  public static final int mtrl_picker_range_header_selected = 2131822044; // 0x7f1105dc

  public static final int mtrl_picker_range_header_title = 2131822045; // 0x7f1105dd

  public static final int mtrl_picker_range_header_unselected = 2131822046; // 0x7f1105de

  public static final int mtrl_picker_save = 2131822047; // 0x7f1105df

  public static final int mtrl_picker_text_input_date_hint = 2131822048; // 0x7f1105e0

  public static final int mtrl_picker_text_input_date_range_end_hint = 2131822049; // 0x7f1105e1

  public static final int mtrl_picker_text_input_date_range_start_hint = 2131822050; // 0x7f1105e2

  public static final int mtrl_picker_text_input_day_abbr = 2131822051; // 0x7f1105e3

  public static final int mtrl_picker_text_input_month_abbr = 2131822052; // 0x7f1105e4

  public static final int mtrl_picker_text_input_year_abbr = 2131822053; // 0x7f1105e5

  public static final int mtrl_picker_toggle_to_calendar_input_mode = 2131822054; // 0x7f1105e6

  public static final int mtrl_picker_toggle_to_day_selection = 2131822055; // 0x7f1105e7

  public static final int mtrl_picker_toggle_to_text_input_mode = 2131822056; // 0x7f1105e8

  public static final int mtrl_picker_toggle_to_year_selection = 2131822057; // 0x7f1105e9

  /**
   * Value steps from 0x5e9 to 0x5eb, skipping one.
   */
  public static final int nav_app_bar_navigate_up_description = 2131822059; // 0x7f1105eb

  public static final int nav_app_bar_open_drawer_description = 2131822060; // 0x7f1105ec

  /**
   * Value jumps from 0x5ec to 0x5fd, a step of 17.
   */
  public static final int ok = 2131822077; // 0x7f1105fd

  /**
   * Lower bits jump from 0x5fd to 0xacd: 2765 − 1533 = 1232 values lie between this field and the
   * one above.
   */
  public static final int password_toggle_content_description = 2131823309; // 0x7f110acd

  public static final int path_password_eye = 2131823310; // 0x7f110ace

  public static final int path_password_eye_mask_strike_through = 2131823311; // 0x7f110acf

  public static final int path_password_eye_mask_visible = 2131823312; // 0x7f110ad0

  public static final int path_password_strike_through = 2131823313; // 0x7f110ad1

  /**
   * Steps from 0xad1 to 0xadc, a jump of 11.
   */
  public static final int progress = 2131823324; // 0x7f110adc

  public static final int rationale_ask = 2131823326; // 0x7f110ade

  public static final int rationale_ask_again = 2131823327; // 0x7f110adf

  public static final int retry = 2131823328; // 0x7f110ae0

  public static final int search_menu_title = 2131823331; // 0x7f110ae3

  /**
   * Steps from 0xae3 to 0xafa, a jump of 23.
   */
  public static final int start_detect = 2131823354; // 0x7f110afa

  public static final int status_bar_notification_info_overflow = 2131823356; // 0x7f110afc

  /**
   * Lower bits jump from 0xafc to 0xcbb: 3259 − 2812 = 447.
   */
  public static final int title_settings_dialog = 2131823803; // 0x7f110cbb

  public static final int title_source = 2131823804; // 0x7f110cbc

  public static final int toast_message = 2131823805; // 0x7f110cbd

  /**
   * Jumps from 0xcbd to 0xd76, a step of 185; the last three fields then run 0xd76, 0xd77, 0xd78.
   */
  public static final int verification_failed = 2131823990; // 0x7f110d76

  public static final int verification_timeout = 2131823991; // 0x7f110d77

  /**
   * Highest value in the table: 2131823992 − 2131820544 = 3448, which is 0xd78. It stays below
   * Integer.MAX_VALUE (2147483647), so every value here is a positive int and signed comparisons
   * between them give the same order as the declarations.
   */
  public static final int webview_title_choose_your_file = 2131823992; // 0x7f110d78
}
