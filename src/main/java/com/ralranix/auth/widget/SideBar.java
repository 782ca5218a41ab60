/*
 * Stacks letters evenly down the view and maps touches to them. onDraw splits the height into one
 * cell per letter. onTouchEvent maps the touch's y position to a cell and reports a letter only
 * when the cell changes; on release or cancel it resets and calls onTouchReleased. addLetter
 * inserts extra entries and redraws.
 */
package com.ralranix.auth.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * A vertical strip of index letters; touching or dragging over it reports the letter under the
 * finger, and lifting the finger reports the release.
 */
public class SideBar extends View {
    /**
     * This list is public and mutable, and the cell size in both onDraw and onTouchEvent follows
     * its length.
     */
    public final ArrayList<String> letters = new ArrayList<>(Arrays.asList(
            "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"));
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnLetterChangeListener listener;
    /**
     * -1 means no letter is under the finger, so the first touch always reports a letter.
     */
    private int current = -1;

    public SideBar(Context context) {
        this(context, null);
    }

    public SideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.GRAY);
        paint.setTextAlign(Paint.Align.CENTER);
        // The text size is 12sp, scaled by the user's font size setting.
        paint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void addLetter(String letter, int index) {
        letters.add(index, letter);
        invalidate();
    }

    public void setOnLetterChangeListener(OnLetterChangeListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (letters.isEmpty()) {
            return;
        }
        // With a height of 520 and 26 letters, each cell is 20px. Row 0's baseline is at 15, so
        // each letter sits in the lower part of its cell.
        float cell = (float) getHeight() / letters.size();
        for (int i = 0; i < letters.size(); i++) {
            canvas.drawText(letters.get(i), getWidth() / 2f, cell * i + cell * 0.75f, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (letters.isEmpty()) {
            return false;
        }
        // A y of 130 in a 520-high view gives 130 / 520 * 26 = 6.5, which becomes index 6, letter
        // G.
        int index = (int) (event.getY() / getHeight() * letters.size());
        // Dragging above or below the view gives indexes outside the list, which are clamped to
        // the first or last letter.
        index = Math.max(0, Math.min(letters.size() - 1, index));
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                current = -1;
                if (listener != null) {
                    listener.onTouchReleased();
                }
                break;
            default:
                // A drag that stays within one cell sends nothing further.
                if (index != current) {
                    current = index;
                    if (listener != null) {
                        listener.onLetterChanged(letters.get(index));
                    }
                }
                break;
        }
        // Returning true keeps the gesture's later move and up events coming to this view.
        return true;
    }

    public interface OnLetterChangeListener {
        void onLetterChanged(String letter);

        void onTouchReleased();
    }
}
