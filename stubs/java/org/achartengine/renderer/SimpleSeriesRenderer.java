// Stand-in for achartengine's org.achartengine.renderer.SimpleSeriesRenderer (the library is not on
// Maven Central): a series' colour.
package org.achartengine.renderer;

import android.graphics.Color;

public class SimpleSeriesRenderer {
    private int color = Color.BLUE;

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }
}
