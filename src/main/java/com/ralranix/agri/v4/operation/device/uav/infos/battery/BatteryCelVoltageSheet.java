/*
 * Shows the cell voltages of one battery of a Uav as a bar chart in a bottom sheet. The caller
 * sets the Uav and the battery index through setInfoProvider and setPosition. While resumed, the
 * sheet is registered on the event bus, and each StartupTimer event on the main thread calls
 * onUIChange. onUIChange builds the chart once through initChart (renderer, dataset and view) and
 * then calls updateChart, which clears the dataset and re-adds one single-point series per cell.
 * Each series is coloured green, warning or dangerous against the two voltage thresholds.
 */
package com.ralranix.agri.v4.operation.device.uav.infos.battery;

import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import app.resource.ColorRes2;
import app.resource.LayoutIds;
import app.resource.ViewIds;
import app.device.model.Uav;
import app.telemetry.vehicle.UavStatus;
import app.timer.StartupTimer;
import app.core.EventBusHelper;

import com.ralranix.support.basecompat.app.BaseSheet;

import java.text.DecimalFormat;
import java.util.ArrayList;

import kotlin.jvm.internal.DefaultConstructorMarker;

import org.achartengine.ChartFactory;
import org.achartengine.GraphicalView;
import org.achartengine.chart.BarChart;
import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.model.XYSeries;
import org.achartengine.renderer.SimpleSeriesRenderer;
import org.achartengine.renderer.XYMultipleSeriesRenderer;
import org.achartengine.renderer.XYSeriesRenderer;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The XYSeries objects in series are created once and reused; updateChart only clears and refills
 * them.
 */
public final class BatteryCelVoltageSheet extends BaseSheet {
    /**
     * Empty companion holder; it has no members besides its constructors.
     */
    public static final Companion Companion = new Companion(null);
    // cell voltages (V) at or below these are drawn as warning / dangerous
    public static final double WARNING_VOLTAGE;
    public static final double DANGER_VOLTAGE;
    /**
     * Zero-based index into the battery list; out-of-range values make onUIChange do nothing.
     */
    public int position;
    public Uav infoProvider;
    public XYMultipleSeriesDataset dataset;
    public XYMultipleSeriesRenderer renderer;
    public GraphicalView chartView;
    /**
     * Guards initChart so that the renderer, dataset and chart view are built only once for the
     * sheet's lifetime.
     */
    public boolean chartCreated;
    /**
     * Fixed capacity of 13 bars; updateChart never draws more cells than this.
     */
    public final XYSeries[] series = new XYSeries[13];
    /**
     * Number of series createDataset and createRenderer build. It must not exceed series.length,
     * or createDataset writes past the array.
     */
    public int seriesCount = 13;

    static {
        WARNING_VOLTAGE = 3.65;
        DANGER_VOLTAGE = 3.5;
    }

    public static final void onCloseClick(BatteryCelVoltageSheet batteryCelVoltageSheet, View view) {
        batteryCelVoltageSheet.dismiss();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(LayoutIds.operation_sheet_battery_cel_voltage);
    }

    @Override
    public void onPause() {
        EventBusHelper.instance.unregister(this);
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        EventBusHelper.instance.register(this);
    }

    /**
     * Unlike SystemInfoDialog there is no isAdded check; this relies on registration being limited
     * to the resumed period.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onUIChange(StartupTimer startupTimer) {
        // A missing Uav or a null battery status ends the update with no change to the chart.
        Uav uav = this.infoProvider;
        UavStatus batteryStatus = null;
        if (uav != null) {
            batteryStatus = uav.getBatteryStatus();
        }
        if (batteryStatus == null) {
            return;
        }
        ArrayList<UavStatus.Battery> batteryList = batteryStatus.getBatteries();
        int position = this.position;
        // Example: with 2 batteries, positions 0 and 1 draw, while 2 or -1 skip the update
        // silently.
        if (position >= 0 && position < batteryList.size()) {
            UavStatus.Battery battery = batteryList.get(position);
            // Builds the chart on the first valid event so that updateChart always finds a dataset
            // and renderer.
            initChart();
            // The battery's getCellTemps() array is passed as the per-cell values and
            // getRemainingPercent() as the cell count.
            updateChart(battery.getCellTemps(), battery.getRemainingPercent());
        }
    }

    /**
     * Only the close button is wired here; the chart container is filled later by initChart.
     */
    @Override
    public void onViewCreated(View view, Bundle bundle) {
        // Colour 0 is fully transparent, so the sheet's view draws no background of its own behind
        // its content.
        view.setBackgroundColor(0);
        View view2 = getView();
        ((ImageButton) (view2 == null ? null : view2.findViewById(ViewIds.btn_sheet_battery_temp_close))).setOnClickListener(clicked -> onCloseClick(this, clicked));
    }

    /**
     * Creates seriesCount untitled series, stores each in series at the same index and adds it to
     * a new dataset, in order 0 to seriesCount-1.
     */
    public final XYMultipleSeriesDataset createDataset() {
        XYMultipleSeriesDataset xYMultipleSeriesDataset = new XYMultipleSeriesDataset();
        int count = this.seriesCount;
        if (count > 0) {
            int index = 0;
            while (true) {
                int next = index + 1;
                this.series[index] = new XYSeries((String) null);
                xYMultipleSeriesDataset.addSeries(this.series[index]);
                if (next >= count) {
                    break;
                }
                index = next;
            }
        }
        return xYMultipleSeriesDataset;
    }

    /**
     * Fixes the chart's look: white margins and background, no grid, no pan or zoom, and one green
     * series renderer per bar with its value drawn above it.
     */
    public final XYMultipleSeriesRenderer createRenderer() {
        int backgroundColor = getResources().getColor(ColorRes2.operation_white);
        int axisColor = getResources().getColor(ColorRes2.operation_text);
        // Bar width is 10 dp turned into pixels: at density 2.0 each bar is 20 px wide.
        float density = getResources().getDisplayMetrics().density;
        XYMultipleSeriesRenderer xYMultipleSeriesRenderer = new XYMultipleSeriesRenderer();
        xYMultipleSeriesRenderer.setAntialiasing(true);
        xYMultipleSeriesRenderer.setMarginsColor(backgroundColor);
        xYMultipleSeriesRenderer.setBackgroundColor(backgroundColor);
        xYMultipleSeriesRenderer.setShowGrid(false);
        xYMultipleSeriesRenderer.setXLabelsAlign(Paint.Align.CENTER);
        xYMultipleSeriesRenderer.setYLabelsAlign(Paint.Align.RIGHT);
        xYMultipleSeriesRenderer.setYLabelsPadding(4.0f);
        xYMultipleSeriesRenderer.setYLabelsVerticalPadding(-6.0f);
        xYMultipleSeriesRenderer.setBarWidth(density * 10.0f);
        xYMultipleSeriesRenderer.setPanEnabled(false);
        xYMultipleSeriesRenderer.setZoomEnabled(false);
        xYMultipleSeriesRenderer.setXAxisColor(axisColor);
        // Axis from -1 to seriesCount (13) leaves one unit of space on each side of bars placed at
        // x 0..12.
        xYMultipleSeriesRenderer.setXAxisMin(-1.0d);
        xYMultipleSeriesRenderer.setLabelsTextSize(20.0f);
        xYMultipleSeriesRenderer.setXAxisMax((double) this.seriesCount);
        xYMultipleSeriesRenderer.setYAxisColor(axisColor);
        // The y range is fixed at 3.0 to 4.5 V, so values outside it fall off the visible area.
        xYMultipleSeriesRenderer.setYAxisMin(3.0d);
        xYMultipleSeriesRenderer.setYAxisMax(4.5d);
        // Zero numeric x labels, so only the text labels added below appear.
        xYMultipleSeriesRenderer.setXLabels(0);
        // Bar values are printed with two decimals, e.g. 3.7 shows as "3.70".
        DecimalFormat decimalFormat = new DecimalFormat("0.00");
        int count = this.seriesCount;
        if (count > 0) {
            int index = 0;
            while (true) {
                int next = index + 1;
                // Cell labels are one-based: the bar at x 0 is labelled "1" and the bar at x 12 is
                // labelled "13".
                xYMultipleSeriesRenderer.addXTextLabel((double) index, String.valueOf(next));
                XYSeriesRenderer xYSeriesRenderer = new XYSeriesRenderer();
                xYSeriesRenderer.setChartValuesFormat(decimalFormat);
                xYSeriesRenderer.setColor(getResources().getColor(ColorRes2.operation_green));
                xYSeriesRenderer.setChartValuesTextAlign(Paint.Align.CENTER);
                xYSeriesRenderer.setShowLegendItem(false);
                xYSeriesRenderer.setChartValuesTextSize(22.0f);
                xYSeriesRenderer.setDisplayChartValues(true);
                xYMultipleSeriesRenderer.addSeriesRenderer(xYSeriesRenderer);
                if (next >= count) {
                    break;
                }
                index = next;
            }
        }
        return xYMultipleSeriesRenderer;
    }

    /**
     * Safe to call on every event; after the first build it returns at once.
     */
    public final void initChart() {
        if (!this.chartCreated) {
            this.renderer = createRenderer();
            this.dataset = createDataset();
            // STACKED type with one point per series at its own x keeps every bar alone in its
            // column.
            this.chartView = ChartFactory.getBarChartView(getContext(), this.dataset, this.renderer, BarChart.Type.STACKED);
            // Any previous content of the container is removed before the chart is added to fill
            // it (-1 is MATCH_PARENT both ways).
            View view = getView();
            ((FrameLayout) (view == null ? null : view.findViewById(ViewIds.vg_container_chart))).removeAllViews();
            View view2 = getView();
            ((FrameLayout) (view2 != null ? view2.findViewById(ViewIds.vg_container_chart) : null)).addView(this.chartView, new FrameLayout.LayoutParams(-1, -1));
            this.chartCreated = true;
        }
    }

    /**
     * The index is read on each event, so it can change while the sheet is open.
     */
    public final void setPosition(int position) {
        this.position = position;
    }

    public final void setInfoProvider(Uav infoProvider) {
        this.infoProvider = infoProvider;
    }

    /**
     * Redraws the chart with one bar per cell, coloured by voltage.
     */
    public final void updateChart(int[] cellVoltages, int cellNum) {
        // Clearing the dataset detaches all series, so only the cells re-added below remain and
        // any earlier extra bars disappear.
        XYMultipleSeriesDataset currentDataset = this.dataset;
        if (currentDataset != null) {
            currentDataset.clear();
        }
        int index = 0;
        // Cell count is the smallest of cellNum, 13 and the array length; a null array or a
        // cellNum of zero or less gives an empty chart.
        int count = Math.min(cellNum, Math.min(this.series.length, cellVoltages == null ? 0 : cellVoltages.length));
        if (count > 0) {
            while (true) {
                int next = index + 1;
                XYSeries xYSeries = this.series[index];
                if (xYSeries != null) {
                    xYSeries.clear();
                }
                // values arrive in millivolts
                double cellVoltage = cellVoltages[index] / 1000.0;
                // 3480 mV gives 3.48 V, which is at or below 3.5 and so dangerous; 3600 mV gives
                // 3.6, which is warning; 3900 mV stays green.
                int color = getResources().getColor(cellVoltage <= DANGER_VOLTAGE ? ColorRes2.operation_dangerous : cellVoltage <= WARNING_VOLTAGE ? ColorRes2.operation_warming : ColorRes2.operation_green);
                // The colour is set on the renderer at the same index, so it sticks to that bar
                // until the next update.
                XYMultipleSeriesRenderer currentRenderer = this.renderer;
                SimpleSeriesRenderer seriesRenderer;
                if (currentRenderer == null) {
                    seriesRenderer = null;
                } else {
                    seriesRenderer = currentRenderer.getSeriesRendererAt(index);
                }
                if (seriesRenderer != null) {
                    seriesRenderer.setColor(color);
                }
                // Each series holds one point, at x equal to its cell index.
                XYSeries xYSeries2 = this.series[index];
                if (xYSeries2 != null) {
                    xYSeries2.add((double) index, cellVoltage);
                }
                // Series are re-added in index order, keeping the series and renderer indexes
                // aligned.
                XYMultipleSeriesDataset xYMultipleSeriesDataset = this.dataset;
                if (xYMultipleSeriesDataset != null) {
                    xYMultipleSeriesDataset.addSeries(this.series[index]);
                }
                if (next >= count) {
                    break;
                }
                index = next;
            }
        }
        // The chart view redraws only after invalidate, so the new values show on the next frame.
        View graphicalView = this.chartView;
        if (graphicalView != null) {
            graphicalView.invalidate();
        }
    }

    public static final class Companion {
        public Companion() {}

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
