/*
 * Declares named int constants for aerial survey icons: aircraft models, edit and check selection
 * states, redo and undo states, battery and signal levels, positioning and wave status, device and
 * user markers, and map layer images. Each is a compile-time constant that the Java compiler
 * copies into every class that reads it, so callers keep the old value until they are recompiled.
 * Values rise with the alphabetical order of the names, from 2131558400 to 2131558457.
 */
package app.resources.drawable;

public final class AirSurveyIcons {



    /**===============航飞图标 无人机 ==============================**/

    public static final int air_survey_menu_user = 2131558440;

    public static final int air_survey_icon_oa_round = 2131558425;

    public static final int air_survey_bg_uav_v40_steer = 2131558400;


    public static final int air_survey_edit_bord_no_select = 2131558416;

    public static final int air_survey_edit_bord_select = 2131558417;

    public static final int air_survey_icon_check_no_select = 2131558419;

    public static final int air_survey_icon_check_select = 2131558420;

    public static final int air_survey_icon_redo_enable = 2131558427;

    public static final int air_survey_icon_redo_unable = 2131558428;

    public static final int air_survey_icon_undo_enable = 2131558435;

    /** 无人机 */
    public static final int air_survey_icon_uav_v40 = 2131558434;

    public static final int air_survey_icon_uav_p40 = 2131558432;

    public static final int air_survey_icon_uav_p80 = 2131558433;

    public static final int air_survey_icon_undo_unable = 2131558436;

    /** Tips */
    public static final int air_survey_tip_warn = 2131558453;

    /** 滑动条 Thumb */

    public static final int air_survey_icon_slide_tip = 2131558429;

    /** 图层按钮 */

    public static final int air_survey_icon_overlay_hd = 2131558426;

    /** 电量 信号 */

    public static final int air_survey_buttery_0 = 2131558401;

    /**
     * Battery levels step by ten from 0 to 90 and take consecutive values, 2131558401 to
     * 2131558410, one per step; the offline state follows at 2131558411.
     */
    public static final int air_survey_buttery_10 = 2131558402;

    public static final int air_survey_buttery_20 = 2131558403;

    public static final int air_survey_buttery_30 = 2131558404;

    public static final int air_survey_buttery_40 = 2131558405;

    public static final int air_survey_buttery_50 = 2131558406;

    public static final int air_survey_buttery_60 = 2131558407;

    public static final int air_survey_buttery_70 = 2131558408;

    /**
     * Declared before the 80 level yet one above it, 2131558410 against 2131558409, since values
     * follow the level and not the line order.
     */
    public static final int air_survey_buttery_90 = 2131558410;

    public static final int air_survey_buttery_80 = 2131558409;

    public static final int air_survey_buttery_offline = 2131558411;

    /**
     * Signal levels 0 to 4 run from 2131558447 to 2131558451, so each level adds one to
     * air_survey_signal_0; offline takes 2131558452.
     */
    public static final int air_survey_signal_0 = 2131558447;

    public static final int air_survey_signal_1 = 2131558448;

    public static final int air_survey_signal_2 = 2131558449;

    public static final int air_survey_signal_3 = 2131558450;

    public static final int air_survey_signal_4 = 2131558451;

    public static final int air_survey_signal_offline = 2131558452;

    /** RTK，状态 */

    public static final int air_survey_rtk_positioning = 2131558445;

    /**
     * The RTK states are declared with positioning first but numbered by name: fail at 2131558442,
     * then normal, offline and positioning, up to warn at 2131558446.
     */
    public static final int air_survey_rtk_normal = 2131558443;

    public static final int air_survey_rtk_warn = 2131558446;

    public static final int air_survey_rtk_fail = 2131558442;

    public static final int air_survey_rtk_offline = 2131558444;

    public static final int air_survey_wave_normal = 2131558456;

    public static final int air_survey_wave_warn = 2131558457;

    /**
     * Danger is the lowest of the three wave states at 2131558455, with normal and warn above it.
     */
    public static final int air_survey_wave_danger = 2131558455;

    /** 遥控解锁 */

    public static final int air_survey_remote_control_unlock = 2131558441;

    public static final int air_survey_ic_xa_service_miniprogress_qr_code = 2131558418;

    /** 设备定位 */

    public static final int air_survey_device = 2131558414;

    public static final int air_survey_device_location = 2131558415;

    public static final int air_survey_check_man = 2131558413;

    public static final int air_survey_camera_normal = 2131558412;

    public static final int air_survey_user_location = 2131558454;

    public static final int air_survey_icon_layer_satellite = 2131558421;

    public static final int air_survey_icon_layer_selected = 2131558422;

    public static final int air_survey_icon_location_lock = 2131558423;

    /**
     * Each _light constant is one above its base icon: location lock 2131558423 and 2131558424,
     * start slide thumb 2131558430 and 2131558431.
     */
    public static final int air_survey_icon_location_lock_light = 2131558424;

    public static final int air_survey_icon_start_slide_thumb = 2131558430;

    public static final int air_survey_icon_start_slide_thumb_light = 2131558431;

    public static final int air_survey_location_home = 2131558437;

    public static final int air_survey_map_img_map_hd = 2131558438;

    public static final int air_survey_map_img_map_satellite = 2131558439;
}
