package app.common.auth.res;

/** Drawable ids by the names the code uses, taken from the app's resource table. */
public final class AuthDrawableIds {
    public static final int ic_05 = app.res3.ResourceIds.ic_05;
}
