/*
 * Reads the wrapped CrossIndicator bar by bar and caches the plotted number. Passing cross to
 * super ties the cache to its series.
 */
package org.ta4j.core.indicators.helpers;

import org.ta4j.core.indicators.CachedIndicator;
import org.ta4j.core.num.Num;

/**
 * A cross as a line to plot: 1 on a bar where the cross happens, 0 elsewhere.
 */
public class CrossLongIndicator extends CachedIndicator<Num> {
    private final CrossIndicator cross;

    public CrossLongIndicator(CrossIndicator cross) {
        super(cross);
        this.cross = cross;
    }

    @Override
    protected Num calculate(int index) {
        return numOf(cross.getValue(index) ? 1 : 0);
    }
}
