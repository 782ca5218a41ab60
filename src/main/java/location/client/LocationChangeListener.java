/*
 * Callback pair a provider uses to deliver either a converted fix or an error code with its text.
 */
package location.client;

public interface LocationChangeListener {

    void onLocationError(int errorCode, String errorInfo);

    void onLocationUpdate(LocationInfo locationInfo);
}
