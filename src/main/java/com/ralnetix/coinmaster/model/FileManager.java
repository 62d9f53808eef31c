/*
 * Keeps the app's user preferences in a TinyDB store created with the application context and
 * reached through one lazily created shared instance. Each getter reads the store on every call
 * and substitutes a default when nothing usable is saved, while setters write straight through;
 * list and counter updates read the current value, change it and write the whole value back. The
 * rate counter alone is also cached in memory, and once that cache reaches 100 the store is
 * neither read nor written for it again.
 */
package com.ralnetix.coinmaster.model;

import com.ralnetix.coinmaster.CoinApplication;

import java.util.ArrayList;

public class FileManager {
    private static final String STAR = "STAR";
    private static final String GLOBAL_CURRENCY = "GLOBAL_CURRENCY";
    private static final String BASE_COIN_CHART_UNIT = "BASE_COIN_CHART_UNIT";
    private static final String RATE_COUNT = "RATE_COUNT";
    private static final String BITFINEX_LIST = "BITFINEX_LIST";
    private static final String BASE_EXCHANGE = "BASE_EXCHANGE";

    private static FileManager fileManager;
    /**
     * Only getRateCount assigns this; plusRateCount just checks it. With 99 stored and a fresh
     * instance, plusRateCount writes 100 while the cache holds 99; the next call caches 100 and
     * writes 101; after that both methods skip the store and getRateCount keeps returning 100.
     */
    private int mRateCount = 0;

    private FileManager() {
    }

    public static FileManager getInstance() {
        if (fileManager == null)
            fileManager = new FileManager();
        return fileManager;
    }

    /**
     * Created when the singleton is first built, so CoinApplication.getContext() must already
     * return a context by the first getInstance call.
     */
    TinyDB tinyDB = new TinyDB(CoinApplication.getContext());

    public ArrayList<String> getStars() {
        return tinyDB.getListString(STAR);
    }

    public void addStars(String id) {
        ArrayList<String> stars = getStars();
        // A null list is treated as empty, and an id already present returns early, so addStars
        // never stores the same id twice.
        if (stars == null)
            stars = new ArrayList<>();
        for (int i = 0; i < stars.size(); i++) {
            if (stars.get(i).equals(id))
                return;
        }
        stars.add(id);
        tinyDB.putListString(STAR, stars);
    }

    public void removeStars(String id) {
        ArrayList<String> stars = getStars();
        // Only the first matching id is removed, and the list is written back even when nothing
        // matched.
        for (int i = 0; i < stars.size(); i++) {
            if (stars.get(i).equals(id)) {
                stars.remove(i);
                break;
            }

        }
        tinyDB.putListString(STAR, stars);
    }

    public String getGlobalCurrency() {
        String name = tinyDB.getString(GLOBAL_CURRENCY);
        if (name == null || name.equals("")) {
            name = GlobalVar.BASE_CURRENCY.USD.name();
        }
        return name;
    }

    public void setGlobalCurrency(String data) {
        if (data == null) {
            return;
        }
        tinyDB.putString(GLOBAL_CURRENCY, data);
    }

    public GlobalVar.UNIT getBaseCoinChartUnit() {
        String unit = tinyDB.getString(BASE_COIN_CHART_UNIT);
        // The stored value is the localized label written by setBaseCoinChartUnit, mapped back
        // through the current resources; a missing, empty or no longer matching label falls back
        // to M5.
        GlobalVar.UNIT u = GlobalVar.UNIT.getUnit(unit);
        if (u == null) {
            u = GlobalVar.UNIT.M5;
        }
        return u;
    }

    public void setBaseCoinChartUnit(GlobalVar.UNIT unit) {
        if (unit == null) {
            return;
        }
        tinyDB.putString(BASE_COIN_CHART_UNIT, GlobalVar.UNIT.getName(unit));
    }

    public void setLastKorChartCompany(GlobalVar.COMPANY company) {
        if (company == null) {
            return;
        }
        // Saved as the lowercase name, e.g. "upbit"; getCompany upper-cases it again when reading.
        tinyDB.putString("lastKorChartCompany", company.getName());
    }

    public GlobalVar.COMPANY getLastKorChartCompany() {
        GlobalVar.COMPANY company = GlobalVar.COMPANY.UPBIT;
        String name = tinyDB.getString("lastKorChartCompany");
        // UPBIT is only the result when nothing is saved; COMPANY.getCompany never returns null
        // and maps unknown names to BITFINEX, so a saved but unrecognized name yields BITFINEX.
        if (name != null && !name.isEmpty()) {
            company = GlobalVar.COMPANY.getCompany(name);
            if (company != null) {
                return company;
            }
        }
        return company;
    }

    public void addPositionAmount(int amount) {
        int pAmount = positionAmount();
        // Read, add and write with no bounds, so decreasePositionAmount can take the value below
        // zero.
        tinyDB.putInt("positionAmount", pAmount + amount);
    }

    public void decreasePositionAmount() {
        int pAmount = positionAmount();
        tinyDB.putInt("positionAmount", pAmount - 1);
    }

    public int positionAmount() {
        return tinyDB.getInt("positionAmount");
    }

    public void plusRateCount() {
        if (mRateCount < 100) {
            int count = getRateCount();
            tinyDB.putInt(RATE_COUNT, count + 1);
        }
    }

    public int getRateCount() {
        if (mRateCount < 100) {
            mRateCount = tinyDB.getInt(RATE_COUNT);
        }
        return mRateCount;
    }

    public GlobalVar.BASE_EXCHANGE getBaseExchange() {
        String name = tinyDB.getString(BASE_EXCHANGE);
        if (name == null || name.equals("")) {
            name = GlobalVar.BASE_EXCHANGE.BITFINEX.name();
        }
        // valueOf throws IllegalArgumentException if the saved text is not exactly KOREA, JAPAN or
        // BITFINEX.
        return GlobalVar.BASE_EXCHANGE.valueOf(name);

    }

    public void setUsedPremium() {
        tinyDB.putBoolean("usedPremium", true);
    }

    public boolean getUsedPremium() {
        return tinyDB.getBoolean("usedPremium");
    }

    public void setPurchasedProVersion(boolean data) {
        tinyDB.putBoolean("purchased", data);
    }

    public boolean getPurchasedProVersion() {
        return tinyDB.getBoolean("purchased");
    }

    public void setFibo(boolean isOn) {
        tinyDB.putBoolean("fibo", isOn);
    }

    public boolean getFibo() {
        return tinyDB.getBoolean("fibo");
    }

    public void setQqe(boolean isOn) {
        tinyDB.putBoolean("qqe", isOn);
    }

    public boolean getQqe() {
        return tinyDB.getBoolean("qqe");
    }

    public void setRsi(boolean isOn) {
        tinyDB.putBoolean("rsi", isOn);
    }

    public boolean getRsi() {
        return tinyDB.getBoolean("rsi");
    }

    public void setMa(boolean isOn) {
        tinyDB.putBoolean("ma", isOn);
    }

    public boolean getMa() {
        return tinyDB.getBoolean("ma");
    }

    public void setBollinger(boolean isOn) {
        tinyDB.putBoolean("bollinger", isOn);
    }

    public boolean getBollinger() {
        return tinyDB.getBoolean("bollinger");
    }


    public ArrayList<String> getCoinList(GlobalVar.BASE_EXCHANGE baseExchange) {
        ArrayList<String> list = null;
        String key = "";
        // Only BITFINEX has a case, so KOREA and JAPAN return null; an empty saved list is
        // replaced by eight default symbols, which are returned but not saved.
        switch (baseExchange) {
            case BITFINEX:
                key = BITFINEX_LIST;
                list = tinyDB.getListString(key);
                if (list.size() == 0) {
                    list = new ArrayList<>();
                    list.add("BTC");
                    list.add("BCH");
                    list.add("ETH");
                    list.add("XRP");
                    list.add("LTC");
                    list.add("ZEC");
                    list.add("XMR");
                    list.add("DASH");
                }
                break;
        }
        return list;
    }


}
