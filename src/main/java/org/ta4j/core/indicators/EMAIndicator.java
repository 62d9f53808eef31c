package org.ta4j.core.indicators;

import org.ta4j.core.Indicator;
import org.ta4j.core.num.Num;

/**
 * {@link AbstractEMAIndicator EMA} indicator.
 * <p>
 * Uses a multiplier of {@code 2 / (barCount + 1)}.
 */
public class EMAIndicator extends AbstractEMAIndicator {

    private static final long serialVersionUID = -3739171856534680816L;

    /**
     * Constructor.
     *
     * @param indicator the {@link Indicator} decorated by the calculated
     *        {@link AbstractEMAIndicator EMA}
     * @param barCount the time frame
     */
    public EMAIndicator(Indicator<Num> indicator, int barCount) {
        // For barCount 9 the multiplier is 2 / 10 = 0.2, so the newest value gets 20% weight.
        super(indicator, barCount, 2.0 / (barCount + 1));
    }
}
