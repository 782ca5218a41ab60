/*
 * Keeps a list of modules, each identified by its type and index pair, and answers whether a given
 * one is online. addAll and addOrUpdateModule store a new module object itself with a fresh
 * timestamp, or copy the fields of a known one into the stored object so that object stays the one
 * held. Writes take the write lock and find takes the read lock. The lock is reentrant and a
 * thread holding the write lock may also take the read lock, so the nested calls from add down to
 * find do not block.
 */
package app.device.manager;

import f.n.b.c.d.o.contracts.CategoryStore;
import app.device.model.ModuleInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public final class ModuleRegistry implements CategoryStore {
    public volatile List<ModuleInfo> modules = new ArrayList();
    public final ReentrantReadWriteLock lock = new ReentrantReadWriteLock();

    @Override
    public boolean isPresent(int type) {
        // Presence means the module of this type at index 1 exists and reports online.
        return isModuleActive(type, 1);
    }

    @Override
    public synchronized void addAll(List<ModuleInfo> list) {
        try {
            this.lock.writeLock().lock();
            // A null list returns at once; the finally block still releases the write lock.
            if (list == null) {
                return;
            }
            for (ModuleInfo module : list) {
                addOrUpdateModule(module);
            }
        } finally {
            this.lock.writeLock().unlock();
        }
    }

    @Override
    public void clear() {
        // Clears under the write lock.
        this.lock.writeLock().lock();
        try {
            this.modules.clear();
        } finally {
            this.lock.writeLock().unlock();
        }
    }

    public void addOrUpdateModule(ModuleInfo moduleInfo) {
        try {
            this.lock.writeLock().lock();
            if (!containsModule(moduleInfo)) {
                // Only a newly added module is stamped here; a known one is stamped by
                // updateModuleFields.
                moduleInfo.setLastUpdate(System.currentTimeMillis());
                this.modules.add(moduleInfo);
            } else {
                updateModuleFields(moduleInfo);
            }
        } finally {
            this.lock.writeLock().unlock();
        }
    }

    public boolean containsModule(ModuleInfo moduleInfo) {
        if (find(moduleInfo.getType(), moduleInfo.getIndex()) != null) {
            return true;
        }
        return false;
    }

    public boolean isModuleActive(int type, int index) {
        ModuleInfo found = find(type, index);
        return found != null && found.isOnline();
    }

    public final void updateModuleFields(ModuleInfo moduleInfo) {
        try {
            this.lock.writeLock().lock();
            // The lookup uses the incoming type and index, so writing type and index back below
            // leaves the key unchanged.
            ModuleInfo existing = find(moduleInfo.getType(), moduleInfo.getIndex());
            if (existing != null) {
                existing.setId(moduleInfo.getId());
                existing.setIndex(moduleInfo.getIndex());
                existing.setPort(moduleInfo.getPort());
                existing.setType(moduleInfo.getType());
                existing.setStatus(moduleInfo.getStatus());
                existing.setFirmwareCode(moduleInfo.getFirmwareCode());
                existing.setHardwareCode(moduleInfo.getHardwareCode());
                existing.setLastUpdate(System.currentTimeMillis());
            }
        } finally {
            this.lock.writeLock().unlock();
        }
    }

    @Override
    public ModuleInfo find(int type, int index) {
        // Searches the live list under the read lock.
        this.lock.readLock().lock();
        try {
            for (ModuleInfo moduleInfo : getAll()) {
                if (moduleInfo.getType() == type && moduleInfo.getIndex() == index) {
                    return moduleInfo;
                }
            }
            return null;
        } finally {
            this.lock.readLock().unlock();
        }
    }

    @Override
    public List<ModuleInfo> getAll() {
        // Returns the live list rather than a copy, so a caller's changes and iteration act on the
        // registry itself.
        return this.modules;
    }
}
