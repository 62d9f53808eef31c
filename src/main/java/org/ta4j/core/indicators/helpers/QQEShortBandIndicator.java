/*
 * Like QQELongBandIndicator with the comparisons reversed: the band keeps min(previous, new) while
 * the RSI stayed below the previous band on both bars. Example: previous band 60, new band 63, RSI
 * 50 then 55. Both are below 60, so the band stays at 60. Had the RSI risen to 61, the band would
 * restart at 63.
 */
package org.ta4j.core.indicators.helpers;

import org.ta4j.core.Indicator;
import org.ta4j.core.indicators.RecursiveCachedIndicator;
import org.ta4j.core.num.Num;

/**
 * QQE's trailing short band, above the smoothed RSI. While the RSI stays below the previous band
 * the band only falls (the lower of it and the new band); otherwise it restarts at the new band.
 */
public class QQEShortBandIndicator extends RecursiveCachedIndicator<Num> {
    private final Indicator<Num> rsiMa;
    private final Indicator<Num> newBand;

    public QQEShortBandIndicator(Indicator<Num> rsiMa, Indicator<Num> newBand) {
        super(rsiMa);
        this.rsiMa = rsiMa;
        this.newBand = newBand;
    }

    @Override
    protected Num calculate(int index) {
        Num band = newBand.getValue(index);
        if (index == 0) return band;
        Num previous = getValue(index - 1);
        if (rsiMa.getValue(index - 1).isLessThan(previous) && rsiMa.getValue(index).isLessThan(previous)) {
            return previous.min(band);
        }
        return band;
    }
}
