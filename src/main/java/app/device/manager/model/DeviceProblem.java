/*
 * A problem record whose identity, level, message and category are fixed when it is built. Its
 * time, device and action can be changed afterwards, and the log entry interface reads all of them
 * back.
 */
package app.device.manager.model;

import f.n.b.c.d.o.contracts.ActionWarmer;
import f.n.b.c.d.o.contracts.OperationLogEntry;

/**
 * One problem a detector found on a device, kept in the device's operation log under its id.
 */
public class DeviceProblem implements OperationLogEntry {
    private final String id;
    private final int level;
    private final String message;
    private final int category;
    /**
     * Starts at the moment the object is created and changes only through setUpdateAt.
     */
    private long updateAt = System.currentTimeMillis();
    /**
     * Device id and name default to empty strings rather than null until they are set.
     */
    private String deviceId = "";
    private String deviceName = "";
    /**
     * Stays null unless setAction is called, so readers of getAction must allow for null.
     */
    private ActionWarmer action;

    /**
     * Only the four final fields come from the constructor, and each is returned unchanged by its
     * getter.
     */
    public DeviceProblem(String id, int level, String message, int category) {
        this.id = id;
        this.level = level;
        this.message = message;
        this.category = category;
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public int getLevel() {
        return level;
    }

    @Override
    public String getMessage() {
        return message;
    }

    @Override
    public int getCategory() {
        return category;
    }

    @Override
    public long getUpdateAt() {
        return updateAt;
    }

    public void setUpdateAt(long updateAt) {
        this.updateAt = updateAt;
    }

    @Override
    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    @Override
    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    @Override
    public ActionWarmer getAction() {
        return action;
    }

    public void setAction(ActionWarmer action) {
        this.action = action;
    }
}
