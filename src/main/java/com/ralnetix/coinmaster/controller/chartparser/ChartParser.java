/*
 * Picks a per-exchange parser from the company value and runs it on the raw text. If that returned
 * a list, the list is sorted by ascending timestamp before it is returned. BITFINEX, BITTREX,
 * POLONIEX and any unlisted company all use the CryptoWatch parser. A null from the chosen parser
 * passes straight through.
 */
package com.ralnetix.coinmaster.controller.chartparser;

import com.ralnetix.coinmaster.model.GlobalVar;
import com.ralnetix.coinmaster.model.chart.ChartData;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class ChartParser {
    /**
     * One instance per parser is created with the class and reused by every call. The parsers
     * shown keep no fields, so sharing them carries no state between calls.
     */
    static BitfinexChartParser bitfinexChartParser = new BitfinexChartParser();
    static CryptoWatchChartParser cryptoWatchChartParser = new CryptoWatchChartParser();
    static BithumbChartParser bithumbChartParser = new BithumbChartParser();
    static OkcoinChartParser okcoinChartParser = new OkcoinChartParser();
    static BinanceChartParser binanceChartParser = new BinanceChartParser();
    static UpbitChartParser upbitChartParser = new UpbitChartParser();

    public static List<ChartData> makeChartDataList(GlobalVar.COMPANY type, String rawData) {
        List<ChartData> chartDataList = null;

        switch (type) {
            case BITFINEX:
                chartDataList = cryptoWatchChartParser.makeChartDataList(rawData);
                break;
            case BITTREX:
                chartDataList = cryptoWatchChartParser.makeChartDataList(rawData);
                break;
            case POLONIEX:
                chartDataList = cryptoWatchChartParser.makeChartDataList(rawData);
                break;
            case BITHUMB:
                chartDataList = bithumbChartParser.makeChartDataList(rawData);
                break;
            case OKCOIN:
                chartDataList = okcoinChartParser.makeChartDataList(rawData);
                break;
            case BINANCE:
                chartDataList = binanceChartParser.makeChartDataList(rawData);
                break;
            case UPBIT:
                chartDataList = upbitChartParser.makeChartDataList(rawData);
                break;
            default:
                chartDataList = cryptoWatchChartParser.makeChartDataList(rawData);
                break;
        }


        if (chartDataList != null) {
            // Sorts in place. Collections.sort is stable, so rows with equal timestamps keep the
            // parser's order.
            Collections.sort(chartDataList, new Comparator<ChartData>() {
                @Override
                public int compare(ChartData c1, ChartData c2) {
                    // Compares with > and < instead of subtracting, so a difference of two large
                    // long values cannot overflow an int result.
                    if (c1.getTimestamp() > c2.getTimestamp())
                        return 1;
                    else if (c1.getTimestamp() < c2.getTimestamp())
                        return -1;
                    return 0;
                }
            });
        }

        return chartDataList;
    }
}
