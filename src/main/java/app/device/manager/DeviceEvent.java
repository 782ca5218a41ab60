/*
 * A mutable device event record that implements the contracts DeviceEvent interface. It holds id,
 * device id, level, priority, message, extra text, a callback, a state and two long fields.
 * EventTracker uses createAt as a repeat count and updateAt as the last report time in
 * milliseconds. show sends the event to the ActionWarmer callback when one is set, and otherwise
 * queues it for speech; both paths prefix the message with extra. String fields start empty, and
 * their setters reject null.
 */
package app.device.manager;

import android.content.Context;

import f.n.b.c.d.o.contracts.ActionWarmer;

import app.log.SpeechManager;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class DeviceEvent implements f.n.b.c.d.o.contracts.DeviceEvent {
    public static final DeviceEvent.Companion COMPANION = new DeviceEvent.Companion((DefaultConstructorMarker)null);
    /**
     * EventTracker uses this as the repeat count, 0 to 30, not as a creation time.
     */
    public long createAt;
    /**
     * Starts true; EventTracker.getEvents lists an event only when this is true and isActive()
     * holds.
     */
    public boolean expired = true;
    public String deviceId = "";
    public int level;
    public String id = "";
    public int priority;
    public String message = "";
    /**
     * Values used by EventTracker: 0 means new or reset, 1 active, 2 persistent, 3 closed.
     */
    public int state;
    /**
     * Epoch milliseconds; EventTracker.close compares it with System.currentTimeMillis().
     */
    public long updateAt;
    public ActionWarmer callback;
    public String extra = "";

    @Override
    public String getDeviceId() {
        return this.deviceId;
    }

    @Override
    public int getLevel() {
        return this.level;
    }

    @Override
    public String getId() {
        return this.id;
    }

    @Override
    public String getMessage() {
        return this.message;
    }

    @Override
    public int getState() {
        return this.state;
    }

    @Override
    public long getCreateAt() {
        return this.createAt;
    }

    @Override
    public void setCreateAt(long value) {
        this.createAt = value;
    }

    @Override
    public long getUpdateAt() {
        return this.updateAt;
    }

    @Override
    public void setUpdateAt(long value) {
        this.updateAt = value;
    }

    public ActionWarmer getCallback() {
        return this.callback;
    }

    public String getExtra() {
        return this.extra;
    }


    public void setPriority(int value) {
        this.priority = value;
    }

    @Override
    public void setState(int value) {
        this.state = value;
    }

    public void setId(String value) {
        Intrinsics.checkNotNullParameter(value, "<set-?>");
        this.id = value;
    }

    public void setMessage(String value) {
        Intrinsics.checkNotNullParameter(value, "<set-?>");
        this.message = value;
    }

    public void setDeviceId(String value) {
        Intrinsics.checkNotNullParameter(value, "<set-?>");
        this.deviceId = value;
    }

    public void setLevel(int value) {
        this.level = value;
    }

    public void setCallback(ActionWarmer value) {
        this.callback = value;
    }

    public void setExtra(String value) {
        Intrinsics.checkNotNullParameter(value, "<set-?>");
        this.extra = value;
    }

    @Override
    public boolean isActive() {
        // True only for states 1 and 2; states 0 and 3 count as inactive.
        return this.getState() == 1 || this.getState() == 2;
    }

    @Override
    public void show(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // A registered callback takes over; otherwise the message is spoken
        if (this.getCallback() != null) {
            // The callback getter is read a second time, so a null check covers it.
            ActionWarmer callback = this.getCallback();
            if (callback != null) {
                // Unlike the speech path, the callback is called even when message and extra are
                // both empty, and then it receives "".
                callback.warm(context, Intrinsics.stringPlus(this.getExtra(), this.getMessage()));
            }
        } else {
            // An empty message means nothing is spoken, even when extra is not empty.
            if (this.getMessage().length() == 0) {
                return;
            }

            // extra and message are joined with no separator; for example, extra "A " and message
            // "low" give "A low".
            SpeechManager.getInstance().speakQueued(Intrinsics.stringPlus(this.getExtra(), this.getMessage()), false);
        }

    }

    @Override
    public boolean isExpired() {
        return this.expired;
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
