/*
 * Re-exports the PasswordEditText styleable: an int[] of attribute ids plus one index into it per
 * attribute, used to read that view's XML settings from a TypedArray.
 */
package app.resource.auth.ids;

import com.ralranix.agri.operation.R;

/** Styleable ids by the names the code uses, taken from the app's resource table. */
public final class StyleableIds {
    /**
     * This is the same array object as R.styleable.PasswordEditText. The index constants below are
     * valid only for a TypedArray obtained with this array, for example
     * obtainStyledAttributes(attrs, PasswordEditText).getInt(PasswordEditText_passwordCount,
     * fallback).
     */
    public static final int[] PasswordEditText = R.styleable.PasswordEditText;
    /**
     * Index names are the styleable name plus the attribute name, so XML writes these as
     * passwordCircleColor, passwordCount and so on, with no class prefix.
     */
    public static final int PasswordEditText_passwordCircleColor = R.styleable.PasswordEditText_passwordCircleColor;
    public static final int PasswordEditText_passwordCircleRadius = R.styleable.PasswordEditText_passwordCircleRadius;
    public static final int PasswordEditText_passwordCorners = R.styleable.PasswordEditText_passwordCorners;
    public static final int PasswordEditText_passwordCount = R.styleable.PasswordEditText_passwordCount;
    public static final int PasswordEditText_passwordCursorColor = R.styleable.PasswordEditText_passwordCursorColor;
    public static final int PasswordEditText_passwordFocusSolidColor = R.styleable.PasswordEditText_passwordFocusSolidColor;
    public static final int PasswordEditText_passwordFocusStrokeColor = R.styleable.PasswordEditText_passwordFocusStrokeColor;
    public static final int PasswordEditText_passwordHeight = R.styleable.PasswordEditText_passwordHeight;
    public static final int PasswordEditText_passwordIsDrawCircle = R.styleable.PasswordEditText_passwordIsDrawCircle;
    public static final int PasswordEditText_passwordIsDrawStar = R.styleable.PasswordEditText_passwordIsDrawStar;
    public static final int PasswordEditText_passwordShapeIsCircle = R.styleable.PasswordEditText_passwordShapeIsCircle;
    public static final int PasswordEditText_passwordSolidColor = R.styleable.PasswordEditText_passwordSolidColor;
    public static final int PasswordEditText_passwordSpaceWidth = R.styleable.PasswordEditText_passwordSpaceWidth;
    public static final int PasswordEditText_passwordStrokeColor = R.styleable.PasswordEditText_passwordStrokeColor;
    /**
     * Resolving an index never checks the attribute's format. The getter chosen at the read must
     * match what declare-styleable declares.
     */
    public static final int PasswordEditText_passwordStrokeWidth = R.styleable.PasswordEditText_passwordStrokeWidth;
}
