/*
 * Exposes a shared default status instance and a listener that receives each changed device
 * status.
 */
package app.survey.status2;

public interface StatusRegistry {

    DefaultStatus DEFAULT = DefaultStatus.INSTANCE;

    final class DefaultStatus {
        public static final DefaultStatus INSTANCE = new DefaultStatus();

    }

    interface  Listener {
        void onStatusChanged(DeviceStatus2 status);
    }


}
