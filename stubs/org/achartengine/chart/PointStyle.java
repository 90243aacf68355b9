package org.achartengine.chart;

/**
 * Stand-in for aChartEngine, the chart library the statistics screen draws with
 * (no registry serves it). Nothing is drawn: it keeps what it is given.
 */
public enum PointStyle {
    CIRCLE
}
