/*
 * Feeds hand-written answers to the ticker, trade, order book, chart and socket parsers and checks
 * the parsed values. Each error answer, or one that cannot be read, must give null. The merging
 * test also resets singletons and changes the chart unit stored in FileManager.
 */
package com.ralnetix.coinmaster.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.ralnetix.coinmaster.controller.chartparser.ChartParser;
import com.ralnetix.coinmaster.controller.chartparser.CoinGeckoChartParser;
import com.ralnetix.coinmaster.controller.tickerparser.TickerParser;
import com.ralnetix.coinmaster.controller.tradeparser.TradeParser;
import com.ralnetix.coinmaster.controller.urlmaker.UrlMaker;
import com.ralnetix.coinmaster.controller.websocket.BithumbClient;
import com.ralnetix.coinmaster.model.Coin;
import com.ralnetix.coinmaster.model.GlobalVar.COMPANY;
import com.ralnetix.coinmaster.model.GlobalVar.OrderType;
import com.ralnetix.coinmaster.model.chart.ChartData;
import com.ralnetix.coinmaster.model.chart.TickerData;
import com.ralnetix.coinmaster.model.trade.OrderBookDataSet;
import com.ralnetix.coinmaster.model.trade.TradeData;

import com.ralnetix.coinmaster.MarketFile;
import com.ralnetix.coinmaster.model.FileManager;
import com.ralnetix.coinmaster.model.GlobalVar.UNIT;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The parsers of the exchanges the screens offer, on answers shaped as those servers send them. */
@RunWith(RobolectricTestRunner.class)
public class ParsersTest {
    @Test
    public void tickers() {
        // An Upbit answer is an array of tickers.
        TickerData upbit = TickerParser.makeTickerData(COMPANY.UPBIT, "BTCKRW",
                "[{\"market\":\"KRW-BTC\",\"high_price\":110,\"low_price\":90,\"acc_trade_volume_24h\":5}]");
        assertEquals(110, upbit.getHigh(), 0);
        assertEquals(5, upbit.getVolume(), 0);
        TickerData bithumb = TickerParser.makeTickerData(COMPANY.BITHUMB, "BTCKRW",
                "{\"data\":{\"max_price\":\"120\",\"min_price\":\"80\",\"units_traded\":\"7\"}}");
        assertEquals(80, bithumb.getLow(), 0);
        // Binance's quoteVolume string becomes the ticker volume: 1000.
        TickerData binance = TickerParser.makeTickerData(COMPANY.BINANCE, "BTCUSD",
                "{\"bidPrice\":\"99\",\"askPrice\":\"101\",\"highPrice\":\"105\",\"lowPrice\":\"95\",\"quoteVolume\":\"1000\"}");
        assertEquals(101, binance.getAsk(), 0);
        assertEquals(1000, binance.getVolume(), 0);
        // Each exchange's error answer, and an Upbit row without its market field, gives null
        // rather than a ticker full of zeros.
        assertNull(TickerParser.makeTickerData(COMPANY.UPBIT, "BTCKRW", "[{\"high_price\":110}]"));
        assertNull(TickerParser.makeTickerData(COMPANY.BITHUMB, "BTCKRW", "{\"status\":\"5600\"}"));
        assertNull(TickerParser.makeTickerData(COMPANY.BINANCE, "BTCUSD", "{\"code\":-1121,\"msg\":\"Invalid symbol.\"}"));
    }

    @Test
    public void trades() {
        List<TradeData> bithumb = TradeParser.makeTradeData(COMPANY.BITHUMB, "BTCKRW",
                "{\"data\":[{\"transaction_date\":\"2026-12-01 09:30:05\",\"type\":\"bid\",\"price\":\"100\",\"units_traded\":\"2\",\"total\":\"200\"}]}");
        // Only the time part of Bithumb's date and time is kept.
        assertEquals("09:30:05", bithumb.get(0).getTime());
        assertEquals(OrderType.BID, bithumb.get(0).getType());
        assertEquals(200, bithumb.get(0).getTotal(), 0);
        List<TradeData> binance = TradeParser.makeTradeData(COMPANY.BINANCE, "BTCUSD",
                "[{\"time\":1764581405000,\"qty\":\"0.5\",\"price\":\"40\",\"isBuyerMaker\":true}]");
        // isBuyerMaker true makes the trade an ASK, and the total is price times quantity: 40 ×
        // 0.5 = 20.
        assertEquals(OrderType.ASK, binance.get(0).getType());
        assertEquals(20, binance.get(0).getTotal(), 0);
        List<TradeData> coinone = TradeParser.makeTradeData(COMPANY.COINONE, "BTCKRW",
                "{\"completeOrders\":[{\"timestamp\":\"1764581405\",\"price\":\"100\",\"qty\":\"3\"}]}");
        assertEquals(3, coinone.get(0).getQty(), 0);
        List<TradeData> korbit = TradeParser.makeTradeData(COMPANY.KORBIT, "BTCKRW",
                "[{\"timestamp\":1764581405000,\"price\":\"100\",\"amount\":\"4\"}]");
        assertEquals(4, korbit.get(0).getQty(), 0);
        List<TradeData> bitflyer = TradeParser.makeTradeData(COMPANY.BITFLYER, "BTCJPY",
                "[{\"exec_date\":\"2026-12-01T09:30:05.123\",\"side\":\"BUY\",\"price\":\"100\",\"size\":\"2\"}]");
        // Bitflyer's size 2 at price 100 gives a total of 200.
        assertEquals(200, bitflyer.get(0).getTotal(), 0);
        // The query gets the pair in lower case, split with an underscore.
        assertEquals("https://api.bitflyer.jp/v1/executions?product_code=btc_jpy", UrlMaker.makeTradeURL(COMPANY.BITFLYER, "BTCJPY"));
        // A date that cannot be read, an error body, or a price that is not a number makes the
        // whole list null.
        assertNull(TradeParser.makeTradeData(COMPANY.BITHUMB, "BTCKRW",
                "{\"data\":[{\"transaction_date\":\"yesterday\",\"type\":\"bid\",\"price\":\"1\",\"units_traded\":\"1\",\"total\":\"1\"}]}"));
        assertNull(TradeParser.makeTradeData(COMPANY.BINANCE, "BTCUSD", "{\"code\":-1121}"));
        assertNull(TradeParser.makeTradeData(COMPANY.COINONE, "BTCKRW", "{\"result\":\"error\"}"));
        assertNull(TradeParser.makeTradeData(COMPANY.KORBIT, "BTCKRW", "[{\"timestamp\":1764581405000,\"price\":\"x\",\"amount\":\"4\"}]"));
    }

    @Test
    public void orderBooksPutTheHighestPriceFirst() {
        OrderBookDataSet bithumb = TradeParser.makeOrderBookData(COMPANY.BITHUMB, "BTCKRW",
                "{\"data\":{\"bids\":[{\"price\":\"98\",\"quantity\":\"1\"},{\"price\":\"99\",\"quantity\":\"2\"}],"
                        + "\"asks\":[{\"price\":\"101\",\"quantity\":\"1\"},{\"price\":\"102\",\"quantity\":\"1\"}]}}");
        // Bids and asks both arrive lowest first, yet each list comes back with its highest price
        // at index 0: 99 for bids and 102 for asks.
        assertEquals(99, bithumb.getBids().get(0).getPrice(), 0);
        assertEquals(102, bithumb.getAsks().get(0).getPrice(), 0);
        OrderBookDataSet korbit = TradeParser.makeOrderBookData(COMPANY.KORBIT, "BTCKRW",
                "{\"bids\":[[\"98\",\"1\",\"1\"],[\"99\",\"2\",\"1\"]],\"asks\":[[\"101\",\"1\",\"1\"]]}");
        // Korbit rows are arrays with the price first and the quantity second. After sorting, the
        // first bid is the 99 row, with quantity 2.
        assertEquals(2, korbit.getBids().get(0).getQty(), 0);
        OrderBookDataSet coinone = TradeParser.makeOrderBookData(COMPANY.COINONE, "BTCKRW",
                "{\"bid\":[{\"price\":\"98\",\"qty\":\"1\"}],\"ask\":[{\"price\":\"101\",\"qty\":\"1\"}]}");
        assertEquals(101, coinone.getAsks().get(0).getPrice(), 0);
        OrderBookDataSet binance = TradeParser.makeOrderBookData(COMPANY.BINANCE, "BTCUSD",
                "{\"bids\":[[\"98\",\"1\"],[\"99\",\"1\"]],\"asks\":[[\"101\",\"1\"],[\"102\",\"1\"],[\"103\",\"1\"]]}");
        assertEquals(99, binance.getBids().get(0).getPrice(), 0);
        // All three Binance asks are kept, and the next call keeps both bids, so the two sides
        // need not be the same length.
        assertEquals(3, binance.getAsks().size());
        assertEquals(2, TradeParser.makeOrderBookData(COMPANY.BINANCE, "BTCUSD",
                "{\"bids\":[[\"98\",\"1\"],[\"99\",\"1\"]],\"asks\":[[\"101\",\"1\"]]}").getBids().size());
        // A side that is empty or missing makes the whole book null.
        assertNull(TradeParser.makeOrderBookData(COMPANY.BITHUMB, "BTCKRW", "{\"data\":{\"bids\":[]}}"));
        assertNull(TradeParser.makeOrderBookData(COMPANY.KORBIT, "BTCKRW", "{\"bids\":[]}"));
        assertNull(TradeParser.makeOrderBookData(COMPANY.COINONE, "BTCKRW", "{\"ask\":[]}"));
        assertNull(TradeParser.makeOrderBookData(COMPANY.BINANCE, "BTCUSD", "{\"asks\":[]}"));
    }

    @Test
    public void candlesComeSortedByTime() {
        List<ChartData> upbit = ChartParser.makeChartDataList(COMPANY.UPBIT,
                "[{\"candle_date_time_kst\":\"2026-12-01T10:00:00\",\"opening_price\":2,\"trade_price\":3,\"high_price\":4,\"low_price\":1,\"candle_acc_trade_volume\":9},"
                        + "{\"candle_date_time_kst\":\"2026-12-01T09:00:00\",\"opening_price\":1,\"trade_price\":2,\"high_price\":3,\"low_price\":1,\"candle_acc_trade_volume\":8}]");
        // Upbit's answer lists the newest candle first. After sorting, the 09:00 candle with close
        // 2 comes first, and the next one starts 3600 seconds later.
        assertEquals(2, upbit.size());
        assertEquals(2, upbit.get(0).getClose(), 0);
        assertEquals(3600, upbit.get(1).getTimestamp() - upbit.get(0).getTimestamp());
        assertEquals(1796083200L, upbit.get(0).getTimestamp()); // 09:00 in Korea is midnight UTC
        List<ChartData> binance = ChartParser.makeChartDataList(COMPANY.BINANCE,
                "[[1764581400000,\"1\",\"4\",\"0.5\",\"3\",\"10\"]]");
        // Binance's open time in milliseconds becomes seconds. The row reads as time, open, high,
        // low, close, volume, so high is 4 and close is 3.
        assertEquals(1764581400L, binance.get(0).getTimestamp());
        assertEquals(4, binance.get(0).getHigh(), 0);
        assertEquals(3, binance.get(0).getClose(), 0);
        List<ChartData> gecko = new CoinGeckoChartParser().makeChartDataList("{\"prices\":[[1764581400000,42.5]]}");
        assertEquals(1764581400L, gecko.get(0).getTimestamp());
        // CoinGecko gives only pairs of time and price, and the price becomes the close.
        assertEquals(42.5, gecko.get(0).getClose(), 0);
        // A bad number, a null answer, a date that cannot be read, an error status, or an error
        // object each give null.
        assertNull(ChartParser.makeChartDataList(COMPANY.BINANCE, "[[1764581400000,\"x\"]]"));
        assertNull(ChartParser.makeChartDataList(COMPANY.UPBIT, null));
        assertNull(ChartParser.makeChartDataList(COMPANY.UPBIT, "[{\"candle_date_time_kst\":\"now\"}]"));
        assertNull(ChartParser.makeChartDataList(COMPANY.BITHUMB, "{\"status\":\"5500\"}"));
        assertNull(new CoinGeckoChartParser().makeChartDataList("{\"error\":\"coin not found\"}"));
    }

    @Test
    public void bithumbMergesRowsByTheStoredUnit() throws Exception {
        StringBuilder rows = new StringBuilder();
        // Builds six 5-minute rows, 300 seconds apart, each read as time, open, close, high, low,
        // volume. Row i opens at 10+i, closes at 11+i, and has high 20−i, low 5+i and volume 1.
        for (int i = 0; i < 6; i++) {
            rows.append(i == 0 ? "" : ",").append(String.format("[%d,\"%d\",\"%d\",\"%d\",\"%d\",\"1\"]",
                    (1764581400L + i * 300) * 1000, 10 + i, 11 + i, 20 - i, 5 + i));
        }
        String answer = "{\"data\":[" + rows + "]}";
        MarketFile.freshApp();
        // After freshApp the stored unit leaves the rows unmerged: six rows in, six candles out.
        assertEquals(6, ChartParser.makeChartDataList(COMPANY.BITHUMB, answer).size());
        FileManager.getInstance().setBaseCoinChartUnit(UNIT.M15);
        List<ChartData> merged = ChartParser.makeChartDataList(COMPANY.BITHUMB, answer);
        // M15 groups three 5-minute rows into each candle, so six rows make two candles.
        assertEquals(2, merged.size());
        ChartData first = merged.get(0);
        assertEquals(1764581400L, first.getTimestamp());
        // Rows 0 to 2 merge into open 10 from the first row and close 13 from the last. High is
        // max(20, 19, 18) = 20, low is min(5, 6, 7) = 5, and volume is 1+1+1 = 3.
        assertEquals(10, first.getOpen(), 0);
        assertEquals(13, first.getClose(), 0);
        assertEquals(20, first.getHigh(), 0);
        assertEquals(5, first.getLow(), 0);
        assertEquals(3, first.getVolume(), 0);
        // The second candle ends on row 5, so its close is 11+5 = 16.
        assertEquals(16, merged.get(1).getClose(), 0);
    }

    @Test
    public void bithumbSocketTakesThePriceOfTheLastMatchingTrade() throws Exception {
        BithumbClient client = new BithumbClient();
        List<Coin> received = new ArrayList<>();
        client.setMarket("BTC_KRW");
        client.setWcallback(received::add);
        // The message lists a BTC_KRW trade and an ETH_KRW trade. The first Coin received must
        // carry the BTC_KRW trade's contPrice 100 as last and contQty 0.5 as volume, not the
        // ETH_KRW values.
        client.onMessage("{\"type\":\"transaction\",\"content\":{\"list\":["
                + "{\"symbol\":\"BTC_KRW\",\"contPrice\":\"100\",\"contQty\":\"0.5\"},"
                + "{\"symbol\":\"ETH_KRW\",\"contPrice\":\"7\",\"contQty\":\"3\"}]}}");
        assertEquals(100, received.get(0).getLast(), 0);
        assertEquals(0.5, received.get(0).getVolume(), 0);
    }
}
