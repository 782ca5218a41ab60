/*
 * Declares named int constants for animations and transitions: fades, slides, popup and tooltip
 * enter and exit, dialog and bottom sheet motion, checkbox and radio button state changes,
 * navigation enter and exit, and an interpolator. Each is a compile-time constant, copied by the
 * Java compiler into the classes that read it. The values rise with the alphabetical order of the
 * names from 2130771968, but they are not contiguous.
 */
package app.resources.drawable;

public final class AnimIds {
    /**
     * 2130771968 is the lowest value; each following abc_ constant is one higher, up to
     * abc_tooltip_exit at 2130771979.
     */
    public static final int abc_fade_in = 2130771968;

    public static final int abc_fade_out = 2130771969;

    public static final int abc_grow_fade_in_from_bottom = 2130771970;

    public static final int abc_popup_enter = 2130771971;

    public static final int abc_popup_exit = 2130771972;

    public static final int abc_shrink_fade_out_from_bottom = 2130771973;

    public static final int abc_slide_in_bottom = 2130771974;

    public static final int abc_slide_in_top = 2130771975;

    public static final int abc_slide_out_bottom = 2130771976;

    public static final int abc_slide_out_top = 2130771977;


    public static final int abc_tooltip_enter = 2130771978;

    public static final int abc_tooltip_exit = 2130771979;

    /**
     * The air_survey constants continue the run from 2130771980 to 2130771990, in alphabetical
     * order of their names.
     */
    public static final int air_survey_anim_zoom = 2130771980;

    public static final int air_survey_in_bottom = 2130771981;

    public static final int air_survey_in_right = 2130771982;

    public static final int air_survey_in_top = 2130771983;

    public static final int air_survey_out_bottom = 2130771984;

    public static final int air_survey_out_top = 2130771985;

    public static final int air_survey_rotate_anim = 2130771986;

    public static final int air_survey_slide_in_left = 2130771987;

    public static final int air_survey_slide_in_right = 2130771988;

    public static final int air_survey_slide_out_left = 2130771989;

    public static final int air_survey_slide_out_right = 2130771990;

    public static final int basecompat_anim_right_slide_in = 2130771991;

    public static final int basecompat_anim_right_slide_out = 2130771992;

    public static final int basecompat_dialog_anim_in = 2130771993;

    public static final int basecompat_dialog_anim_out = 2130771994;

    public static final int btn_checkbox_to_checked_box_inner_merged_animation = 2130771995;

    public static final int btn_checkbox_to_checked_box_outer_merged_animation = 2130771996;

    public static final int btn_checkbox_to_checked_icon_null_animation = 2130771997;

    public static final int btn_checkbox_to_unchecked_box_inner_merged_animation = 2130771998;


    public static final int btn_checkbox_to_unchecked_check_path_merged_animation = 2130771999;

    public static final int btn_checkbox_to_unchecked_icon_null_animation = 2130772000;

    public static final int btn_radio_to_off_mtrl_dot_group_animation = 2130772001;

    public static final int btn_radio_to_off_mtrl_ring_outer_animation = 2130772002;

    public static final int btn_radio_to_off_mtrl_ring_outer_path_animation = 2130772003;

    public static final int btn_radio_to_on_mtrl_dot_group_animation = 2130772004;

    public static final int btn_radio_to_on_mtrl_ring_outer_animation = 2130772005;

    public static final int btn_radio_to_on_mtrl_ring_outer_path_animation = 2130772006;

    /**
     * Values jump here from 2130772006, the last radio constant, to 2130772018, so the sequence
     * has a break.
     */
    public static final int design_bottom_sheet_slide_in = 2130772018;

    public static final int design_bottom_sheet_slide_out = 2130772019;

    public static final int design_snackbar_in = 2130772020;

    public static final int design_snackbar_out = 2130772021;

    public static final int fragment_fast_out_extra_slow_in = 2130772022;

    /**
     * A second jump, from 2130772022 to 2130772040, comes before the mtrl constants.
     */
    public static final int mtrl_bottom_sheet_slide_in = 2130772040;

    public static final int mtrl_bottom_sheet_slide_out = 2130772041;

    public static final int mtrl_card_lowers_interpolator = 2130772042;

    /**
     * The four nav constants end the class, rising to 2130772046, its highest value.
     */
    public static final int nav_default_enter_anim = 2130772043;

    public static final int nav_default_exit_anim = 2130772044;

    public static final int nav_default_pop_enter_anim = 2130772045;

    public static final int nav_default_pop_exit_anim = 2130772046;

    /**
     * Takes no arguments and does nothing; every member is static, so an instance reaches nothing
     * beyond what the class name already gives.
     */
    public AnimIds() {
    }
}
