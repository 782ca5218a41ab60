/*
 * Holds one row of a small-item list: a position type that selects the delegate, title, content,
 * and an end flag that SmallHeadDelegate and SmallItemEndDelegate turn into the end-shaped
 * background. Every field is final.
 */
package app.update.notice;

import com.ralranix.agri.v4.operation.device.update.fragments.model.PosType;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class SmallItem {
    public final PosType posType;
    public final String title;
    public final String content;
    public final boolean end;

    public SmallItem(PosType posType, String title, String content, boolean end) {
        this.posType = posType;
        this.title = title;
        this.content = content;
        this.end = end;
    }

    public final String getContent() {
        return this.content;
    }

    public final PosType getPosType() {
        return this.posType;
    }

    public final String getTitle() {
        return this.title;
    }

    public final boolean isEnd() {
        return this.end;
    }

    // Default-arguments constructor: each set bit in mask replaces that argument with its default.
    public SmallItem(PosType posType, String title, String content, boolean end, int mask, DefaultConstructorMarker marker) {
        // Bit 1 (posType) is never tested, so posType is always passed through unchanged. For
        // example, mask 6 sets title and content to empty strings and keeps end; marker is not
        // used.
        this(posType, (mask & 2) != 0 ? "" : title, (mask & 4) != 0 ? "" : content, (mask & 8) != 0 ? false : end);
    }
}
