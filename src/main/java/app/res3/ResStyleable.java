/*
 * Re-exports the UserTopBar styleable from R. The int[] lists the attribute ids a TypedArray
 * should fetch, and each int below is a position in that array.
 */
package app.res3;

import com.ralranix.agri.operation.R;

/** Styleable ids by the names the code uses, taken from the app's resource table. */
public final class ResStyleable {
    /**
     * This is the same array object as R.styleable.UserTopBar, not a copy. Read the indices below
     * only from a TypedArray obtained with this array, for example
     * getColor(UserTopBar_user_topbar_title_color, fallback), then recycle it.
     */
    public static final int[] UserTopBar = R.styleable.UserTopBar;
    public static final int UserTopBar_user_topbar_bg = R.styleable.UserTopBar_user_topbar_bg;
    public static final int UserTopBar_user_topbar_left_back_drawable_id = R.styleable.UserTopBar_user_topbar_left_back_drawable_id;
    public static final int UserTopBar_user_topbar_split_line = R.styleable.UserTopBar_user_topbar_split_line;
    public static final int UserTopBar_user_topbar_sub_title_text = R.styleable.UserTopBar_user_topbar_sub_title_text;
    public static final int UserTopBar_user_topbar_subtitle_color = R.styleable.UserTopBar_user_topbar_subtitle_color;
    public static final int UserTopBar_user_topbar_subtitle_text_size = R.styleable.UserTopBar_user_topbar_subtitle_text_size;
    public static final int UserTopBar_user_topbar_title_color = R.styleable.UserTopBar_user_topbar_title_color;
    public static final int UserTopBar_user_topbar_title_gravity = R.styleable.UserTopBar_user_topbar_title_gravity;
    public static final int UserTopBar_user_topbar_title_text = R.styleable.UserTopBar_user_topbar_title_text;
    /**
     * Index names are the styleable name plus the attribute name, so XML sets this one as
     * user_topbar_title_text_size.
     */
    public static final int UserTopBar_user_topbar_title_text_size = R.styleable.UserTopBar_user_topbar_title_text_size;
}
