/*
 * Stores the OccurrenceState values in public fields behind plain accessors. The numeric fields
 * start at zero, which the handlers rely on to treat the first report as new.
 */
package app.drone.occurrence;

import kotlin.jvm.internal.Intrinsics;

public final class OccurrenceStateImpl implements OccurrenceState {
    /**
     * Incremented by the handlers once per back-to-back repeat. Because it is an int, it would
     * wrap past Integer.MAX_VALUE.
     */
    public int count;
    public long lastCode;
    public long lastSubCode;
    public String title = "";
    public String message = "";

    public OccurrenceStateImpl() {
    }

    @Override
    public void setLastCode(long lastCode) {
        this.lastCode = lastCode;
    }

    @Override
    public int getCount() {
        return this.count;
    }

    @Override
    public long getLastCode() {
        return this.lastCode;
    }

    @Override
    public long getLastSubCode() {
        return this.lastSubCode;
    }

    @Override
    public void setLastSubCode(long lastSubCode) {
        this.lastSubCode = lastSubCode;
    }

    @Override
    public void setCount(int count) {
        this.count = count;
    }

    @Override
    public void setMessage(String message) {
        // Intrinsics rejects a null message by throwing, so callers must pass a non-null string.
        Intrinsics.checkNotNullParameter(message, "<set-?>");
        this.message = message;
    }

    @Override
    public String getMessage() {
        return this.message;
    }

    @Override
    public void setTitle(String title) {
        // A null title is rejected the same way as a null message.
        Intrinsics.checkNotNullParameter(title, "<set-?>");
        this.title = title;
    }

    @Override
    public String getTitle() {
        return this.title;
    }
}
