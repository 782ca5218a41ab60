/*
 * Declares callbacks for editing plan polygons and their points: selecting, appending, inserting,
 * moving, and the over and close results. Each callback carries a force flag. DefaultImpls holds
 * static bridges that let a caller leave force out: a bit in the mask selects false in its place,
 * and a non-null handler argument throws instead of forwarding.
 */
package app.survey.plan.listener;

import com.ralranix.support.geo.LatLng;

/**
 * Every callback has force as its last parameter; the bridges below default that flag and nothing
 * else.
 */
public interface PlanEventListener {
    void onSelectedPolygonListener(int index, boolean force);

    void onSelectedPointListener(int pathIdx, int pointIdx, boolean force);

    void onAppendPointListener(int pathIyndex, LatLng latLng, boolean force);

    void onAppendPolygonListener(LatLng latLng, boolean force);

    void onAddPointListener(int ploygonIndex, LatLng latLng, int pointIdx, boolean force);

    void onMovePointListener(int ploygonIndex, int pointIdx, LatLng latLng, boolean force);

    void onPolygonOverListener(boolean result, boolean force);

    void onPolygonCloseListener(boolean result, boolean force);

    /**
     * Default-argument bridges: a set bit in the mask means "use the default" (false for force);
     * a non-null handler marks a super call, which is not supported.
     */
    final class DefaultImpls {
        /**
         * Force is the fourth parameter, so bit 8 (1 shl 3) of the mask selects the default; mask
         * 8 forwards false, mask 0 forwards the given value.
         */
        public static void onAddPointListener$default(PlanEventListener listener, int ploygonIndex, LatLng latLng,
                                                      int pointIdx, boolean force, int defaultMask, Object handler) {
            // A non-null handler throws UnsupportedOperationException before the listener is
            // called, so no callback happens.
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: onAddPointListener");
            }
            listener.onAddPointListener(ploygonIndex, latLng, pointIdx, (defaultMask & 8) != 0 ? false : force);
        }

        /**
         * Force is the third parameter, so bit 4 decides; other mask bits are ignored.
         */
        public static void onAppendPointListener$default(PlanEventListener listener, int pathIyndex, LatLng latLng,
                                                         boolean force, int defaultMask, Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: onAppendPointListener");
            }
            listener.onAppendPointListener(pathIyndex, latLng, (defaultMask & 4) != 0 ? false : force);
        }

        /**
         * Force is the second parameter, so bit 2 decides, e.g. mask 2 forwards false.
         */
        public static void onAppendPolygonListener$default(PlanEventListener listener, LatLng latLng, boolean force,
                                                           int defaultMask, Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: onAppendPolygonListener");
            }
            listener.onAppendPolygonListener(latLng, (defaultMask & 2) != 0 ? false : force);
        }

        /**
         * As with onAddPointListener, force is fourth, so bit 8 decides; the point index and
         * position are passed through unchanged.
         */
        public static void onMovePointListener$default(PlanEventListener listener, int ploygonIndex, int pointIdx,
                                                       LatLng latLng, boolean force, int defaultMask, Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: onMovePointListener");
            }
            listener.onMovePointListener(ploygonIndex, pointIdx, latLng, (defaultMask & 8) != 0 ? false : force);
        }

        /**
         * Force is the second parameter, checked via bit 2; result is always forwarded as given.
         */
        public static void onPolygonCloseListener$default(PlanEventListener listener, boolean result, boolean force,
                                                          int defaultMask, Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: onPolygonCloseListener");
            }
            listener.onPolygonCloseListener(result, (defaultMask & 2) != 0 ? false : force);
        }

        /**
         * Same layout as onPolygonCloseListener, with bit 2 for force and result passed through.
         */
        public static void onPolygonOverListener$default(PlanEventListener listener, boolean result, boolean force,
                                                         int defaultMask, Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: onPolygonOverListener");
            }
            listener.onPolygonOverListener(result, (defaultMask & 2) != 0 ? false : force);
        }

        /**
         * Force is third, so bit 4 decides; both indexes are forwarded unchanged.
         */
        public static void onSelectedPointListener$default(PlanEventListener listener, int pathIdx, int pointIdx,
                                                           boolean force, int defaultMask, Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: onSelectedPointListener");
            }
            listener.onSelectedPointListener(pathIdx, pointIdx, (defaultMask & 4) != 0 ? false : force);
        }

        /**
         * Force is second, so bit 2 decides, e.g. mask 3 still forwards false because bit 2 is
         * set.
         */
        public static void onSelectedPolygonListener$default(PlanEventListener listener, int index, boolean force,
                                                             int defaultMask, Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: onSelectedPolygonListener");
            }
            listener.onSelectedPolygonListener(index, (defaultMask & 2) != 0 ? false : force);
        }
    }
}
