/*
 * Checks the preferences store behind FileManager under Robolectric. It covers the order and
 * de-duplication of the star list, the defaults of an empty store, and read-back of stored choices
 * and indicator toggles. It also checks the capped rate counter. Every test works on an instance
 * built by freshApp, so no stars or settings carry over from an earlier test. Each test writes
 * through setters before reading back through getters.
 */
package com.ralnetix.coinmaster.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ralnetix.coinmaster.model.GlobalVar.COMPANY;
import com.ralnetix.coinmaster.model.GlobalVar.UNIT;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class FileManagerTest {
    private FileManager fileManager;

    @Before
    public void freshStore() {
        // The instance holds the store of the application it was made in; each test has its own.
        ReflectionHelpers.setStaticField(FileManager.class, "fileManager", null);
        // Because the static field was just cleared, getInstance builds a new instance here;
        // without the reset, later tests would read values left by earlier ones.
        fileManager = FileManager.getInstance();
    }

    @Test
    public void starsKeepOrderWithoutDuplicates() {
        fileManager.addStars("bitcoin");
        fileManager.addStars("ethereum");
        // A second add of an id already present must neither duplicate it nor move it, so
        // first-insertion order is what the list keeps.
        fileManager.addStars("bitcoin");
        assertEquals(Arrays.asList("bitcoin", "ethereum"), fileManager.getStars());
        fileManager.removeStars("bitcoin");
        // Removing an id that was never added is expected to change nothing and raise nothing.
        fileManager.removeStars("ripple");
        assertEquals(Arrays.asList("ethereum"), fileManager.getStars());
    }

    @Test
    public void defaultsWhenNothingIsStored() {
        assertTrue(fileManager.getStars().isEmpty());
        assertEquals("USD", fileManager.getGlobalCurrency());
        assertEquals(UNIT.M5, fileManager.getBaseCoinChartUnit());
        assertEquals(COMPANY.UPBIT, fileManager.getLastKorChartCompany());
        assertEquals(GlobalVar.BASE_EXCHANGE.BITFINEX, fileManager.getBaseExchange());
        // The default coin list for this base exchange is expected to hold eight entries before
        // anything is stored.
        assertEquals(8, fileManager.getCoinList(GlobalVar.BASE_EXCHANGE.BITFINEX).size());
        assertFalse(fileManager.getPurchasedProVersion());
    }

    @Test
    public void storedChoicesReadBack() {
        fileManager.setBaseCoinChartUnit(UNIT.H4);
        fileManager.setLastKorChartCompany(COMPANY.BITHUMB);
        fileManager.setGlobalCurrency("KRW");
        // A null currency is expected to be ignored, so the earlier KRW stays stored, as the
        // read-back below checks.
        fileManager.setGlobalCurrency(null);
        assertEquals(UNIT.H4, fileManager.getBaseCoinChartUnit());
        assertEquals(COMPANY.BITHUMB, fileManager.getLastKorChartCompany());
        assertEquals("KRW", fileManager.getGlobalCurrency());
    }

    @Test
    public void indicatorTogglesAreKept() {
        fileManager.setMa(true);
        fileManager.setBollinger(true);
        fileManager.setRsi(true);
        fileManager.setFibo(true);
        fileManager.setQqe(true);
        // Switching one flag off after all five are on checks that each toggle is stored
        // separately and does not touch the others.
        fileManager.setRsi(false);
        assertTrue(fileManager.getMa() && fileManager.getBollinger() && fileManager.getFibo() && fileManager.getQqe());
        assertFalse(fileManager.getRsi());
    }

    @Test
    public void rateCountStopsAtOneHundred() {
        for (int i = 0; i < 120; i++) {
            fileManager.plusRateCount();
            // Reads between increments must not reset the count; 120 increments must leave it at
            // the cap of 100, not at 120.
            fileManager.getRateCount();
        }
        assertEquals(100, fileManager.getRateCount());
    }
}
