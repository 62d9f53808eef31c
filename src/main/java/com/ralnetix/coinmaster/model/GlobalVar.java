/*
 * Shared enums and static helpers for exchanges, chart periods, currencies and price formatting.
 * The pair helpers treat a currency pair as one string whose last three characters name the quote
 * currency, e.g. "BTCUSD" splits into BTC and USD, and choose decimal places, DecimalFormat
 * patterns or unit labels from that suffix and the price size. Strings shorter than three
 * characters get a fixed fallback instead of a substring. Several helpers read localized strings
 * through CoinApplication.getContext(), so they need the application context to be available.
 */
package com.ralnetix.coinmaster.model;

import android.content.res.Resources;

import com.ralnetix.coinmaster.CoinApplication;
import com.ralnetix.coinmaster.R;

import java.text.DecimalFormat;

public class GlobalVar {

    /**
     * Exchange identifiers; getName gives the lowercase form FileManager stores and getCompany
     * parses it back.
     */
    public enum COMPANY {BITFINEX, POLONIEX, BITHUMB, OKCOIN, COINONE, KORBIT, BITFLYER, BITTREX, BITMEX, BINANCE, UPBIT;

        /**
         * Matching ignores case and any unrecognized name returns BITFINEX rather than null; a
         * null name throws NullPointerException at toUpperCase.
         */
        public static COMPANY getCompany(String name) {
            COMPANY company = BITFINEX;
            switch (name.toUpperCase()) {
                case "BITFINEX":
                    company = BITFINEX;
                    break;
                case "POLONIEX":
                    company = POLONIEX;
                    break;
                case "BITHUMB":
                    company = BITHUMB;
                    break;
                case "OKCOIN":
                    company = OKCOIN;
                    break;
                case "COINONE":
                    company = COINONE;
                    break;
                case "KORBIT":
                    company = KORBIT;
                    break;
                case "BITFLYER":
                    company = BITFLYER;
                    break;
                case "BITTREX":
                    company = BITTREX;
                    break;
                case "BITMEX":
                    company = BITMEX;
                    break;
                case "BINANCE":
                    company = BINANCE;
                    break;
                case "UPBIT":
                    company = UPBIT;
                    break;
            }
            return company;
        }

        /**
         * Builds a pair by appending the exchange's quote currency, e.g. (OKCOIN, "ETH") gives
         * "ETHCNY" and (UPBIT, "BTC") gives "BTCKRW". Exchanges without a case here (POLONIEX,
         * BITTREX, BITMEX) quote against BTC, except BTC itself, which becomes "BTCUSD".
         */
        public static String getDefaultCurrency(COMPANY company, String displayValue) {
            switch (company) {
                case BITFINEX:
                case BINANCE:
                    return displayValue + "USD";
                case OKCOIN:
                    return displayValue + "CNY";
                case KORBIT:
                case BITHUMB:
                case COINONE:
                case UPBIT:
                    return displayValue + "KRW";
                case BITFLYER:
                    return displayValue + "JPY";
                default:
                    if (displayValue.equals("BTC")) {
                        return displayValue + "USD";
                    } else {
                        return displayValue + "BTC";
                    }

            }
        }

        /**
         * Lowercase enum name, e.g. UPBIT gives "upbit"; this is the form FileManager saves.
         */
        public String getName() {
            return super.name().toLowerCase();
        }

        public String getCapitalName() {
            // Lowercases the name then capitalizes its first letter, e.g. BITHUMB gives "Bithumb".
            return GlobalVar.upperCaseFirst(super.name().toLowerCase());
        }
    }

    /**
     * Choices for FileManager.getBaseExchange, stored and read back by their exact enum names.
     */
    public enum BASE_EXCHANGE {KOREA, JAPAN, BITFINEX};

    /**
     * Chart periods from one minute to five years; the names stored and shown for them are
     * localized resource strings, not the enum names.
     */
    public enum UNIT {M1, M5, M15, M30, H1, H4, D1, W1, MONTH1, MONTH3, MONTH6, Y1, Y5;
        /**
         * Maps each unit to its resource string; getUnit reverses this and FileManager saves the
         * result, so the two methods must cover the same strings.
         */
        public static String getName(UNIT unit) {
            String name = null;
            switch (unit) {
                case M1:
                    name = CoinApplication.getContext().getResources().getString(R.string.m1);
                    break;
                case M5:
                    name = CoinApplication.getContext().getResources().getString(R.string.m5);
                    break;
                case M15:
                    name = CoinApplication.getContext().getResources().getString(R.string.m15);
                    break;
                case M30:
                    name = CoinApplication.getContext().getResources().getString(R.string.m30);
                    break;
                case H1:
                    name = CoinApplication.getContext().getResources().getString(R.string.h1);
                    break;
                case H4:
                    name = CoinApplication.getContext().getResources().getString(R.string.h4);
                    break;
                case D1:
                    name = CoinApplication.getContext().getResources().getString(R.string.d1);
                    break;
                case W1:
                    name = CoinApplication.getContext().getResources().getString(R.string.w1);
                    break;
                case MONTH1:
                    name = CoinApplication.getContext().getResources().getString(R.string.month1);
                    break;
                case MONTH3:
                    name = CoinApplication.getContext().getResources().getString(R.string.month3);
                    break;
                case MONTH6:
                    name = CoinApplication.getContext().getResources().getString(R.string.month6);
                    break;
                case Y1:
                    name = CoinApplication.getContext().getResources().getString(R.string.y1);
                    break;
                case Y5:
                    name = CoinApplication.getContext().getResources().getString(R.string.y5);
                    break;
            }

            return name;
        }

        /**
         * Compares the text against each unit's current resource string in declaration order and
         * returns the first match; null or unmatched text returns null, which FileManager turns
         * into M5.
         */
        public static UNIT getUnit(String unit) {
            Resources resources = CoinApplication.getContext().getResources();
            UNIT result = null;
            if (resources.getString(R.string.m1).equals(unit)) {
                result = M1;
            } else if (resources.getString(R.string.m5).equals(unit)) {
                result = M5;
            } else if (resources.getString(R.string.m15).equals(unit)) {
                result = M15;
            } else if (resources.getString(R.string.m30).equals(unit)) {
                result = M30;
            } else if (resources.getString(R.string.h1).equals(unit)) {
                result = H1;
            } else if (resources.getString(R.string.h4).equals(unit)) {
                result = H4;
            } else if (resources.getString(R.string.d1).equals(unit)) {
                result = D1;
            } else if (resources.getString(R.string.w1).equals(unit)) {
                result = W1;
            } else if (resources.getString(R.string.month1).equals(unit)) {
                result = MONTH1;
            } else if (resources.getString(R.string.month3).equals(unit)) {
                result = MONTH3;
            } else if (resources.getString(R.string.month6).equals(unit)) {
                result = MONTH6;
            } else if (resources.getString(R.string.y1).equals(unit)) {
                result = Y1;
            } else if (resources.getString(R.string.y5).equals(unit)) {
                result = Y5;
            }

            return result;
        }
    }

    /**
     * Display currencies; FileManager falls back to USD when none is saved.
     */
    public enum BASE_CURRENCY {
        BTC, ETH, USD, KRW;

        /**
         * Crypto currencies show their fixed code, while USD and KRW use the localized dollar and
         * won strings.
         */
        public String getCurrencyDisplayName() {
            String name = "";
            switch (this) {
                case BTC:
                    name = "BTC";
                    break;
                case ETH:
                    name = "ETH";
                    break;
                case USD:
                    name = CoinApplication.getContext().getResources().getString(R.string.dollar);
                    break;
                case KRW:
                    name = CoinApplication.getContext().getResources().getString(R.string.won);
                    break;
            }
            return name;
        }
    }

    public enum OrderType {ASK, BID, NORMAL}

    /**
     * Capitalizes only the first character, e.g. "okcoin" gives "Okcoin"; an empty string throws
     * ArrayIndexOutOfBoundsException.
     */
    public static String upperCaseFirst(String val) {
        char[] arr = val.toCharArray();
        arr[0] = Character.toUpperCase(arr[0]);
        return new String(arr);
    }

    /**
     * Takes the first three characters, e.g. "BTCUSD" gives "BTC", so longer base codes are cut:
     * "DASHUSD" gives "DAS".
     */
    public static String getBaseCurrency(String currencyPair) {
        if (currencyPair.length() < 3) {
            return "";
        } else {
            return currencyPair.substring(0, 3);
        }
    }

    /**
     * Drops the three-character quote suffix and keeps the rest, so "DASHUSD" gives "DASH" and a
     * three-character string gives "".
     */
    public static String getVolumeValueName(String currencyPair) {
        if (currencyPair.length() < 3) {
            return "";
        } else {
            return currencyPair.substring(0, currencyPair.length() - 3);
        }
    }

    /**
     * Returns the last three characters, e.g. "ETHKRW" gives "KRW".
     */
    public static String getQuoteVolumeValueName(String currencyPair) {
        if (currencyPair.length() < 3) {
            return "";
        } else {
            return currencyPair.substring(currencyPair.length() - 3);
        }
    }

    /**
     * Picks a quantity pattern from the quote suffix and price: the dearer one unit is, the more
     * decimals a quantity keeps. For "BTCKRW" at 5,000,000 the pattern keeps three decimals, at
     * 50,000 one, and below 10,000 none; other suffixes and short strings show whole numbers.
     */
    public static DecimalFormat getQtyFormat(String currencyPair, double price) {
        if (currencyPair.length() < 3) {
            return new DecimalFormat("###,###");
        } else {
            String name = currencyPair.substring(currencyPair.length() - 3);
            DecimalFormat df = null;
            switch (name) {
                case "KRW":
                    // Branches are tried from the highest threshold down, and each suffix has its
                    // own thresholds, e.g. JPY switches to three decimals at 300,000 where KRW
                    // needs 3,000,000.
                    if (price >= 3000000) df = new DecimalFormat("###,###.###");
                    else if (price >= 100000) df = new DecimalFormat("###,###.##");
                    else if (price >= 10 * 1000) df = new DecimalFormat("###,###.#");
                    else df = new DecimalFormat("###,###");
                    break;
                case "JPY":
                    if (price >= 300000) df = new DecimalFormat("###,###.###");
                    else if (price >= 10 * 1000) df = new DecimalFormat("###,###.##");
                    else if (price >= 1000) df = new DecimalFormat("###,###.#");
                    else df = new DecimalFormat("###,###");
                    break;
                case "CNY":
                    if (price >= 30000) df = new DecimalFormat("###,###.###");
                    else if (price >= 100) df = new DecimalFormat("###,###.##");
                    else if (price >= 10) df = new DecimalFormat("###,###.#");
                    else df = new DecimalFormat("###,###");
                    break;
                case "USD":
                case "USDT":
                    if (price >= 3000) df = new DecimalFormat("###,###.###");
                    else if (price >= 100) df = new DecimalFormat("###,###.##");
                    else if (price >= 10) df = new DecimalFormat("###,###.#");
                    else df = new DecimalFormat("###,###");
                    break;
                default:
                    df = new DecimalFormat("###,###");
            }
            return df;
        }

    }

    /**
     * Returns a String.format pattern rather than formatted text. KRW, JPY and CNY prices up to
     * 100 get two decimals and larger ones none; USD prices get fewer decimals as they grow, e.g.
     * 2,500 gives "%,.1f" and 0.05 gives "%,.4f"; any other suffix, and strings under three
     * characters, get eight decimals.
     */
    public static String getDisplayFormat(String currencyPair, double price) {
        if (currencyPair.length() < 3) {
            return "%,.8f";
        } else {
            String name = currencyPair.substring(currencyPair.length() - 3);
            String format = "";
            switch (name) {
                case "KRW":
                case "JPY":
                case "CNY":
                    // The first two branches give the same two-decimal pattern, so the split falls
                    // at 100: a price of 100 gives "%,.2f" and 101 gives "%,.0f".
                    if (price <= 10) format = "%,.2f";
                    else if (price <= 100) format = "%,.2f";
                    else format = "%,.0f";
                    break;
                case "USD":
                case "USDT":
                    if (price >= 3000) format = "%,.0f";
                    else if (price >= 100) format = "%,.1f";
                    else if (price >= 1) format = "%,.2f";
                    else if (price >= 0.1) format = "%,.3f";
                    else if (price >= 0.01) format = "%,.4f";
                    else if (price >= 0.001) format = "%,.5f";
                    else format = "%,.8f";
                    break;
                default:
                    format = "%,.8f";
            }
            return format;
        }

    }

    /**
     * Gives the unit label for the quote suffix, localized for won, yen, yuan and dollar; anything
     * else, including strings under three characters, is labeled "BTC".
     */
    public static String getValueName(String currencyPair) {
        if (currencyPair.length() < 3) {
            return "BTC";
        } else {
            String name = currencyPair.substring(currencyPair.length() - 3);
            String valueName = "";
            switch (name) {
                case "KRW":
                    valueName = CoinApplication.getContext().getResources().getString(R.string.won);
                    break;
                case "JPY":
                    valueName = CoinApplication.getContext().getResources().getString(R.string.yen);
                    break;
                case "CNY":
                    valueName = CoinApplication.getContext().getResources().getString(R.string.cny);
                    break;
                case "USD":
                case "USDT":
                    valueName = CoinApplication.getContext().getResources().getString(R.string.dollar);
                    break;
                default:
                    valueName = "BTC";
                    break;
            }
            return valueName;
        }

    }

    /**
     * BTC and ETH amounts always show eight fixed decimals; other currencies show fewer decimals
     * as the price grows, and the '#' digits drop trailing zeros, e.g. 12.34 gives "12.3", 0.0456
     * gives "0.0456" and 1,234.7 gives "1,235".
     */
    public static String getPriceString(double price, BASE_CURRENCY exchange) {
        if (exchange.equals(BASE_CURRENCY.BTC) || exchange.equals(BASE_CURRENCY.ETH))
            return String.format("%,.8f", price);

        DecimalFormat df = null;
        // Thresholds are checked from largest down, so the first one the price reaches decides;
        // negative prices fall through to the eight-decimal pattern.
        if (price >= 100) df = new DecimalFormat("###,###");
        else if (price >= 10) df = new DecimalFormat("###,###.#");
        else if (price >= 1) df = new DecimalFormat("###,###.##");
        else if (price >= 0.1) df = new DecimalFormat("###,###.###");
        else if (price >= 0.01) df = new DecimalFormat("###,###.####");
        else if (price >= 0.001) df = new DecimalFormat("###,###.#####");
        else df = new DecimalFormat("###,###.########");

        return df.format(price);
    }
}
