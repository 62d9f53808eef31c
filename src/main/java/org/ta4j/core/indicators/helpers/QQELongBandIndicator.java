/*
 * Each value builds on the band one bar earlier, kept in the RecursiveCachedIndicator cache, and
 * on the smoothed RSI at this bar and the one before. Example: previous band 40, new band 38, RSI
 * 50 then 45. Both are above 40, so the band stays at max(40, 38) = 40. Had the RSI fallen to 39,
 * the band would restart at 38.
 */
package org.ta4j.core.indicators.helpers;

import org.ta4j.core.Indicator;
import org.ta4j.core.indicators.RecursiveCachedIndicator;
import org.ta4j.core.num.Num;

/**
 * QQE's trailing long band, below the smoothed RSI. While the RSI stays above the previous band
 * the band only rises (the higher of it and the new band); otherwise it restarts at the new band.
 */
public class QQELongBandIndicator extends RecursiveCachedIndicator<Num> {
    private final Indicator<Num> rsiMa;
    private final Indicator<Num> newBand;

    public QQELongBandIndicator(Indicator<Num> rsiMa, Indicator<Num> newBand) {
        super(rsiMa);
        this.rsiMa = rsiMa;
        this.newBand = newBand;
    }

    @Override
    protected Num calculate(int index) {
        Num band = newBand.getValue(index);
        // Bar 0 has no previous band, so it takes the new band as it is.
        if (index == 0) return band;
        Num previous = getValue(index - 1);
        if (rsiMa.getValue(index - 1).isGreaterThan(previous) && rsiMa.getValue(index).isGreaterThan(previous)) {
            return previous.max(band);
        }
        return band;
    }
}
