/*
 * Keeps alert items by id in insertion order behind a read-write lock. Several readers can list at
 * once while put and remove take exclusive access. Readers get new lists holding the stored items,
 * filtered either by a non-empty id or by category and a minimum level.
 */
package app.survey.air.status;

import app.survey.status2.AlertItem;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public final class ProblemStore {
    public final LinkedHashMap<String, AlertItem> problems = new LinkedHashMap<>();
    public final ReentrantReadWriteLock lock = new ReentrantReadWriteLock();
    public final ReentrantReadWriteLock.WriteLock writeLock;
    public final ReentrantReadWriteLock.ReadLock readLock;

    public ProblemStore() {
        ReentrantReadWriteLock reentrantReadWriteLock = this.lock;
        this.writeLock = reentrantReadWriteLock.writeLock();
        this.readLock = reentrantReadWriteLock.readLock();
    }

    /**
     * Entries stored under an empty id are left out here, though getProblemsByCategory still
     * returns them.
     */
    public List<AlertItem> getProblems() {
        this.readLock.lock();
        try {
            ArrayList<AlertItem> listed = new ArrayList<>();
            for (Map.Entry<String, AlertItem> entry : problems.entrySet()) {
                String key = entry.getKey();
                AlertItem value = entry.getValue();
                if (key.length() > 0) {
                    listed.add(value);
                }
            }
            return listed;
        } finally {
            this.readLock.unlock();
        }
    }

    /**
     * category must match exactly while level is a floor: with level 2, items at 2 or 7 match and
     * items at 0 do not.
     */
    public List<AlertItem> getProblemsByCategory(int category, int level) {
        this.readLock.lock();
        try {
            ArrayList<AlertItem> matching = new ArrayList<>();
            for (Map.Entry<String, AlertItem> entry : problems.entrySet()) {
                AlertItem value = entry.getValue();
                if (value.getCategory() == category && value.getLevel() >= level) {
                    matching.add(value);
                }
            }
            return matching;
        } finally {
            this.readLock.unlock();
        }
    }

    /**
     * Putting an existing id replaces the item but, as LinkedHashMap does, keeps its original
     * position in the order.
     */
    public void put(AlertItem alertItem) {
        Intrinsics.checkNotNullParameter(alertItem, "deviceProblem");
        this.writeLock.lock();
        try {
            problems.put(alertItem.getId(), alertItem);
        } finally {
            this.writeLock.unlock();
        }
    }

    /**
     * Removing an id that is not present changes nothing.
     */
    public void remove(String id) {
        Intrinsics.checkNotNullParameter(id, "id");
        this.writeLock.lock();
        try {
            problems.remove(id);
        } finally {
            this.writeLock.unlock();
        }
    }
}
