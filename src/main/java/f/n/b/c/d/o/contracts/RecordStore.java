/*
 * Contract for keeping NetworkInfo2 records, listed all at once or fetched by device id, and
 * clearing them.
 */
package f.n.b.c.d.o.contracts;

import app.device.model.NetworkInfo2;

import java.util.List;

public interface RecordStore {

    void add(NetworkInfo2 record);

    List<NetworkInfo2> getAll();

    NetworkInfo2 get(String deviceId);

    void clear();
}
