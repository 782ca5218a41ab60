/*
 * Callback contract for mission UAV state changes and land-change handler registration.
 */
package mission.listener;

import com.ralranix.operation.land.model.Land;

import app.device.model.Uav;
import f.n.b.c.d.o.contracts.DeviceProfile;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public interface MissionListener {

    /**
     * Passes the UAV together with its executable flag.
     */
    void onStateChanged(Uav missionUav, boolean executable);

    /**
     * 地块变更监听
     */
    void setOnLandChanged(Function2<? super Land, ? super DeviceProfile, Unit> listener);

}
