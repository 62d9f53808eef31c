/*
 * Shows two news feeds as swipeable pages under a tab bar, fed by a shared RSS engine that this
 * fragment subscribes to in onCreate and leaves in onDestroy. onCreateView builds the pages, tabs
 * and menu buttons, and onViewCreated then attaches a list and adapter to each page and asks the
 * engine for the first load. Later loads come from the bottom refresh button and from onResume,
 * each held back by a boolean that a delayed handler post turns back on: ten seconds for the
 * button and sixty for resume. Engine results are posted through one handler, and the Google
 * result also hides the spinner and stamps the refresh time.
 */
package com.ralnetix.coinmaster.view;

import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.ralnetix.coinmaster.MainActivity;
import com.ralnetix.coinmaster.R;
import com.ralnetix.coinmaster.controller.RssEngine;
import com.ralnetix.coinmaster.model.FileManager;
import com.ralnetix.coinmaster.model.rss.Article;
import com.ralnetix.coinmaster.view.adapter.CoinnessAdapter;
import com.ralnetix.coinmaster.view.adapter.RssAdapter;
import com.ralnetix.coinmaster.view.custom.MyLinearLayoutManager;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

public class RssFragment extends Fragment implements RssEngine.RssEngineListener {

    private View mRootView;
    private RssEngine mEngine;
    RecyclerView coinnessRssList;
    RecyclerView googleRssList;
    RssAdapter mGoogleAdapter;
    CoinnessAdapter mCoinnessAdapter;
    private ViewPager mViewPager;

    private String[] mTitles;
    private CommonTabLayout mTabLayout;
    /**
     * Indexed like mTitles: slot 0 is the Coinness tab and slot 1 the Google tab, so both icon
     * arrays must stay as long as the titles array.
     */
    private int[] mIconUnselectIds = new int[]{
            R.drawable.ic_newsfeed_unselected, R.drawable.ic_news_unselected};
    private int[] mIconSelectIds = new int[]{
            R.drawable.ic_newsfeed_selected, R.drawable.ic_news};
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    private View mCoinnessView;
    private View mGoogleView;
    private Handler mHandler;

    /**
     * Gate for refresh(): false until ten seconds after the view is created, and again for ten
     * seconds after each request.
     */
    boolean refreshable;
    /**
     * Gate that only resumeRefresh() checks: false until sixty seconds after the view is created,
     * and again for sixty seconds after each resume request.
     */
    boolean resumeRefreshable;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mEngine = RssEngine.getInstance();
        mEngine.subscribe(this);
        // A Handler made with no arguments is bound to the looper of the thread running onCreate,
        // so every runnable posted through it later runs on that thread, where views can be
        // touched.
        mHandler = new Handler();
        refreshable = false;
        resumeRefreshable = false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent, so this fragment's layout is used without the container's
        // layout parameters.
        mRootView = inflater.inflate(R.layout.fragment_rss, null);
        setTab();
        // setTab must run before onViewCreated, because that method looks up the lists inside the
        // page views that setTab inflates.
        setMenuLink();
        mRootView.findViewById(R.id.refresh_bottom).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refresh();
            }
        });
        return mRootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Each page layout has its own view with the same id, so the search is scoped to that
        // page's view rather than to the root.
        mGoogleAdapter = new RssAdapter(getActivity());
        googleRssList = mGoogleView.findViewById(R.id.rss_recycler_view);
        googleRssList.setLayoutManager(new MyLinearLayoutManager(getContext()));
        googleRssList.setAdapter(mGoogleAdapter);

        mCoinnessAdapter = new CoinnessAdapter(getActivity());
        coinnessRssList = mCoinnessView.findViewById(R.id.rss_recycler_view);
        coinnessRssList.setLayoutManager(new MyLinearLayoutManager(getContext()));
        coinnessRssList.setAdapter(mCoinnessAdapter);

        // The first load ignores both gates; the gates only hold back later refresh requests.
        mEngine.request();

        // For example, with the view created at time zero, a button press at four seconds does
        // nothing, and a resume at thirty seconds does nothing even after the first gate opens at
        // ten seconds.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                RssFragment.this.refreshable = true;
            }
        }, 10000);

        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                RssFragment.this.resumeRefreshable = true;
            }
        }, 60000);
    }

    private void setMenuLink() {
        View.OnClickListener l = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getActivity() != null)
                    ((MainActivity) getActivity()).setMenu(MainActivity.MENU.LOCAL);
            }
        };
        mRootView.findViewById(R.id.local_button).setOnClickListener(l);
        l = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getActivity() != null)
                    ((MainActivity) getActivity()).setMenu(MainActivity.MENU.GLOBAL);
            }
        };
        mRootView.findViewById(R.id.global_button).setOnClickListener(l);
        l = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getActivity() != null)
                    ((MainActivity) getActivity()).setMenu(MainActivity.MENU.THUMB);
            }
        };
        mRootView.findViewById(R.id.thumb_button).setOnClickListener(l);
    }

    private void setTab() {
        mViewPager = mRootView.findViewById(R.id.viewpager);
        mTabLayout = mRootView.findViewById(R.id.tab);
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // Both pages are inflated once here and handed to the pager as fixed views, not created on
        // demand.
        mCoinnessView = inflater.inflate(R.layout.rss_coinness_view, null);
        mGoogleView = inflater.inflate(R.layout.rss_google_view, null);
        List<View> views = new ArrayList<>();
        views.add(mCoinnessView);
        views.add(mGoogleView);
        mTitles = new String[]{getString(R.string.coinness), getString(R.string.google_newsfeed)};
        // A recreated view starts the tab bar again from an empty list.
        mTabEntities.clear();
        for (int i = 0; i < mTitles.length; i++) {
            mTabEntities.add(new TabEntity(mTitles[i], mIconSelectIds[i], mIconUnselectIds[i]));
        }
        mViewPager.setAdapter(new TabAdapter(views));
        // With only two pages, a limit of two keeps both attached while swiping, so neither list
        // is dropped and rebuilt.
        mViewPager.setOffscreenPageLimit(2);
        mTabLayout.setTabData(mTabEntities);
        // The tab bar and the pager each forward selection to the other, which keeps the
        // highlighted tab and the shown page in step whichever one the user touches.
        mTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                mViewPager.setCurrentItem(position);
            }
            @Override
            public void onTabReselect(int position) {
            }
        });
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

            @Override
            public void onPageSelected(int position) {
                mTabLayout.setCurrentTab(position);
                switch (position) {
                    case 0:
                        Log.d("view", "Coinness");
                        break;
                    case 1:
                        Log.d("view", "Google");
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Opens on the Coinness page, index 0.
        mViewPager.setCurrentItem(0);
    }



    /**
     * Serves the prebuilt page views; getCount reads the title count, so the views list must hold
     * exactly one view per title.
     */
    public class TabAdapter extends PagerAdapter {
        private List<View> mViews;
        public TabAdapter(List<View> views) {
            mViews = views;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The same view object is added and returned as the page key, which is why
            // isViewFromObject can compare by identity.
            container.addView(mViews.get(position));
            return mViews.get(position);
        }

        @Override
        public int getCount() {
            return mTitles.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles[position];
        }

        /**
         * Removes the view from the pager but keeps it in mViews, so instantiateItem can add the
         * same view again later.
         */
        @Override
        public void destroyItem(View container, int position, Object object) {
            ((ViewPager) container).removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }

    public RssFragment() {
    }

    /**
     * Pressing twice within ten seconds sends one request: the first press clears the flag and
     * schedules it to be set again ten seconds later.
     */
    public void refresh() {
        if (mEngine != null && refreshable) {
            refreshable = false;
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    refreshable = true;
                }
            }, 10000);
            mEngine.request();
            // Shows the spinner and hides the check mark; googleDone swaps them back once the
            // Google list arrives.
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    mRootView.findViewById(R.id.progress).setVisibility(View.VISIBLE);
                    mRootView.findViewById(R.id.check).setVisibility(View.GONE);
                }
            });
        }
    }

    /**
     * Needs both gates open and closes both, so a resume at least sixty seconds after the last
     * resume request, with no request in the last ten seconds, triggers one load.
     */
    public void resumeRefresh() {
        if (mEngine != null && refreshable && resumeRefreshable) {
            refreshable = false;
            resumeRefreshable = false;
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    refreshable = true;
                }
            }, 10000);
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    resumeRefreshable = true;
                }
            }, 60000);
            mEngine.request();
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    mRootView.findViewById(R.id.progress).setVisibility(View.VISIBLE);
                    mRootView.findViewById(R.id.check).setVisibility(View.GONE);
                }
            });
        }
    }

    @Override
    public void coinnessDone(final ArrayList<Article> articleArrayList) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                mCoinnessAdapter.setArticle(articleArrayList);
                mCoinnessAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void googleDone(final ArrayList<Article> articleArrayList) {
        Log.e("TEST", "RSSDONE");
        // Sorts the given list in place, newest first: for dates 100 and 200, compare(200, 100) is
        // positive, so the article dated 200 comes first.
        Collections.sort(articleArrayList, new Comparator<Article>() {
            @Override
            public int compare(Article o1, Article o2) {
                return Long.compare(o2.getDate(), o1.getDate());
            }
        });

        mHandler.post(new Runnable() {
            @Override
            public void run() {
                // Only the Google result ends the loading state, so the spinner stays up until the
                // engine reports the Google feed.
                mRootView.findViewById(R.id.progress).setVisibility(View.GONE);
                mRootView.findViewById(R.id.check).setVisibility(View.VISIBLE);
                mGoogleAdapter.setArticle(articleArrayList);
                mGoogleAdapter.notifyDataSetChanged();
            }
        });
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                // The stamp is the device clock when this runnable runs, formatted in 24-hour time
                // with seconds.
                Date date = new Date();
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
                String timeText = sdf.format(date);
                ((TextView) mRootView.findViewById(R.id.refresh_time_text)).setText(timeText);
            }
        });
    }

    @Override
    public void onError() {

    }

    @Override
    public void onResume() {
        super.onResume();
        FileManager fileManager = FileManager.getInstance();
        // A stored pro purchase flag swaps the header title every time the fragment resumes.
        if (fileManager.getPurchasedProVersion()) {
            ((TextView) mRootView.findViewById(R.id.title)).setText("CoinMaster Pro");
        }
        // Coming back to the fragment reloads only when both gates allow it; otherwise the current
        // lists stay.
        resumeRefresh();
    }

    @Override
    public void onDestroy() {
        // The shared engine stops calling back into this fragment.
        mEngine.unsubscribe(this);
        super.onDestroy();
    }
}
