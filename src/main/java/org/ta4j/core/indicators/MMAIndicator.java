package org.ta4j.core.indicators;

import org.ta4j.core.Indicator;
import org.ta4j.core.num.Num;

public class MMAIndicator extends AbstractEMAIndicator {

    private static final long serialVersionUID = -7287520945130507544L;

    /**
     * Constructor.
     *
     * @param indicator the {@link Indicator} decorated by the calculated
     *        {@link AbstractEMAIndicator EMA}
     * @param barCount the time frame
     */
    public MMAIndicator(Indicator<Num> indicator, int barCount) {
        // For barCount 10 the multiplier is 1 / 10 = 0.1, lower than an EMA's 2 / 11 ≈ 0.18.
        super(indicator, barCount,  1.0 / barCount);
    }
}
