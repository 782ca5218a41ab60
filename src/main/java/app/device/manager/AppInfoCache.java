/*
 * Keeps one NetworkInfo2 record per name in a HashMap guarded by a read-write lock. add inserts a
 * record under a new name; for a name already stored, it copies the incoming fields onto the
 * stored record through updateAppInfo and stamps lastSeen. get and getAll read under the read
 * lock, and getAll hands back a new list, so callers can iterate it without holding the lock.
 */
package app.device.manager;

import f.n.b.c.d.o.contracts.RecordStore;
import app.device.model.NetworkInfo2;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public final class AppInfoCache  implements RecordStore {
    public final ReentrantReadWriteLock lock = new ReentrantReadWriteLock();
    /**
     * Keyed by getName(). updateAppInfo writes back the same name, so an entry's key always
     * matches its record.
     */
    public volatile HashMap<String, NetworkInfo2> appInfoMap = new HashMap();


    @Override
    public void add(NetworkInfo2 appInfo) {
        Intrinsics.checkNotNullParameter(appInfo, "appInfo");

        try {
            this.lock.writeLock().lock();
            // get takes the read lock while this thread holds the write lock, which
            // ReentrantReadWriteLock permits.
            if (this.get(appInfo.getName()) != null) {
                appInfo.setLastSeen(System.currentTimeMillis());
                // The stored object is kept and its fields are overwritten, so other holders of
                // that reference see the new values.
                this.updateAppInfo(appInfo);
            } else {
                this.appInfoMap.put(appInfo.getName(), appInfo);
            }
        } finally {
            this.lock.writeLock().unlock();
        }

    }

    /**
     * Copies name, version, port, timestamp and IP address from appInfo onto the stored record
     * with the same name. If no record is stored under that name, nothing changes and appInfo is
     * not inserted.
     */
    public final void updateAppInfo(NetworkInfo2 appInfo) {
        try {
            this.lock.writeLock().lock();
            NetworkInfo2 info = this.get(appInfo.getName());
            if (info != null) {
                info.setName(appInfo.getName());
                info.setVersion(appInfo.getVersion());
                info.setPort(appInfo.getPort());
                info.setTimestamp(appInfo.getTimestamp());
                info.setIpAddress(appInfo.getIpAddress());
                info.setLastSeen(System.currentTimeMillis());
            }
        } finally {
            this.lock.writeLock().unlock();
        }
    }

    @Override
    public void clear() {
        this.lock.writeLock().lock();

        try {
            this.appInfoMap.clear();
        } finally {
            this.lock.writeLock().unlock();
        }

    }


    @Override
    public NetworkInfo2 get(String name) {
        Intrinsics.checkNotNullParameter(name, "name");
        this.lock.readLock().lock();
        try {
            return this.appInfoMap.get(name);
        } finally {
            this.lock.readLock().unlock();
        }
    }

    @Override
    public List<NetworkInfo2> getAll() {
        // The order follows HashMap iteration and is unspecified.
        List<NetworkInfo2> res = new ArrayList();
        this.lock.readLock().lock();
        try {
            for (Map.Entry<String, NetworkInfo2> entry : this.appInfoMap.entrySet()) {
                res.add(entry.getValue());
            }
        } finally {
            this.lock.readLock().unlock();
        }
        return res;
    }
}
