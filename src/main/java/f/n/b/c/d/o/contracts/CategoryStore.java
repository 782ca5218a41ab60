/*
 * Contract for a set of ModuleInfo records, found by device type and module number, filled in bulk
 * and cleared.
 */
package f.n.b.c.d.o.contracts;

import app.device.model.ModuleInfo;

import java.util.List;

public interface CategoryStore {
    void addAll(List<ModuleInfo> moduleInfoList);

    ModuleInfo find(int deviceType, int module);

    boolean isPresent(int deviceType);

    void clear();

    List<ModuleInfo> getAll();
}
