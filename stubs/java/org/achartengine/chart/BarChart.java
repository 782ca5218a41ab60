// Stand-in for achartengine's org.achartengine.chart.BarChart (the library is not on Maven Central):
// only the bar type the app passes to ChartFactory.getBarChartView.
package org.achartengine.chart;

public class BarChart {
    public enum Type {
        DEFAULT, STACKED
    }
}
