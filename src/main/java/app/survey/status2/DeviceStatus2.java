/*
 * Device status entry with level, message, online and active flags, and a mutable state, update
 * time and timeout. It is bound to an Android context before use.
 */
package app.survey.status2;

import android.content.Context;

public interface DeviceStatus2 {

    String getId();

    String getDeviceId();

    int getLevel();

    String getMessage();

    int getState();

    boolean isOnline();

    boolean isActive();

    long getUpdateAt();

    void setState(int state);

    void setUpdateAt(long updateAt);

    long getTimeout();

    void setTimeout(long timeout);

    void bindContext(Context context);
}
