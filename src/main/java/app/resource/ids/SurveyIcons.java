/*
 * Declares named int constants for survey icons, grouped by purpose: point markers, enabled and
 * disabled pairs for edit buttons, signal levels, lock states, field type states, land division,
 * route modes and team field icons. Each is a compile-time constant, so the Java compiler copies
 * its value into every class that reads it, and a changed value here does not reach those classes
 * until they are recompiled. Values rise with the alphabetical order of the names, not with
 * declaration order.
 */
package app.resource.ids;

/**
 * The class is final and has no instance fields, so it only holds its static constants.
 */
public final class SurveyIcons {

    /**+标记*/
    public static final int survey_icon_add_round = 2131558545;

    /**+符号*/
    public static final int survey_icon_add_point_dot = 2131558544;

    /**+符号*/
    public static final int survey_icon_division_add_point_yellow = 2131558552;

    /**+符号*/
    public static final int survey_icon_add_nospary_point_dot = 2131558543;

    /**
     * This shows the naming order at the low end: survey_icon_add_nospary_point_dot is 2131558543,
     * the lowest in the class, then add_point_dot 2131558544, add_round 2131558545 and this one
     * 2131558546.
     */
    public static final int survey_icon_addobs_point_dot = 2131558546;

    public static final int survey_icon_clear_enable = 2131558547;


    public static final int survey_icon_menu_arrow_select_bg = 2131558569;

    public static final int survey_icon_menu_arrow_up_gray = 2131558570;

    public static final int survey_icon_menu_arrow_up_gray_green = 2131558571;

    public static final int survey_icon_menu_arrow_up_gray_white = 2131558572;

    /**展开 down*/
    public static final int survey_icon_unfold_down = 2131558596;


    public static final int survey_icon_open_tab = 2131558574;

    /**关闭*/
    public static final int survey_icon_close_tab = 2131558549;



    public static final int survey_icon_next_point = 2131558573;


    public static final int survey_tip_select_point = 2131558604;

    public static final int survey_icon_last_point = 2131558565;


    /**
     * Each _enable constant here has an _unable partner exactly one higher: clear 2131558547 and
     * 2131558548, confirm 2131558550 and 2131558551, redo 2131558575 and 2131558576, reset
     * 2131558577 and 2131558578, undo 2131558594 and 2131558595.
     */
    public static final int survey_icon_reset_enable = 2131558577;

    public static final int survey_icon_confirm_enable = 2131558550;

    public static final int survey_icon_redo_enable = 2131558575;

    public static final int survey_icon_undo_enable = 2131558594;

    public static final int survey_icon_redo_unable = 2131558576;

    public static final int survey_icon_undo_unable = 2131558595;

    /**Unable*/
    public static final int survey_icon_clear_unable = 2131558548;

    public static final int survey_icon_reset_unable = 2131558578;

    public static final int survey_icon_confirm_unable = 2131558551;


    /* ================网络图标====================*/

    public static final int survey_signal_1 = 2131558600;

    /**
     * The five signal levels are declared in the order 1, 2, 3, 0, 4 but take consecutive values
     * by level, from survey_signal_0 at 2131558599 to survey_signal_4 at 2131558603, so this level
     * 2 is 2131558601.
     */
    public static final int survey_signal_2 = 2131558601;

    public static final int survey_signal_3 = 2131558602;

    public static final int survey_signal_0 = 2131558599;

    public static final int survey_signal_4 = 2131558603;


    /* ===================锁定，锁开  */
    public static final int survey_icon_location_lock = 2131558566;
    public static final int survey_icon_location_lock_light = 2131558567;
    public static final int survey_icon_unlock_click_add_point = 2131558597;
    public static final int survey_icon_lock_click_add_point = 2131558568;

    /* ================= 遮挡，边界，内部图高亮 。。。=========*/
    public static final int survey_icon_field_barrier_uncheck = 2131558559;
    /**
     * Barrier, ban and border each have checked, selected and uncheck variants numbered in that
     * order, for example 2131558557, 2131558558 and 2131558559 for barrier.
     */
    public static final int survey_icon_field_barrier_checked = 2131558557;
    public static final int survey_icon_field_barrier_selected = 2131558558;

    public static final int survey_icon_field_ban_uncheck = 2131558556;
    public static final int survey_icon_field_ban_checked = 2131558554;
    public static final int survey_icon_field_ban_selected = 2131558555;

    public static final int survey_icon_field_border_uncheck = 2131558562;
    public static final int survey_icon_field_border_checked = 2131558560;
    public static final int survey_icon_field_border_selected = 2131558561;

    /** 分地块 */
    public static final int survey_icon_land_division_unable = 2131558564;
    /**
     * The plain land division constant sits one below its _unable form, 2131558563 against
     * 2131558564.
     */
    public static final int survey_icon_land_division = 2131558563;

    public static final int survey_icon_dot_center = 2131558553;

    public static final int survey_icon_round_unfold = 2131558580;

    public static final int survey_img_divider_tip_dialog = 2131558598;

    public static final int survey_icon_round_division = 2131558579;

    public static final int survey_icon_route_select = 2131558587;

    public static final int survey_icon_route_free_type = 2131558584;

    public static final int survey_icon_route_free_go_back_type = 2131558583;

    public static final int survey_icon_route_free = 2131558582;

    public static final int survey_icon_route_go_back = 2131558585;

    public static final int survey_icon_route_no_show = 2131558586;


    public static final int survey_icon_route_direction = 2131558581;

    public static final int survey_icon_semicircle_bg = 2131558591;


    public static final int survey_icon_tab_fold = 2131558592;

    public static final int survey_icon_tab_unfold = 2131558593;




    public static final int survey_icon_rtk_a_slices = 2131558588;

    public static final int survey_icon_rtk_b_slices = 2131558589;

    public static final int survey_icon_rtk_tip = 2131558590;


    /* 团队地块*/

    public static final int team_survey_icon_round_blue_arrow = 2131558628;

    /**
     * The team constants form a block from 2131558626 to 2131558630, above the highest survey
     * constant, survey_tip_select_point at 2131558604.
     */
    public static final int team_survey_svg_small_field = 2131558630;

    public static final int team_survey_icon_explain_folder = 2131558626;

    public static final int team_survey_icon_explain_folder_white = 2131558627;

    public static final int team_survey_svg_explain_field_white = 2131558629;

}
