/*
 * Keeps the selected page and the previous scroll state from the pager's callbacks. It acts only
 * on the step from dragging straight to idle.
 */
package com.ralnetix.coinmaster.view.custom;

import androidx.viewpager.widget.ViewPager;

/**
 * Makes a ViewPager wrap around: a drag past the last page shows the first, and a drag before the
 * first page shows the last. Such a drag ends idle without the pager settling on another page.
 */
public class CircularViewPagerHandler implements ViewPager.OnPageChangeListener {
    private final ViewPager mViewPager;
    /**
     * Seeded from the pager at construction, then kept up to date by onPageSelected, including
     * after this handler's own jumps.
     */
    private int mCurrentPosition;
    private int mScrollState;

    public CircularViewPagerHandler(ViewPager viewPager) {
        mViewPager = viewPager;
        mCurrentPosition = viewPager.getCurrentItem();
    }

    @Override
    public void onPageSelected(int position) {
        mCurrentPosition = position;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // Only a direct DRAGGING-to-IDLE step counts; a drag that settles on a page passes through
        // SETTLING first. Example with four pages: on page 3, a drag past the end ends idle, so
        // last is 3 and the pager jumps to page 0 without animation.
        if (state == ViewPager.SCROLL_STATE_IDLE && mScrollState == ViewPager.SCROLL_STATE_DRAGGING
                && mViewPager.getAdapter() != null) {
            int last = mViewPager.getAdapter().getCount() - 1;
            if (mCurrentPosition == last) {
                mViewPager.setCurrentItem(0, false);
            } else if (mCurrentPosition == 0) {
                mViewPager.setCurrentItem(last, false);
            }
        }
        // Saved last, so the check above compares against the state before this one.
        mScrollState = state;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }
}
