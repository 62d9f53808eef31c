/*
 * Fetches crypto news from two sources and passes each batch to one registered listener. request()
 * starts both fetches at once on the shared OkHttp client: one from a signed JSON newsflash
 * endpoint, and one from an RSS search feed chosen by device country. Each callback runs on an
 * OkHttp worker thread, parses its body into a list of Article, and calls coinnessDone or
 * googleDone, or onError on failure. The two results arrive independently and in no fixed order,
 * so a listener may see two lists, one list and one error, or two errors.
 */
package com.ralnetix.coinmaster.controller;

import com.ralnetix.coinmaster.model.rss.Article;

import java.io.IOException;
import java.io.StringReader;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

public class RssEngine {

    /**
     * Each feed URL carries a fixed, already percent-encoded search query plus hl, gl and ceid
     * parameters for the feed's language and region; requestRss picks one of the four.
     */
    private static final String RSS_URL = "https://news.google.com/rss/search?q=%EB%B9%84%ED%8A%B8%EC%BD%94%EC%9D%B8+OR+%EA%B0%80%EC%83%81%ED%99%94%ED%8F%90+OR+%EC%95%94%ED%98%B8%ED%99%94%ED%8F%90+OR+%EC%9D%B4%EB%8D%94%EB%A6%AC%EC%9B%80+OR+%EB%B8%94%EB%A1%9D%EC%B2%B4%EC%9D%B8&hl=ko&gl=KR&ceid=KR:ko";
    private static final String RSS_URL_US = "https://news.google.com/rss/search?q=bitcoin+OR+cryptocurrency+OR+ethereum+OR+blockchain&hl=en-US&gl=US&ceid=US:en";
    private static final String RSS_URL_JP = "https://news.google.com/rss/search?q=%E3%83%93%E3%83%83%E3%83%88%E3%82%B3%E3%82%A4%E3%83%B3+OR+%E4%BB%AE%E6%83%B3%E9%80%9A%E8%B2%A8+OR+%E3%82%A4%E3%83%BC%E3%82%B5%E3%83%AA%E3%82%A2%E3%83%A0+OR+%E3%83%96%E3%83%AD%E3%83%83%E3%82%AF%E3%83%81%E3%82%A7%E3%83%BC%E3%83%B3&hl=jp&gl=JP&ceid=JP:jp";
    private static final String RSS_URL_CN = "https://news.google.com/rss/search?q=%E6%AF%94%E7%89%B9%E5%B8%81+OR+%E8%99%9A%E6%8B%9F%E8%B4%A7%E5%B8%81+OR+%E4%BB%A5%E5%A4%AA%E5%9D%8A+OR+%E5%8C%BA%E5%9D%97%E9%93%BE&hl=zh-CN&gl=CN&ceid=CN:zh-Hans";

    /**
     * Base of the newsflash list endpoint; getCoinnessUrl appends the query string and signature
     * to it.
     */
    private static final String COINNESS_BASE_URL = "https://api.coinness.live/newsflash/list";

    /**
     * Shared by both requests: each call gets 8-second connect and read timeouts, and
     * Engine.DNSTimeoutInterceptor is built with 3000 here while TradeEngine passes 5000.
     */
    OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(8, TimeUnit.SECONDS)
            .addInterceptor(new Engine.DNSTimeoutInterceptor(3000))
            .readTimeout(8, TimeUnit.SECONDS)
            .build();

    /**
     * getInstance creates this on its first call and returns the same object afterwards, so every
     * caller shares one listener slot.
     */
    private static RssEngine engine = null;
    /**
     * Holds one listener at a time, so a second subscribe replaces the first. Callbacks read this
     * field when the response arrives, not when request() was called.
     */
    private RssEngineListener mListener;

    private RssEngine() {

    }

    public static RssEngine getInstance() {
        if (engine == null) engine = new RssEngine();
        return engine;
    }

    /**
     * Both calls only enqueue work and return at once; the listener methods fire later, in
     * whatever order the responses complete.
     */
    public void request() {
        requestCoinness();
        requestRss();
    }

    private String getCoinnessUrl() {

        // Seconds since the epoch, for example 1234567 ms becomes 1234; the same value goes into
        // both the signed string and the URL.
        final long now = new Date().getTime() / 1000L;
        // The secret is appended to the signed string but is never placed in the URL.
        final String secret = "YOUR_COINNESS_SECRET";

        // Coinness language code per device country; "3" for everything else.
        String language = "3";
        switch (Locale.getDefault().getCountry()) {
            case "CN":
                language = "1";
                break;
            case "KR":
                language = "4";
                break;
            default:
                break;
        }

        // The signed string holds the same parameter values, in the same order, as the URL below,
        // without the sign parameter and with the secret joined directly after the timestamp; both
        // strings must be kept in step.
        String signSource = "app_id=" + "YOUR_COINNESS_APP_ID"
                + "&language=" + language
                + "&size=" + 30
                + "&timestamp=" + now
                + secret;

        // Returns 32 lowercase hex characters, or null if MD5 is unavailable, in which case the
        // URL carries the text null as sign.
        String sign = getSign(signSource);

        String url = COINNESS_BASE_URL
                + "?app_id=" + "YOUR_COINNESS_APP_ID"
                + "&language=" + language
                + "&size=" + 30
                + "&timestamp=" + now
                + "&sign=" + sign;

        return url;
    }

    /**
     * Hashes the string's bytes, in the platform default charset, with MD5 and returns the digest
     * as lowercase hex, two characters per byte.
     */
    public String getSign(String strTarget) {
        String strResult = null;
        try {
            // Get an instance of MessageDigest.
            MessageDigest digest = MessageDigest.getInstance("MD5");
            // change string target to a string of the binary.
            byte[] byteData = strTarget.getBytes();
            // Update the digest using the specified array of bytes.
            digest.update(byteData);
            // After the digest has been updated, execute the digest.digest().
            byte[] byteDigest = digest.digest();
            // Create hexidecimal values from the byteDigest.
            StringBuffer strHexString = new StringBuffer();
            // The & 0xff turns a negative byte into 0..255, and adding 0x100 forces three hex
            // digits so that substring(1) keeps a leading zero. Byte 0x0a gives 0x10a, then "10a",
            // then "0a"; byte 0xff gives "1ff", then "ff".
            for (int i = 0; i < byteDigest.length; i++) {
                strHexString.append(
                        Integer.toString(
                                (byteDigest[i] & 0xff) + 0x100, 16).substring(1));
            }
            strResult = strHexString.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return strResult;
    }

    /**
     * Maps each entry of "items" into an Article. A missing field, a non-JSON body or a transport
     * failure ends in onError.
     */
    private void requestCoinness() {

        Request request = new Request.Builder()
                .url(getCoinnessUrl())
                .build();

        try {
            client.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    e.printStackTrace();
                    RssEngineListener listener = mListener;
                    if (listener != null) listener.onError();
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    // OkHttp calls onResponse for any HTTP status, so an error status only ends in
                    // onError if its body fails to parse.
                    if (response != null) {
                        try {
                            String jsonStr = response.body().string();
                            JSONObject jsonObject = new JSONObject(jsonStr);

                            // getJSONArray throws if items is missing or not an array, and getLong
                            // and getString below throw the same way, so one bad item discards the
                            // whole batch.
                            JSONArray itemsArray = jsonObject.getJSONArray("items");

                            ArrayList<Article> articleList = new ArrayList<>();

                            for (int idx = 0 ; idx < itemsArray.length() ; idx++){
                                JSONObject item = (JSONObject)itemsArray.get(idx);

                                long updateTime = item.getLong("update_time");
                                String title = item.getString("title");
                                String content = item.getString("content");

                                Article newArticle = new Article();
                                // update_time is in seconds and is scaled to milliseconds to match
                                // the RSS path; for example 1234 becomes 1234000.
                                newArticle.setDate(updateTime*1000);
                                newArticle.setTitle(title);
                                newArticle.setContent(content);

                                articleList.add(newArticle);
                            }

                            // An empty items array still reaches coinnessDone, as an empty list.
                            if (mListener != null) mListener.coinnessDone(articleList);
                            return;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    // Read once, so an unsubscribe on another thread can't clear it between the
                    // check and the call.
                    RssEngineListener listener = mListener;
                    if (listener != null) listener.onError();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void requestRss() {

        Request request;

        // Only the country part of the default locale is checked: KR, CN and JP get their own
        // feeds, and every other country gets the US feed.
        String country = Locale.getDefault().getCountry();

        switch (country) {
            case "KR":
                request = new Request.Builder()
                        .url(RSS_URL)
                        .build();
                break;
            case "CN":
                request = new Request.Builder()
                        .url(RSS_URL_CN)
                        .build();
                break;
            case "JP":
                request = new Request.Builder()
                        .url(RSS_URL_JP)
                        .build();
                break;
            case "US":
            default:
                request = new Request.Builder()
                        .url(RSS_URL_US)
                        .build();
                break;
        }

        try {
            client.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    e.printStackTrace();
                    RssEngineListener listener = mListener;
                    if (listener != null) listener.onError();
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    if (response != null) {
                        try {
                            String contentsString = response.body().string();
                            ArrayList<Article> articleList = new ArrayList<>();

                            // 분석시작
                            Article tmpArticle = null;
                            XmlPullParserFactory pullParserFactory = XmlPullParserFactory.newInstance();
                            XmlPullParser parser = pullParserFactory.newPullParser();

                            parser.setInput(new StringReader(contentsString));

                            int eventType = parser.getEventType();
                            // A START_TAG of item opens a new Article, later pubDate, title, link
                            // and description tags fill it, and the END_TAG of item appends it.
                            // Tags before the first item, such as the channel's own title and
                            // link, are skipped because tmpArticle is still null then.
                            while (eventType != XmlPullParser.END_DOCUMENT) {
                                switch (eventType) {
                                    case XmlPullParser.START_TAG:
                                        String tagName = parser.getName();
                                        String nextText = "";
                                        if (tagName.equals("item")) {
                                            tmpArticle = new Article();
                                        }
                                        if (tmpArticle != null) {
                                            if (tagName.equals("pubDate")) {
                                                // nextText reads the element's text and leaves the
                                                // parser on its END_TAG, so the next() at the bottom
                                                // of the loop moves past that tag.
                                                nextText = parser.nextText();
                                                // Locale.US is needed for the English day and month
                                                // names, and the literal GMT suffix is read as UTC.
                                                // A pubDate in any other form throws ParseException,
                                                // which sends the whole feed to onError.
                                                SimpleDateFormat dateFormat = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss 'GMT'", Locale.US);
                                                dateFormat.setTimeZone(TimeZone.getTimeZone("Etc/UTC"));
                                                Date date = dateFormat.parse(nextText);

                                                tmpArticle.setDate(date.getTime());
                                            }
                                            if (tagName.equals("title")) {
                                                nextText = parser.nextText();
                                                tmpArticle.setTitle(nextText);
                                            }
                                            if (tagName.equals("link")) {
                                                nextText = parser.nextText();
                                                tmpArticle.setArticleUrl(nextText);
                                            }
                                            if (tagName.equals("description")) {
                                                Pattern r;
                                                Matcher m;

                                                // The greedy (.*) captures from the first src quote
                                                // up to the last quote before border="1"; a
                                                // description without this tag leaves the image URL
                                                // unset.
                                                r = Pattern.compile("<img src=\"(.*)\" border=\"1\">");
                                                nextText = parser.nextText();
                                                m = r.matcher(nextText);
                                                if (m.find()) {
                                                    String matchStr = m.group(1);
                                                    if (matchStr != null) {
                                                        tmpArticle.setImageUrl(matchStr);
                                                    }
                                                }

                                                // The lazy (.+?) stops at the first closing font
                                                // tag, so only the text of the first font element
                                                // with this color becomes the source.
                                                r = Pattern.compile("<font color=\"#6f6f6f\">(.+?)<\\/font>");
                                                m = r.matcher(nextText);
                                                if (m.find()) {
                                                    String matchStr = m.group(1);
                                                    if (matchStr != null) {
                                                        tmpArticle.setSource(matchStr);
                                                    }
                                                }
                                            }
                                        }
                                        break;

                                    case XmlPullParser.END_TAG:
                                        String endTagName = parser.getName();
                                        if (endTagName.equals("item")) {
                                            // Adds the article as filled so far; any field whose
                                            // tag was absent keeps whatever Article sets by
                                            // default.
                                            articleList.add(tmpArticle);
                                        }
                                        break;
                                }
                                eventType = parser.next();
                            }

                            // Reached only if the whole document parsed; a feed with no item
                            // elements gives an empty list.
                            if (mListener != null) mListener.googleDone(articleList);
                            return;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    // Read once, so an unsubscribe on another thread can't clear it between the
                    // check and the call.
                    RssEngineListener listener = mListener;
                    if (listener != null) listener.onError();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void subscribe(RssEngineListener listener) {
        this.mListener = listener;
    }

    /**
     * Sets the listener to null, so responses still in flight find no listener and are dropped.
     */
    public void unsubscribe(RssEngineListener listener) {
        this.mListener = null;
    }

    /**
     * Every method is called on an OkHttp worker thread, and each done call receives a newly built
     * list.
     */
    public interface RssEngineListener {
        void googleDone(ArrayList<Article> rssDataSet);

        void coinnessDone(ArrayList<Article> coinnessSet);

        void onError();
    }
}
