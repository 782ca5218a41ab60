/*
 * Contract for a stored device's profile: identity fields (id, address, serial number, device id),
 * an editable name and model, a license Address, a numeric type, and lock, share and deploy flags.
 * Each profile also exposes its own CategoryStore and OperationLogStore.
 */
package f.n.b.c.d.o.contracts;

import f.n.j.transport.Address;

public interface DeviceProfile {

    String getId();

    String getAddress();

    String getSerialNumber();

    String getName();

    void setName(String name);

    String getModel();

    void setModel(String model);

    Address getLicense();

    int getType();

    CategoryStore getCategoryStore();

    OperationLogStore getOperationLog();

    boolean isDeployed();

    String getDeviceId();

    boolean isShare();

    void setCreateAt(long d);

    void setPairDeviceId(String deviceId);

    void setLocked(boolean locked);

    boolean isLocked();

    void setOwnerGuid(String ownerGuid);

    void setUserGuid(String userId);

    void setShare(boolean share);
}
