/*
 * Adds nothing to TypicalPriceIndicator, which already computes this average; only the name
 * differs.
 */
package org.ta4j.core.indicators.helpers;

import org.ta4j.core.BarSeries;

/**
 * (high + low + close) / 3 of each bar.
 */
public class HLC3Indicator extends TypicalPriceIndicator {
    public HLC3Indicator(BarSeries series) {
        super(series);
    }
}
