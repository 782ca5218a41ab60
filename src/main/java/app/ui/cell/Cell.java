/*
 * A plain mutable model of one table cell: text, color, text size, visibility and column span.
 * Defaults are gray, empty text, size 14 and visible. span starts at 0 and has no setter here.
 */
package app.ui.cell;

import android.graphics.Color;

public class Cell {

    public int span;
    public int color = Color.GRAY;
    public String text = "";
    public float textSize = 14;
    public boolean visible = true;

    public final int getSpan() {
        return span;
    }

    public final String getText() {
        return text;
    }

    public final int getColor() {
        return color;
    }

    public final float getTextSize() {
        return textSize;
    }

    public final boolean isVisible() {
        return visible;
    }

    public final void setText(String text) {
        this.text = text;
    }

    public final void setColor(int color) {
        this.color = color;
    }

    /**
     * An alias: text color and cell color are the same field, so setting either one changes both.
     */
    public final void setTextColor(int color) {
        setColor(color);
    }

    public final void setTextSize(float value) {
        this.textSize = value;
    }
}
