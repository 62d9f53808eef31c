/*
 * Checks that CircularViewPagerHandler, attached as a page-change listener, wraps a three-page
 * pager from its last page to its first and back, and leaves the other pages alone. drag() feeds
 * scroll states straight to the handler, so the test sets the exact order of state changes without
 * simulating touch.
 */
package com.ralnetix.coinmaster.view.custom;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CircularViewPagerHandlerTest {
    /**
     * A minimal three-page adapter. isViewFromObject compares by identity because instantiateItem
     * returns the page view itself.
     */
    private ViewPager pagerOfThree() {
        ViewPager pager = new ViewPager(RuntimeEnvironment.getApplication());
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return 3;
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                View page = new View(container.getContext());
                container.addView(page);
                return page;
            }
        });
        return pager;
    }

    /**
     * Calls the handler directly with each state in the given order.
     */
    private static void drag(CircularViewPagerHandler handler, int... states) {
        for (int state : states) handler.onPageScrollStateChanged(state);
    }

    @Test
    public void wrapsAtBothEndsOnly() {
        ViewPager pager = pagerOfThree();
        CircularViewPagerHandler handler = new CircularViewPagerHandler(pager);
        pager.addOnPageChangeListener(handler);

        // A drag that goes straight to idle on the last page, 2, wraps to page 0; the same drag on
        // page 0 wraps back to 2.
        pager.setCurrentItem(2, false);
        drag(handler, ViewPager.SCROLL_STATE_DRAGGING, ViewPager.SCROLL_STATE_IDLE);
        assertEquals(0, pager.getCurrentItem());

        drag(handler, ViewPager.SCROLL_STATE_DRAGGING, ViewPager.SCROLL_STATE_IDLE);
        assertEquals(2, pager.getCurrentItem());

        // On the middle page the same drag leaves the current item unchanged.
        pager.setCurrentItem(1, false);
        drag(handler, ViewPager.SCROLL_STATE_DRAGGING, ViewPager.SCROLL_STATE_IDLE);
        assertEquals(1, pager.getCurrentItem());

        // With SETTLING between the drag and idle, the last page stays put, so only a drag
        // followed directly by idle wraps at an end.
        pager.setCurrentItem(2, false);
        drag(handler, ViewPager.SCROLL_STATE_DRAGGING, ViewPager.SCROLL_STATE_SETTLING, ViewPager.SCROLL_STATE_IDLE);
        assertEquals(2, pager.getCurrentItem());
    }
}
