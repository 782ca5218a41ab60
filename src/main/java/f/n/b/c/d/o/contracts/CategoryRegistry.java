package f.n.b.c.d.o.contracts;

import app.device.model.DeviceStatusPacket;

import java.util.List;

public interface CategoryRegistry {
    void add(DeviceStatusPacket status);

    /**
     * Removal is keyed by serial number, while add takes a whole status packet.
     */
    boolean remove(String serialNumber);

    List<DeviceStatusPacket> getAll();
}
