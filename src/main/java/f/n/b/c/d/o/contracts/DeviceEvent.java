/*
 * Contract for one event tied to a device, with an id, a message, a level, a mutable state and
 * create and update times; callers can ask whether it is active or expired and show it with a
 * Context.
 */
package f.n.b.c.d.o.contracts;

import android.content.Context;

public interface DeviceEvent {

    String getId();

    String getDeviceId();

    String getMessage();

    int getLevel();

    int getState();

    void setState(int state);

    long getCreateAt();

    void setCreateAt(long createAt);

    long getUpdateAt();

    void setUpdateAt(long updateAt);

    boolean isActive();

    boolean isExpired();

    void show(Context context);

}
