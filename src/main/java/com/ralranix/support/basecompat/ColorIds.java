package com.ralranix.support.basecompat;

import com.ralranix.agri.operation.R;

/** Colour ids by the names the code uses, taken from the app's resource table. */
public final class ColorIds {
    public static final int basecompat_background_dark = R.color.basecompat_background_dark;
}
