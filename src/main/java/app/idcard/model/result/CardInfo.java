/*
 * Holds what detection found on one card and makes it Java-serializable: the transient Android
 * geometry is written as int arrays after the default fields and rebuilt when read.
 */
package app.idcard.model.result;

import android.graphics.Point;
import android.graphics.Rect;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * The rect and corners are filled only when detection passes. The secondary pair is filled only
 * for the front side. Rect and Point are not serializable, so they are written as their
 * coordinates.
 */
public class CardInfo implements Serializable {

    public boolean hasPrimaryRect;
    public boolean hasSecondaryRect;
    public transient Rect rect;
    public transient Rect secondaryRect;
    public transient Point[] corners;
    public transient Point[] secondaryCorners;
    /**
     * The side is written by the default mechanism and is null when the native attributes were not
     * read.
     */
    public CardSide side;

    /**
     * The four arrays must be written in the same order that readObject reads them; a null field
     * is written as null and comes back as null.
     */
    private void writeObject(ObjectOutputStream out) throws IOException {
        out.defaultWriteObject();
        out.writeObject(toInts(rect));
        out.writeObject(toInts(secondaryRect));
        out.writeObject(toInts(corners));
        out.writeObject(toInts(secondaryCorners));
    }

    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        in.defaultReadObject();
        rect = toRect((int[]) in.readObject());
        secondaryRect = toRect((int[]) in.readObject());
        corners = toPoints((int[]) in.readObject());
        secondaryCorners = toPoints((int[]) in.readObject());
    }

    private static int[] toInts(Rect r) {
        return r == null ? null : new int[]{r.left, r.top, r.right, r.bottom};
    }

    /**
     * Flattens the points into x,y pairs, so (1,2) and (3,4) become [1, 2, 3, 4].
     */
    private static int[] toInts(Point[] points) {
        if (points == null) return null;
        int[] xy = new int[points.length * 2];
        for (int i = 0; i < points.length; i++) {
            xy[2 * i] = points[i].x;
            xy[2 * i + 1] = points[i].y;
        }
        return xy;
    }

    /**
     * Expects the four-entry left, top, right, bottom layout that toInts(Rect) writes.
     */
    private static Rect toRect(int[] r) {
        return r == null ? null : new Rect(r[0], r[1], r[2], r[3]);
    }

    private static Point[] toPoints(int[] xy) {
        if (xy == null) return null;
        // Integer division pairs up the values, so an odd-length array drops its last value.
        Point[] points = new Point[xy.length / 2];
        for (int i = 0; i < points.length; i++) {
            points[i] = new Point(xy[2 * i], xy[2 * i + 1]);
        }
        return points;
    }


    public enum CardSide {
        IDCARD_SIDE_FRONT, IDCARD_SIDE_BACK;

        CardSide() {
        }
    }
}
