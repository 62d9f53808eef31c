/*
 * Picks between two bands already computed elsewhere at each index, and caches the choice. Only a
 * trend of exactly 1 selects the long band; -1, or any other value, selects the short band.
 * Example: trend -1, long band 40 and short band 60 give 60.
 */
package org.ta4j.core.indicators.helpers;

import org.ta4j.core.Indicator;
import org.ta4j.core.indicators.CachedIndicator;
import org.ta4j.core.num.Num;

/**
 * QQE's trailing line: the long band while the trend is 1, the short band otherwise.
 */
public class QQEFastAtrRsiTLIndicator extends CachedIndicator<Num> {
    private final Indicator<Num> trend;
    private final Indicator<Num> longBand;
    private final Indicator<Num> shortBand;

    public QQEFastAtrRsiTLIndicator(Indicator<Num> trend, Indicator<Num> longBand, Indicator<Num> shortBand) {
        super(trend);
        this.trend = trend;
        this.longBand = longBand;
        this.shortBand = shortBand;
    }

    @Override
    protected Num calculate(int index) {
        return trend.getValue(index).isEqual(numOf(1)) ? longBand.getValue(index) : shortBand.getValue(index);
    }
}
