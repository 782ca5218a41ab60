/*
 * Dialog sheet that draws one bar per cell voltage for the battery at mPosition, colouring each
 * bar red, yellow or green by its voltage. The chart is built lazily on the first UI update.
 * onUIUpdateEvent may first widen mCount to the pack's cell count, then updateChart creates the
 * renderer, dataset and bar chart view once, and updateCellVoltages refills the values on every
 * event. setPosition has to be called before the sheet is shown, and a position outside the
 * battery list makes each update do nothing. The per-series renderer index must always match the
 * dataset's series index.
 */
package com.ralranix.agri.v4.survey.air.detail.ui.buttery;

import android.graphics.Paint;
import android.view.View;
import android.widget.FrameLayout;

import com.ralranix.agri.v4.survey.air.base.BaseDialogFragment;
import com.ralranix.agri.v4.survey.air.detail.status.BatteryStatus;
import com.ralranix.agri.v4.survey.air.ui.work.model.SurveyDevice;

import app.resources.drawable.AirSurveyColors;
import app.resources.drawable.LayoutRes2;
import app.resources.drawable.ResourceIds;
import app.survey.work.EmptyLooper;
import app.module.registry.SurveyDeviceStore;

import org.achartengine.ChartFactory;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.text.DecimalFormat;
import java.util.ArrayList;

import org.achartengine.GraphicalView;
import org.achartengine.chart.BarChart;
import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.model.XYSeries;
import org.achartengine.renderer.SimpleSeriesRenderer;
import org.achartengine.renderer.XYMultipleSeriesRenderer;
import org.achartengine.renderer.XYSeriesRenderer;

public final class BatteryCelVoltageSheet extends BaseDialogFragment {
    public static final Companion Companion = new Companion(null);

    /**
     * Cells at or below this voltage, but above RED_THRESHOLD, are drawn yellow; for example 3.6 V
     * is yellow.
     */
    public static final double YELLOW_THRESHOLD = 3.65d;

    /**
     * Cells at or below this voltage are drawn red; for example exactly 3.5 V is red and 3.51 V is
     * yellow.
     */
    public static final double RED_THRESHOLD = 3.5d;
    public XYMultipleSeriesDataset dataset;
    public FrameLayout mChartContainer;
    public GraphicalView mChartView;
    /**
     * Set once updateChart has built the chart. After that, mCount, the renderer and the dataset
     * are not rebuilt.
     */
    public boolean mChartViewCreated;
    /**
     * Number of bars and series renderers. It starts at 13 and can only grow, up to datas.length,
     * before the chart exists.
     */
    public int mCount = 13;
    /**
     * Index into the device's battery list. It stays 0 unless setPosition is called.
     */
    public int mPosition;
    public XYMultipleSeriesRenderer renderer;

    public final SurveyDevice surveyDevice = SurveyDeviceStore.INSTANCE.getDevice();
    /**
     * Sixteen slots cap how many cells can be drawn; only the first mCount slots get a series.
     */
    public final XYSeries[] datas = new XYSeries[16];

    @Override
    public int getLayoutId() {
        return LayoutRes2.air_survey_sheet_battery_cel_voltage;
    }

    @Override
    public void initView(View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.initView(view);
        view.findViewById(ResourceIds.btn_sheet_battery_temp_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view2) {
                BatteryCelVoltageSheet.onCloseClick(BatteryCelVoltageSheet.this, view2);
            }
        });
        this.mChartContainer = (FrameLayout) view.findViewById(ResourceIds.vg_container_chart);
    }

    public static final void onCloseClick(BatteryCelVoltageSheet this$0, View it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.dismiss();
    }

    /**
     * Each cell gets its own single-point series, so each bar can carry its own colour through its
     * own renderer. An mCount of zero or less returns an empty dataset.
     */
    public final XYMultipleSeriesDataset createDataset() {
        XYMultipleSeriesDataset xYMultipleSeriesDataset = new XYMultipleSeriesDataset();
        int i = this.mCount;
        if (i <= 0) {
            return xYMultipleSeriesDataset;
        }
        int index = 0;
        do {
            int nextIndex = index + 1;
            this.datas[index] = new XYSeries(null);
            xYMultipleSeriesDataset.addSeries(this.datas[index]);
            index = nextIndex;
        } while (index < i);
        return xYMultipleSeriesDataset;
    }

    public final XYMultipleSeriesRenderer createRenderer() {
        // White fills both the margins and the background, and the dark text colour is used for
        // both axes.
        int color = getResources().getColor(AirSurveyColors.air_survey_color_white);
        int color2 = getResources().getColor(AirSurveyColors.air_survey_color_def_txt_black);
        float density = getResources().getDisplayMetrics().density;
        XYMultipleSeriesRenderer xYMultipleSeriesRenderer = new XYMultipleSeriesRenderer();
        xYMultipleSeriesRenderer.setAntialiasing(true);
        xYMultipleSeriesRenderer.setMarginsColor(color);
        xYMultipleSeriesRenderer.setBackgroundColor(color);
        xYMultipleSeriesRenderer.setShowGrid(false);
        xYMultipleSeriesRenderer.setXLabelsAlign(Paint.Align.CENTER);
        xYMultipleSeriesRenderer.setYLabelsAlign(Paint.Align.RIGHT);
        xYMultipleSeriesRenderer.setYLabelsPadding(4.0f);
        xYMultipleSeriesRenderer.setYLabelsVerticalPadding(-6.0f);
        // Bar width scales with screen density so bars keep the same physical width; for example,
        // density 2.0 gives a width of 20 px.
        xYMultipleSeriesRenderer.setBarWidth(density * 10);
        xYMultipleSeriesRenderer.setPanEnabled(false);
        xYMultipleSeriesRenderer.setZoomEnabled(false);
        xYMultipleSeriesRenderer.setXAxisColor(color2);
        // The x axis runs from -1 to mCount, so the bars at x = 0 .. mCount-1 have a gap on each
        // side.
        xYMultipleSeriesRenderer.setXAxisMin(-1.0d);
        xYMultipleSeriesRenderer.setLabelsTextSize(20.0f);
        xYMultipleSeriesRenderer.setXAxisMax(this.mCount);
        xYMultipleSeriesRenderer.setYAxisColor(color2);
        // The y range is 3.0 to 4.5 V, which puts both colour thresholds, 3.5 and 3.65, inside the
        // visible area.
        xYMultipleSeriesRenderer.setYAxisMin(3.0d);
        xYMultipleSeriesRenderer.setYAxisMax(4.5d);
        // Numeric x labels are turned off; the text labels added in the loop below take their
        // place.
        xYMultipleSeriesRenderer.setXLabels(0);
        DecimalFormat decimalFormat = new DecimalFormat("0.00");
        int i = this.mCount;
        if (i > 0) {
            int index = 0;
            do {
                int nextIndex = index + 1;
                // cells are labelled starting from 1
                xYMultipleSeriesRenderer.addXTextLabel(index, String.valueOf(nextIndex));
                // Renderers are added in the same order createDataset adds series, so
                // getSeriesRendererAt(index) in updateCellVoltages finds that cell's renderer.
                // Green is only the starting colour, since updateCellVoltages recolours each bar.
                XYSeriesRenderer xYSeriesRenderer = new XYSeriesRenderer();
                xYSeriesRenderer.setChartValuesFormat(decimalFormat);
                xYSeriesRenderer.setColor(getResources().getColor(AirSurveyColors.air_survey_color_green));
                xYSeriesRenderer.setChartValuesTextAlign(Paint.Align.CENTER);
                xYSeriesRenderer.setShowLegendItem(false);
                xYSeriesRenderer.setChartValuesTextSize(22.0f);
                xYSeriesRenderer.setDisplayChartValues(true);
                xYMultipleSeriesRenderer.addSeriesRenderer(xYSeriesRenderer);
                index = nextIndex;
            } while (index < i);
        }
        return xYMultipleSeriesRenderer;
    }

    @Override
    public void onUIUpdateEvent(EmptyLooper event) {
        Intrinsics.checkNotNullParameter(event, "event");
        super.onUIUpdateEvent(event);
        ArrayList<BatteryStatus.Battery> batterys = this.surveyDevice.getButteryStatus().getBatterys();
        int i = this.mPosition;
        // This check covers both a stale position and an empty battery list. In either case the
        // chart is neither created nor updated.
        if (i >= 0 && i < batterys.size()) {
            BatteryStatus.Battery battery = batterys.get(i);
            Intrinsics.checkNotNullExpressionValue(battery, "batterys[position]");
            // mCount can only change before the chart is built, because createRenderer and
            // createDataset size themselves from it. For example, a 14-cell pack sets it to 14, a
            // 20-cell pack is capped at 16, and a 12-cell pack leaves it at 13.
            if (!this.mChartViewCreated && battery.getSeries() > this.mCount) {
                this.mCount = Math.min(battery.getSeries(), this.datas.length);
            }
            // Must run before updateCellVoltages so that the dataset and renderer it uses already
            // exist.
            updateChart();
            // The cell count passed on is capped by mCount, so indexes stay within the series and
            // renderers that were built. A 12-cell pack on a 13-slot chart fills 12 bars.
            updateCellVoltages(battery.getCellVoltage(), Math.min(battery.getSeries(), this.mCount));
        }
    }

    public final void updateChart() {
        if (!this.mChartViewCreated) {
            this.renderer = createRenderer();
            this.dataset = createDataset();
            // In stacked mode with one point per series, each series' bar sits at its own x
            // position, one per cell.
            this.mChartView = ChartFactory.getBarChartView(getContext(), this.dataset, this.renderer, BarChart.Type.STACKED);
            FrameLayout frameLayout = this.mChartContainer;
            // The container is null if initView has not run; in that case the chart is created but
            // not attached to any view.
            if (frameLayout != null) {
                frameLayout.removeAllViews();
            }
            FrameLayout frameLayout2 = this.mChartContainer;
            if (frameLayout2 != null) {
                frameLayout2.addView(this.mChartView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
            }
            this.mChartViewCreated = true;
        }
    }

    public final void setPosition(int position) {
        this.mPosition = position;
    }

    /**
     * iArr must hold at least i values in millivolts, and i is the number of cells to draw.
     */
    public final void updateCellVoltages(int[] iArr, int i) {
        int colorRes;
        XYMultipleSeriesDataset xYMultipleSeriesDataset = this.dataset;
        if (xYMultipleSeriesDataset != null) {
            // Clearing the dataset and re-adding series in index order keeps series i matched to
            // renderer i. It also removes bars for any cells beyond i.
            xYMultipleSeriesDataset.clear();
        }
        int index = 0;
        if (i > 0) {
            do {
                int nextIndex = index + 1;
                XYSeries xYSeries = this.datas[index];
                if (xYSeries != null) {
                    xYSeries.clear();
                }
                // cell voltage arrives in millivolts
                double voltage = iArr[index] / 1000.0d;
                // Example: 3480 mV gives 3.48 V (red), 3620 mV gives 3.62 V (yellow), and 3900 mV
                // gives 3.9 V (green).
                if (voltage <= RED_THRESHOLD) {
                    colorRes = AirSurveyColors.air_survey_warn_red;
                } else {
                    colorRes = voltage <= YELLOW_THRESHOLD ? AirSurveyColors.air_survey_warn_yellow : AirSurveyColors.air_survey_color_green;
                }
                int color = getResources().getColor(colorRes);
                XYMultipleSeriesRenderer xYMultipleSeriesRenderer = this.renderer;
                SimpleSeriesRenderer seriesRendererAt = xYMultipleSeriesRenderer == null ? null : xYMultipleSeriesRenderer.getSeriesRendererAt(index);
                if (seriesRendererAt != null) {
                    seriesRendererAt.setColor(color);
                }
                XYSeries xYSeries2 = this.datas[index];
                if (xYSeries2 != null) {
                    // The point's x is the cell index, which lines up with the text label index+1
                    // set in createRenderer.
                    xYSeries2.add(index, voltage);
                }
                XYMultipleSeriesDataset xYMultipleSeriesDataset2 = this.dataset;
                if (xYMultipleSeriesDataset2 != null) {
                    xYMultipleSeriesDataset2.addSeries(this.datas[index]);
                }
                index = nextIndex;
            } while (index < i);
        }
        View view = this.mChartView;
        if (view != null) {
            // Makes the chart view redraw with the new values and colours.
            view.invalidate();
        }
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }
    }
}
