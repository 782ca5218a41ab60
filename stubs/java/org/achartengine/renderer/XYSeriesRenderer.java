// Stand-in for achartengine's org.achartengine.renderer.XYSeriesRenderer (the library is not on
// Maven Central): how one series' values are written on the chart.
package org.achartengine.renderer;

import android.graphics.Paint;

import java.text.NumberFormat;

public class XYSeriesRenderer extends SimpleSeriesRenderer {
    public NumberFormat chartValuesFormat;
    public Paint.Align chartValuesTextAlign = Paint.Align.CENTER;
    public float chartValuesTextSize = 10f;
    public boolean displayChartValues;
    public boolean showLegendItem = true;

    public void setChartValuesFormat(NumberFormat format) {
        chartValuesFormat = format;
    }

    public void setChartValuesTextAlign(Paint.Align align) {
        chartValuesTextAlign = align;
    }

    public void setChartValuesTextSize(float size) {
        chartValuesTextSize = size;
    }

    public void setDisplayChartValues(boolean display) {
        displayChartValues = display;
    }

    public void setShowLegendItem(boolean show) {
        showLegendItem = show;
    }
}
