/*
 * Parses Well-Known Text into a JTS geometry built with the GeometryHolder factory and returns it
 * as whatever type the caller expects. The cast is unchecked, so asking for a Polygon from
 * LINESTRING text fails with ClassCastException where the caller uses the result, not inside
 * parse.
 */
package app.land.convert;

import com.vividsolutions.jts.io.WKTReader;

import geo.factory.GeometryHolder;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class WktParser {

    public static final Companion companion = new Companion(null);

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }

        public final <T> T parse(String polygonStr) {
            try {
                Intrinsics.checkNotNullParameter(polygonStr, "polygonStr");
                // A new reader is made on each call; malformed text raises the checked
                // ParseException, which sneakyThrow passes on undeclared.
                return (T) new WKTReader(GeometryHolder.instance.getFactory()).read(polygonStr);
            } catch (Throwable throwable) {
                throw sneakyThrow(throwable);
            }
        }

        // Rethrows a checked exception without declaring it.
        @SuppressWarnings("unchecked")
        private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }
}
