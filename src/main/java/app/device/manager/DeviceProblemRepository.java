/*
 * Keeps operation log entries keyed by entry id, in insertion order. Writers (add, remove, clear)
 * hold the write lock and readers (getAll, getPage) hold the read lock, so reads can run in
 * parallel but never see a write half done. Both readers return new lists rather than the map's
 * own values view.
 */
package app.device.manager;

import f.n.b.c.d.o.contracts.OperationLogEntry;
import f.n.b.c.d.o.contracts.OperationLogStore;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public final class DeviceProblemRepository implements OperationLogStore {
    public final LinkedHashMap<String, OperationLogEntry> problems = new LinkedHashMap<>();
    public final ReentrantReadWriteLock lock = new ReentrantReadWriteLock();
    public final ReentrantReadWriteLock.WriteLock writeLock = lock.writeLock();
    public final ReentrantReadWriteLock.ReadLock readLock = lock.readLock();

    @Override
    public void add(OperationLogEntry deviceProblem) {
        this.writeLock.lock();
        try {
            // An id already present is overwritten in place, so the entry keeps the position of
            // the first add.
            problems.put(deviceProblem.getId(), deviceProblem);
        } finally {
            this.writeLock.unlock();
        }
    }

    @Override
    public List<OperationLogEntry> getAll() {
        this.readLock.lock();
        try {
            LinkedHashMap<String, OperationLogEntry> map = this.problems;
            ArrayList<OperationLogEntry> list = new ArrayList<>();
            for (Map.Entry<String, OperationLogEntry> entry : map.entrySet()) {
                CharSequence key = entry.getKey();
                OperationLogEntry value = entry.getValue();
                // Entries whose key is empty stay in the map but are left out here; getPage does
                // not skip them.
                if (key.length() > 0) {
                    list.add(value);
                }
            }
            return list;
        } finally {
            this.readLock.unlock();
        }
    }

    @Override
    public List<OperationLogEntry> getPage(int category, int minLevel) {
        this.readLock.lock();
        try {
            LinkedHashMap<String, OperationLogEntry> map = this.problems;
            ArrayList<OperationLogEntry> list = new ArrayList<>();
            for (Map.Entry<String, OperationLogEntry> entry : map.entrySet()) {
                OperationLogEntry value = entry.getValue();
                // Both filters must hold: with category 2 and minLevel 3, an entry of category 2
                // and level 3 is returned, while one of level 2 is not.
                if (value.getCategory() == category && value.getLevel() >= minLevel) {
                    list.add(value);
                }
            }
            return list;
        } finally {
            this.readLock.unlock();
        }
    }

    @Override
    public void remove(String id) {
        this.writeLock.lock();
        try {
            problems.remove(id);
        } finally {
            this.writeLock.unlock();
        }
    }

    @Override
    public void clear() {
        this.writeLock.lock();
        try {
            problems.clear();
        } finally {
            this.writeLock.unlock();
        }
    }
}
