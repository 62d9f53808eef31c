package org.ta4j.core.indicators.helpers;

import java.util.function.Function;

import org.ta4j.core.Bar;
import org.ta4j.core.BarSeries;
import org.ta4j.core.indicators.CachedIndicator;
import org.ta4j.core.num.Num;

/**
 * Gets a particular price from the given {@link BarSeries} using a {@link Function}.
 *
 */
public abstract class PriceIndicator extends CachedIndicator<Num> {

    /**
     * Picks which price a bar reports. Subclasses supply it, so each kind of price shares this
     * calculation.
     */
    private final Function<Bar, Num> priceFunction;

    /**
     * Constructor.
     *
     * @param series the {@link BarSeries bar series}
     * @param priceFunction a {@link Function} for a particular
     *                      price from a given {@link Bar bar}
     */
    public PriceIndicator(BarSeries series, Function<Bar, Num> priceFunction) {
        super(series);
        this.priceFunction = priceFunction;
    }

    @Override
    protected Num calculate(int index) {
        // The index must be one the series can return a bar for. Any result is produced by
        // priceFunction alone.
        final Bar bar = getBarSeries().getBar(index);
        return priceFunction.apply(bar);
    }
}
