/*
 * Holds process-wide static state for operation particle caching: the current uav id and one
 * SharedPrefs store.
 */
package app.ui.item.cache;

import android.content.Context;

import app.core.SharedPrefs;
import app.device.model.Uav;

public final class OperationParticleCache {

    public static SharedPrefs particleCache;

    public static final OperationParticleCache instance = new OperationParticleCache();

    public static String uavId;

    public final void init(Context context, Uav uav) {
        // Overwritten on every init call, becoming null when uav is null, even when the store
        // already exists.
        uavId = uav==null?null:uav.getId();
        // The preference store is created only once, from the application context
        if (particleCache != null) {
            return;
        }
        particleCache = new SharedPrefs(context.getApplicationContext(), "OperationParticleCache");
    }

}
