/*
 * Turns each DeviceProfile held by the ServiceRegistry device manager into an OperationItem. It
 * leaves out shared devices whose serial number equals the current user's guid. The class keeps no
 * state and init does nothing, so loadItems can be called at any time and builds its result from
 * scratch. Callers see devices only through the NamedItem getters of OperationItem, which read the
 * fields that loadItems filled from the profile.
 */
package f.n.b.c.d.operation;

import android.content.Context;

import app.resource.ServiceRegistry;
import f.n.b.c.d.o.contracts.DeviceProfile;
import app.groups.GroupSource;
import app.groups.NamedItem;
import app.config.UserSession;

import com.alibaba.android.arouter.facade.template.IProvider;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

public final class OperationDataSource implements GroupSource, IProvider {

    @Override
    public List<NamedItem> loadItems() {
        List<NamedItem> items = new ArrayList();
        for (DeviceProfile deviceProfile : ServiceRegistry.INSTANCE.getDeviceManager().getAll()) {
            // skips shared devices whose serial number equals the current user's guid
            if (!(deviceProfile.isShare() && Intrinsics.areEqual(deviceProfile.getSerialNumber(), UserSession.INSTANCE.getUserGuid()))) {
                // Field sources are id from getId, shared from isLocked, description from
                // getDeviceId, name from getName, enabled from isDeployed, owner from
                // getSerialNumber, count from getType, location from getModel and guid from
                // getAddress. A null id, device id, name, serial number, model or address makes
                // the matching setter throw and aborts the whole load.
                OperationItem operationItem = new OperationItem();
                operationItem.setId(deviceProfile.getId());
                operationItem.setShared(deviceProfile.isLocked());
                operationItem.setDescription(deviceProfile.getDeviceId());
                operationItem.setName(deviceProfile.getName());
                operationItem.setEnabled(deviceProfile.isDeployed());
                operationItem.setOwner(deviceProfile.getSerialNumber());
                operationItem.setCount(deviceProfile.getType());
                operationItem.setLocation(deviceProfile.getModel());
                operationItem.setGuid(deviceProfile.getAddress());
                items.add(operationItem);
            }
        }
        return items;
    }

    @Override
    public void init(Context context) {
    }

    public static class OperationItem implements NamedItem {

        /**
         * The string fields start as "" and their setters reject null.
         */
        public boolean shared;
        public String description = "";
        public String name = "";
        public boolean enabled;
        public String id = "";
        public String owner = "";
        public String guid = "";
        public int count;
        public String location = "";

        public OperationItem() {
        }

        /**
         * Returns guid, which loadItems fills with the device address.
         */
        @Override
        public String getTitle() {
            return guid;
        }

        /**
         * Returns owner, which loadItems fills with the device serial number.
         */
        @Override
        public String getSubtitle() {
            return owner;
        }

        /**
         * Returns description, which loadItems fills with the device id.
         */
        @Override
        public String getUrl() {
            return description;
        }

        /**
         * Hidden follows shared, which loadItems sets from the profile's isLocked.
         */
        @Override
        public boolean isHidden() {
            return shared;
        }

        /**
         * Returns location, which loadItems fills with the device model.
         */
        @Override
        public String getIcon() {
            return location;
        }

        @Override
        public boolean isEnabled() {
            return enabled;
        }

        public void setId(String id) {
            Intrinsics.checkNotNullParameter(id, "<set-?>");
            this.id = id;
        }

        @Override
        public String getId() {
            return id;
        }

        @Override
        public String getName() {
            return name;
        }

        public void setShared(boolean shared) {
            this.shared = shared;
        }

        public void setDescription(String description) {
            Intrinsics.checkNotNullParameter(description, "<set-?>");
            this.description = description;
        }

        public void setName(String name) {
            Intrinsics.checkNotNullParameter(name, "<set-?>");
            this.name = name;
        }

        public void setEnabled(boolean enabled) {
            this.enabled = enabled;
        }

        public void setOwner(String owner) {
            Intrinsics.checkNotNullParameter(owner, "<set-?>");
            this.owner = owner;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public void setLocation(String location) {
            Intrinsics.checkNotNullParameter(location, "<set-?>");
            this.location = location;
        }

        public void setGuid(String guid) {
            Intrinsics.checkNotNullParameter(guid, "<set-?>");
            this.guid = guid;
        }
    }
}
