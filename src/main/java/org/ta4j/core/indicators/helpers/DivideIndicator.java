/*
 * Caches each quotient by index. The series comes from the dividend, so both inputs must cover the
 * same bars. Example: dividend 6 and divisor 3 at a bar give 2.
 */
package org.ta4j.core.indicators.helpers;

import org.ta4j.core.Indicator;
import org.ta4j.core.indicators.CachedIndicator;
import org.ta4j.core.num.Num;

/**
 * dividend / divisor, for each bar.
 */
public class DivideIndicator extends CachedIndicator<Num> {
    private final Indicator<Num> dividend;
    private final Indicator<Num> divisor;

    public DivideIndicator(Indicator<Num> dividend, Indicator<Num> divisor) {
        super(dividend);
        this.dividend = dividend;
        this.divisor = divisor;
    }

    @Override
    protected Num calculate(int index) {
        return dividend.getValue(index).dividedBy(divisor.getValue(index));
    }
}
