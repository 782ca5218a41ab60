/*
 * Holds one device alert or event record exposed through DeviceStatus2 and announced through
 * bindContext. When EventRegistry is handed such events, it uses state, the setTimeout counter and
 * updateAt as its bookkeeping, and isActive together with isOnline as the test for a live event.
 * The announced text is the device name followed directly by the message. It goes to an attached
 * AlertAction if one is set, and is otherwise queued on SpeechManager.
 */
package app.survey.air.status;

import android.content.Context;

import app.log.SpeechManager;
import app.survey.status2.AlertAction;
import app.survey.status2.DeviceStatus2;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class DeviceEvent implements DeviceStatus2 {
    public static final Companion INSTANCE = new Companion(null);

    public String id = "";
    public int category;

    public String deviceId = "";
    public String deviceName = "";
    public int level;

    public String message = "";
    /**
     * Starts true, so isActive reports true unless this public field is changed directly; no
     * setter for it exists here.
     */
    public boolean enabled = true;
    /**
     * Only state 1 or 2 makes isOnline true; every other value, including the initial 0, counts as
     * offline.
     */
    public int state;
    public long updateAt;
    /**
     * Backs getTimeout and setTimeout; under EventRegistry it holds how many reports arrived for
     * this id rather than a duration.
     */
    public long count;
    public AlertAction listener;

    /**
     * With a listener attached, the text goes to it even when the message is empty; only the
     * speech path returns early on an empty message. For deviceName "Pump" and message " stalled"
     * the text is "Pump stalled", with no separator added.
     */
    @Override
    public void bindContext(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        if (getListener() != null) {
            AlertAction actionListener = getListener();
            if (actionListener != null) {
                actionListener.warm(context, Intrinsics.stringPlus(getDeviceName(), getMessage()));
            }
        } else {
            if (getMessage().length() == 0) {
                return;
            }
            SpeechManager.getInstance().speakQueued(Intrinsics.stringPlus(getDeviceName(), getMessage()), false);
        }
    }

    @Override
    public String getDeviceId() {
        return this.deviceId;
    }

    @Override
    public String getId() {
        return this.id;
    }

    @Override
    public int getLevel() {
        return this.level;
    }

    @Override
    public String getMessage() {
        return this.message;
    }

    public AlertAction getListener() {
        return this.listener;
    }

    @Override
    public int getState() {
        return this.state;
    }

    @Override
    public long getTimeout() {
        return this.count;
    }

    @Override
    public long getUpdateAt() {
        return this.updateAt;
    }

    @Override
    public boolean isActive() {
        return this.enabled;
    }

    @Override
    public boolean isOnline() {
        return getState() == 1 || getState() == 2;
    }

    @Override
    public void setState(int state) {
        this.state = state;
    }

    @Override
    public void setTimeout(long value) {
        this.count = value;
    }

    @Override
    public void setUpdateAt(long value) {
        this.updateAt = value;
    }

    public String getDeviceName() {
        return this.deviceName;
    }

    public void setListener(AlertAction actionListener) {
        this.listener = actionListener;
    }

    public void setCategory(int category) {
        this.category = category;
    }

    public void setDeviceId(String deviceId) {
        Intrinsics.checkNotNullParameter(deviceId, "<set-?>");
        this.deviceId = deviceId;
    }

    public void setDeviceName(String deviceName) {
        Intrinsics.checkNotNullParameter(deviceName, "<set-?>");
        this.deviceName = deviceName;
    }

    public void setId(String id) {
        Intrinsics.checkNotNullParameter(id, "<set-?>");
        this.id = id;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setMessage(String message) {
        Intrinsics.checkNotNullParameter(message, "<set-?>");
        this.message = message;
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
