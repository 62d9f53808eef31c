/*
 * Each value adds 1 to the previous count while the trailing line stays strictly below the RSI,
 * and drops to 0 otherwise; equal values count as not below. Example: below on bars 3 to 5 and not
 * on bar 6 gives 1, 2, 3, 0.
 */
package org.ta4j.core.indicators.helpers;

import org.ta4j.core.Indicator;
import org.ta4j.core.indicators.RecursiveCachedIndicator;
import org.ta4j.core.num.Num;

/**
 * Counts the bars in a row on which the trailing line is below the smoothed RSI; 0 where it is not.
 */
public class QQELongIndicator extends RecursiveCachedIndicator<Num> {
    private final Indicator<Num> trailingLine;
    private final Indicator<Num> rsiMa;

    public QQELongIndicator(Indicator<Num> trailingLine, Indicator<Num> rsiMa) {
        super(trailingLine);
        this.trailingLine = trailingLine;
        this.rsiMa = rsiMa;
    }

    @Override
    protected Num calculate(int index) {
        if (!trailingLine.getValue(index).isLessThan(rsiMa.getValue(index))) return numOf(0);
        return index == 0 ? numOf(1) : getValue(index - 1).plus(numOf(1));
    }
}
