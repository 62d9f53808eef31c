/*
 * Caches one boolean per bar, true only where the counter is exactly 1. With QQELongIndicator's
 * run of 1, 2, 3, 0, it fires on the first bar alone.
 */
package org.ta4j.core.indicators.helpers;

import org.ta4j.core.Indicator;
import org.ta4j.core.indicators.CachedIndicator;
import org.ta4j.core.num.Num;

/**
 * The signal: true on the first bar of a run, where the counter it is given is 1.
 */
public class QQEOneIndicator extends CachedIndicator<Boolean> {
    private final Indicator<Num> counter;

    public QQEOneIndicator(Indicator<Num> counter) {
        super(counter);
        this.counter = counter;
    }

    @Override
    protected Boolean calculate(int index) {
        return counter.getValue(index).isEqual(numOf(1));
    }
}
