/*
 * Keeps the process-wide set of Acs2 and Uav devices built from the device provider's item list,
 * plus the currently selected Acs2. load() rebuilds both maps under the write lock. It reuses
 * existing device objects by item id, so their link state survives a reload, and then chooses the
 * selection. select() and clearSelection() change the selection between loads. Acs2 devices are
 * keyed by serial number and Uav devices by id; both come from the item id when the device is
 * first created. The list getters return fresh copies of the current maps.
 */
package app.survey.device;

import app.groups.NamedItem;
import app.net.address.BroadcastAddress;
import f.n.j.endpoint.device.DeviceAddress;
import app.operation.provider.DeviceProviderLocator;
import app.util5.Logger;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public final class DeviceRegistry {
    public static final DeviceRegistry INSTANCE = new DeviceRegistry();
    /**
     * Keyed by each Acs2's serial number, which createAcsDevice sets from the item id; load()
     * replaces the whole map rather than editing it.
     */
    public static LinkedHashMap<String, Acs2> devices = new LinkedHashMap<>();
    public static LinkedHashMap<String, Uav> uavDevices = new LinkedHashMap<>();
    public static Acs2 selectedDevice;
    /**
     * Remembered across load() calls; null or empty means no preference, and load() then picks the
     * first enabled device.
     */
    public static String selectedDeviceId;
    /**
     * load() and select() hold the write lock while they change the shared fields.
     */
    public static final ReentrantReadWriteLock lock = new ReentrantReadWriteLock();
    public static final ReentrantReadWriteLock.WriteLock writeLock = lock.writeLock();
    public static final ReentrantReadWriteLock.ReadLock readLock = lock.readLock();

    /**
     * Orders by type ascending: returns 1 only when o1's type is greater, otherwise -1, never 0.
     * Example: types 1 and 0 give 1, so the type-0 device sorts first.
     */
    public static final int compareDevices(Acs2 o1, Acs2 o2) {
        Intrinsics.checkNotNullParameter(o1, "o1");
        Intrinsics.checkNotNullParameter(o2, "o2");
        if (o1.getType() > o2.getType()) {
            return 1;
        }
        return -1;
    }

    /**
     * Builds a Uav only for items whose url starts with UAV in any case or equals FC4, and returns
     * null for anything else so load() can skip the item.
     */
    public final Uav createUavDevice(NamedItem item) {
        Uav uav;
        String model = item.getUrl();
        Intrinsics.stringPlus("createUavDevice: model = ", model);
        if (StringsKt.startsWith(model, "UAV", true) || Intrinsics.areEqual(model, "FC4")) {
            uav = new Uav();
            String id = item.getId();
            uav.setId(id);
            // Only the exact upper-case UAV15 gets type 2; UAV13, UAV14, FC4 and any other
            // accepted model, including lower-case uav15, get type 1.
            switch (model) {
                case "UAV13":
                    uav.setType(1);
                    break;
                case "UAV14":
                    uav.setType(1);
                    break;
                case "UAV15":
                    uav.setType(2);
                    break;
                default:
                    uav.setType(1);
                    break;
            }
            uav.setLocalEndpoint(new BroadcastAddress("10.0.0.0", 0, 2, null));
            uav.setRemoteEndpoint(new DeviceAddress(id));
            // Both link modes start at quality 0, which also marks them offline before any traffic
            // arrives.
            uav.getLinkStatus(LinkModes.INSTANCE.getPrimaryValue()).resetQuality();
            uav.getLinkStatus(LinkModes.INSTANCE.getSecondaryValue()).resetQuality();
            return uav;
        }
        return null;
    }

    /**
     * Accepts only urls starting with ACS2 in any case; the item id becomes the serial number,
     * which is the key load() uses to find the device again.
     */
    public final Acs2 createAcsDevice(NamedItem item) {
        Acs2 acs2;
        if (StringsKt.startsWith(item.getUrl(), "ACS2", true)) {
            acs2 = new Acs2();
            String id = item.getId();
            acs2.setSn(id);
            acs2.setType(0);
            acs2.setLocalEndpoint(new BroadcastAddress("0.0.0.0", 0, 2, null));
            acs2.setRemoteEndpoint(new DeviceAddress(id));
            acs2.getLinkStatus(LinkModes.INSTANCE.getPrimaryValue()).resetQuality();
            acs2.getLinkStatus(LinkModes.INSTANCE.getSecondaryValue()).resetQuality();
            return acs2;
        }
        return null;
    }

    public final void load() {
        writeLock.lock();
        try {
            // Cleared first so that no stale selection survives a failed load; the maps are only
            // swapped near the end, so a failure before that keeps the previous maps.
            selectedDevice = null;
            LinkedHashMap loadedDevices = new LinkedHashMap();
            Acs2 selected = null;
            List<NamedItem> providerDevices = DeviceProviderLocator.INSTANCE.getDeviceProvider().loadItems();
            Intrinsics.stringPlus("load: providerDevices size = ", providerDevices.size());
            Iterator<NamedItem> iterator = providerDevices.iterator();
            // Walks the provider items once; the else branch runs after the last item, finishes
            // the load and returns.
            while (true) {
                boolean hasSelectedId = true;
                if (iterator.hasNext()) {
                    NamedItem namedItem = iterator.next();
                    // Looking up by item id reuses the existing object and its link state; a new
                    // device is built only for an unknown id.
                    Acs2 existing = devices.get(namedItem.getId());
                    Acs2 found = existing;
                    if (existing == null) {
                        found = createAcsDevice(namedItem);
                    }
                    Acs2 device = found;
                    // Items that are not ACS2 give null here and are left out of the Acs2 map.
                    if (device != null) {
                        loadedDevices.put(device.getSn(), device);
                        // The item's icon is stored as the device id, and the other item fields
                        // refresh name, model, lock state, description and address on every load.
                        device.setId(namedItem.getIcon());
                        device.setName(namedItem.getName());
                        device.setModel(namedItem.getUrl());
                        device.setLocked(namedItem.isHidden());
                        device.setDescription(namedItem.getSubtitle());
                        device.setAddress(namedItem.getTitle());
                        // With a remembered id, the match against the serial number is
                        // case-sensitive.
                        CharSequence charSequence = selectedDeviceId;
                        if (charSequence == null || charSequence.length() == 0) {
                            hasSelectedId = false;
                        }
                        // Without a remembered id the first enabled device wins, otherwise the one matching the id.
                        if (!hasSelectedId ? namedItem.isEnabled() && selected == null : StringsKt.equals(selectedDeviceId, device.getSn(), false)) {
                            selected = device;
                        }
                    }
                } else {
                    // Worked case: there is no remembered id, no item is enabled, and the items
                    // are x (a UAV model) then y (ACS2). The fallback looks up x in the Acs2 map,
                    // gets null, and nothing is selected. A remembered id that matches no device
                    // also leaves selectedDevice null.
                    CharSequence charSequence2 = selectedDeviceId;
                    // The fallback looks up the first provider item in the newly built map.
                    selectedDevice = (((charSequence2 == null || charSequence2.length() == 0) ? 1 : 0) != 0 && selected == null && true ^ providerDevices.isEmpty()) ? (Acs2) loadedDevices.get(providerDevices.get(0).getId()) : selected;
                    devices = loadedDevices;
                    LinkedHashMap loadedUavs = new LinkedHashMap();
                    // A second pass over the same items builds the Uav map; an item whose url
                    // neither starts with ACS2 or UAV nor equals FC4 ends up in neither map.
                    for (NamedItem uavItem : providerDevices) {
                        Uav uav = uavDevices.get(uavItem.getId());
                        Uav foundUav = uav;
                        if (uav == null) {
                            foundUav = createUavDevice(uavItem);
                        }
                        Uav uavDevice = foundUav;
                        if (uavDevice != null) {
                            // Mirrors the Acs2 pass with id and serial swapped: the icon becomes
                            // the serial, and the item id stays the map key.
                            uavDevice.setSn(uavItem.getIcon());
                            uavDevice.setName(uavItem.getName());
                            uavDevice.setModel(uavItem.getUrl());
                            uavDevice.setLocked(uavItem.isHidden());
                            uavDevice.setDescription(uavItem.getSubtitle());
                            uavDevice.setAddress(uavItem.getTitle());
                            loadedUavs.put(uavDevice.getId(), uavDevice);
                        }
                    }
                    uavDevices = loadedUavs;
                    Logger.instance.logLongDebug("ABC", Intrinsics.stringPlus("\u88c5\u8f7d\u8bbe\u5907:", loadedDevices.size()));
                    return;
                }
            }
        } catch (Exception e) {
            // Failures are printed and not rethrown; the finally block releases the write lock
            // either way.
            e.printStackTrace();
        } finally {
            writeLock.unlock();
        }
    }

    /**
     * After this, the next load() selects the first enabled device, or falls back to the first
     * item.
     */
    public final void clearSelection() {
        selectedDeviceId = null;
        selectedDevice = null;
    }

    /**
     * The id is remembered even if no such device exists yet; the previous selectedDevice is then
     * kept until the next load() resolves the id, possibly to null.
     */
    public final void select(String deviceId) {
        Intrinsics.checkNotNullParameter(deviceId, "deviceId");
        writeLock.lock();
        try {
            selectedDeviceId = deviceId;
            if (devices.containsKey(deviceId)) {
                selectedDevice = devices.get(deviceId);
            }
        } finally {
            writeLock.unlock();
        }
    }

    public final Acs2 getSelectedDevice() {
        return selectedDevice;
    }

    public final Uav findUavDevice(String id) {
        Intrinsics.checkNotNullParameter(id, "id");
        return uavDevices.get(id);
    }

    /**
     * Looks up by serial number, the key of the Acs2 map.
     */
    public final Acs2 findDevice(String id) {
        Intrinsics.checkNotNullParameter(id, "id");
        return devices.get(id);
    }

    /**
     * Copies the devices in provider order, reverses them, then sorts by type ascending, so type-0
     * devices come before higher types.
     */
    public final List<Acs2> getDevices() {
        ArrayList<Acs2> arrayList = new ArrayList<>();
        for (Map.Entry<String, Acs2> entry : devices.entrySet()) {
            arrayList.add(entry.getValue());
        }
        CollectionsKt.reverse(arrayList);
        Collections.sort(arrayList, (first, second) -> compareDevices(first, second));
        return arrayList;
    }

    /**
     * A new list in provider order; callers may change it without touching the registry.
     */
    public final List<Uav> getUavDevices() {
        ArrayList arrayList = new ArrayList();
        for (Map.Entry<String, Uav> entry : uavDevices.entrySet()) {
            arrayList.add(entry.getValue());
        }
        return arrayList;
    }
}
