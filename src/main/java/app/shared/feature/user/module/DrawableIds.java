package app.shared.feature.user.module;

/** Drawable ids by the names the code uses, taken from the app's resource table. */
public final class DrawableIds {
    public static final int user_svg_personal_icon_green = app.res3.ResourceIds.user_svg_personal_icon_green;
    public static final int user_svg_team_icon_green = app.res3.ResourceIds.user_svg_team_icon_green;
}
