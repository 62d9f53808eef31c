/*
 * Loads recent trades and the order book for one exchange and currency and reports them to a
 * single listener. Callers set the company and currency, subscribe, then call refresh(), which
 * builds both URLs with UrlMaker, fetches them in parallel and turns each body into model objects
 * with TradeParser. KORBIT goes through AsyncTask and HttpsURLConnection and delivers on the main
 * thread; every other company uses the OkHttp client, whose callbacks run on its worker threads.
 * Each request reports tradeDone or orderBookDone on success and error otherwise, so one refresh
 * can yield both a result and an error.
 */
package com.ralnetix.coinmaster.controller;

import android.os.AsyncTask;

import com.ralnetix.coinmaster.controller.tradeparser.TradeParser;
import com.ralnetix.coinmaster.controller.urlmaker.UrlMaker;
import com.ralnetix.coinmaster.model.GlobalVar;
import com.ralnetix.coinmaster.model.trade.OrderBookDataSet;
import com.ralnetix.coinmaster.model.trade.TradeData;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HttpsURLConnection;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class TradeEngine {

    /**
     * Each instance has its own client, unlike RssEngine's shared one; the interceptor is built
     * with 5000 here.
     */
    private OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(8, TimeUnit.SECONDS)
            .addInterceptor(new Engine.DNSTimeoutInterceptor(5000))
            .readTimeout(8, TimeUnit.SECONDS)
            .build();

    /**
     * Must be set before refresh(), because refresh calls equals on it first and a null company
     * throws NullPointerException.
     */
    private GlobalVar.COMPANY mCompany;
    /**
     * Checked for null only on the OkHttp path; refreshKorbit passes it to UrlMaker unchecked.
     */
    private String mCurrency;
    private TradeEngineListener mListener;

    public void setCompany(GlobalVar.COMPANY company) {
        this.mCompany = company;
    }

    public void setCurrency(String currency) {
        this.mCurrency = currency;
    }

    /**
     * Returns false only for a missing currency on the non-KORBIT path; true means the requests
     * were started, not that they succeeded.
     */
    public boolean refresh() {
        // KORBIT is fetched through HttpsURLConnection instead of OkHttp.
        if (this.mCompany.equals(GlobalVar.COMPANY.KORBIT)) {
            return refreshKorbit();
        }

        if (mCurrency == null) return false;

        Request tradeRequest = new Request.Builder()
                .url(UrlMaker.makeTradeURL(mCompany, mCurrency))
                .build();

        Request orderBookRequest = new Request.Builder()
                .url(UrlMaker.makeOrderBookURL(mCompany, mCurrency))
                .build();

        try {
            // The trade and order-book calls are independent, so their callbacks can run
            // concurrently on different OkHttp threads and in either order.
            client.newCall(tradeRequest).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    if (mListener != null) mListener.error();
                    e.printStackTrace();
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    if (response != null) {
                        try {
                            String jsonStr = response.body().string();

                            // A parser exception lands in the catch and falls through to error()
                            // below.
                            List<TradeData> data = TradeParser.makeTradeData(mCompany, mCurrency, jsonStr);
                            if (mListener != null) mListener.tradeDone(data);
                            return;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    if (mListener != null) mListener.error();
                }
            });

            client.newCall(orderBookRequest).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    if (mListener != null) mListener.error();
                    e.printStackTrace();
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    if (response != null) {
                        try {
                            String jsonStr = response.body().string();

                            OrderBookDataSet data = TradeParser.makeOrderBookData(mCompany, mCurrency, jsonStr);
                            if (mListener != null) mListener.orderBookDone(data);
                            return;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    if (mListener != null) mListener.error();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Also returned when enqueuing threw, since the outer catch only logs.
        return true;
    }

    /**
     * Both tasks deliver in onPostExecute on the main thread, unlike the OkHttp path. A null
     * result (non-200 or an exception in requestGet) calls error(), as a failure there does.
     */
    public boolean refreshKorbit() {
        // execute() must run on the main thread, as AsyncTask requires. mCompany and mCurrency are
        // read when doInBackground runs, not when refreshKorbit is called.
        new AsyncTask<Void, Void, String>() {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
            }

            @Override
            protected String doInBackground(Void... voids) {
                String urlStr = UrlMaker.makeTradeURL(mCompany, mCurrency);

                return requestGet(urlStr);
            }

            @Override
            protected void onPostExecute(String result) {
                super.onPostExecute(result);
                if (result == null) {
                    if (mListener != null) mListener.error();
                    return;
                }

                try {
                    // Parsing runs on the main thread here, while on the OkHttp path it runs on a
                    // worker thread.
                    List<TradeData> data = TradeParser.makeTradeData(mCompany, mCurrency, result);
                    if (mListener != null) mListener.tradeDone(data);
                } catch (Exception e) {
                    e.printStackTrace();
                    if (mListener != null) mListener.error();
                }
            }
        }.execute();

        new AsyncTask<Void, Void, String>() {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
            }

            @Override
            protected String doInBackground(Void... voids) {
                String urlStr = UrlMaker.makeOrderBookURL(mCompany, mCurrency);

                return requestGet(urlStr);
            }

            @Override
            protected void onPostExecute(String result) {
                super.onPostExecute(result);
                if (result == null) {
                    if (mListener != null) mListener.error();
                    return;
                }

                try {
                    OrderBookDataSet data = TradeParser.makeOrderBookData(mCompany, mCurrency, result);
                    if (mListener != null) mListener.orderBookDone(data);
                } catch (Exception e) {
                    e.printStackTrace();
                    if (mListener != null) mListener.error();
                }
            }
        }.execute();
        // Always true; failures surface only through error().
        return true;
    }

    /**
     * Blocking GET, called only from doInBackground. Redirects are followed, and a URL that is not
     * HTTPS fails the cast, which is caught and yields null.
     */
    private String requestGet(String urlStr) {

        String jsonResponse = null;

        try {
            HttpsURLConnection urlConnection = (HttpsURLConnection) (new URL(urlStr).openConnection());
            // 5-second connect and read limits, shorter than the OkHttp client's 8 seconds.
            urlConnection.setConnectTimeout(5000);
            urlConnection.setReadTimeout(5000);
            urlConnection.setAllowUserInteraction(false);
            urlConnection.setInstanceFollowRedirects(true);
            urlConnection.setRequestMethod("GET");
            urlConnection.connect();

            if (urlConnection.getResponseCode() == HttpsURLConnection.HTTP_OK) {
                InputStream retrieveStream = urlConnection.getInputStream();
                // The JSON body is UTF-8. Lines are rejoined with "\n", which also adds a trailing
                // newline.
                BufferedReader streamReader = new BufferedReader(new InputStreamReader(retrieveStream, "UTF-8"), 8);
                StringBuilder responseStrBuilder = new StringBuilder();

                String inputStr;
                while ((inputStr = streamReader.readLine()) != null)
                    responseStrBuilder.append(inputStr).append("\n");

                retrieveStream.close();

                jsonResponse = responseStrBuilder.toString();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return jsonResponse;
    }


    /**
     * Replaces any earlier listener, and each callback reads the field at the moment it fires.
     */
    public void subscribe(TradeEngineListener listener) {
        this.mListener = listener;
    }

    /**
     * Responses that arrive later find no listener and are dropped without any report.
     */
    public void unsubscribe() {
        this.mListener = null;
    }

    /**
     * tradeDone and orderBookDone arrive on an OkHttp thread for most companies, and on the main
     * thread for KORBIT.
     */
    public interface TradeEngineListener {
        void tradeDone(List<TradeData> tradeData);

        void orderBookDone(OrderBookDataSet orderBookData);

        void error();
    }
}
