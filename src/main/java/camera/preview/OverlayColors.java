/*
 * Holds a shared overlay mask colour: black with alpha 0x20 in #AARRGGBB form.
 */
package camera.preview;

import android.graphics.Color;

public class OverlayColors {
    public static final int MASK_COLOR = Color.parseColor("#20000000");
}
