/*
 * Checks the QQE helper indicators on five hourly bars, using hand-made inputs in place of prices.
 * values() and flags() wrap fixed arrays as CachedIndicators on the shared series. values() first
 * grows the series to its array's length, so a flags() indicator only covers bars that an earlier
 * values() call has added. The expected numbers in each test are traced by hand from these arrays.
 */
package org.ta4j.core.indicators.helpers;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.ta4j.core.BarSeries;
import org.ta4j.core.BaseBarSeries;
import org.ta4j.core.Indicator;
import org.ta4j.core.indicators.CachedIndicator;
import org.ta4j.core.num.Num;

import java.time.ZonedDateTime;

/** The QQE set on five bars whose values are worked out by hand. */
public class QQEIndicatorsTest {
    /**
     * JUnit creates a new instance for each test, so every test starts from an empty series.
     */
    private final BarSeries series = new BaseBarSeries();
    private final ZonedDateTime start = ZonedDateTime.parse("2026-12-01T00:00:00Z");

    private Indicator<Num> values(double... values) {
        while (series.getBarCount() < values.length) {
            // The bar prices are all 1 and never read; only the bar count matters, because
            // calculate takes its value from the array by index.
            series.addBar(start.plusHours(series.getBarCount()), 1, 1, 1, 1, 1);
        }
        return new CachedIndicator<Num>(series) {
            @Override
            protected Num calculate(int index) {
                return numOf(values[index]);
            }
        };
    }

    private Indicator<Boolean> flags(boolean... flags) {
        return new CachedIndicator<Boolean>(series) {
            @Override
            protected Boolean calculate(int index) {
                return flags[index];
            }
        };
    }

    private static void assertValues(Indicator<Num> indicator, double... expected) {
        for (int i = 0; i < expected.length; i++) {
            // A tolerance of 1e-9 absorbs Num-to-double conversion.
            assertEquals("bar " + i, expected[i], indicator.getValue(i).doubleValue(), 1e-9);
        }
    }

    @Test
    public void bandsTrailWhileTheRsiStaysOnTheirSide() {
        Indicator<Num> rsi = values(50, 55, 60, 52, 40);
        // Long band at bar 2: the RSI was above the previous band 48 on bar 1 and still is on bar
        // 2, so the band keeps the higher of 48 and 46. At bar 4 the RSI of 40 falls below 50, so
        // the band resets to the candidate 35. Here the short band always equals its candidate.
        assertValues(new QQELongBandIndicator(rsi, values(45, 48, 46, 50, 35)), 45, 48, 48, 50, 35);
        assertValues(new QQEShortBandIndicator(rsi, values(55, 60, 58, 62, 50)), 55, 60, 58, 62, 50);
    }

    @Test
    public void trendLineCountersAndSignals() {
        Indicator<Num> rsi = values(50, 55, 60, 52, 40);
        Indicator<Num> longBand = values(45, 48, 48, 50, 35);
        Indicator<Num> shortBand = values(55, 60, 58, 62, 50);
        QQETrendIndicator trend = new QQETrendIndicator(flags(false, false, true, false, false),
                flags(false, false, false, false, true));
        // The trend starts at 1, turns -1 on the first input's flag at bar 2, and returns to 1 on
        // the second input's flag at bar 4.
        assertValues(trend, 1, 1, -1, -1, 1);
        QQEFastAtrRsiTLIndicator line = new QQEFastAtrRsiTLIndicator(trend, longBand, shortBand);
        // The line follows the long band while the trend is 1 (bars 0, 1, 4) and the short band
        // while it is -1 (bars 2, 3).
        assertValues(line, 45, 48, 58, 62, 35);
        QQELongIndicator longCount = new QQELongIndicator(line, rsi);
        QQEShortIndicator shortCount = new QQEShortIndicator(line, rsi);
        // The long count grows on each bar the RSI is above the line (50>45, 55>48, 60>58 give 1,
        // 2, 3). It drops to 0 at 52<62, then restarts at 1 with 40>35. The short count mirrors
        // it.
        assertValues(longCount, 1, 2, 3, 0, 1);
        assertValues(shortCount, 0, 0, 0, 1, 0);
        QQEOneIndicator longSignal = new QQEOneIndicator(longCount);
        QQEOneIndicator shortSignal = new QQEOneIndicator(shortCount);
        boolean[] longs = {true, false, false, false, true};
        boolean[] shorts = {false, false, false, true, false};
        // A QQEOneIndicator is true only where its count equals 1, the first bar of a run.
        for (int i = 0; i < 5; i++) {
            assertEquals(longs[i], longSignal.getValue(i));
            assertEquals(shorts[i], shortSignal.getValue(i));
        }
    }
}
