package f.n.b.c.d.o.contracts;

import app.device.model.DeviceStatusPacket;

import java.util.List;

public interface CategoryRegistry {
    void add(DeviceStatusPacket status);

    /**
     * Looked up by node name, while add takes a whole status packet.
     */
    boolean contains(String name);

    List<DeviceStatusPacket> getAll();
}
