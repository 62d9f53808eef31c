/*
 * Singleton that loads coin metadata from a bundled asset and cached market figures from CoinGecko
 * and alternative.me over OkHttp, for readers that call the getters. Each refresh is a chain of
 * asynchronous requests. On the first call, coin.json fills coinInfoMap. The global request's
 * response then starts the market request and the fear/greed request. The market response replaces
 * marketData and starts the star refresh, which reuses market entries and fetches only the missing
 * ones. Each stage reports through the single listener's done with a REFRESH_TYPE, always on
 * OkHttp callback threads. The shared lists and maps are written there while the getters hand out
 * the same references.
 */
package com.ralnetix.coinmaster.controller;

import com.ralnetix.coinmaster.CoinApplication;
import com.ralnetix.coinmaster.model.FileManager;
import com.ralnetix.coinmaster.model.GlobalVar;
import com.ralnetix.coinmaster.model.global.CoinData;
import com.ralnetix.coinmaster.model.global.CoinInfo;
import com.ralnetix.coinmaster.model.global.GlobalData;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONObject;

public class GlobalEngine {
    // API URL
    private static final String STAR_URL = "https://api.coingecko.com/api/v3/coins/markets?vs_currency=%s&ids=%s&order=market_cap_desc&per_page=100&page=1&sparkline=true&price_change_percentage=1h,24h,7d";
    /**
     * The %s takes baseCurrency's toString and the %d takes number, so with number at 100 the
     * query asks for per_page=100.
     */
    private static final String MARKET_URL = "https://api.coingecko.com/api/v3/coins/markets?vs_currency=%s&order=market_cap_desc&per_page=%d&page=1&sparkline=true&price_change_percentage=1h,24h,7d";
    /**
     * This URL has no format specifiers, so the String.format call that uses it ignores
     * baseCurrency. The currency only matters later, when total_market_cap is read.
     */
    private static final String GLOBAL_URL = "https://api.coingecko.com/api/v3/global";
    private static final String COINLIST_URL = "https://api.coingecko.com/api/v3/coins/list";
    private static final String FEAR_GREED_URL = "https://api.alternative.me/fng/";

    /**
     * Created lazily by getInstance and kept for the process lifetime.
     */
    private static GlobalEngine engine = null;
    /**
     * Only one listener is held; subscribe overwrites any earlier one.
     */
    private GlobalEngineListener mListener;
    public enum REFRESH_TYPE {
        MARKET,
        GLOBAL,
        STAR,
        WALLET,
        FEARGREED
    }

    // variables..
    int fearGreed = -1;
    OkHttpClient client;
    private GlobalVar.BASE_CURRENCY baseCurrency;
    /**
     * Used as the per_page value of the market request.
     */
    private int number = 100; // number of coin data
    /**
     * Set from the "total" field of coin.json.
     */
    int totalCoin = 0;
    List<CoinData> marketData = new ArrayList<CoinData>();
    List<CoinData> starData = new ArrayList<CoinData>();
    /**
     * Only written through setWalletData here; no request fills it.
     */
    List<CoinData> walletData = new ArrayList<CoinData>();
    GlobalData globalData = new GlobalData();
    /**
     * Keyed by the "i" field of each coin.json entry. Whether it is empty decides whether refresh
     * reads the asset again.
     */
    Map<String, CoinInfo> coinInfoMap = new HashMap<String, CoinInfo>();
    /**
     * Keyed by CoinGecko id from the coins/list response, filled in the background with no
     * listener event.
     */
    Map<String, CoinInfo> coinListMap = new HashMap<String, CoinInfo>();

    private GlobalEngine() {
        // Connect and read each time out after 8 seconds. The interceptor comes from Engine and is
        // given 3000.
        client = new OkHttpClient.Builder()
                .connectTimeout(8, TimeUnit.SECONDS)
                .addInterceptor(new Engine.DNSTimeoutInterceptor(3000))
                .readTimeout(8, TimeUnit.SECONDS)
                .build();

        // valueOf needs the stored string to be an exact constant name, or it throws
        // IllegalArgumentException. setBaseCurrency stores name(), so the value round-trips.
        baseCurrency = GlobalVar.BASE_CURRENCY.valueOf(FileManager.getInstance().getGlobalCurrency());
    }

    /**
     * Returns the one shared engine, creating it on first use.
     */
    public static GlobalEngine getInstance() {
        if (engine == null) {
            engine = new GlobalEngine();
        }

        return engine;
    }

    /**
     * Always returns true; results arrive later through the listener. While coinInfoMap is empty,
     * the asset path runs and itself starts the global chain; afterwards only refreshGlobalData
     * runs.
     */
    public boolean refresh() {
        if (coinInfoMap.size() == 0) {
            refreshCoinInfo();
        } else {
            refreshGlobalData();
        }

        return true;
    }

    /**
     * Parses the asset into coinInfoMap, then starts the global chain. It also sends a separate
     * coins/list request whether or not the asset step succeeded.
     */
    private void refreshCoinInfo() {
        try {
            InputStream is = CoinApplication.getContext().getAssets().open("coin.json");
            // The buffer is sized by available() and filled by one read call.
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();

            // Decoded with the platform default charset.
            String json = new String(buffer);
            JSONObject jResult = new JSONObject(json);
            totalCoin = jResult.getInt("total");
            JSONArray jCoins = jResult.getJSONArray("result");

            for (int i=0;i<jCoins.length();i++) {
                JSONObject jCoin = jCoins.getJSONObject(i);

                CoinInfo coinInfo = new CoinInfo();
                // "t" is optional, but s, c, i and n are required. If one is missing, getString
                // throws: the loop stops, the entries added so far stay in the map, and
                // refreshGlobalData is skipped.
                if (jCoin.has("t"))
                    coinInfo.setTwitterId(jCoin.getString("t"));
                coinInfo.setSymbol(jCoin.getString("s"));
                coinInfo.setChartId(jCoin.getString("c"));
                coinInfo.setCoinId(jCoin.getString("i"));
                coinInfo.setCoinName(jCoin.getString("n"));
                // A repeated "i" value replaces the earlier entry.
                coinInfoMap.put(jCoin.getString("i"), coinInfo);
            }

            // next process-refresh global Data
            refreshGlobalData();
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        // request CoinList
        Request request = new Request.Builder().url(COINLIST_URL).build();
        try {
            client.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {

                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    if (response != null) {
                        try {
                            // The body is parsed whatever the HTTP status. A body that is not a
                            // JSON array throws here and is only printed.
                            JSONArray jCoins = new JSONArray(response.body().string());

                            for (int i=0;i<jCoins.length();i++) {
                                JSONObject jCoin = jCoins.getJSONObject(i);

                                String id = jCoin.getString("id");
                                String name = jCoin.getString("name");
                                String symbol = jCoin.getString("symbol").toUpperCase();

                                CoinInfo coinInfo = new CoinInfo();
                                coinInfo.setCoinId(id);
                                coinInfo.setCoinName(name);
                                coinInfo.setSymbol(symbol);
                                // Entries with a repeated id overwrite earlier ones. Existing
                                // entries are never removed.
                                coinListMap.put(id, coinInfo);
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                }
            });
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Called from the global response and also from a failed fear/greed request, so one refresh
     * cycle can send it twice.
     */
    private void refreshMarketData() {
        Request request = new Request.Builder().url(String.format(MARKET_URL, baseCurrency, number)).build();
        try {
            client.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {

                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    if (response != null) {
                        try {
                            // Entries are built into a local list first, so a parse error leaves
                            // the current marketData untouched.
                            JSONArray aMarketDatas = new JSONArray(response.body().string());

                            List<CoinData> dataList = new ArrayList<CoinData>();

                            for (int i=0;i<aMarketDatas.length();i++) {
                                JSONObject jMarketData = aMarketDatas.getJSONObject(i);

                                String id = jMarketData.getString("id");
                                String name = jMarketData.getString("name");
                                String symbol = jMarketData.getString("symbol").toUpperCase();
                                // Numeric fields are read with getString, so rank, price, volume,
                                // cap, supply and change values are kept as their JSON text.
                                String rank = jMarketData.getString("market_cap_rank");
                                String price = jMarketData.getString("current_price");
                                String vol = jMarketData.getString("total_volume");
                                String marketCap = jMarketData.getString("market_cap");
                                String availableSupply = jMarketData.getString("circulating_supply");
                                String totalSupply = jMarketData.getString("total_supply");
                                String change1h = jMarketData.getString("price_change_percentage_1h_in_currency");
                                String change24h = jMarketData.getString("price_change_percentage_24h_in_currency");
                                String change7d = jMarketData.getString("price_change_percentage_7d_in_currency");
                                String imageUrl = jMarketData.getString("image");
                                // The 7-day sparkline price array is stored as the raw JSONArray.
                                JSONArray jsonArray = jMarketData.getJSONObject("sparkline_in_7d").getJSONArray("price");

                                CoinData coinData = new CoinData();
                                coinData.setId(id);
                                coinData.setName(name);
                                coinData.setSymbol(symbol);
                                coinData.setRank(rank);
                                coinData.setPrice(price);
                                coinData.setVolume(vol);
                                coinData.setMarketCap(marketCap);
                                coinData.setAvailableSupply(availableSupply);
                                coinData.setTotalSupply(totalSupply);
                                coinData.setChange1h(change1h);
                                coinData.setChange7d(change7d);
                                coinData.setChange24h(change24h);
                                coinData.setImageUrl(imageUrl);
                                coinData.setSparkline(jsonArray);
                                dataList.add(coinData);
                            }

                            // The old list object is emptied before the field is pointed at the
                            // new list. A caller still holding the old reference from
                            // getMarketData sees it empty.
                            marketData.clear();
                            setMarketData(dataList);
                            // MARKET is reported before the star refresh starts, on this same
                            // callback thread.
                            if (mListener != null)
                                mListener.done(REFRESH_TYPE.MARKET);

                            // Also, need to refresh Star data
                            refreshStarData();
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                }
            });
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Rebuilds starData from the saved stars. Each saved string is compared with CoinData.getId(),
     * and only stars with no matching market entry are requested again.
     */
    private void refreshStarData() {

        ArrayList<String> aStars = FileManager.getInstance().getStars();
        // This is the list the market response has just set.
        List<CoinData> markets = getMarketData();

        // starData is cleared in place and refilled, so holders of the old reference see the
        // changes.
        starData.clear();
        List<String> unfind = new ArrayList<String>();
        // find star data from Market data for minimize http request
        for (int i=0;i<aStars.size();i++) {
            String starSymbol = aStars.get(i);
            boolean finded = false;
            // The loop does not stop at the first hit; every market entry with that id is added.
            for (int j=0;j<markets.size();j++) {
                CoinData coinData = markets.get(j);
                if (coinData.getId().equals(starSymbol)) {
                    starData.add(coinData);
                    finded = true;
                }
            }

            if (finded == false) {
                unfind.add(starSymbol);
            }
        }

        // When every star was found among the market entries, STAR is reported at once with no
        // network call.
        if (unfind.size() == 0) {
            if (mListener != null) {
                mListener.done(REFRESH_TYPE.STAR);
            }
        } else {

            // Need to get those Star Data from network
            String symbolData = "";
            // The missing ids are joined with commas. For example, a, b and c become "a,b,c".
            for (int i=0;i<unfind.size();i++) {
                if (i == 0)
                    symbolData = unfind.get(i);
                else {
                    symbolData += ("," + unfind.get(i));
                }
            }

            // request market data
            Request request = new Request.Builder().url(String.format(STAR_URL, baseCurrency, symbolData)).build();
            try {
                client.newCall(request).enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        // On failure STAR is still reported, with starData holding only the
                        // entries found in market data.
                        if (mListener != null)
                            mListener.done(REFRESH_TYPE.STAR);
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        if (response != null) {
                            try {
                                JSONArray aMarketDatas = new JSONArray(response.body().string());

                                for (int i=0;i<aMarketDatas.length();i++) {
                                    JSONObject jMarketData = aMarketDatas.getJSONObject(i);

                                    String id = jMarketData.getString("id");
                                    String name = jMarketData.getString("name");
                                    String symbol = jMarketData.getString("symbol").toUpperCase();
                                    String rank = jMarketData.getString("market_cap_rank");
                                    String price = jMarketData.getString("current_price");
                                    String vol = jMarketData.getString("total_volume");
                                    String marketCap = jMarketData.getString("market_cap");
                                    String availableSupply = jMarketData.getString("circulating_supply");
                                    String totalSupply = jMarketData.getString("total_supply");
                                    String change1h = jMarketData.getString("price_change_percentage_1h_in_currency");
                                    String change24h = jMarketData.getString("price_change_percentage_24h_in_currency");
                                    String change7d = jMarketData.getString("price_change_percentage_7d_in_currency");
                                    String imageUrl = jMarketData.getString("image");
                                    JSONArray jsonArray = jMarketData.getJSONObject("sparkline_in_7d").getJSONArray("price");

                                    CoinData coinData = new CoinData();
                                    coinData.setId(id);
                                    coinData.setName(name);
                                    coinData.setSymbol(symbol);
                                    coinData.setRank(rank);
                                    coinData.setPrice(price);
                                    coinData.setVolume(vol);
                                    coinData.setMarketCap(marketCap);
                                    coinData.setAvailableSupply(availableSupply);
                                    coinData.setTotalSupply(totalSupply);
                                    coinData.setChange1h(change1h);
                                    coinData.setChange7d(change7d);
                                    coinData.setChange24h(change24h);
                                    coinData.setImageUrl(imageUrl);
                                    coinData.setSparkline(jsonArray);
                                    // Fetched entries are appended after the market matches. The
                                    // final order is the matched stars in saved order, then the
                                    // response order.
                                    starData.add(coinData);
                                }

                                // finaly return
                                mListener.done(REFRESH_TYPE.STAR);

                            } catch (Exception ex) {
                                ex.printStackTrace();

                                if (mListener != null)
                                    mListener.done(REFRESH_TYPE.STAR);
                            }
                        }
                    }
                });
            } catch (Exception ex) {
                ex.printStackTrace();
            }

        }
    }

    /**
     * Fetches the global totals. On success it replaces globalData and starts both the market
     * refresh and the fear/greed refresh. If parsing fails first, neither starts and no listener
     * event follows.
     */
    private void refreshGlobalData() {
        Request request = new Request.Builder().url(String.format(GLOBAL_URL, baseCurrency)).build();
        try {
            client.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {

                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    if (response != null) {
                        try {
                            JSONObject jGlobalData = new JSONObject(response.body().string()).getJSONObject("data");

                            GlobalData globalData = new GlobalData();

                            // Bitcoin's share of the total market cap, taken from
                            // market_cap_percentage.btc.
                            double btcPercent = jGlobalData.getJSONObject("market_cap_percentage").getDouble("btc");
                            // The cap in the chosen currency is looked up by
                            // baseCurrency.toString() in lower case. A name of USD would read the
                            // "usd" key; a currency key absent from total_market_cap throws and
                            // aborts the chain.
                            double marketCaps = jGlobalData.getJSONObject("total_market_cap").getDouble(baseCurrency.toString().toLowerCase());

                            globalData.setBitcoinPercent(btcPercent);
                            globalData.setCoinMarketCap(marketCaps);
                            // The USD total is stored separately, whatever the base currency.
                            globalData.setCoinMarketCapUsd(jGlobalData.getJSONObject("total_market_cap").getDouble("usd"));

                            // A fresh object replaces the field, so earlier getGlobalData results
                            // keep the old values.
                            setGlobalData(globalData);

                            // Need to refresh market data
                            refreshMarketData();

                            refreshFearGreedData();

                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                }
            });
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    /**
     * Does nothing once fearGreed holds a parsed value.
     */
    private void refreshFearGreedData() {
        if (fearGreed == -1) {
            // The format has no specifiers, so baseCurrency is ignored.
            Request request = new Request.Builder().url(String.format(FEAR_GREED_URL, baseCurrency)).build();
            try {
                client.newCall(request).enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        // A failed fear/greed request starts another market refresh. The listener
                        // can then see MARKET and STAR twice in one cycle.
                        refreshMarketData();
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        if (response != null) {
                            try {
                                // Only the first element of the data array is used.
                                JSONObject jData = new JSONObject(response.body().string()).getJSONArray("data").getJSONObject(0);

                                // The value arrives as a string and is parsed to an int. If
                                // parsing fails, fearGreed stays -1 and the next cycle asks again.
                                fearGreed = Integer.parseInt(jData.getString("value"));

                                mListener.done(REFRESH_TYPE.FEARGREED);

                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                        }
                    }
                });
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }


    /**
     * Replaces any previously subscribed listener.
     */
    public void subscribe(GlobalEngineListener listener) {
        mListener = listener;
    }

    /**
     * Clears the listener whatever argument is passed.
     */
    public void unsubscribe(GlobalEngineListener listener) {
        mListener = null;
    }

    public GlobalVar.BASE_CURRENCY getBaseCurrency() {
        return baseCurrency;
    }

    /**
     * Persists name(), which the constructor reads back. It neither starts a refresh nor resets
     * fearGreed, so cached figures stay in the old currency until the next refresh.
     */
    public void setBaseCurrency(GlobalVar.BASE_CURRENCY baseCurrency) {
        this.baseCurrency = baseCurrency;

        FileManager.getInstance().setGlobalCurrency(baseCurrency.name());
    }

    public int getTotalCoin() {
        return totalCoin;
    }

    public void setTotalCoin(int totalCoin) {
        this.totalCoin = totalCoin;
    }

    /**
     * Returns the live list that the market callback replaces; it is not a copy.
     */
    public List<CoinData> getMarketData() {
        return marketData;
    }

    public void setMarketData(List<CoinData> marketData) {
        this.marketData = marketData;
    }

    /**
     * The same list object is cleared and refilled by refreshStarData, possibly while the caller
     * reads it.
     */
    public List<CoinData> getStarData() {
        return starData;
    }

    public void setStarData(List<CoinData> starData) {
        this.starData = starData;
    }

    public List<CoinData> getWalletData() {
        return walletData;
    }

    public void setWalletData(List<CoinData> walletData) {
        this.walletData = walletData;
    }

    public GlobalData getGlobalData() {
        return globalData;
    }

    public int getFearGreed() {
        return fearGreed;
    }

    public void setGlobalData(GlobalData globalData) {
        this.globalData = globalData;
    }

    /**
     * The asset map whose emptiness decides the path that refresh takes.
     */
    public Map<String, CoinInfo> getCoinInfoMap() {
        return coinInfoMap;
    }

    public void setCoinInfoMap(Map<String, CoinInfo> coinInfoMap) {
        this.coinInfoMap = coinInfoMap;
    }

    /**
     * Filled asynchronously by the coins/list request, so it may still be empty right after the
     * first refresh.
     */
    public Map<String, CoinInfo> getCoinListMap() {
        return coinListMap;
    }

    public void setCoinListMap(Map<String, CoinInfo> coinListMap) {
        this.coinListMap = coinListMap;
    }

    /**
     * done is invoked from OkHttp callback threads, never on the thread that called refresh.
     */
    public interface GlobalEngineListener {
        public void done(REFRESH_TYPE type);
    }

}
