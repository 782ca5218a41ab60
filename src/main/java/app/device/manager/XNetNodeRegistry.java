/*
 * Keeps status packets of network nodes keyed by node name and reports whether a named node is
 * online. add stores a packet under a new name as given. For a known name it copies the packet's
 * fields into the stored packet through updateNode, which takes the write lock again reentrantly.
 * All map access goes through the read-write lock.
 */
package app.device.manager;

import f.n.b.c.d.o.contracts.CategoryRegistry;
import app.device.model.DeviceStatusPacket;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public final class XNetNodeRegistry implements CategoryRegistry {
    public volatile HashMap<String, DeviceStatusPacket> nodes = new HashMap<>();
    public final ReentrantReadWriteLock lock = new ReentrantReadWriteLock();

    /**
     * Returns true only when a node with this name exists and is online.
     */
    @Override
    public boolean contains(String name) {
        try {
            this.lock.readLock().lock();
            DeviceStatusPacket node = findNode(name);
            return node != null && node.isOnline();
        } finally {
            this.lock.readLock().unlock();
        }
    }

    @Override
    public void add(DeviceStatusPacket deviceStatusPacket) {
        try {
            this.lock.writeLock().lock();
            // The stamp on the incoming packet is not what is kept for a known name: updateNode
            // copies fields into the stored packet and stamps that one. A new packet is stored
            // with whatever last-seen value it already carries.
            if (findNode(deviceStatusPacket.getName()) != null) {
                deviceStatusPacket.setLastSeen(System.currentTimeMillis());
                updateNode(deviceStatusPacket);
            } else {
                // The packet object itself is stored, so later changes to it by the caller show in
                // the registry.
                this.nodes.put(deviceStatusPacket.getName(), deviceStatusPacket);
            }
        } finally {
            this.lock.writeLock().unlock();
        }
    }

    public DeviceStatusPacket findNode(String name) {
        // Does no locking itself; the methods of this class call it with the lock held.
        return this.nodes.get(name);
    }

    @Override
    public List<DeviceStatusPacket> getAll() {
        // Copies the values under the read lock; HashMap gives no fixed order.
        try {
            this.lock.readLock().lock();
            HashMap<String, DeviceStatusPacket> hashMap = this.nodes;
            ArrayList packets = new ArrayList();
            Iterator<Map.Entry<String, DeviceStatusPacket>> it = hashMap.entrySet().iterator();
            while (it.hasNext()) {
                packets.add(it.next().getValue());
            }
            return packets;
        } finally {
            this.lock.readLock().unlock();
        }
    }

    public final void updateNode(DeviceStatusPacket deviceStatusPacket) {
        try {
            this.lock.writeLock().lock();
            DeviceStatusPacket existing = findNode(deviceStatusPacket.getName());
            if (existing != null) {
                // The stored packet stays the one held under its name key; only these fields are
                // copied, and then it is stamped with the current time.
                existing.setMacBytes(deviceStatusPacket.getMacBytes());
                existing.setNameBytes(deviceStatusPacket.getNameBytes());
                existing.setSerial(deviceStatusPacket.getSerial());
                existing.setType(deviceStatusPacket.getType());
                existing.setPort(deviceStatusPacket.getPort());
                existing.setState(deviceStatusPacket.getState());
                existing.setCount(deviceStatusPacket.getCount());
                existing.setLastSeen(System.currentTimeMillis());
            }
        } finally {
            this.lock.writeLock().unlock();
        }
    }
}
