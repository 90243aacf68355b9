package org.achartengine.model;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for aChartEngine, the chart library the statistics screen draws with
 * (no registry serves it). Nothing is drawn: it keeps what it is given.
 */
public class XYMultipleSeriesDataset {

    private final List<XYSeries> series = new ArrayList<XYSeries>();

    public void addSeries(XYSeries s) {
        series.add(s);
    }

    public int getSeriesCount() {
        return series.size();
    }

    public XYSeries getSeriesAt(int index) {
        return series.get(index);
    }
}
