/*
 * Holds the map overlays' paint settings as one shared instance reachable under two names. Display
 * reads the system display density, Widths multiplies dp values by the density captured at
 * construction, and Colors returns ARGB ints. Many getters are aliases of the same constant, so
 * changing one constant changes every getter that returns it. Getters that return literal values
 * are not tied to the constants and must be changed separately.
 */
package app.map.overlay2;

import android.content.res.Resources;

/**
 * The colours and line widths the land, route and mission overlays paint with. Widths are in
 * pixels for the display's density; colours are ARGB.
 */
public final class LandStyle {

    public static final LandStyle INSTANCE = new LandStyle();
    /**
     * Same object as INSTANCE; both names refer to the one LandStyle.
     */
    public static final LandStyle instance = INSTANCE;

    private final Display display = new Display();
    private final Colors colors = new Colors();
    /**
     * Must stay after display, because fields initialise in declaration order and moving it above
     * would read a null display. The density is fixed here, so a later change in display density
     * is not picked up.
     */
    private final Widths widths = new Widths(display.getDensity());

    private LandStyle() {
    }

    public Display getDisplay() {
        return display;
    }

    public Colors getColors() {
        return colors;
    }

    /** The palette is the same set of colours. */
    public Colors getPalette() {
        return colors;
    }

    public Widths getWidths() {
        return widths;
    }

    public Widths getDimens() {
        return widths;
    }

    public Widths getSizes() {
        return widths;
    }

    public Widths getStroke() {
        return widths;
    }

    public static final class Display {
        public float getDensity() {
            // Resources.getSystem() gives the system's metrics, not a density that an app context
            // has overridden.
            return Resources.getSystem().getDisplayMetrics().density;
        }
    }

    public static final class Colors {
        private static final int BOUNDARY = 0xFF00E676;
        /**
         * Same RGB as BOUNDARY with alpha 0x33 instead of 0xFF, so the fill lets the map show
         * through; the other fill constants follow the same pattern.
         */
        private static final int BOUNDARY_FILL = 0x3300E676;
        private static final int OBSTACLE = 0xFFFF3D00;
        private static final int OBSTACLE_FILL = 0x55FF3D00;
        private static final int NO_SPRAY = 0xFFFFC400;
        private static final int NO_SPRAY_FILL = 0x44FFC400;
        private static final int ROUTE = 0xFFFFFFFF;
        private static final int SELECTED = 0xFF2979FF;
        private static final int HOME = 0xFFFFEB3B;
        private static final int DASHED = 0xCCFFFFFF;
        private static final int TEXT = 0xFFFFFFFF;
        private static final int TEXT_SHADOW = 0xFF000000;
        private static final int DONE = 0xFF00C853;
        private static final int IDLE = 0xFF9E9E9E;

        public int boundaryFill() { return BOUNDARY_FILL; }
        public int boundaryLine() { return BOUNDARY; }
        public int boundaryHighlight() { return SELECTED; }
        public int boundaryStroke() { return OBSTACLE; }
        public int fillSelected() { return OBSTACLE_FILL; }
        /**
         * Equals OBSTACLE at alpha 0x33 but is a literal rather than a constant, as are
         * getFillColorAlt and getFillColorSecondary.
         */
        public int fillUnselected() { return 0x33FF3D00; }
        public int noSprayFill() { return NO_SPRAY_FILL; }
        public int noSprayStroke() { return NO_SPRAY; }
        public int recordColor() { return DONE; }
        public int pointFill() { return TEXT; }
        public int circleFill() { return 0x66000000; }
        public int labelColor() { return TEXT; }
        public int labelShadowColor() { return TEXT_SHADOW; }

        public int getBoundaryColor() { return BOUNDARY; }
        public int getBoundaryFill() { return BOUNDARY_FILL; }
        public int getBoundaryStroke() { return BOUNDARY; }
        public int getStrokeColor() { return OBSTACLE; }
        public int getFillColor() { return OBSTACLE_FILL; }
        public int getFillColorAlt() { return 0x33FF3D00; }
        public int getFillColorPrimary() { return OBSTACLE_FILL; }
        public int getFillColorSecondary() { return 0x33FF3D00; }
        public int getObstacleStroke() { return OBSTACLE; }
        public int getNoSprayFill() { return NO_SPRAY_FILL; }
        public int getNoSprayStroke() { return NO_SPRAY; }
        public int getNoSprayColor() { return NO_SPRAY; }
        public int getDashedColor() { return DASHED; }
        public int getHomeColor() { return HOME; }
        public int getDoneColor() { return DONE; }
        public int getIdleColor() { return IDLE; }
        public int getRouteColor() { return ROUTE; }
        /**
         * getRouteMidColor and getRouteOuterColor share one RGB and differ only in alpha, 0x88
         * against 0x33.
         */
        public int getRouteMidColor() { return 0x8800E5FF; }
        public int getRouteOuterColor() { return 0x3300E5FF; }
        public int getPlanColor() { return ROUTE; }
        public int getSegmentColor() { return SELECTED; }
        public int getPathColor() { return ROUTE; }
        public int getPath() { return ROUTE; }
        public int getSelectedColor() { return SELECTED; }
        public int getHighlight() { return SELECTED; }
        public int getMainColor() { return DONE; }
        public int getOuterColor() { return 0x5500C853; }
        public int getInnerColor() { return TEXT; }
        public int getEditingColor() { return SELECTED; }
        public int getNormalColor() { return ROUTE; }
        public int getLabelColor() { return TEXT; }
        public int getLabelBackgroundColor() { return 0xCC000000; }
        public int getLabelBorderColor() { return TEXT; }
        public int getLabelTextColor() { return TEXT; }
        public int getTextFillColor() { return TEXT; }
        public int getTextStrokeColor() { return TEXT_SHADOW; }
        public int getMarkerFill() { return 0xCC000000; }
        public int getMarkerBorder() { return TEXT; }
        public int getMarkerText() { return TEXT; }
    }

    public static final class Widths {
        private final float density;

        Widths(float density) {
            this.density = density;
        }

        private float dp(float value) {
            // With density 3.0, dp(2f) gives 6 px and getOuterWidth's dp(6f) gives 18 px.
            return value * density;
        }

        /**
         * Each width is computed on every call; the short names and the get-prefixed names share
         * values, e.g. noSprayWidth and getNoSprayWidth are both dp(2f).
         */
        public float thinWidth() { return dp(1f); }
        public float boundaryWidth() { return dp(2f); }
        public float noSprayWidth() { return dp(2f); }
        public float circleWidth() { return dp(1.5f); }
        public float pointRadius() { return dp(4f); }
        /**
         * The text size is scaled by screen density only, with no font-scale factor applied.
         */
        public float labelTextSize() { return dp(12f); }
        public float labelStrokeWidth() { return dp(3f); }

        public float getWidth() { return dp(2f); }
        public float getLineWidth() { return dp(2f); }
        public float getMidWidth() { return dp(4f); }
        public float getOutlineWidth() { return dp(2f); }
        public float getDashedWidth() { return dp(1.5f); }
        public float getDashWidth() { return dp(1.5f); }
        public float getSolidWidth() { return dp(2f); }
        public float getBoundaryWidth() { return dp(2f); }
        public float getObstacleWidth() { return dp(2f); }
        public float getNoSprayWidth() { return dp(2f); }
        public float getInnerWidth() { return dp(2f); }
        public float getOuterWidth() { return dp(6f); }
    }
}
