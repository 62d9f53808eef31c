/*
 * Polls several exchange ticker endpoints and a USD to KRW rate over OkHttp, turns each response
 * into Coin objects kept in one holder per exchange, and tells a single subscribed listener when
 * results arrive. refresh() starts a round by setting queueCount to 5 and firing requests whose
 * callbacks each call dequeue() once. The round ends when upbit, coinone, currency, bithumb and
 * binance have all reported, whether they succeeded or failed. Korbit is fired in the same round
 * but notifies the listener directly. isRequesting blocks overlapping rounds, and every request
 * first has to pass a DNS lookup with a time limit.
 */
package com.ralnetix.coinmaster.controller;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.ralnetix.coinmaster.CoinApplication;
import com.ralnetix.coinmaster.model.Coin;
import com.ralnetix.coinmaster.model.company.Binance;
import com.ralnetix.coinmaster.model.company.BitThumb;
import com.ralnetix.coinmaster.model.company.Bitfinex;
import com.ralnetix.coinmaster.model.company.Bittrex;
import com.ralnetix.coinmaster.model.company.CoinOne;
import com.ralnetix.coinmaster.model.company.KorBit;
import com.ralnetix.coinmaster.model.company.Poloniex;
import com.ralnetix.coinmaster.model.company.Upbit;

import java.io.IOException;
import java.net.InetAddress;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.UnknownHostException;
import java.util.Iterator;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONObject;

public class Engine {
    /**
     * Callback for the one subscriber; done() can be called several times per round, from
     * dequeue() and from the Korbit response handler.
     */
    public interface EngineListener {
        public void done();
    }

    private EngineListener mListener;

    /**
     * The response carries a "rates" object whose "KRW" entry is read as the number of won per US
     * dollar.
     */
    private String CURRENCY_URL = "https://api.frankfurter.app/latest?from=USD&to=KRW";
    private String CURRENCY_HANA_URL = "http://fx.kebhana.com/FER1101M.web";
    private String COINONE_URL = "https://api.coinone.co.kr/ticker/?currency=all";
    private String BITTHUMB_URL = "https://api.bithumb.com/public/ticker/all";
    /**
     * The response is an array of arrays, one per requested symbol, read by position in
     * refreshBitfinex().
     */
    private String BITFINEX_URL = "https://api.bitfinex.com/v2/tickers?symbols=tBTCUSD,tBABUSD,tBABBTC,tBTGUSD,tBTGBTC,tETHUSD,tETHBTC,tETCUSD,tETCBTC,tXRPUSD,tXRPBTC,tDSHUSD,tDSHBTC,tXMRUSD,tXMRBTC,tZECUSD,tZECBTC,tNEOUSD,tNEOBTC,tQTMUSD,tQTMBTC,tIOTUSD,tIOTBTC,tEOSUSD,tEOSBTC";
    private String KORBIT_URL = "https://api.korbit.co.kr/v1/ticker/detailed/all";
    /**
     * Only the KRW markets listed here are requested; each returned "market" value such as KRW-BTC
     * becomes the coin's map key.
     */
    private String UPBIT_URL = "https://api.upbit.com/v1/ticker?markets=KRW-BTC,KRW-BCH,KRW-ETH,KRW-ETC,KRW-XRP,KRW-TRX,KRW-ADA,KRW-DOT,KRW-ATOM,KRW-LINK,KRW-XLM,KRW-DOGE,KRW-AVAX,KRW-SOL";
    /**
     * Returns one object per trading symbol; the whole array is stored, keyed by "symbol".
     */
    private String BINANCE_URL = "https://api.binance.com/api/v1/ticker/24hr";

    /**
     * Both the connect and read timeouts are 8 seconds.
     */
    OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(8, TimeUnit.SECONDS)
            // 호스트 이름 조회가 3초 안에 끝나지 않으면 요청을 실패 처리
            .addInterceptor(new DNSTimeoutInterceptor(3000))
            .readTimeout(8, TimeUnit.SECONDS)
            .build();
    /**
     * Written by the currency callback and read through getUsdCurrency(); while it is 0 the rate
     * is treated as unknown, which makes refreshCurrency() fetch on every call.
     */
    double usdCurrency = 0;
    /**
     * One holder per exchange, created once and updated in place by the response callbacks, so
     * earlier values stay available to calcChange() on the next round.
     */
    final CoinOne coinOne = new CoinOne();
    final BitThumb bitThumb = new BitThumb();
    final Poloniex poloniex = new Poloniex();
    final Bitfinex bitfinex = new Bitfinex();
    final KorBit korBit = new KorBit();
    final Bittrex bittrex = new Bittrex();
    final Upbit upbit = new Upbit();
    final Binance binance = new Binance();

    /**
     * Counts refresh rounds since the last rate fetch, wrapping back to 0 so the rate is fetched
     * again.
     */
    int currencyCount = 0;
    /**
     * Number of dequeue() calls still outstanding in the current round.
     */
    int queueCount = 0;
    /**
     * While true, every dequeue() call notifies the listener, so the first round shows results as
     * each source finishes rather than only at the end.
     */
    boolean firstRun = true;
    boolean isRequesting = false;

    /**
     * Resolves a host on its own thread so the caller can stop waiting; set() and get() are
     * synchronized so the waiting thread sees the resolver thread's write.
     */
    private static class DNSResolver implements Runnable {
        private String domain;
        private InetAddress inetAddr;

        public DNSResolver(String domain) {
            this.domain = domain;
        }

        /**
         * If the host cannot be resolved nothing is stored, so get() keeps returning null.
         */
        public void run() {
            try {
                InetAddress addr = InetAddress.getByName(domain);
                set(addr);
            } catch (UnknownHostException e) {
            }
        }

        public synchronized void set(InetAddress inetAddr) {
            this.inetAddr = inetAddr;
        }

        public synchronized InetAddress get() {
            return inetAddr;
        }
    }

    /**
     * Starts the lookup and waits at most 1000 ms; if the lookup is still running or failed, get()
     * returns null and the result is false, and the lookup thread is left to finish on its own.
     * This blocks the calling thread for up to a second.
     */
    private static boolean testDNS(final String url) {
        try {
            DNSResolver dnsRes = new DNSResolver(url);
            Thread t = new Thread(dnsRes);
            t.start();
            t.join(1000);
            InetAddress inetAddr = dnsRes.get();
            if (inetAddr == null) {
                return false;
            } else {
                return true;
            }

        } catch (Exception e) {
            return false;
        }
    }

    public static String getDomainName(String url) throws URISyntaxException {
        URI uri = new URI(url);
        String domain = uri.getHost();
        return domain.startsWith("www.") ? domain.substring(4) : domain;
    }
    /**
     * Returns false without starting anything while a round is running or during the two seconds
     * after one ends.
     */
    public boolean refresh() {
        if (isRequesting)
            return false;
        isRequesting = true;
        Log.e ("test", "Requesting...");
        // Set before any request is started because refreshCurrency() can call dequeue()
        // synchronously on this thread, and callbacks may arrive before the later calls run. The 5
        // matches the five sources that dequeue; Korbit is not counted.
        queueCount = 5;
        refreshUpbit();
        refreshCoinOne();
        refreshCurrency();
        refreshBitThumb();
        refreshKorbit();
        refreshBinance();

        return true;
    }

    /**
     * The tag is not used by the method body.
     */
    private synchronized void dequeue(String tag) {
        // On the first round the listener is notified once per completed source; at the last one
        // it is notified again below.
        if (firstRun) {
            if (mListener != null) {
                mListener.done();
            }
        }
        queueCount--;
        // The "<=" also ends the round if extra dequeue() calls push the count below zero.
        if (queueCount <= 0) {
            if (mListener != null) {
                mListener.done();
                // firstRun stays true until a round completes with a listener attached.
                firstRun = false;
            }
            // isRequesting is only cleared two seconds after a round ends, with or without a
            // listener, so refresh() keeps returning false in that window. This is posted to the
            // main looper because dequeue() runs on OkHttp callback threads.
            new Handler(Looper.getMainLooper()).postDelayed(
                    new Runnable() {
                        public void run() {
                            setIsRequesting(false);
                        }
                    },
                    2000
            );
        }
    }

    public void setIsRequesting(boolean isRequesting) {
        this.isRequesting = isRequesting;
    }

    public boolean isRequesting(){
        return isRequesting;
    }

    /**
     * 환율을 갖고오고, 매번 갖고오지 않다가 한번씩 갖고오는 용도로 사용
     */
    private void refreshCurrency() {
        // A fetch happens only when the counter is 0 or no rate is known yet. After a fetch the
        // counter is 1; the next 20 calls skip and count up, and the call that reaches 21 resets
        // it to 0, so with a known rate one call in 21 fetches.
        if (currencyCount != 0 && usdCurrency != 0) {
            // 아직 아님 패스
            dequeue("currency");
            currencyCount++;
            if (currencyCount > 20) currencyCount = 0;
            return;
        }

        Request request = new Request.Builder().url(CURRENCY_URL).build();
        try {
            client.newCall(request).enqueue(new Callback() {

                @Override
                public void onFailure(Call call, IOException e) {
                    dequeue("currency");
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    // Any parse error leaves usdCurrency unchanged, so the previous rate is kept,
                    // or 0 stays and forces a fetch on the next refresh.
                    if (response != null) {
                        try {
                            String body = response.body().string();
                            JSONObject obj = new JSONObject(body);
                            JSONObject rates = obj.getJSONObject("rates");
                            usdCurrency = rates.getDouble("KRW");
                            // The rate is also handed to CoinApplication so code outside this
                            // class can read it.
                            CoinApplication.setUsdCurrency(usdCurrency);
                            Log.e ("test", ""+usdCurrency);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    dequeue("currency");
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
        // Runs on the calling thread right after enqueue, before the response arrives.
        currencyCount++;
    }

    private void refreshBitfinex() {
        Request request = new Request.Builder().url(BITFINEX_URL).build();
        try {

            client.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    // On a network failure all stored Bitfinex coins are cleared rather than left
                    // stale.
                    bitfinex.removeCoins();
                    dequeue("bitfinex");
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    if (response != null) {
                        try {
                            String body = response.body().string();
                            JSONArray arr = new JSONArray(body);
                            for (int i = 0; i < arr.length(); i++) {
                                // Each entry is positional: 0 symbol, 1 bid, 3 ask, 7 last price,
                                // 8 volume, 9 high, 10 low.
                                JSONArray coinArr = arr.getJSONArray(i);
                                Coin coin = new Coin();
                                coin.setCurrency(coinArr.getString(0));
                                coin.setHigh(coinArr.getDouble(9));
                                coin.setLow(coinArr.getDouble(10));

                                // 마지막 가격이 bid/ask 범위를 벗어나면 중간값 사용
                                double last = coinArr.getDouble(7);
                                double bid = coinArr.getDouble(1);
                                double ask = coinArr.getDouble(3);
                                // Example: bid 100, ask 102 and last 105 gives last = 101; a last
                                // of 101.5 is kept as is.
                                if (last < bid || last > ask) {
                                    last = (bid + ask) / 2.0;
                                }

                                coin.setLast(last);
                                coin.setVolume(coinArr.getDouble(8));
                                // calcChange() must run before addCoin() so it compares against
                                // the previous round's coin for this symbol, not the new one.
                                coin.setChange(calcChange(bitfinex.getCoin(coin.getCurrency()), coin));
                                bitfinex.addCoin(coin.getCurrency(), coin);
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                            // A parse error anywhere clears the whole holder, including coins
                            // already added from this response.
                            bitfinex.removeCoins();
                        }
                    }
                    dequeue("bitfinex");
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
            // Reached only if the call could not be enqueued, so no callback will dequeue for it.
            dequeue("bitfinex");
            bitfinex.removeCoins();
        }
    }


    private void refreshUpbit() {
        Request request = new Request.Builder().url(UPBIT_URL).build();

        try {
            client.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    dequeue("upbit");
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    if (response != null) {
                        try {
                            String body = response.body().string();
                            JSONArray arr = new JSONArray(body);
                            for (int i = 0; i < arr.length(); i++) {
                                Coin coin = new Coin();
                                JSONObject obj = arr.getJSONObject(i);
                                coin.setCurrency(obj.getString("market")); //KRW-BTC
                                coin.setHigh(obj.getDouble("high_price"));
                                coin.setLow(obj.getDouble("low_price"));
                                coin.setLast(obj.getDouble("trade_price"));
                                coin.setVolume(obj.getDouble("acc_trade_volume_24h"));
                                // Unlike Bitfinex, a parse error part way through keeps the coins
                                // already added and the older ones from earlier rounds.
                                coin.setChange(calcChange(upbit.getCoin(coin.getCurrency()), coin));
                                upbit.addCoin(coin.getCurrency(), coin);
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    dequeue("upbit");
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
            dequeue("upbit");
        }
    }

    private void refreshCoinOne() {
        Request request = new Request.Builder().url(COINONE_URL).build();
        try {

            client.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    dequeue("coinone");
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    if (response != null) {
                        try {
                            String body = response.body().string();
                            JSONObject obj = new JSONObject(body);
                            Iterator<String> iter = obj.keys();
                            while (iter.hasNext()) {
                                try {
                                    // Each key has its own try, so a key whose value is not an
                                    // object with these fields is skipped without stopping the
                                    // loop.
                                    Coin coin = new Coin();
                                    String key = iter.next();
                                    JSONObject c = obj.getJSONObject(key);
                                    coin.setCurrency(c.getString("currency"));
                                    coin.setHigh(c.getDouble("high"));
                                    coin.setLow(c.getDouble("low"));
                                    coin.setLast(c.getDouble("last"));
                                    coin.setVolume(c.getDouble("volume"));
                                    // The holder key is the JSON key, not the "currency" field
                                    // stored in the coin.
                                    coin.setChange(calcChange(coinOne.getCoin(key), coin));
                                    coinOne.addCoin(key, coin);
                                } catch (Exception e) {
                                }
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    dequeue("coinone");
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
            dequeue("coinone");
        }
    }

    private void refreshBitThumb() {
        Request request = new Request.Builder().url(BITTHUMB_URL).build();
        try {

            client.newCall(request).enqueue(new Callback() {

                @Override
                public void onFailure(Call call, IOException e) {
                    dequeue("bithumb");
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    if (response != null) {
                        try {
                            String body = response.body().string();
                            // getJSONObject throws when "data" is missing or not an object; that
                            // lands in the outer catch and nothing is updated.
                            JSONObject obj = new JSONObject(body).getJSONObject("data");
                            if (obj != null) {
                                Iterator<String> iter = obj.keys();

                                while (iter.hasNext()) {
                                    try {
                                        Coin coin = new Coin();
                                        String key = iter.next();
                                        JSONObject c = obj.getJSONObject(key);
                                        // The key is used both as the coin's currency and as its
                                        // holder key.
                                        coin.setCurrency(key);
                                        coin.setHigh(c.getDouble("max_price"));
                                        coin.setLow(c.getDouble("min_price"));
                                        coin.setLast(c.getDouble("closing_price"));
                                        // The volume is "units_traded", a count of coins rather
                                        // than a won amount.
                                        coin.setVolume(c.getDouble("units_traded"));
                                        coin.setChange(calcChange(bitThumb.getCoin(key), coin));
                                        bitThumb.addCoin(key, coin);
                                    } catch (Exception e) {
                                    }
                                }
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    dequeue("bithumb");
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
            dequeue("bithumb");
        }
    }


    private void refreshKorbit() {
        String domain = null;
        try {
            domain = getDomainName(KORBIT_URL);
        } catch (Exception e) {
            e.printStackTrace();
            // Leaving here starts no request and notifies no one; refresh() goes on with the
            // remaining sources.
            return;
        }

        if (domain == null)
            return;

        // 도메인 조회가 안 되면 korbit 요청은 건너뜀 (queueCount 에 포함되지 않음)
        if (testDNS(domain)) {

            // The request also passes the client's DNS interceptor, so the host is looked up a
            // second time with the 3 second limit.
            Request request = new Request.Builder().url(KORBIT_URL).build();
            try {

                client.newCall(request).enqueue(new Callback() {

                    @Override
                    public void onFailure(Call call, IOException e) {
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        if (response != null) {
                            try {
                                String body = response.body().string();
                                JSONObject obj = new JSONObject(body);
                                Iterator<String> iter = obj.keys();
                                while (iter.hasNext()) {
                                    try {
                                        Coin coin = new Coin();
                                        String key = iter.next();
                                        JSONObject c = obj.getJSONObject(key);
                                        coin.setCurrency(key);
                                        coin.setHigh(c.getDouble("high"));
                                        coin.setLow(c.getDouble("low"));
                                        coin.setLast(c.getDouble("last"));
                                        coin.setVolume(c.getDouble("volume"));
                                        coin.setChange(calcChange(korBit.getCoin(key), coin));
                                        korBit.addCoin(key, coin);
                                    } catch (Exception e) {
                                    }
                                }

                                // Listener is told directly after parsing, outside dequeue(), so
                                // it does not affect queueCount, firstRun or isRequesting.
                                if (mListener != null) {
                                    mListener.done();
                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void refreshBinance() {
        Request request = new Request.Builder().url(BINANCE_URL).build();

        try {
            client.newCall(request).enqueue(new Callback() {

                @Override
                public void onFailure(Call call, IOException e) {
                    dequeue("binance");

                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    if (response != null) {
                        try {
                            String body = response.body().string();
                            JSONArray arr = new JSONArray(body);
                            for (int i = 0; i < arr.length(); i++) {
                                JSONObject obj = arr.getJSONObject(i);
                                // Each element is parsed without a per-element try, so one
                                // malformed ticker stops the loop and keeps only the coins added
                                // before it.
                                if (obj != null){
                                    Coin coin = new Coin();
                                    coin.setCurrency(obj.getString("symbol"));
                                    coin.setHigh(obj.getDouble("highPrice"));
                                    coin.setLow(obj.getDouble("lowPrice"));
                                    coin.setLast(obj.getDouble("lastPrice"));
                                    // Volume comes from quoteVolume, the traded amount in the
                                    // quote currency, unlike the base-unit volumes used for the
                                    // other exchanges.
                                    coin.setVolume(obj.getDouble("quoteVolume"));
                                    coin.setChange(calcChange(binance.getCoin(coin.getCurrency()), coin));
                                    binance.addCoin(coin.getCurrency(), coin);
                                }
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    dequeue("binance");
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
            dequeue("binance");
        }
    }

    /**
     * Compares last prices only: no previous coin gives NORMAL, a previous price strictly above
     * the new one gives DOWN, and equal or higher new prices give UP, so 100 followed by 100 is
     * UP.
     */
    private Coin.ChangeType calcChange(Coin currentCoin, Coin newCoin) {
        if (currentCoin == null)
            return Coin.ChangeType.NORMAL;

        if (currentCoin.getLast() > newCoin.getLast())
            return Coin.ChangeType.DOWN;
        else
            return Coin.ChangeType.UP;
    }

    /**
     * Only one listener is held; a new subscription replaces the old one.
     */
    public void subscribe(EngineListener listener) {
        mListener = listener;
    }

    /**
     * Clears the listener whatever argument is passed.
     */
    public void unsubscribe(EngineListener listener) {
        mListener = null;
    }

    /**
     * Holders are returned as the live instances that callback threads keep updating.
     */
    public Poloniex getPoloniex() {
        return poloniex;
    }

    public Bittrex getBittrex() {
        return bittrex;
    }

    public Bitfinex getBitfinex() {
        return bitfinex;
    }

    public Binance getBinance() {
        return binance;
    }

    public BitThumb getBitThumb() {
        return bitThumb;
    }

    /**
     * Returns 0 until the first successful rate fetch.
     */
    public double getUsdCurrency() {
        return usdCurrency;
    }

    public CoinOne getCoinOne() {
        return coinOne;
    }

    public KorBit getKorbit() {
        return korBit;
    }

    public Upbit getUpbit() { return upbit; }

    /**
     * Application interceptor that refuses to send a request whose host cannot be resolved within
     * mTimeoutMillis; the 3000 passed at construction allows 3 seconds.
     */
    public static class DNSTimeoutInterceptor implements Interceptor {

        long mTimeoutMillis;

        public DNSTimeoutInterceptor(long timeoutMillis) {
            mTimeoutMillis = timeoutMillis;
        }

        @Override
        public Response intercept(Chain chain) throws IOException {
            final Request request = chain.request();
            boolean connectable = DNSResolver.isDNSReachable(request.url().host(), mTimeoutMillis);
            if (!connectable) {
                // OkHttp reports this IOException to the call's onFailure(), so each source still
                // dequeues as on any network error.
                throw new UnknownHostException("DNS timeout");
            }
            return chain.proceed(request);
        }

        private static class DNSResolver implements Runnable {
            private InetAddress mAddress;
            private String mDomain;

            public DNSResolver(String domain) {
                mDomain = domain;
            }

            /**
             * Same wait-and-check as testDNS() but with a caller-chosen wait and a named thread;
             * an interrupted join is caught and returns false.
             */
            public static boolean isDNSReachable(final String domainUrl, long waitTimeMillis) {
                try {
                    DNSResolver dnsRes = new DNSResolver(domainUrl);
                    Thread t = new Thread(dnsRes, "DNSResolver");
                    t.start();
                    // If the wait expires the resolver thread keeps running, and its late result
                    // is ignored because get() has already been read.
                    t.join(waitTimeMillis);
                    InetAddress inetAddr = dnsRes.get();
                    if (inetAddr == null) {
                        return false;
                    } else {
                        return true;
                    }

                } catch (Exception e) {
                    return false;
                }
            }

            /**
             * A failed lookup leaves mAddress null, which isDNSReachable() reports as unreachable.
             */
            public void run() {
                try {
                    InetAddress addr = InetAddress.getByName(mDomain);
                    set(addr);
                } catch (UnknownHostException e) {
                }
            }

            public synchronized void set(InetAddress address) {
                mAddress = address;
            }

            public synchronized InetAddress get() {
                return mAddress;
            }
        }
    }
}
