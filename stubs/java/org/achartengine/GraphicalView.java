// Stand-in for achartengine's org.achartengine.GraphicalView (the library is not on Maven Central):
// a view that draws the dataset as bars with the renderer's axes, colours, x text labels and values.
package org.achartengine;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import org.achartengine.chart.BarChart;
import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.model.XYSeries;
import org.achartengine.renderer.SimpleSeriesRenderer;
import org.achartengine.renderer.XYMultipleSeriesRenderer;
import org.achartengine.renderer.XYSeriesRenderer;

import java.util.Map;

/**
 * This view draws only the axes, the y labels, the x text labels and the bars. It draws no grid or
 * legend and handles no touch, so it never pans or zooms. achartengine's view pans and zooms on
 * touch when the renderer allows it, and it draws a grid and a legend.
 */
public class GraphicalView extends View {
    private final XYMultipleSeriesDataset dataset;
    private final XYMultipleSeriesRenderer renderer;
    private final BarChart.Type type;
    private final Paint paint = new Paint();

    GraphicalView(Context context, XYMultipleSeriesDataset dataset, XYMultipleSeriesRenderer renderer, BarChart.Type type) {
        super(context);
        this.dataset = dataset;
        this.renderer = renderer;
        this.type = type;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setAntiAlias(renderer.antialiasing);
        canvas.drawColor(renderer.marginsColor);
        float textSize = renderer.labelsTextSize;
        float left = textSize * 3, top = textSize, right = getWidth() - textSize, bottom = getHeight() - textSize * 2;
        if (right <= left || bottom <= top) {
            return;
        }
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(renderer.backgroundColor);
        canvas.drawRect(left, top, right, bottom, paint);

        double[] x = range(true, renderer.xAxisMin, renderer.xAxisMax);
        double[] y = range(false, renderer.yAxisMin, renderer.yAxisMax);
        paint.setTextSize(textSize);
        paint.setColor(renderer.xAxisColor);
        canvas.drawLine(left, bottom, right, bottom, paint);
        paint.setColor(renderer.yAxisColor);
        canvas.drawLine(left, top, left, bottom, paint);
        paint.setTextAlign(renderer.yLabelsAlign);
        for (int i = 0; i <= 5; i++) {
            double value = y[0] + (y[1] - y[0]) * i / 5;
            float py = toY(value, y, top, bottom);
            canvas.drawText(String.format("%.1f", value), left - renderer.yLabelsPadding, py - renderer.yLabelsVerticalPadding, paint);
        }
        paint.setTextAlign(renderer.xLabelsAlign);
        paint.setColor(renderer.xAxisColor);
        for (Map.Entry<Double, String> label : renderer.xTextLabels.entrySet()) {
            canvas.drawText(label.getValue(), toX(label.getKey(), x, left, right), bottom + textSize * 1.5f, paint);
        }

        int count = dataset.getSeriesCount();
        float halfBar = renderer.barWidth > 0 ? renderer.barWidth / 2 : (right - left) / Math.max(1, count) / 4;
        double[] stack = new double[0];
        for (int s = 0; s < count; s++) {
            XYSeries series = dataset.getSeriesAt(s);
            SimpleSeriesRenderer seriesRenderer = s < renderer.getSeriesRendererCount() ? renderer.getSeriesRendererAt(s) : null;
            for (int i = 0; i < series.getItemCount(); i++) {
                double value = series.getY(i);
                // Each series' bar is centred on its own x, so bars from several series overlap in
                // DEFAULT mode. achartengine's DEFAULT mode places them side by side.
                float px = toX(series.getX(i), x, left, right);
                // STACKED draws every series from the axis (later series over earlier ones).
                float base = type == BarChart.Type.STACKED ? bottom : toY(Math.max(y[0], 0), y, top, bottom);
                float py = toY(value, y, top, bottom);
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(seriesRenderer == null ? 0xFF0000FF : seriesRenderer.getColor());
                canvas.drawRect(px - halfBar, Math.min(py, base), px + halfBar, Math.max(py, base), paint);
                if (seriesRenderer instanceof XYSeriesRenderer && ((XYSeriesRenderer) seriesRenderer).displayChartValues) {
                    XYSeriesRenderer values = (XYSeriesRenderer) seriesRenderer;
                    paint.setTextSize(values.chartValuesTextSize);
                    paint.setTextAlign(values.chartValuesTextAlign);
                    String text = values.chartValuesFormat == null ? String.valueOf(value) : values.chartValuesFormat.format(value);
                    canvas.drawText(text, px, Math.min(py, base) - values.chartValuesTextSize / 2, paint);
                    paint.setTextSize(textSize);
                }
            }
        }
    }

    /** The renderer's axis bounds where set, else the data's. */
    private double[] range(boolean xAxis, double min, double max) {
        double lo = Double.MAX_VALUE, hi = -Double.MAX_VALUE;
        for (int s = 0; s < dataset.getSeriesCount(); s++) {
            XYSeries series = dataset.getSeriesAt(s);
            for (int i = 0; i < series.getItemCount(); i++) {
                double v = xAxis ? series.getX(i) : series.getY(i);
                lo = Math.min(lo, v);
                hi = Math.max(hi, v);
            }
        }
        if (!Double.isNaN(min)) lo = min;
        if (!Double.isNaN(max)) hi = max;
        if (lo == Double.MAX_VALUE) lo = 0;
        if (hi <= lo) hi = lo + 1;
        return new double[]{lo, hi};
    }

    private static float toX(double value, double[] range, float left, float right) {
        return (float) (left + (value - range[0]) / (range[1] - range[0]) * (right - left));
    }

    private static float toY(double value, double[] range, float top, float bottom) {
        return (float) (bottom - (value - range[0]) / (range[1] - range[0]) * (bottom - top));
    }
}
