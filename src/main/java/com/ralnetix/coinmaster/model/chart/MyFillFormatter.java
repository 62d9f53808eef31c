/*
 * Holds the lower band's data set, given once at construction, and hands it back through
 * getFillLineBoundary. getFillLinePosition returns 0 for any data set.
 */
package com.ralnetix.coinmaster.model.chart;

import com.github.mikephil.charting.formatter.IFillFormatter;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

/**
 * Fills a Bollinger band's upper line down to the lower band it is given, rather than to a fixed
 * value.
 */
public class MyFillFormatter implements IFillFormatter {
    /**
     * The field is final, so the boundary never changes after construction. A formatter built with
     * null returns null as its boundary.
     */
    private final ILineDataSet boundaryDataSet;

    public MyFillFormatter(ILineDataSet boundaryDataSet) {
        this.boundaryDataSet = boundaryDataSet;
    }

    /** The fill follows the boundary line, so there is no single fill position. */
    @Override
    public float getFillLinePosition(ILineDataSet dataSet) {
        return 0;
    }

    public ILineDataSet getFillLineBoundary() {
        return boundaryDataSet;
    }
}
