/*
 * Contract for a registry of DeviceProfile objects, looked up by device id, with an active
 * profile, clearing and reloading.
 */
package f.n.b.c.d.o.contracts;

import java.util.List;

public interface ProfileRegistry {
    void add(DeviceProfile deviceProfile);

    List<DeviceProfile> getProfiles();

    DeviceProfile get(String deviceId);

    DeviceProfile getActive();

    void clear();

    void reload();

    List<DeviceProfile> getAll();

    /**
     * Like the constant in EventDispatcher, this holds a holder object with no members, not a
     * registry.
     */
    ProfileRegistry.InstanceHolder INSTANCE = ProfileRegistry.InstanceHolder.INSTANCE;

    public static final class InstanceHolder {
        public static final ProfileRegistry.InstanceHolder INSTANCE = new ProfileRegistry.InstanceHolder();
    }
}
