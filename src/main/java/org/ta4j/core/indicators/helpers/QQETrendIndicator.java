/*
 * Each value depends on the one before, held in the RecursiveCachedIndicator cache. The short-band
 * cross is tested first, so a bar where both bands are crossed gives 1. Example: no crosses on
 * bars 0 to 2 gives 1, 1, 1; a long-band cross on bar 3 gives -1, which holds until a short-band
 * cross.
 */
package org.ta4j.core.indicators.helpers;

import org.ta4j.core.Indicator;
import org.ta4j.core.indicators.RecursiveCachedIndicator;
import org.ta4j.core.num.Num;

/**
 * QQE's trend, 1 or -1: it becomes 1 on a bar where the short band is crossed, -1 where the long
 * band is crossed, and otherwise keeps the previous bar's value (1 at the start).
 */
public class QQETrendIndicator extends RecursiveCachedIndicator<Num> {
    private final Indicator<Boolean> longBandCross;
    private final Indicator<Boolean> shortBandCross;

    public QQETrendIndicator(Indicator<Boolean> longBandCross, Indicator<Boolean> shortBandCross) {
        super(longBandCross);
        this.longBandCross = longBandCross;
        this.shortBandCross = shortBandCross;
    }

    @Override
    protected Num calculate(int index) {
        if (shortBandCross.getValue(index)) return numOf(1);
        if (longBandCross.getValue(index)) return numOf(-1);
        return index == 0 ? numOf(1) : getValue(index - 1);
    }
}
