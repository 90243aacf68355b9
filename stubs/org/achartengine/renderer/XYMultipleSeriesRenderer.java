/*
 * Keeps each setting in a package-private field and draws nothing; ScreensTest reads xTextLabels
 * by reflection.
 */
package org.achartengine.renderer;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Stand-in for aChartEngine, the chart library the statistics screen draws with
 * (no registry serves it). Nothing is drawn: it keeps what it is given.
 */
public class XYMultipleSeriesRenderer {

    int xLabels;
    String chartTitle, xTitle, yTitle;
    boolean applyBackgroundColor, zoomButtonsVisible, panEnabled, zoomEnabled, showGrid, showCustomTextGrid;
    int backgroundColor, marginsColor, gridColor;
    /**
     * A TreeMap keeps the labels ordered by x, so their toString, such as {0.0=0, 1.0=1, 2.0=2},
     * does not depend on insertion order.
     */
    final Map<Double, String> xTextLabels = new TreeMap<Double, String>();
    final List<XYSeriesRenderer> renderers = new ArrayList<XYSeriesRenderer>();

    public void setXLabels(int labels) {
        xLabels = labels;
    }

    public void setChartTitle(String title) {
        chartTitle = title;
    }

    public String getChartTitle() {
        return chartTitle;
    }

    public void setXTitle(String title) {
        xTitle = title;
    }

    public void setYTitle(String title) {
        yTitle = title;
    }

    public void setApplyBackgroundColor(boolean apply) {
        applyBackgroundColor = apply;
    }

    public void setBackgroundColor(int color) {
        backgroundColor = color;
    }

    public void setMarginsColor(int color) {
        marginsColor = color;
    }

    public void setZoomButtonsVisible(boolean visible) {
        zoomButtonsVisible = visible;
    }

    public void setPanEnabled(boolean enabled) {
        panEnabled = enabled;
    }

    public void setZoomEnabled(boolean enabled) {
        zoomEnabled = enabled;
    }

    public void setGridColor(int color) {
        gridColor = color;
    }

    public void setShowGrid(boolean show) {
        showGrid = show;
    }

    public void setShowCustomTextGrid(boolean show) {
        showCustomTextGrid = show;
    }

    public void addXTextLabel(double x, String text) {
        xTextLabels.put(x, text);
    }

    public void addSeriesRenderer(XYSeriesRenderer renderer) {
        renderers.add(renderer);
    }
}
