/*
 * Holds one coin's market figures as strings and turns a JSON array of prices into a styled chart
 * line. The getters for rank, price, volume, market cap and supply turn the literal text "null"
 * into "0". The change getters turn a null reference or the text "null" into "---", and otherwise
 * round the value to two decimals. getId rewrites one id before returning it.
 */
package com.ralnetix.coinmaster.model.global;

import com.ralnetix.coinmaster.CoinApplication;
import com.ralnetix.coinmaster.R;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class CoinData {
    String imageUrl, btcPrice, price;
    public LineData getSparkline() {
        return sparkline;
    }

    public void setSparkline(JSONArray sparkline) {
        List<Entry> sparklineEntries = new ArrayList<Entry>();
        // Each readable element becomes a point with x set to its index and y set to its value,
        // e.g. [1.5, 2.0] gives (0, 1.5) and (1, 2.0). An element that can't be read as a double
        // is skipped, but later points keep their own indices, so gaps can appear in x. A null
        // array produces an empty data set.
        if(sparkline!=null) {
            for (int i = 0; i < sparkline.length(); i++) {
                try {
                    sparklineEntries.add(new Entry(i, (float) sparkline.getDouble(i)));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        LineDataSet sparklineSet = new LineDataSet(sparklineEntries, "Line Data Set");
        // The colour is read through CoinApplication's static context, so that context must exist
        // before this runs.
        sparklineSet.setColor(CoinApplication.getContext().getResources().getColor(R.color.lineColor));
        sparklineSet.setLineWidth(1f);
        sparklineSet.setDrawCircles(false);
        sparklineSet.setDrawCircleHole(false);
        this.sparkline = new LineData(sparklineSet);
    }

    LineData sparkline;

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    /**
     * Returns "ripple" when the stored id is "xrp" and passes any other id through; calling this
     * before setId throws NullPointerException.
     */
    public String getId() {
        if(id.equals("xrp"))
            return "ripple";
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    String id;
    String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSymbol() {
        return symbol;
    }

    public void setSymbol(String symbol) {
        this.symbol = symbol;
    }

    String symbol;
    /**
     * This getter and the similar ones below compare with the four-letter text "null", not a Java
     * null, so a field that was never set throws NullPointerException.
     */
    public String getRank() {
        if(rank.equals("null"))
            return "0";
        return rank;
    }

    public void setRank(String rank) {
        this.rank = rank;
    }

    String rank;

    public String getPrice() {
        if(price.equals("null"))
            return "0";
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    /**
     * Unlike price, this returns the stored value as it is, including null or "null".
     */
    public String getBtcPrice() {
        return btcPrice;
    }

    public void setBtcPrice(String btcPrice) {
        this.btcPrice = btcPrice;
    }

    public String getVolume() {
        if(volume.equals("null"))
            return "0";
        return volume;
    }

    public void setVolume(String volume) {
        this.volume = volume;
    }

    String volume;
    public String getMarketCap() {
        if(marketCap.equals("null"))
            return "0";
        return marketCap;
    }

    public void setMarketCap(String marketCap) {
        this.marketCap = marketCap;
    }

    String marketCap;
    public String getAvailableSupply() {
        if(availableSupply.equals("null"))
            return "0";
        return availableSupply;
    }

    public void setAvailableSupply(String availableSupply) {
        this.availableSupply = availableSupply;
    }

    String availableSupply;
    public String getTotalSupply() {
        if(totalSupply.equals("null"))
            return "0";
        return totalSupply;
    }

    public void setTotalSupply(String totalSupply) {
        this.totalSupply = totalSupply;
    }

    String totalSupply;

    public String getChange1h() {
        if(change1h == null || change1h.equals("null"))
            return "---";
        // Parses the text and keeps two decimals, e.g. "1.23456" becomes "1.23". Text that is not
        // a number throws NumberFormatException. String.format uses the default locale, so the
        // decimal separator may be a comma.
        String per = String.format("%.2f", Double.parseDouble(change1h));
        return per;
    }

    public void setChange1h(String change1h) {
        this.change1h = change1h;
    }

    String change1h;
    public String getChange24h() {
        if(change24h == null || change24h.equals("null"))
            return "---";
        String per = String.format("%.2f", Double.parseDouble(change24h));
        return per;
    }

    public void setChange24h(String change24h) {
        this.change24h = change24h;
    }

    String change24h;

    public String getChange7d() {
        if(change7d == null || change7d.equals("null"))
            return "---";
        String per = String.format("%.2f", Double.parseDouble(change7d));
        return per;
    }

    public void setChange7d(String change7d) {
        this.change7d = change7d;
    }

    String change7d;
}
