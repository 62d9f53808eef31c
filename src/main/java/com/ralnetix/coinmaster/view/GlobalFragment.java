/*
 * Shows a crypto market list and a starred-coin list as two pages of a ViewPager, with a tab bar
 * kept in step with the pager in both directions. The fragment subscribes to the shared
 * GlobalEngine in onCreate. refresh() and resumeRefresh() ask the engine to reload, and the engine
 * reports back through done() with a refresh type, which routes to updateMarketView or
 * updateStarView. A local "refreshStar" broadcast also triggers updateStarView. Refresh requests
 * are throttled by two flags that handler posts reset after 5 and 30 seconds, and onDestroy undoes
 * the subscription, the receiver and the handler.
 */
package com.ralnetix.coinmaster.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.afollestad.materialdialogs.MaterialDialog;
import com.ralnetix.coinmaster.MainActivity;
import com.ralnetix.coinmaster.R;
import com.ralnetix.coinmaster.controller.GlobalEngine;
import com.ralnetix.coinmaster.model.FileManager;
import com.ralnetix.coinmaster.model.GlobalVar;
import com.ralnetix.coinmaster.view.adapter.MarketAdapter;
import com.ralnetix.coinmaster.view.adapter.StarAdapter;
import com.ralnetix.coinmaster.view.custom.MyLinearLayoutManager;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Implements the engine's listener so the engine can deliver done() callbacks here between
 * subscribe in onCreate and unsubscribe in onDestroy.
 */
public class GlobalFragment extends Fragment implements GlobalEngine.GlobalEngineListener{
    private View mRootView;

    private GlobalEngine mEngine;

    private View mMarketView, mStarView;

    private String[] mTitles;
    private CommonTabLayout mTabLayout;
    private int[] mIconUnselectIds = {
            R.drawable.ic_global_unselected, R.drawable.ic_star_unselected
    };
    private int[] mIconSelectIds = {
            R.drawable.ic_global_selected, R.drawable.ic_star_selected
    };
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();

    private ViewPager mViewPager;

    MarketAdapter mMarketAdapter;
    StarAdapter mStarAdapter;

    /**
     * False for 5 seconds after refresh() passes its check. It also blocks resumeRefresh and
     * currency changes during that window.
     */
    private boolean refreshable;
    /**
     * False for 30 seconds after resumeRefresh() passes its check, so repeated resumes do not
     * reload each time.
     */
    private boolean resumeRefreshable;

    /**
     * Created with no Looper argument, so it runs posts on the thread that ran onCreate, which is
     * the main thread for a fragment. View changes requested from callbacks are funnelled through
     * it.
     */
    private Handler mHandler;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mEngine = GlobalEngine.getInstance();
        mEngine.subscribe(this);
        mHandler = new Handler();
        refreshable = true;
        resumeRefreshable = true;

        // Registered under the action "refreshStar" and unregistered in onDestroy, so star-list
        // updates can arrive from elsewhere in the app.
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(mBroadcastReceiver, new IntentFilter("refreshStar"));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent, so the layout's root is returned unattached and the fragment
        // manager attaches it.
        mRootView = inflater.inflate(R.layout.fragment_global, null);

        mRootView.findViewById(R.id.refresh_bottom).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                refresh();
            }
        });

        // initTab must run before initAdapter, because initAdapter looks up the lists inside
        // mMarketView and mStarView, which initTab inflates.
        initTab();
        setMenuLink();

        initAdapter();

        setCurrencyButton();

        // Logs the market page because the pager opens on page 0.
        sendLog(0);

        return mRootView;
    }

    /**
     * Both page layouts use the same list id. Each lookup resolves because it searches only inside
     * its own page view.
     */
    private void initAdapter() {
        mMarketAdapter = new MarketAdapter(getActivity());
        RecyclerView marketRecyclerView = mMarketView.findViewById(R.id.list);
        marketRecyclerView.setLayoutManager(new MyLinearLayoutManager(getActivity()));
        marketRecyclerView.setAdapter(mMarketAdapter);

        mStarAdapter = new StarAdapter(getActivity());
        RecyclerView starRecyclerView = mStarView.findViewById(R.id.list);
        starRecyclerView.setLayoutManager(new MyLinearLayoutManager(getActivity()));
        starRecyclerView.setAdapter(mStarAdapter);
    }

    /**
     * The 5-second window starts whenever the check passes, even if the engine then declines.
     * Example: a tap at 0 s clears refreshable, a tap at 3 s is ignored, and after 5 s taps work
     * again.
     */
    public void refresh() {

        if(mEngine != null && refreshable){
            refreshable = false;
            mHandler.postDelayed(new Runnable() {
               @Override
               public void run() {
                   refreshable = true;
               }
            }, 5000);

            // Only when the engine accepts the refresh does the spinner replace the check icon;
            // done() with STAR swaps them back.
            if(mEngine.refresh()){
                mHandler.post(new Runnable() {
                   @Override
                   public void run() {
                       mRootView.findViewById(R.id.progress).setVisibility(View.VISIBLE);
                       mRootView.findViewById(R.id.check).setVisibility(View.GONE);
                   }
                });
            }

        }
    }

    /**
     * Needs both flags, so it is skipped within 5 seconds of a manual refresh or within 30 seconds
     * of the previous resume refresh. Example: a resume at 0 s refreshes, one at 20 s is skipped
     * and one at 31 s refreshes again.
     */
    public void resumeRefresh() {

        if(mEngine != null && resumeRefreshable && refreshable){
            resumeRefreshable = false;
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    resumeRefreshable = true;
                }
            }, 30000);

            if(mEngine.refresh()){
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        mRootView.findViewById(R.id.progress).setVisibility(View.VISIBLE);
                        mRootView.findViewById(R.id.check).setVisibility(View.GONE);
                    }
                });
            }

        }
    }

    /**
     * Each button switches MainActivity's menu. The null check skips clicks that arrive after the
     * fragment is detached, and the cast requires the host activity to be MainActivity.
     */
    private void setMenuLink() {
        View.OnClickListener localListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(getActivity() != null)
                    ((MainActivity) getActivity()).setMenu(MainActivity.MENU.LOCAL);
            }
        };

        mRootView.findViewById(R.id.local_button).setOnClickListener(localListener);

        View.OnClickListener rssListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(getActivity() != null)
                    ((MainActivity) getActivity()).setMenu(MainActivity.MENU.RSS);
            }
        };

        mRootView.findViewById(R.id.rss_button).setOnClickListener(rssListener);

        View.OnClickListener thumbListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(getActivity() != null)
                    ((MainActivity) getActivity()).setMenu(MainActivity.MENU.THUMB);
            }
        };

        mRootView.findViewById(R.id.thumb_button).setOnClickListener(thumbListener);
    }

    private void initTab(){
        mViewPager = mRootView.findViewById(R.id.viewpager);
        mTabLayout = mRootView.findViewById(R.id.tab);

        LayoutInflater inflater = LayoutInflater.from(getContext());

        // Pages are inflated without a parent; TabAdapter.instantiateItem adds them to the pager.
        mMarketView = inflater.inflate(R.layout.market_view, null);
        mStarView = inflater.inflate(R.layout.star_view, null);

        List<View> views = new ArrayList<>();

        views.add(mMarketView);
        views.add(mStarView);

        mTitles = new String[]{getString(R.string.coin_market), getString(R.string.favorite_coin)};

        // A recreated view starts the tab bar again from an empty list.
        mTabEntities.clear();
        //add items
        for (int i = 0; i < mTitles.length; i++) {
            // Index i pairs title i with its selected and unselected icons. Both icon arrays have
            // two entries, matching the two titles.
            mTabEntities.add(new TabEntity(mTitles[i],
                    mIconSelectIds[i], mIconUnselectIds[i]));
        }

        //link adapter,<-->viewpager
        mViewPager.setAdapter(new TabAdapter(views));
        // With only two pages, a limit of 2 keeps both page views attached, so the star page can
        // be updated while the market page is shown.
        mViewPager.setOffscreenPageLimit(2);
        mTabLayout.setTabData(mTabEntities);


        // Tab clicks move the pager, and the page listener below moves the tab back. Together they
        // keep both controls on the same position.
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
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                mTabLayout.setCurrentTab(position);

                sendLog(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Only positions 0 and 1 are logged; any other position logs nothing.
     */
    private void sendLog(int position){
        switch (position){
            case 0:
                Log.d("view", "MARKET");
                break;
            case 1:
                Log.d("view", "STAR");
                break;
        }
    }


    /**
     * Called from done() for both MARKET and FEARGREED results.
     */
    public void updateMarketView(){
        // Items are set immediately, and only the change notification is posted, unless onDestroy
        // has cleared the handler.
        mMarketAdapter.setItems(mEngine.getCoinInfoMap(), mEngine.getMarketData());
        if (mHandler != null) mHandler.post(new Runnable() {
            @Override
            public void run() {
                mMarketAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Does nothing when the engine has no star data or the handler is gone. Otherwise it queues,
     * in order, the empty-state toggle and then the list update.
     */
    public void updateStarView(){

        if(mEngine.getStarData() != null && mHandler != null) {

            // An empty star list shows the no_data view, and a non-empty one hides it. Both
            // changes run on the handler thread, where the mStarView check guards the lookup.
            if (mEngine.getStarData().size() == 0) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if(mStarView != null)
                            mStarView.findViewById(R.id.no_data).setVisibility(View.VISIBLE);
                    }
                });
            }else {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if(mStarView != null)
                            mStarView.findViewById(R.id.no_data).setVisibility(View.GONE);
                    }
                });
            }

            // Unlike the market list, both setItems and the notification run inside the post. The
            // star data is therefore read again when the runnable executes.
            mHandler.post(new Runnable() {
                @Override
                public void run() {

                    mStarAdapter.setItems(mEngine.getCoinInfoMap(), mEngine.getStarData());
                    mStarAdapter.notifyDataSetChanged();
                }
            });
        }

    }

    /**
     * A null type is ignored, and types other than MARKET, FEARGREED and STAR fall through with no
     * effect.
     */
    @Override
    public void done(GlobalEngine.REFRESH_TYPE refreshType) {

        if(refreshType == null)
            return;

        Log.d("Market", "Done - " + refreshType.toString());

        if (refreshType.equals(GlobalEngine.REFRESH_TYPE.MARKET)
                || refreshType.equals(GlobalEngine.REFRESH_TYPE.FEARGREED)) {
            updateMarketView();

        } else if (refreshType.equals(GlobalEngine.REFRESH_TYPE.STAR)) {

            // STAR marks the end of a refresh cycle: the spinner is hidden, the check is shown and
            // the refresh time is stamped.
            if (mHandler != null) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        mRootView.findViewById(R.id.progress).setVisibility(View.GONE);
                        mRootView.findViewById(R.id.check).setVisibility(View.VISIBLE);
                    }
                });

                mHandler.post(new Runnable() {
                    @Override
                    public void run() {

                        Date dt = new Date();
                        // Formats year/month/day and 24-hour time in the device's default locale
                        // and time zone.
                        SimpleDateFormat datetimeFormatter = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
                        String dateTimeStr = datetimeFormatter.format(dt);

                        ((TextView) mRootView.findViewById(R.id.refresh_time_text)).setText(dateTimeStr);
                    }
                });

            }

            // The search button gets its listener only after the first STAR result, and each later
            // STAR result replaces it with an equivalent one.
            mRootView.findViewById(R.id.search).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (getActivity() != null) {
                        ((MainActivity) getActivity()).setPage(MainActivity.PAGE.COIN_SEARCH, null);
                    }
                }
            });

            updateStarView();
        }
    }

    /**
     * Sets the currency icon from the engine's current base and wires a picker dialog that changes
     * the base and then reloads.
     */
    private void setCurrencyButton() {
        final ImageView currency = mRootView.findViewById(R.id.currency);


        GlobalVar.BASE_CURRENCY base = mEngine.getBaseCurrency();

        final MaterialDialog unitDialog = new MaterialDialog.Builder(getActivity())
                .items(R.array.global_currency)
                .itemsCallback(new MaterialDialog.ListCallback() {
                    @Override
                    public void onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text) {
                        // A choice is applied only while refreshable is true; otherwise a toast is
                        // shown and nothing changes. The choice is matched by its display text
                        // against string resources. Text matching none of the four leaves the
                        // currency unchanged but still calls refresh.
                        if (refreshable) {
                            if (text.toString().equals(getString(R.string.won))) {
                                currency.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.ic_won));
                                mEngine.setBaseCurrency(GlobalVar.BASE_CURRENCY.KRW);
                            } else if (text.toString().equals(getString(R.string.dollar))) {
                                currency.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.ic_dollar));
                                mEngine.setBaseCurrency(GlobalVar.BASE_CURRENCY.USD);
                            } else if (text.toString().equals(getString(R.string.bitcoin))) {
                                currency.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.ic_btc));
                                mEngine.setBaseCurrency(GlobalVar.BASE_CURRENCY.BTC);
                            } else if (text.toString().equals(getString(R.string.ethereum))) {
                                currency.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.ic_eth));
                                mEngine.setBaseCurrency(GlobalVar.BASE_CURRENCY.ETH);
                            }

                            // refreshable was just checked as true, so this refresh passes its own
                            // check, provided the engine exists, and starts the 5-second window.
                            refresh();
                        } else {
                            Toast.makeText(getActivity(), getString(R.string.please_try_later), Toast.LENGTH_SHORT).show();
                        }

                    }
                })
                .build();

        // The four cases cover the currencies the dialog can set; any other value leaves the icon
        // from the layout.
        switch (base) {
            case KRW:
                currency.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.ic_won));
                break;
            case USD:
                currency.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.ic_dollar));
                break;
            case BTC:
                currency.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.ic_btc));
                break;
            case ETH:
                currency.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.ic_eth));
                break;
        }

        currency.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                unitDialog.show();
            }
        });
    }

    /**
     * Serves the pre-inflated page views by reference instead of creating them.
     */
    public class TabAdapter extends PagerAdapter {
        private List<View> mViews;

        public TabAdapter(List<View> views) {
            mViews = views;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The same view object is returned as the page key, which isViewFromObject matches by
            // identity.
            container.addView(mViews.get(position));
            return mViews.get(position);
        }

        @Override
        public int getCount() {
            // The count comes from mTitles, so the views list needs at least that many entries;
            // both hold two here.
            return mTitles.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles[position];
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        /**
         * Removes the page view by casting the container to ViewPager.
         */
        @Override
        public void destroyItem(View container, int position, Object object) {
            ((ViewPager) container).removeView((View) object);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Replaces the header title when the pro purchase flag is set.
        if(FileManager.getInstance().getPurchasedProVersion()){
            ((TextView)mRootView.findViewById(R.id.title)).setText("CoinMaster Pro");
        }

        // Runs on every resume but is still subject to both throttle windows.
        resumeRefresh();
    }

    @Override
    public void onDestroy() {

        // Cleared before unregistering the receiver. updateStarView, updateMarketView and the STAR
        // branch of done() check for null and skip their posts afterwards; the engine stops
        // calling back here.
        mHandler = null;
        // From here on the engine no longer calls done() on this fragment.
        mEngine.unsubscribe(this);
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(mBroadcastReceiver);

        super.onDestroy();
    }

    private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            updateStarView();
        }

    };
}
