/*
 * Converts latitude/longitude in degrees between WGS and GCJ. wgsToGcj leaves points outside a
 * fixed bounding box unchanged. Inside the box it evaluates two polynomial-plus-sine offsets
 * centered on longitude 105 and latitude 35, then turns them from meters into degrees using
 * ellipsoid radii built from a and ee. gcjToWgs runs wgsToGcj on the GCJ point and subtracts the
 * offset it finds there. All the bounds and constants are public static fields, so changing one
 * affects every caller.
 */
package location.transform;

public class CoordTransform {
    
    /**
     * Mutable lat/lng pair in degrees; the no-argument constructor leaves both at 0.0.
     */
    public static class Coordinate2 {
        
        public double lat;
        
        public double lng;
        
        public Coordinate2(double lat, double lng) {
            this.lat = lat;
            this.lng = lng;
        }
        
        public Coordinate2() {
        }
        
    }
    
    // bounding box used by outOfChina
    public static double maxLng = 137.8347;
    public static double minLng = 72.004;
    public static double maxLat = 55.8271;
    public static double minLat = 0.8293;
    
    /**
     * Used below as the ellipsoid's semi-major axis in meters (a) and its squared eccentricity
     * (ee).
     */
    public static double a = 6378245.0;
    public static double ee = 0.00669342162296594323;
    
    // approximates the inverse of wgsToGcj by subtracting the offset it adds
    public static Coordinate2 gcjToWgs(double lat, double lng) {
        // The offset is measured at the GCJ point itself, not at the unknown WGS point, so the
        // result differs by the change in offset between those two points. Outside the box the
        // offset is zero: for example, lat 60 exceeds maxLat, so the input comes back unchanged.
        Coordinate2 result = wgsToGcj(lat, lng);
        double mLng = result.lng - lng;
        double mLat = result.lat - lat;
        result = new Coordinate2();
        result.lat = lat - mLat;
        result.lng = lng - mLng;
        return result;
    }
    
    public static Coordinate2 wgsToGcj(double wgLat, double wgLon) {
        Coordinate2 result = new Coordinate2();
        
        if (outOfChina(wgLat, wgLon)) {
            result.lat = wgLat;
            result.lng = wgLon;
            return result;
        } else {
            // x and y are degrees east of 105 and north of 35. At lng 105, lat 35 both are 0,
            // every sine term is zero, and the raw offsets are -100 and 300.
            double dLat = latOffset(wgLon - 105.0, wgLat - 35.0);
            double dLon = lngOffset(wgLon - 105.0, wgLat - 35.0);
            double radLat = wgLat / 180.0 * 3.141592653589793;
            double magic = Math.sin(radLat);
            magic = 1.0 - ee * magic * magic;
            double sqrtMagic = Math.sqrt(magic);
            
            // magic·sqrtMagic equals (1 − ee·sin²lat)^1.5. The first divisor is therefore the
            // meridian radius of curvature times π/180 (meters per degree of latitude). The second
            // is the prime-vertical radius times cos(lat) times π/180 (meters per degree of
            // longitude).
            dLat = dLat * 180.0 / ((1.0 - ee) * a / (magic * sqrtMagic) * 3.141592653589793);
            dLon = dLon * 180.0 / (a / sqrtMagic * Math.cos(radLat) * 3.141592653589793);
            
            result.lat = wgLat + dLat;
            result.lng = wgLon + dLon;
            return result;
        }
    }
    
    public static Coordinate2 gcjToWgsPoint(Coordinate2 gcj) {
        return gcjToWgs(gcj.lat, gcj.lng);
    }
    
    /**
     * The comparisons are strict, so points lying exactly on a box edge count as inside.
     */
    public static boolean outOfChina(double lat, double lng) {
        return lng < minLng || lng > maxLng || lat < minLat || lat > maxLat;
    }
    
    /**
     * Sum of a base polynomial and three sine bands, each band scaled by 2/3.
     */
    public static double latOffset(double x, double y) {
        double result = transformLat(x, y);
        result += latWaveTerm(x, y);
        result += latSinTerm(x, y);
        result += latLargeWaveTerm(x, y);
        return result;
    }
    
    public static double transformLat(double x, double y) {
        double result = -100.0 + 2.0 * x + 3.0 * y + 0.2 * y * y + 0.1 * x * y + 0.2 * Math.sqrt(Math.abs(x));
        return result;
    }
    
    public static double lngOffset(double x, double y) {
        double result = transformLng(x, y);
        result += lngWaveTerm(x, y);
        result += lngSinTerm(x, y);
        result += lngLargeWaveTerm(x, y);
        return result;
    }
    
    public static double transformLng(double x, double y) {
        double result = 300.0 + x + 2.0 * y + 0.1 * x * x + 0.1 * x * y + 0.1 * Math.sqrt(Math.abs(x));
        return result;
    }
    
    /**
     * Identical to lngWaveTerm: both depend on x alone, with periods of 1/3 degree and 1 degree.
     */
    public static double latWaveTerm(double x, double y) {
        double result = 20.0 * Math.sin(6.0 * x * 3.141592653589793) + 20.0 * Math.sin(2.0 * x * 3.141592653589793);
        result = result * 2.0 / 3.0;
        return result;
    }
    
    /**
     * Varies with latitude, with periods of 2 and 6 degrees; lngSinTerm applies the same
     * amplitudes to x.
     */
    public static double latSinTerm(double x, double y) {
        double result = 20.0 * Math.sin(y * 3.141592653589793) + 40.0 * Math.sin(y / 3.0 * 3.141592653589793);
        result = result * 2.0 / 3.0;
        return result;
    }
    
    /**
     * The longest-period latitude band has periods of 24 and 60 degrees and amplitudes of 160 and
     * 320 before the 2/3 scale.
     */
    public static double latLargeWaveTerm(double x, double y) {
        double result = 160.0 * Math.sin(y / 12.0 * 3.141592653589793) + 320 * Math.sin(y * 3.141592653589793 / 30.0);
        result = result * 2.0 / 3.0;
        return result;
    }
    
    public static double lngWaveTerm(double x, double y) {
        double result = 20.0 * Math.sin(6.0 * x * 3.141592653589793) + 20.0 * Math.sin(2.0 * x * 3.141592653589793);
        result = result * 2.0 / 3.0;
        return result;
    }
    
    public static double lngSinTerm(double x, double y) {
        double result = 20.0 * Math.sin(x * 3.141592653589793) + 40.0 * Math.sin(x / 3.0 * 3.141592653589793);
        result = result * 2.0 / 3.0;
        return result;
    }
    
    public static double lngLargeWaveTerm(double x, double y) {
        // The longitude counterpart has amplitudes of 150 and 300 over periods of 24 and 60
        // degrees of x.
        double result = 150.0 * Math.sin(x / 12.0 * 3.141592653589793) + 300.0 * Math.sin(x / 30.0 * 3.141592653589793);
        result = result * 2.0 / 3.0;
        return result;
    }
}
