/*
 * Keeps user state shared across the process in static fields: the current Timestamps value, a
 * LiveData of Status2 for observers, and a device id from the IotSessionManager session.
 */
package app.traffic.core;

import androidx.lifecycle.MutableLiveData;

import app.net.packet.IotSessionManager;
import app.result.Status2;
import app.result.Timestamps;

public final class UserHolder {
    public static Timestamps currentUser = null;

    public static final UserHolder INSTANCE = new UserHolder();

    /**
     * Read once when the class initializes; getDeviceId does not read it.
     */
    public static String deviceId = IotSessionManager.INSTANCE.getSession();

    public static final MutableLiveData<Status2> userLiveData = new MutableLiveData<>();

    /**
     * Returns null until setCurrentUser is called.
     */
    public final Timestamps getCurrentUser() {
        return currentUser;
    }

    public final String getDeviceId() {
        // Asks the session manager on every call, so the result matches the session at call time.
        return IotSessionManager.INSTANCE.getSession();
    }

    public final MutableLiveData<Status2> getUserLiveData() {
        return userLiveData;
    }

    /**
     * Replaces the value for every caller and accepts null.
     */
    public final void setCurrentUser(Timestamps timestamps) {
        currentUser = timestamps;
    }
}
