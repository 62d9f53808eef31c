/*
 * Pins the pure static helpers and enums of GlobalVar with worked inputs and outputs. Exchange
 * names map back to COMPANY constants, and an unknown name falls back to BITFINEX. The tests also
 * cover default trading pairs, UNIT string round trips, splitting of pair strings, and the
 * quantity and display formats picked from a pair's quote currency and price.
 */
package com.ralnetix.coinmaster.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.ralnetix.coinmaster.model.GlobalVar.COMPANY;
import com.ralnetix.coinmaster.model.GlobalVar.UNIT;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GlobalVarTest {
    @Test
    public void companyNamesMapBackAndUnknownGivesBitfinex() {
        for (COMPANY company : COMPANY.values()) {
            // Every constant's name must map back to the same constant, so names have to stay
            // unique across the enum.
            assertEquals(company, COMPANY.getCompany(company.getName()));
        }
        assertEquals("Upbit", COMPANY.UPBIT.getCapitalName());
        assertEquals(COMPANY.BITFINEX, COMPANY.getCompany("nowhere"));
    }

    @Test
    public void defaultPairsQuoteInTheExchangesCurrency() {
        assertEquals("BTCKRW", COMPANY.getDefaultCurrency(COMPANY.UPBIT, "BTC"));
        assertEquals("ETHUSD", COMPANY.getDefaultCurrency(COMPANY.BINANCE, "ETH"));
        assertEquals("BTCJPY", COMPANY.getDefaultCurrency(COMPANY.BITFLYER, "BTC"));
        // For COMPANY.BITTREX other coins are expected to be quoted in BTC.
        assertEquals("ETHBTC", COMPANY.getDefaultCurrency(COMPANY.BITTREX, "ETH"));
        // BTC itself is quoted in USD on that exchange, so no pair is ever quoted in its own base
        // coin.
        assertEquals("BTCUSD", COMPANY.getDefaultCurrency(COMPANY.BITTREX, "BTC"));
    }

    @Test
    public void everyUnitRoundTripsThroughItsString() {
        for (UNIT unit : UNIT.values()) {
            assertEquals(unit, UNIT.getUnit(UNIT.getName(unit)));
        }
        // An unknown string gives null, unlike COMPANY.getCompany, which falls back to a default
        // constant.
        assertNull(UNIT.getUnit("no unit"));
    }

    @Test
    public void pairHelpersSplitOnTheLastThreeCharacters() {
        // getBaseCurrency keeps only the first three characters, so the four-letter DASH becomes
        // DAS; getVolumeValueName instead drops the last three and keeps DASH.
        assertEquals("DAS", GlobalVar.getBaseCurrency("DASHUSD"));
        assertEquals("DASH", GlobalVar.getVolumeValueName("DASHUSD"));
        assertEquals("USD", GlobalVar.getQuoteVolumeValueName("DASHUSD"));
        // A string shorter than three characters must give an empty name rather than throw.
        assertEquals("", GlobalVar.getVolumeValueName("BT"));
        // getValueName returns the display name of the quote currency, taken from the last three
        // characters. KRW gives the Korean unit text, while an ETH quote is expected to display as
        // BTC.
        assertEquals("원", GlobalVar.getValueName("BTCKRW"));
        assertEquals("BTC", GlobalVar.getValueName("XRPETH"));
    }

    @Test
    public void formatsFollowThePriceInTheQuoteCurrency() {
        // More decimals are used as the price rises. At 5,000,000 there are three decimals
        // (1.23456 gives 1.235), at 50,000 there is one, and at 5,000 there are none.
        assertEquals("1.235", GlobalVar.getQtyFormat("BTCKRW", 5000000).format(1.23456));
        assertEquals("1.2", GlobalVar.getQtyFormat("BTCKRW", 50000).format(1.23456));
        assertEquals("1", GlobalVar.getQtyFormat("BTCKRW", 5000).format(1.23456));
        // A pair too short to carry a quote currency falls back to whole numbers, even at a high
        // price.
        assertEquals("1", GlobalVar.getQtyFormat("BT", 5000000).format(1.23456));
        // At 5,000 a USD price shows no decimals, and at 0.05 it shows four. A KRW price of 50
        // shows two decimals, and a BTC quote shows eight whatever the price.
        assertEquals("%,.0f", GlobalVar.getDisplayFormat("BTCUSD", 5000));
        assertEquals("%,.4f", GlobalVar.getDisplayFormat("XRPUSD", 0.05));
        assertEquals("%,.2f", GlobalVar.getDisplayFormat("XRPKRW", 50));
        assertEquals("%,.8f", GlobalVar.getDisplayFormat("XRPBTC", 50));
        // getPriceString keeps thousands separators: 1500 in USD gives 1,500, and 12.345 in KRW is
        // cut to one decimal.
        assertEquals("1,500", GlobalVar.getPriceString(1500, GlobalVar.BASE_CURRENCY.USD));
        assertEquals("12.3", GlobalVar.getPriceString(12.345, GlobalVar.BASE_CURRENCY.KRW));
    }
}
