/*
 * Room entity for table operation_my_devices, holding one row per device keyed by deviceId. Public
 * fields map to columns, and getters and setters wrap them. Each String setter rejects null
 * through Kotlin's checkNotNullParameter. BindDeviceTask and UnbindDeviceTask load two rows,
 * rewrite pairDeviceId and address on both, and write them back.
 */
package app.operation.device.entity;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.internal.Intrinsics;

@Entity(tableName = "operation_my_devices")
public final class MyDeviceEntity {
    @ColumnInfo(name = "address")
    public String address = new String();
    /**
     * Primitive columns like this one start at 0 or false until a setter or Room fills them.
     */
    @ColumnInfo(name = "create_at")
    public long createAt;
    /**
     * This is the primary key, and Room's update matches rows on it. If this value changes before
     * updateDevices, the update goes to the row with the new id.
     */
    @ColumnInfo(name = "device_id")
    @PrimaryKey
    @NotNull
    public String deviceId = "";
    @ColumnInfo(name = "is_deploy")
    public boolean isDeploy;
    @ColumnInfo(name = "is_lock")
    public boolean isLock;
    @ColumnInfo(name = "is_share")
    public boolean isShare;
    @ColumnInfo(name = "model")
    public String model = "";
    @ColumnInfo(name = "name")
    public String name = "";
    @ColumnInfo(name = "owner_guid")
    public String ownerGuid = "";
    /**
     * Holds the deviceId of the partner row. Binding writes each row's id into the other row, and
     * unbinding sets both to empty.
     */
    @ColumnInfo(name = "pair_device_id")
    public String pairDeviceId = "";
    @ColumnInfo(name = "sn")
    public String sn = "";
    @ColumnInfo(name = "type")
    public int type;
    @ColumnInfo(name = "use_expire_at")
    public long useExpireAt;
    @ColumnInfo(name = "user_guid")
    public String userGuid = "";


    public final String getAddress() {
        return this.address;
    }

    public final long getCreateAt() {
        return this.createAt;
    }

    public final String getDeviceId() {
        return this.deviceId;
    }

    public final String getModel() {
        return this.model;
    }

    public final String getName() {
        return this.name;
    }

    public final String getOwnerGuid() {
        return this.ownerGuid;
    }

    public final String getPairDeviceId() {
        return this.pairDeviceId;
    }

    public final String getSn() {
        return this.sn;
    }

    public final int getType() {
        return this.type;
    }

    public final long getUseExpireAt() {
        return this.useExpireAt;
    }

    public final String getUserGuid() {
        return this.userGuid;
    }

    public final boolean isDeploy() {
        return this.isDeploy;
    }

    public final boolean isLock() {
        return this.isLock;
    }

    public final boolean isShare() {
        return this.isShare;
    }

    public final void setAddress(String address) {
        // Throws when address is null, and every String setter has the same guard. A setter
        // therefore never stores null, but the public fields themselves bypass this check.
        Intrinsics.checkNotNullParameter(address, "<set-?>");
        this.address = address;
    }

    public final void setCreateAt(long createAt) {
        this.createAt = createAt;
    }

    public final void setDeploy(boolean deploy) {
        this.isDeploy = deploy;
    }

    public final void setDeviceId(String deviceId) {
        Intrinsics.checkNotNullParameter(deviceId, "<set-?>");
        this.deviceId = deviceId;
    }

    public final void setLock(boolean lock) {
        this.isLock = lock;
    }

    public final void setModel(String model) {
        Intrinsics.checkNotNullParameter(model, "<set-?>");
        this.model = model;
    }

    public final void setName(String name) {
        Intrinsics.checkNotNullParameter(name, "<set-?>");
        this.name = name;
    }

    public final void setOwnerGuid(String ownerGuid) {
        Intrinsics.checkNotNullParameter(ownerGuid, "<set-?>");
        this.ownerGuid = ownerGuid;
    }

    public final void setPairDeviceId(String pairDeviceId) {
        Intrinsics.checkNotNullParameter(pairDeviceId, "<set-?>");
        this.pairDeviceId = pairDeviceId;
    }

    public final void setShare(boolean share) {
        this.isShare = share;
    }

    public final void setSn(String sn) {
        Intrinsics.checkNotNullParameter(sn, "<set-?>");
        this.sn = sn;
    }

    public final void setType(int type) {
        this.type = type;
    }

    public final void setUseExpireAt(long useExpireAt) {
        this.useExpireAt = useExpireAt;
    }

    public final void setUserGuid(String userGuid) {
        Intrinsics.checkNotNullParameter(userGuid, "<set-?>");
        this.userGuid = userGuid;
    }
}
