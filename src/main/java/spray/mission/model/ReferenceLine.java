/*
 * Holds one reference line: an index, a sequence number and two lists of ReferencePoint objects,
 * with toString showing the index and the main points.
 */
package spray.mission.model;

import java.util.ArrayList;
import java.util.List;

public final class ReferenceLine {
    public int index;
    public int sequence;
    /**
     * Getters return these lists themselves and setters keep the caller's list, so edits are
     * shared both ways.
     */
    public List<ReferencePoint> points = new ArrayList();
    public List<ReferencePoint> secondaryPoints = new ArrayList();

    public final int getIndex() {
        return this.index;
    }

    public final List<ReferencePoint> getPoints() {
        return this.points;
    }

    public final List<ReferencePoint> getSecondaryPoints() {
        return this.secondaryPoints;
    }

    public final int getSequence() {
        return this.sequence;
    }

    public final void setIndex(int index) {
        this.index = index;
    }

    public final void setPoints(List<ReferencePoint> list) {
        this.points = list;
    }

    public final void setSecondaryPoints(List<ReferencePoint> list) {
        this.secondaryPoints = list;
    }

    public final void setSequence(int sequence) {
        this.sequence = sequence;
    }

    @Override
    public String toString() {
        // sequence and secondaryPoints are left out, and each point prints through
        // ReferencePoint's inherited Object.toString, a class name and hash code.
        return "RefLine(index=" + this.index + ", points=" + this.points + ')';
    }
}
