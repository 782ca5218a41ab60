/*
 * Contract for keeping OperationLogEntry items, removed by id, cleared, listed in full or read one
 * page at a time.
 */
package f.n.b.c.d.o.contracts;

import java.util.List;

public interface OperationLogStore {

    void add(OperationLogEntry logEntry);

    void remove(String id);

    void clear();

    List<OperationLogEntry> getAll();

    List<OperationLogEntry> getPage(int page, int size);
}
