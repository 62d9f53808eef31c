/*
 * Adds nothing to DifferenceIndicator; only the name differs, and each bar gives first minus
 * second.
 */
package org.ta4j.core.indicators.helpers;

import org.ta4j.core.Indicator;
import org.ta4j.core.num.Num;

/**
 * first - second, for each bar.
 */
public class MinusIndicator extends DifferenceIndicator {
    public MinusIndicator(Indicator<Num> first, Indicator<Num> second) {
        super(first, second);
    }
}
