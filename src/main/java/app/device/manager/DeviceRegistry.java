/*
 * Holds the account's device profiles, built from the stored device rows, and the device chosen as
 * active. reload rebuilds the map under the write lock, reusing profiles already held for the same
 * id so their state survives. In emulator mode it swaps the stored UAVs for one simulated UAV
 * bound to the emulator, and it publishes the finished map in one assignment. get, getAll and
 * getProfiles read whichever map was last published without locking, and add only selects the
 * active device from it. clear empties each profile's log and drops the map.
 */
package app.device.manager;

import com.ralranix.agri.v4.operation.device.db.MyDeviceDatabase;
import com.ralranix.agri.v4.operation.device.model.DeviceType;
import com.ralranix.agri.v4.operation.session.SessionManager;

import app.util5.Logger;
import f.n.b.c.d.callback.constants.StatusCodes;
import app.flag.FeatureFlags;
import f.n.b.c.d.o.contracts.DeviceProfile;
import f.n.b.c.d.o.contracts.ProfileRegistry;
import app.operation.device.entity.MyDeviceEntity;
import app.airplane.AirPlane;
import com.ralranix.emulator.devices.RtkPole;
import app.device.model.Acs2Device;
import app.device.model.Uav;
import app.net.address.BroadcastAddress;
import f.n.j.endpoint.device.DeviceAddress;
import f.n.d.server.ServerManager;

import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public final class DeviceRegistry implements ProfileRegistry {
    /**
     * Volatile and replaced whole by reload and clear, so unlocked readers see either the old map
     * or the new one.
     */
    public volatile LinkedHashMap<String, DeviceProfile> devices = new LinkedHashMap<>();
    public final ReentrantReadWriteLock lock = new ReentrantReadWriteLock();
    public final ReentrantReadWriteLock.WriteLock writeLock = lock.writeLock();
    public final ReentrantReadWriteLock.ReadLock readLock = lock.readLock();
    /**
     * Set only by add and reset to null by reload and clear, so after a reload no device is active
     * until add is called again.
     */
    public DeviceProfile currentDevice;

    @Override
    public DeviceProfile getActive() {
        return currentDevice;
    }

    @Override
    public void reload() {
        Logger.instance.logLongDebug("DEV", "重新装载设备");
        this.writeLock.lock();
        try {
            // The active device is dropped even if its id comes back in the new map.
            currentDevice = null;
            LinkedHashMap<String, DeviceProfile> linkedMap = new LinkedHashMap<>();
            // The account's row with the emulated aircraft's serial, if any.
            MyDeviceEntity emulated = null;
            Iterator<MyDeviceEntity> it = MyDeviceDatabase.getInstance().getOperationMyDeviceDao().getAll().iterator();
            while (true) {
                if (!it.hasNext()) {
                    break;
                }
                MyDeviceEntity next = it.next();
                if ("0000000000000".equals(next.getSn())) {
                    emulated = next;
                }
                // Looking the id up in the map being replaced keeps the same profile object, with
                // whatever it holds such as its operation log, for rows already loaded; only new
                // ids get a fresh profile from createDevice.
                DeviceProfile deviceProfile = devices.get(next.getDeviceId());
                if (deviceProfile == null) {
                    deviceProfile = createDevice(next);
                }
                if (deviceProfile != null) {
                    // Pair id and local address are set on every reload because a reused profile
                    // would otherwise keep the values from the earlier row.
                    if (deviceProfile instanceof Uav) {
                        ((Uav) deviceProfile).setDeviceId(next.getPairDeviceId());
                        ((Uav) deviceProfile).setLocalEndpoint(new BroadcastAddress(next.getAddress(), 0, 2, null));
                    } else if (deviceProfile instanceof Acs2Device) {
                        ((Acs2Device) deviceProfile).setDeviceId(next.getPairDeviceId());
                        ((Acs2Device) deviceProfile).setLocalEndpoint(new BroadcastAddress(next.getAddress(), 0, 2, null));
                    }
                    // Keyed by the profile id, which createDevice sets from the row's device id,
                    // so a later row with the same device id replaces the earlier one but keeps
                    // its position.
                    linkedMap.put(deviceProfile.getId(), deviceProfile);
                    // The row's fields are copied on every pass under these setter names: serial
                    // into model, model into user guid, user guid into pair device id, and
                    // use-expiry into create time.
                    deviceProfile.setModel(next.getSn());
                    deviceProfile.setName(next.getName());
                    deviceProfile.setUserGuid(next.getModel());
                    deviceProfile.setShare(next.isShare());
                    deviceProfile.setLocked(next.isLock());
                    deviceProfile.setOwnerGuid(next.getOwnerGuid());
                    deviceProfile.setPairDeviceId(next.getUserGuid());
                    deviceProfile.setCreateAt(next.getUseExpireAt());
                }
            }
            // Kept so the simulated UAV can be found by id in the map that was last published.
            Map<String, DeviceProfile> previous = devices;
            // In emulator mode the stored UAVs are replaced by a single simulated UAV; the stored
            // ACS2 poles stay, each answered by the emulator's pole. A stored row with the emulated
            // aircraft's serial gives it what the loop above takes from any row, so what the user
            // did to it (rename, share, pairing) comes back.
            if (((Boolean) FeatureFlags.INSTANCE.getEmulator().getValue()).booleanValue()) {
                linkedMap.values().removeIf(device -> !(device instanceof Acs2Device));
                // Like the stored profiles above, the simulated UAV is reused by id, so screens that hold it keep
                // seeing its status after a reload.
                String id = emulated == null ? "AAAAAAAAAAAAA" : emulated.getDeviceId();
                // A UAV already published under this id is reused; any other profile there, or
                // none at all, gives a new Uav.
                Uav uav = previous.get(id) instanceof Uav ? (Uav) previous.get(id) : new Uav();
                uav.setId(id);
                uav.setModel("0000000000000");
                uav.setUserGuid("UAV13");
                uav.setName(emulated == null ? "教学模拟飞机" : emulated.getName());
                if (emulated != null) {
                    uav.setDeviceId(emulated.getPairDeviceId());
                    uav.setShare(emulated.isShare());
                    uav.setLocked(emulated.isLock());
                    uav.setOwnerGuid(emulated.getOwnerGuid());
                    uav.setPairDeviceId(emulated.getUserGuid());
                }
                // Type and both addresses are set on every reload, whether the UAV is new or
                // reused.
                uav.setType(DeviceType.UAV_P.getType());
                uav.setLocalEndpoint(new BroadcastAddress("10.10.10.10", 0, 2, null));
                uav.setRemoteEndpoint(new DeviceAddress(uav.getId()));
                StatusCodes statusCodes = StatusCodes.INSTANCE;
                uav.getLinkStatus(statusCodes.getFirstValue()).isOnline();
                uav.getLinkStatus(statusCodes.getSecondValue()).isOnline();
                linkedMap.put(uav.getId(), uav);
                // With the emulator already running (a session opened before this load), its aircraft
                // answers for this UAV from now on; otherwise the session's start binds it.
                ServerManager emulator = SessionManager.Companion.getEMULATOR();
                // Devices in the emulator are named by the profile id with "A" in front; the
                // hasDevice check keeps a repeated reload from binding the same id twice.
                if (emulator.server != null && !emulator.server.hasDevice("A" + uav.getId())) {
                    emulator.bindDevice(new AirPlane("A" + uav.getId()));
                }
                // Only the ACS2 poles left in the map are bound here, under the same "A" prefix
                // rule.
                for (DeviceProfile pole : linkedMap.values()) {
                    if (pole instanceof Acs2Device && emulator.server != null && !emulator.server.hasDevice("A" + pole.getId())) {
                        emulator.bindDevice(new RtkPole("A" + pole.getId()));
                    }
                }
            }
            // Published only once whole: getAll reads the map without the lock.
            devices = linkedMap;
        } finally {
            this.writeLock.unlock();
        }
    }

    @Override
    public DeviceProfile get(String id) {
        return devices.get(id);
    }

    @Override
    public List<DeviceProfile> getAll() {
        // Reads the volatile field once, so the whole pass works on a single map even if reload
        // publishes another meanwhile.
        Map<String, DeviceProfile> current = devices;
        List<DeviceProfile> list = new ArrayList<>();
        Iterator<Entry<String, DeviceProfile>> it = current.entrySet().iterator();
        while (it.hasNext()) {
            list.add(it.next().getValue());
        }
        // Reversing before a stable sort puts devices of equal type last-inserted first: inserted
        // A (type 2), B (type 1), C (type 2) become C, B, A and then B, C, A.
        CollectionsKt.reverse(list);
        Collections.sort(list, (o1, o2) -> compareDevices(o1, o2));
        return list;
    }

    public static final int compareDevices(DeviceProfile first, DeviceProfile second) {
        // Orders by type ascending, returning -1, 0 or 1.
        return first.getType() > second.getType() ? 1 : (first.getType() < second.getType() ? -1 : 0);
    }

    @Override
    public List<DeviceProfile> getProfiles() {
        // Unlike getAll, this keeps the map's insertion order, with no reverse and no sort.
        ArrayList profiles = new ArrayList();
        for (Entry<String, DeviceProfile> entry : devices.entrySet()) {
            profiles.add(entry.getValue());
        }
        return profiles;
    }

    @Override
    public void clear() {
        this.writeLock.lock();
        try {
            // Each profile's log is emptied before the map is dropped, so a profile still held
            // elsewhere no longer carries its entries.
            for (Entry<String, DeviceProfile> entry : devices.entrySet()) {
                entry.getValue().getOperationLog().clear();
            }
            devices = new LinkedHashMap<>();
            currentDevice = null;
        } finally {
            this.writeLock.unlock();
        }
    }

    @Override
    public void add(DeviceProfile device) {
        // Only a profile whose id is in the current map can become active; an unknown id leaves
        // the active device unchanged and is not added to the map.
        if (!devices.containsKey(device.getId())) {
            return;
        }
        currentDevice = device;
    }

    public final DeviceProfile createDevice(MyDeviceEntity myDeviceEntity) {
        DeviceProfile deviceProfile;
        String model = myDeviceEntity.getModel();
        // A model starting with UAV in any letter case gives a Uav whose type comes from an exact,
        // case-sensitive match: "UAV15" gives UAV_V, while "uav15", "UAV13", "UAV14" or any other
        // UAV name gives UAV_P.
        if (model != null && StringsKt.startsWith(model, "UAV", true)) {
            Uav uav = new Uav();
            uav.setId(myDeviceEntity.getDeviceId());
            switch (model) {
                case "UAV13":
                    uav.setType(DeviceType.UAV_P.getType());
                    break;
                case "UAV14":
                    uav.setType(DeviceType.UAV_P.getType());
                    break;
                case "UAV15":
                    uav.setType(DeviceType.UAV_V.getType());
                    break;
                default:
                    uav.setType(DeviceType.UAV_P.getType());
                    break;
            }
            uav.setDeviceId(myDeviceEntity.getPairDeviceId());
            uav.setLocalEndpoint(new BroadcastAddress(myDeviceEntity.getAddress(), 0, 2, null));
            // The remote address is keyed by the row's device id, the same value used as the
            // profile id.
            uav.setRemoteEndpoint(new DeviceAddress(myDeviceEntity.getDeviceId()));
            StatusCodes statusCodes = StatusCodes.INSTANCE;
            uav.getLinkStatus(statusCodes.getFirstValue()).isOnline();
            uav.getLinkStatus(statusCodes.getSecondValue()).isOnline();
            deviceProfile = uav;
        } else if (StringsKt.equals(model, "ACS2", true)) {
            Acs2Device acs2Device = new Acs2Device();
            acs2Device.setId(myDeviceEntity.getDeviceId());
            acs2Device.setType(DeviceType.ACS2.getType());
            acs2Device.setDeviceId(myDeviceEntity.getPairDeviceId());
            acs2Device.setLocalEndpoint(new BroadcastAddress(myDeviceEntity.getAddress(), 0, 2, null));
            acs2Device.setRemoteEndpoint(new DeviceAddress(myDeviceEntity.getDeviceId()));
            StatusCodes statusCodes = StatusCodes.INSTANCE;
            acs2Device.getLinkStatus(statusCodes.getFirstValue()).isOnline();
            acs2Device.getLinkStatus(statusCodes.getSecondValue()).isOnline();
            deviceProfile = acs2Device;
        } else {
            Uav uav = new Uav();
            uav.setId(myDeviceEntity.getDeviceId());
            uav.setType(DeviceType.UAV_P.getType());
            uav.setDeviceId(myDeviceEntity.getPairDeviceId());
            uav.setLocalEndpoint(new BroadcastAddress(myDeviceEntity.getAddress(), 0, 2, null));
            uav.setRemoteEndpoint(new DeviceAddress(myDeviceEntity.getDeviceId()));
            StatusCodes statusCodes = StatusCodes.INSTANCE;
            uav.getLinkStatus(statusCodes.getFirstValue()).isOnline();
            uav.getLinkStatus(statusCodes.getSecondValue()).isOnline();
            deviceProfile = uav;
        }
        return deviceProfile;
    }
}
