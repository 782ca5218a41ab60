/*
 * Declares int constants whose values are all distinct. Each is a compile-time constant that javac
 * copies into every class reading it, so a changed value only takes effect elsewhere once those
 * classes are recompiled. Sorted by value, the names fall in ASCII order, from bg_china_icon at
 * 2131558458 up to sfz_face at 2131558542. The declarations themselves are not in that order, so
 * no constant can be found from its position in the file.
 */
package app.res4;

public final class DrawableRes2 {
	/**
	 * This value starts a run that has no gaps: 2131558487 here, icon_auth_toast_tip at
	 * 2131558488, and so on up to iv_megvii_logo at 2131558500.
	 */
	public static final int ic_return = 2131558487;
	
	public static final int bg_china_icon = 2131558458;
	public static final int bg_people_icon = 2131558460;

	public static final int bg_sfz_empty_icon = 2131558462;

	public static final int bg_sfz_light = 2131558463;

	public static final int iv_megvii_idcard_cn_back = 2131558494;

	public static final int iv_megvii_idcard_cn_back_h = 2131558495;

	public static final int iv_megvii_idcard_cn_sdf_emblem = 2131558496;

	public static final int iv_megvii_idcard_cn_sfz_face_side = 2131558497;

	public static final int iv_megvii_liveness_checked = 2131558498;

	public static final int iv_megvii_liveness_unchecked = 2131558499;

	public static final int iv_megvii_logo = 2131558500;

	public static final int icon_sfz_tick = 2131558492;

	public static final int icon_tick = 2131558493;
	
	public static final int icon_auth_toast_tip = 2131558488;

	public static final int bg_view_color_circle = 2131558464;

	public static final int bg_china_light_icon = 2131558459;
	
	public static final int bg_people_light_icon = 2131558461;

	public static final int sfz_emblem = 2131558541;

	public static final int sfz_face = 2131558542;
	
	public static final int bg_view_color_line_shade = 2131558465;

	public static final int bg_view_color_shade = 2131558466;

	public static final int icon_flash_close_normal = 2131558489;

	public static final int icon_flash_close_white = 2131558490;

	public static final int icon_flash_progress_loading = 2131558491;
	
}
