/*
 * Mirrors the CalibrateView styleable from R: the attribute array, plus the index of each
 * attribute within it, used for reading a view's XML attributes.
 */
package app.resources.drawable;

import com.ralranix.agri.operation.R;

/** Styleable ids by the names the code uses, taken from the app's resource table. */
public final class StyleableIds {
    /**
     * Holds the same array object as R.styleable.CalibrateView, not a copy, so writing into it
     * changes R's array too. Pass it to obtainStyledAttributes.
     */
    public static final int[] CalibrateView = R.styleable.CalibrateView;
    /**
     * These ints are indexes into the TypedArray returned for CalibrateView, as in
     * getColor(CalibrateView_bubbleColor, fallback). They are not resource ids.
     */
    public static final int CalibrateView_bubbleColor = R.styleable.CalibrateView_bubbleColor;
    public static final int CalibrateView_bubbleRadius = R.styleable.CalibrateView_bubbleRadius;
    public static final int CalibrateView_bubbleRuleColor = R.styleable.CalibrateView_bubbleRuleColor;
    public static final int CalibrateView_bubbleRuleRadius = R.styleable.CalibrateView_bubbleRuleRadius;
    public static final int CalibrateView_bubbleRuleWidth = R.styleable.CalibrateView_bubbleRuleWidth;
    public static final int CalibrateView_horizontalColor = R.styleable.CalibrateView_horizontalColor;
    public static final int CalibrateView_limitCircleWidth = R.styleable.CalibrateView_limitCircleWidth;
    public static final int CalibrateView_limitColor = R.styleable.CalibrateView_limitColor;
    public static final int CalibrateView_limitRadius = R.styleable.CalibrateView_limitRadius;
}
