// Stand-in for achartengine's org.achartengine.renderer.XYMultipleSeriesRenderer (the library is not
// on Maven Central): the axes, labels and colours of an XY chart, with the setters the app calls.
package org.achartengine.renderer;

import android.graphics.Color;
import android.graphics.Paint;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * showGrid, panEnabled, zoomEnabled and xLabels are only stored here, because the view in this
 * stub never reads them. In achartengine they turn on grid lines, allow touch pan and zoom, and
 * set how many numeric x labels are drawn.
 */
public class XYMultipleSeriesRenderer {
    public final List<SimpleSeriesRenderer> renderers = new ArrayList<>();
    public final Map<Double, String> xTextLabels = new TreeMap<>();
    public boolean antialiasing = true;
    public int marginsColor = Color.TRANSPARENT;
    public int backgroundColor = Color.TRANSPARENT;
    public boolean showGrid;
    public Paint.Align xLabelsAlign = Paint.Align.CENTER;
    public Paint.Align yLabelsAlign = Paint.Align.CENTER;
    public float yLabelsPadding;
    public float yLabelsVerticalPadding;
    public float barWidth = -1f;
    public boolean panEnabled = true;
    public boolean zoomEnabled = true;
    public int xAxisColor = Color.LTGRAY;
    public int yAxisColor = Color.LTGRAY;
    public double xAxisMin = Double.NaN;
    public double xAxisMax = Double.NaN;
    public double yAxisMin = Double.NaN;
    public double yAxisMax = Double.NaN;
    public float labelsTextSize = 10f;
    public int xLabels = 5;

    public void addSeriesRenderer(SimpleSeriesRenderer renderer) {
        renderers.add(renderer);
    }

    public SimpleSeriesRenderer getSeriesRendererAt(int index) {
        return renderers.get(index);
    }

    public int getSeriesRendererCount() {
        return renderers.size();
    }

    public void addXTextLabel(double x, String text) {
        xTextLabels.put(x, text);
    }

    public void setAntialiasing(boolean antialiasing) {
        this.antialiasing = antialiasing;
    }

    public void setMarginsColor(int color) {
        marginsColor = color;
    }

    public void setBackgroundColor(int color) {
        backgroundColor = color;
    }

    public void setShowGrid(boolean showGrid) {
        this.showGrid = showGrid;
    }

    public void setXLabelsAlign(Paint.Align align) {
        xLabelsAlign = align;
    }

    public void setYLabelsAlign(Paint.Align align) {
        yLabelsAlign = align;
    }

    public void setYLabelsPadding(float padding) {
        yLabelsPadding = padding;
    }

    public void setYLabelsVerticalPadding(float padding) {
        yLabelsVerticalPadding = padding;
    }

    public void setBarWidth(float width) {
        barWidth = width;
    }

    public void setPanEnabled(boolean enabled) {
        panEnabled = enabled;
    }

    public void setZoomEnabled(boolean enabled) {
        zoomEnabled = enabled;
    }

    public void setXAxisColor(int color) {
        xAxisColor = color;
    }

    public void setYAxisColor(int color) {
        yAxisColor = color;
    }

    public void setXAxisMin(double min) {
        xAxisMin = min;
    }

    public void setXAxisMax(double max) {
        xAxisMax = max;
    }

    public void setYAxisMin(double min) {
        yAxisMin = min;
    }

    public void setYAxisMax(double max) {
        yAxisMax = max;
    }

    public void setLabelsTextSize(float size) {
        labelsTextSize = size;
    }

    public void setXLabels(int count) {
        xLabels = count;
    }
}
