/*
 * Contract for a listener-based location source: add or remove listeners, start and stop updates,
 * and read the most recent fix.
 */
package location.client;

public interface LocationProvider {


    Companion companion = Companion.instance;

    void addLocationListener(LocationChangeListener iLocationChangeListener);

    void startLocation();

    void stopLocation();

    void removeLocationListener(LocationChangeListener iLocationChangeListener);

    LocationInfo getLastLocation();

    final class Companion {

        public static final Companion instance = new Companion();


    }
}
