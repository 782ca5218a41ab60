/*
 * Mutable holder for three long values, start, updated and end, with setters for all three but
 * getters only for updated and end; nothing checks their order.
 */
package app.result;

public final class Timestamps {
    public long start;

    public long updated;

    public long getUpdated() {
        return updated;
    }

    public long getEnd() {
        return end;
    }

    public long end;

    public void setUpdated(long updated) {
        this.updated = updated;
    }

    public void setStart(long start) {
        this.start = start;
    }

    public void setEnd(long end) {
        this.end = end;
    }
}
