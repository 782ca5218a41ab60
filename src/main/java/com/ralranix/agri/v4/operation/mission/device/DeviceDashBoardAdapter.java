/*
 * Feeds a ViewPager2 with one monitor fragment per device, and every list entry is cast to Uav.
 * Item ids are stable per device id: getItemId hands out 0, 1, 2 in order of first sight and never
 * drops an id. containsItem uses them to tell the pager which saved fragments still match a listed
 * device. setData swaps the list, prunes fragmentsById to devices still present, and redraws the
 * pager.
 */
package com.ralranix.agri.v4.operation.mission.device;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import f.n.b.c.d.o.contracts.DeviceProfile;
import app.device.model.Uav;
import com.ralranix.support.basecompat.app.BaseFragment;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

public final class DeviceDashBoardAdapter extends FragmentStateAdapter {
    
    public List<DeviceProfile> devices = new ArrayList<>();
    public final HashMap<String, BaseFragment> fragmentsById = new HashMap<>();
    /**
     * Never shrinks. For example, "a" and "b" get 0 and 1; after "a" is removed and "c" appears,
     * "c" gets 2 and 0 stays reserved for "a".
     */
    private final HashMap<String, Long> itemIds = new HashMap<>();
    
    public DeviceDashBoardAdapter(FragmentActivity fragmentActivity) {
        super(fragmentActivity);
        Intrinsics.checkNotNullParameter(fragmentActivity, "fragmentActivity");
    }
    
    @Override
    public BaseFragment createFragment(int i) {
        Uav uav = (Uav) devices.get(i);
        UavMonitorFragment fragment = new UavMonitorFragment();
        fragment.setUav(uav);
        // Keyed by device id, so a fragment the pager recreates for the same device replaces the
        // earlier entry.
        fragmentsById.put(uav.getId(), fragment);
        return fragment;
    }
    
    @Override
    public int getItemCount() {
        return devices.size();
    }
    
    @Override
    public long getItemId(int position) {
        String id = ((Uav) devices.get(position)).getId();
        Long itemId = itemIds.get(id);
        if (itemId == null) {
            // The next id is the current map size, which only grows, so ids are never reused.
            itemId = (long) itemIds.size();
            itemIds.put(id, itemId);
        }
        return itemId;
    }
    
    @Override
    public boolean containsItem(long itemId) {
        for (DeviceProfile device : devices) {
            Long id = itemIds.get(((Uav) device).getId());
            // Only ids of devices in the current list count, so a removed device's id returns
            // false and the pager discards its fragment.
            if (id != null && id == itemId) {
                return true;
            }
        }
        return false;
    }
    
    public final void setData(List<DeviceProfile> devices) {
        Intrinsics.checkNotNullParameter(devices, "devices");
        // The list is stored as passed, not copied, so later changes by the caller show up here.
        this.devices = devices;
        HashSet<String> ids = new HashSet<>();
        for (DeviceProfile device : devices) {
            ids.add(((Uav) device).getId());
        }
        // Removing through keySet also drops those map entries, so fragments of devices no longer
        // listed are forgotten.
        fragmentsById.keySet().retainAll(ids);
        notifyDataSetChanged();
    }
}
