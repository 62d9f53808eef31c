/*
 * Shows one swipeable page per coin listed in mCoins. Each page compares KRW prices from several
 * sources held by an Engine with a USD price converted at the engine's dollar rate. onCreate
 * builds the Engine and subscribes this fragment. onCreateView inflates one coin_view per coin,
 * wires its buttons and links the ViewPager with a CommonTabLayout. onResume draws cached data
 * with updateCoins and starts a Timer that calls refresh periodically; the engine reports back
 * through done, which stamps the refresh time and redraws every page. onPause cancels the timer,
 * and view work from timer or engine callbacks is posted through mHandler to the main thread.
 */
package com.ralnetix.coinmaster.view;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.ralnetix.coinmaster.MainActivity;
import com.ralnetix.coinmaster.R;
import com.ralnetix.coinmaster.controller.Engine;
import com.ralnetix.coinmaster.model.Coin;
import com.ralnetix.coinmaster.model.FileManager;
import com.ralnetix.coinmaster.model.GlobalVar;
import com.ralnetix.coinmaster.view.custom.CircularViewPagerHandler;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.xw.repo.BubbleSeekBar;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Implements Engine.EngineListener so the engine can call done after a fetch. The subscription
 * lasts from onCreate to onDestroy, which is longer than the resumed period, so done itself must
 * decide whether to react.
 */
public class OverViewFragment extends Fragment implements Engine.EngineListener {

    /**
     * Pairs each coin symbol with its unselected and selected tab icons. The name() of a constant
     * is the key used throughout: the page view tag, the tab title, the page title and the switch
     * label in updateCoins.
     */
    private enum Coins {

        BTC(R.drawable.ic_btc_unselected, R.drawable.ic_btc_selected),
        ETH(R.drawable.ic_eth_unselected, R.drawable.ic_eth_selected),
        XRP(R.drawable.ic_xrp_unselected, R.drawable.ic_xrp_selected),
        LTC(R.drawable.ic_ltc_unselected, R.drawable.ic_ltc_selected),
        EOS(R.drawable.ic_eos_unselected, R.drawable.ic_eos_selected),
        BCH(R.drawable.ic_bch_unselected, R.drawable.ic_bch_selected),
        ADA(R.drawable.ic_ada_unselected, R.drawable.ic_ada_selected),
        DSH(R.drawable.ic_dash_unselected, R.drawable.ic_dash_selected),
        IOTA(R.drawable.ic_iota_unselected, R.drawable.ic_iota_selected),
        ETC(R.drawable.ic_etc_unselected, R.drawable.ic_etc_selected),
        ZEC(R.drawable.ic_zec_unselected, R.drawable.ic_zec_selected),
        QTM(R.drawable.ic_qtum_unselected, R.drawable.ic_qtum_selected),
        DOT(R.drawable.ic_dot_unselected, R.drawable.ic_dot_selected),
        LINK(R.drawable.ic_link_unselected, R.drawable.ic_link_selected),
        TRX(R.drawable.ic_trx_unselected, R.drawable.ic_trx_selected),
        XTZ(R.drawable.ic_xtz_unselected, R.drawable.ic_xtz_selected),
        XLM(R.drawable.ic_xlm_unselected, R.drawable.ic_xlm_selected),
        SOL(R.drawable.ic_sol_unselected, R.drawable.ic_sol_selected),
        DOGE(R.drawable.ic_doge_unselected, R.drawable.ic_doge_selected),
        ATOM(R.drawable.ic_atom_unselected, R.drawable.ic_atom_selected),
        AVAX(R.drawable.ic_avax_unselected, R.drawable.ic_avax_selected);

        private int selectId;
        private int unselectId;

        /**
         * The constructor takes the unselected icon first, matching the order written in each
         * constant above. TabEntity later receives the two icons in the opposite order, selected
         * then unselected.
         */
        Coins(int unselectId, int selectId) {
            this.selectId = selectId;
            this.unselectId = unselectId;
        }

        public int getSelectId() {
            return selectId;
        }

        public int getUnselectId() {
            return unselectId;
        }
    }

    private boolean upbitSupport;
    /**
     * Fixes which coins get a page and in what order. Index i here matches page i in mViews, tab i
     * in mTabEntities and position i in TabAdapter, so reordering or adding a coin changes all of
     * them together. For example, ETH is index 1, so it is the second tab and the second page.
     */
    private Coins[] mCoins = new Coins[]{Coins.BTC, Coins.ETH, Coins.SOL, Coins.XRP, Coins.DOGE, Coins.ADA, Coins.AVAX, Coins.DOT, Coins.LINK, Coins.TRX, Coins.BCH};
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    private View mRootView;
    private CommonTabLayout mTabLayout;
    private ViewPager mViewPager;

    /**
     * Created by startTimer in onResume and cleared by stopTimer in onPause. done treats null as
     * "not resumed" and ignores engine results in that state.
     */
    private Timer timer;
    /**
     * Holds one inflated coin_view per entry in mCoins, each tagged with its coin name. The same
     * instances are given to TabAdapter and are redrawn in place by updateCoins, so a page keeps
     * its listeners and last drawn values for the life of the view.
     */
    private ArrayList<View> mViews;
    /**
     * Holds the latest per-source coins and the USD rate. updateCoins reads from it, and refresh
     * asks it to fetch again.
     */
    private Engine mEngine;
    /**
     * Created in onCreate, which runs on the main thread, so every runnable posted here runs on
     * the main thread's looper. This is how the timer thread and engine callbacks reach the views.
     */
    private Handler mHandler;
    private MainActivity mActivity;

    /**
     * This flag is shared by all pages. When true, each source row also shows its percentage
     * against the converted USD price. Any page's premium_button toggles it, and the value is not
     * saved beyond this fragment instance.
     */
    private boolean mPremiumExpand = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The engine is created per fragment and subscribed before any view exists, so a done
        // callback can come before onCreateView. done's timer check covers this case, because
        // timer stays null until onResume.
        mEngine = new Engine();
        mEngine.subscribe(this);
        mHandler = new Handler();

        upbitSupport = true;
        // The cast has no type check. The trade, position and chart buttons call
        // mActivity.setPage, so this fragment must be hosted by MainActivity.
        mActivity = (MainActivity) getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflated without a parent. mRootView is kept so that posted runnables and onResume can
        // look up views later.
        mRootView = inflater.inflate(R.layout.fragment_overview, null);
        // Manual refresh takes the same path as the timer, except that the engine's requesting
        // flag is not cleared first.
        mRootView.findViewById(R.id.refresh_bottom).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refresh();
            }
        });


        // initTab also reads the fragment arguments, so a "type" argument chooses the starting
        // page during view creation.
        initTab();

        return mRootView;
    }

    private void initTab() {

        // Both lookups must succeed in fragment_overview. Every later step in initTab and in the
        // listeners uses these two views.
        mViewPager = mRootView.findViewById(R.id.viewpager);
        mTabLayout = mRootView.findViewById(R.id.tab);
        LayoutInflater layoutInflater = LayoutInflater.from(getContext());

        mViews = new ArrayList<>();
        for (int counterView = 0; counterView < mCoins.length; counterView++) {

            // Inflated without a parent. TabAdapter attaches the view to the pager only when its
            // page is instantiated.
            View subView = layoutInflater.inflate(R.layout.coin_view, null);
            // The coin name is stored as the tag. setCompanyLink and updateCoins read it back to
            // build source keys, choose formatting and build trade or chart arguments.
            subView.setTag(mCoins[counterView].name());
            mViews.add(subView);

        }

        // setCompanyLink walks mViews, so it must follow the inflation loop above. setMenuLink
        // only needs mRootView.
        setMenuLink();
        setCompanyLink(mViews);

        // A recreated view starts the tab bar again from an empty list.
        mTabEntities.clear();
        for (int counterTab = 0; counterTab < mCoins.length; counterTab++) {

            // Tab titles and icons come from the same mCoins index as the pages, which keeps tab i
            // and page i on the same coin.
            mTabEntities.add(new TabEntity(mCoins[counterTab].name(), mCoins[counterTab].getSelectId(), mCoins[counterTab].getUnselectId()));

        }

        // TabAdapter takes its count from mCoins but its pages from this list, so both must have
        // the same length; the loop above builds one view per coin to keep them equal.
        mViewPager.setAdapter(new TabAdapter(mViews));

        mViewPager.addOnPageChangeListener(new CircularViewPagerHandler(mViewPager));
        // Keeps two pages on each side attached, so nearby pages are not re-instantiated on short
        // swipes and keep their drawn state.
        mViewPager.setOffscreenPageLimit(2);
        mTabLayout.setTabData(mTabEntities);
        mTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {

                // Moving the pager fires onPageSelected below, which sets the tab again and logs
                // the coin.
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

                // Keeps the tab bar in step when the user swipes instead of tapping a tab.
                mTabLayout.setCurrentTab(position);
                sendLog(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // An optional "type" argument that holds a coin name picks the initial page. Without it
        // the pager stays on page 0.
        if (getArguments() != null)
            if (getArguments().containsKey("type"))
                setTab(getArguments().getString("type"));


    }

    /**
     * Moves to the page whose coin name equals type exactly. A name not in mCoins leaves the page
     * unchanged, and null returns at once. For example, "ETH" moves to page 1, while a lowercase
     * "eth" matches nothing.
     */
    public void setTab(String type) {
        if (type == null) return;

        for (int counterTab = 0; counterTab < mCoins.length; counterTab++) {

            if (mCoins[counterTab].name().equals(type)) {
                mViewPager.setCurrentItem(counterTab);
                // Logs here as well, because ViewPager fires onPageSelected only when the current
                // item actually changes.
                sendLog(counterTab);
            }

        }
    }

    private boolean isFirst = true;

    /**
     * Writes the coin at position to the debug log under the tag "view". Concatenating with an
     * empty string uses the enum's name. position must be a valid index into mCoins.
     */
    private void sendLog(int position) {

        String categoryName = "view";
        String actionName = mCoins[position] + "";

        Log.d(categoryName, actionName);
    }

    /**
     * Wires the three header buttons to MainActivity.setMenu. Each listener checks getActivity at
     * click time, so a click that arrives after detach does nothing.
     */
    private void setMenuLink() {

        View.OnClickListener globalLinkListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getActivity() != null)
                    ((MainActivity) getActivity()).setMenu(MainActivity.MENU.GLOBAL);
            }
        };
        mRootView.findViewById(R.id.global_button).setOnClickListener(globalLinkListener);

        View.OnClickListener rssLinkListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getActivity() != null)
                    ((MainActivity) getActivity()).setMenu(MainActivity.MENU.RSS);
            }
        };
        mRootView.findViewById(R.id.rss_button).setOnClickListener(rssLinkListener);

        View.OnClickListener thumbLinkListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getActivity() != null)
                    ((MainActivity) getActivity()).setMenu(MainActivity.MENU.THUMB);
            }
        };
        mRootView.findViewById(R.id.thumb_button).setOnClickListener(thumbLinkListener);
    }
    /**
     * Gives every page the same four source-title listeners, plus per-page buttons that capture
     * that page's coin name. Each title view may be missing from a layout, so those are
     * null-checked. The premium, trade, position and chart buttons are expected in every
     * coin_view.
     */
    private void setCompanyLink(List<View> parentsViewList) {

        View.OnClickListener upbitListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Launches the installed app when isPackageExisted finds its package. Otherwise it
                // opens the site in a viewer through ACTION_VIEW.
                if (isPackageExisted("com.dunamu.exchange") && getActivity() != null) {
                    Intent intent = getActivity().getPackageManager().getLaunchIntentForPackage("com.dunamu.exchange");

                    startActivity(intent);
                } else {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData( Uri.parse("https://www.upbit.com"));
                    startActivity(intent);
                }
            }
        };

        View.OnClickListener bithumbListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isPackageExisted("com.btckorea.bithumb") && getActivity() != null) {
                    Intent intent = getActivity().getPackageManager().getLaunchIntentForPackage("com.btckorea.bithumb");

                    startActivity(intent);
                } else {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData( Uri.parse("https://www.bithumb.com"));
                    startActivity(intent);
                }
            }
        };

        View.OnClickListener coinoneListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isPackageExisted("coinone.co.kr.official") && getActivity() != null) {
                    Intent intent = getActivity().getPackageManager().getLaunchIntentForPackage("coinone.co.kr.official");

                    startActivity(intent);
                } else {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData( Uri.parse("https://coinone.co.kr/user/signup?ref=737RQ2T2"));
                    startActivity(intent);
                }
            }
        };

        // Unlike the other three listeners, this one never checks for an installed app and always
        // opens the web address.
        View.OnClickListener korbitListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData( Uri.parse("https://www.korbit.co.kr"));
                startActivity(intent);

            }
        };

        for (int subViewCounter = 0; subViewCounter < parentsViewList.size(); subViewCounter++) {

            View subView = parentsViewList.get(subViewCounter);
            // Declared final so the anonymous listener can tint the same button it is attached to.
            final ImageView premiumButton = subView.findViewById(R.id.premium_button);
            premiumButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Marks the premium feature as used on the first tap. updateCoins then reads
                    // getUsedPremium and hides the touch view on every page.
                    FileManager.getInstance().setUsedPremium();
                    // Flips the shared flag and tints this button at once. updateCoins then
                    // redraws all pages with or without percentages and retints the other pages'
                    // premium buttons to match.
                    if (mPremiumExpand) {
                        mPremiumExpand = false;
                        premiumButton.setColorFilter(ContextCompat.getColor(getContext(), R.color.gray), android.graphics.PorterDuff.Mode.MULTIPLY);
                    }
                    else {
                        mPremiumExpand = true;
                        premiumButton.setColorFilter(ContextCompat.getColor(getContext(), R.color.colorAccent), android.graphics.PorterDuff.Mode.MULTIPLY);
                    }
                    updateCoins();
                }
            });
            // Captures this page's coin name for the click handlers below, so each handler keeps
            // its own page's value.
            String coinName = (String) subView.getTag();

            View upbitTitle = subView.findViewById(R.id.upbit_title);
            View bitthumbTitle = subView.findViewById(R.id.bitthumb_title);
            View coinoneTitle = subView.findViewById(R.id.coinone_title);
            View korbitTitle = subView.findViewById(R.id.korbit_title);

            if (upbitTitle != null) {
                upbitTitle.setOnClickListener(upbitListener);
            }

            if (bitthumbTitle != null) {
                bitthumbTitle.setOnClickListener(bithumbListener);
            }

            if (coinoneTitle != null) {
                coinoneTitle.setOnClickListener(coinoneListener);
            }

            if (korbitTitle != null) {
                korbitTitle.setOnClickListener(korbitListener);
            }

            // Opens the trade page with the coin quoted in KRW and the BITHUMB company ordinal. On
            // the ETH page the currency is "ETHKRW".
            subView.findViewById(R.id.kor_trade_button).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle data = new Bundle();
                    data.putString("currency", coinName + "KRW");
                    data.putInt("company", GlobalVar.COMPANY.BITHUMB.ordinal());
                    mActivity.setPage(MainActivity.PAGE.TRADE, data);
                }
            });

            // Works like the KRW trade button but quotes the coin in USD with the BINANCE ordinal.
            // On the ETH page the currency is "ETHUSD".
            subView.findViewById(R.id.abroad_trade_button).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle data = new Bundle();
                    data.putString("currency", coinName + "USD");
                    data.putInt("company", GlobalVar.COMPANY.BINANCE.ordinal());
                    mActivity.setPage(MainActivity.PAGE.TRADE, data);
                }
            });

            subView.findViewById(R.id.position_button).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The FileManager position counter is decreased on every tap, before
                    // navigation.
                    FileManager.getInstance().decreasePositionAmount();
                    Bundle data = new Bundle();
                    data.putString("symbol", coinName);
                    mActivity.setPage(MainActivity.PAGE.POSITION, data);
                }
            });

            // The chart page receives the bare coin name. Only the abroad flag tells this button
            // apart from the one below.
            subView.findViewById(R.id.kor_chart_button).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle data = new Bundle();
                    data.putString("currency", coinName);
                    data.putBoolean("abroad", false);
                    mActivity.setPage(MainActivity.PAGE.CHART, data);
                }
            });

            subView.findViewById(R.id.abroad_chart_button).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle data = new Bundle();
                    data.putString("currency", coinName);
                    data.putBoolean("abroad", true);
                    mActivity.setPage(MainActivity.PAGE.CHART, data);
                }
            });
        }
    }

    /**
     * Returns true only when the fragment is attached and PackageManager has info for
     * targetPackage. A missing package throws NameNotFoundException, which becomes false, and a
     * detached fragment also gives false.
     */
    public boolean isPackageExisted(String targetPackage) {

        if (getActivity() != null) {
            PackageManager pm = getActivity().getPackageManager();
            try {
                pm.getPackageInfo(targetPackage, PackageManager.GET_META_DATA);
            } catch (PackageManager.NameNotFoundException e) {
                return false;
            }
            return true;
        } else
            return false;

    }

    /**
     * Serves the pre-inflated page views. instantiateItem attaches a view and returns that same
     * view as the page key, and destroyItem detaches it. Views are reused rather than re-inflated,
     * so they keep their listeners and the last values drawn by updateCoins.
     */
    public class TabAdapter extends PagerAdapter {
        private List<View> mViews;

        public TabAdapter(List<View> mViews) {
            this.mViews = mViews;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {

            // A view must not already have a parent when it is added. destroyItem removing it
            // keeps this true when the page comes back into range.
            container.addView(mViews.get(position));

            return mViews.get(position);

        }

        @Override
        public int getCount() {
            // The count comes from mCoins rather than from mViews; initTab builds the two lists to
            // the same length.
            return mCoins.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {

            // The page title is the bare coin name, which is the same text the tabs show.
            return mCoins[position].name();

        }

        @Override
        public void destroyItem(View container, int position, Object object) {

            ((ViewPager) container).removeView((View) object);

        }

        @Override
        public boolean isViewFromObject(View view, Object object) {

            // This identity check works because instantiateItem returns the view itself as the
            // key.
            return view == object;

        }

    }

    /**
     * Redraws every page from the engine's cached coins. All work is inside a posted runnable, so
     * callers on the timer or engine threads are fine. For each page it looks up the coin at each
     * source using that source's key form. It then averages the available KRW last prices, takes
     * the highest high and lowest low, converts the USD price with the engine rate, and fills the
     * text, seek bar and icon views.
     */
    private void updateCoins() {

        mHandler.post(new Runnable() {
            @Override
            public void run() {

                // A detached fragment cannot resolve strings or colours, so the whole pass is
                // skipped when the runnable finally runs.
                if (getActivity() == null) return;

                for (int coinTabCount = 0; coinTabCount < mViews.size(); coinTabCount++) {

                    View subView = mViews.get(coinTabCount);
                    String coinName = (String) subView.getTag();

                    // This is read once per page, but the value is the same for all pages; once
                    // set, the touch view stays hidden everywhere.
                    boolean removePremium = FileManager.getInstance().getUsedPremium();
                    if (removePremium)
                        subView.findViewById(R.id.touch).setVisibility(View.GONE);
                    else
                        subView.findViewById(R.id.touch).setVisibility(View.VISIBLE);

                    Coin upbit = null;
                    Coin bitThumb = null;
                    Coin coinOne = null;

                    Coin binance = null;
                    Coin korbit = null;
                    Coin binanceBTC = null;
                    // Each source uses its own key form. For ETH the keys are "KRW-ETH" here,
                    // "ETH" for the next two sources and "ETH_krw" for korbit.
                    upbit = mEngine.getUpbit().getCoin("KRW" + "-" + coinName);

                    bitThumb = mEngine.getBitThumb().getCoin(coinName);
                    coinOne = mEngine.getCoinOne().getCoin(coinName);
                    korbit = mEngine.getKorbit().getCoin(coinName + "_krw");

                    View upbitLayout = subView.findViewById(R.id.upbit_layout);
                    View bitthumbLayout = subView.findViewById(R.id.bitthumb_layout);
                    View coinoneLayout = subView.findViewById(R.id.coinone_layout);
                    View korbitLayout = subView.findViewById(R.id.korbit_layout);

                    // Default thumb colour for the seek bar. Every case below sets it again.
                    int endColor = R.color.btcColor;
                    View btcLayout;
                    TextView btcTitle;
                    TextView usdTitle;
                    String coinTitle;
                    String dollarformatString;
                    int coinIcon;
                    boolean hideBtcRow;

                    // Chooses the per-coin title, price format, icon and colour, plus two coins
                    // from getBinance: the USDT pair for dollarPrice and the BTC pair for the BTC
                    // row. The number of decimals in dollarformatString varies by coin; for
                    // example, "%,.3f" turns 0.51234 into "0.512". A tag with no case reaches
                    // default.
                    switch (coinName) {
                        case "BTC":
                            coinTitle = getActivity().getString(R.string.bitcoin) + "\n(BTC)";
                            // No decimals for this coin. For example, 43210.6 is shown as "43,211"
                            // followed by the dollar string.
                            dollarformatString = "%,.0f " + getString(R.string.dollar);
                            coinIcon = R.drawable.ic_btc_selected;
                            endColor = R.color.btcColor;

                            // BTC is the only coin with hideBtcRow set, and it fetches no BTC-pair
                            // price, so its BTC row is hidden below.
                            hideBtcRow = true;
                            binance = mEngine.getBinance().getCoin("BTCUSDT");
                            break;
                        case "ETH":
                            coinTitle = getActivity().getString(R.string.ethereum) + "\n(ETH)";
                            dollarformatString = "%,.1f " + getString(R.string.dollar);
                            coinIcon = R.drawable.ic_eth_selected;
                            endColor = R.color.ethColor;
                            hideBtcRow = false;
                            binance = mEngine.getBinance().getCoin("ETHUSDT");
                            binanceBTC = mEngine.getBinance().getCoin("ETHBTC");

                            break;
                        case "XRP":
                            coinTitle = getActivity().getString(R.string.ripple) + "\n(XRP)";
                            dollarformatString = "%,.3f " + getString(R.string.dollar);
                            coinIcon = R.drawable.ic_xrp_selected;
                            endColor = R.color.xrpColor;
                            hideBtcRow = false;
                            binance = mEngine.getBinance().getCoin("XRPUSDT");
                            binanceBTC = mEngine.getBinance().getCoin("XRPBTC");

                            break;
                        case "LTC":
                            coinTitle = getActivity().getString(R.string.litecoin) + "\n(LTC)";
                            dollarformatString = "%,.2f " + getString(R.string.dollar);
                            coinIcon = R.drawable.ic_ltc_selected;
                            endColor = R.color.ltcColor;
                            hideBtcRow = false;
                            binance = mEngine.getBinance().getCoin("LTCUSDT");
                            binanceBTC = mEngine.getBinance().getCoin("LTCBTC");

                            break;
                        case "EOS":
                            coinTitle = getActivity().getString(R.string.eos) + "\n(EOS)";
                            dollarformatString = "%,.2f " + getString(R.string.dollar);
                            coinIcon = R.drawable.ic_eos_selected;
                            endColor = R.color.eosColor;
                            hideBtcRow = false;
                            binance = mEngine.getBinance().getCoin("EOSUSDT");
                            binanceBTC = mEngine.getBinance().getCoin("EOSBTC");

                            break;
                        case "BCH":
                            coinTitle = getActivity().getString(R.string.bitcoin_cash) + "\n(BCH)";
                            dollarformatString = "%,.1f " + getString(R.string.dollar);
                            coinIcon = R.drawable.ic_bch_selected;
                            endColor = R.color.bchColor;
                            hideBtcRow = false;
                            binance = mEngine.getBinance().getCoin("BCHUSDT");
                            binanceBTC = mEngine.getBinance().getCoin("BCHBTC");

                            break;
                        case "BTG":
                            coinTitle = getActivity().getString(R.string.bitcoin_gold) + "\n(BTG)";
                            dollarformatString = "%,.1f " + getString(R.string.dollar);
                            coinIcon = R.drawable.ic_btg_selected;
                            endColor = R.color.btgColor;
                            hideBtcRow = false;
                            binanceBTC = mEngine.getBinance().getCoin("BTGBTC");

                            break;
                        case "ADA":
                            coinTitle = getActivity().getString(R.string.ada) + "\n(ADA)";
                            dollarformatString = "%,.3f " + getString(R.string.dollar);
                            coinIcon = R.drawable.ic_ada_selected;
                            endColor = R.color.adaColor;
                            hideBtcRow = false;
                            binance = mEngine.getBinance().getCoin("ADAUSDT");
                            binanceBTC = mEngine.getBinance().getCoin("ADABTC");

                            break;
                        case "DASH":
                            coinTitle = getActivity().getString(R.string.dash) + "\n(DASH)";
                            dollarformatString = "%,.2f " + getString(R.string.dollar);
                            coinIcon = R.drawable.ic_dash_selected;
                            endColor = R.color.dashColor;
                            hideBtcRow = false;

                            upbitSupport = false;

                            binance = mEngine.getBinance().getCoin("DASHUSDT");
                            binanceBTC = mEngine.getBinance().getCoin("DASHBTC");

                            break;
                        case "IOTA":
                            coinTitle = getActivity().getString(R.string.iota) + "\n(IOTA)";
                            dollarformatString = "%,.2f " + getString(R.string.dollar);
                            coinIcon = R.drawable.ic_iota_selected;
                            endColor = R.color.iotaColor;
                            hideBtcRow = false;

                            // Layouts hidden in a case are never made visible again in this
                            // method. Each coin has its own page view, so the change affects only
                            // this coin's page.
                            korbitLayout.setVisibility(View.GONE);
                            bitthumbLayout.setVisibility(View.GONE);

                            binance = mEngine.getBinance().getCoin("IOTAUSDT");
                            binanceBTC = mEngine.getBinance().getCoin("IOTABTC");

                            break;
                        case "ETC":
                            coinTitle = getActivity().getString(R.string.ethereum_classic) + "\n(ETC)";
                            dollarformatString = "%,.2f " + getString(R.string.dollar);
                            coinIcon = R.drawable.ic_etc_selected;
                            endColor = R.color.etcColor;
                            hideBtcRow = false;
                            binance = mEngine.getBinance().getCoin("ETCUSDT");
                            binanceBTC = mEngine.getBinance().getCoin("ETCBTC");
                            break;
                        case "ZEC":
                            coinTitle = getActivity().getString(R.string.zcash) + "\n(ZEC)";
                            dollarformatString = "%,.2f " + getString(R.string.dollar);
                            coinIcon = R.drawable.ic_zec_selected;
                            endColor = R.color.zecColor;
                            hideBtcRow = false;
                            binance = mEngine.getBinance().getCoin("ZECUSDT");
                            binanceBTC = mEngine.getBinance().getCoin("ZECBTC");

                            break;
                        case "QTUM":
                            coinTitle = getActivity().getString(R.string.quantum) + "\n(QTUM)";
                            dollarformatString = "%,.2f " + getString(R.string.dollar);
                            coinIcon = R.drawable.ic_qtum_selected;
                            endColor = R.color.qtumColor;
                            hideBtcRow = false;
                            binance = mEngine.getBinance().getCoin("QTUMUSDT");
                            binanceBTC = mEngine.getBinance().getCoin("QTUMBTC");

                            break;
                        case "DOT":
                            coinTitle = getActivity().getString(R.string.polkadot) + "\n(DOT)";
                            dollarformatString = "%,.2f " + getString(R.string.dollar);
                            korbitLayout.setVisibility(View.GONE);
                            coinIcon = R.drawable.ic_dot_selected;
                            endColor = R.color.dotColor;
                            hideBtcRow = false;
                            binance = mEngine.getBinance().getCoin("DOTUSDT");
                            binanceBTC = mEngine.getBinance().getCoin("DOTBTC");

                            break;
                        case "LINK":
                            coinTitle = getActivity().getString(R.string.chainlink) + "\n(LINK)";
                            dollarformatString = "%,.2f " + getString(R.string.dollar);
                            coinIcon = R.drawable.ic_link_selected;
                            endColor = R.color.linkColor;
                            hideBtcRow = false;
                            binance = mEngine.getBinance().getCoin("LINKUSDT");
                            binanceBTC = mEngine.getBinance().getCoin("LINKBTC");

                            break;
                        case "TRX":
                            // This title puts the text TRON in the parentheses instead of the
                            // symbol.
                            coinTitle = getActivity().getString(R.string.trx) + "\n(" + "TRON" + ")";
                            dollarformatString = "%,.4f " + getString(R.string.dollar);
                            coinIcon = R.drawable.ic_trx_selected;
                            endColor = R.color.xmrColor;
                            hideBtcRow = false;
                            binance = mEngine.getBinance().getCoin("TRXUSDT");
                            binanceBTC = mEngine.getBinance().getCoin("TRXBTC");

                            break;
                        case "XTZ":
                            coinTitle = getActivity().getString(R.string.tezos) + "\n(XTZ)";
                            dollarformatString = "%,.3f " + getString(R.string.dollar);
                            korbitLayout.setVisibility(View.GONE);
                            coinIcon = R.drawable.ic_xtz_selected;
                            endColor = R.color.xtzColor;
                            hideBtcRow = false;
                            binance = mEngine.getBinance().getCoin("XTZUSDT");
                            binanceBTC = mEngine.getBinance().getCoin("XTZBTC");

                            break;
                        case "XLM":
                            coinTitle = getActivity().getString(R.string.stella) + "\n(XLM)";
                            dollarformatString = "%,.3f " + getString(R.string.dollar);
                            coinIcon = R.drawable.ic_xlm_selected;
                            endColor = R.color.xlmColor;
                            hideBtcRow = false;
                            binance = mEngine.getBinance().getCoin("XLMUSDT");
                            binanceBTC = mEngine.getBinance().getCoin("XLMBTC");
                            break;
                        case "XMR":
                            coinTitle = getActivity().getString(R.string.monero) + "\n(XMR)";
                            dollarformatString = "%,.2f " + getString(R.string.dollar);
                            coinIcon = R.drawable.ic_xmr_selected;
                            endColor = R.color.xmrColor;
                            hideBtcRow = false;
                            binance = mEngine.getBinance().getCoin("XMRUSDT");
                            binanceBTC = mEngine.getBinance().getCoin("XMRBTC");
                            break;
                        case "SOL":
                            coinTitle = getActivity().getString(R.string.sol) + "\n(SOL)";
                            dollarformatString = "%,.2f " + getString(R.string.dollar);
                            coinIcon = R.drawable.ic_sol_selected;
                            endColor = R.color.atomColor;
                            hideBtcRow = false;
                            binance = mEngine.getBinance().getCoin("SOLUSDT");
                            binanceBTC = mEngine.getBinance().getCoin("SOLBTC");

                            break;
                        case "DOGE":
                            coinTitle = getActivity().getString(R.string.doge) + "\n(DOGE)";
                            dollarformatString = "%,.3f " + getString(R.string.dollar);
                            coinIcon = R.drawable.ic_doge_selected;
                            endColor = R.color.dogeColor;
                            hideBtcRow = false;
                            binance = mEngine.getBinance().getCoin("DOGEUSDT");
                            binanceBTC = mEngine.getBinance().getCoin("DOGEBTC");

                            break;
                        case "ATOM":
                            coinTitle = getActivity().getString(R.string.atom) + "\n(ATOM)";
                            dollarformatString = "%,.2f " + getString(R.string.dollar);
                            coinIcon = R.drawable.ic_atom_selected;
                            endColor = R.color.atomColor;
                            hideBtcRow = false;
                            binance = mEngine.getBinance().getCoin("ATOMUSDT");
                            binanceBTC = mEngine.getBinance().getCoin("ATOMBTC");

                            break;
                        case "AVAX":
                            coinTitle = getActivity().getString(R.string.avax) + "\n(AVAX)";
                            dollarformatString = "%,.2f " + getString(R.string.dollar);
                            coinIcon = R.drawable.ic_avax_selected;
                            endColor = R.color.xmrColor;
                            hideBtcRow = false;
                            binance = mEngine.getBinance().getCoin("AVAXUSDT");
                            binanceBTC = mEngine.getBinance().getCoin("AVAXBTC");

                            break;
                        default:

                            // Skips drawing for a page whose tag has no case, so its views keep
                            // whatever they showed before.
                            continue;
                    }

                    // The engine's KRW-per-USD rate. Further down, the same variable is reused to
                    // hold the coin's USD price in KRW.
                    double dollarOnKRW = mEngine.getUsdCurrency();
                    double highTradePrice = 0;
                    // Starts at a large value so the first source's low replaces it. If no source
                    // reports, it is reset to 0 below.
                    double lowTradePrice = 1000000000;
                    double last = 0;
                    // Counts the sources whose coin was found. Only the three sources below feed
                    // the average and the high/low range; korbit and the BTC pair do not.
                    double sourceCount = 0;
                    double upbitLast = 0;
                    double bitthumbLast = 0;
                    double coinoneLast = 0;
                    double korbitLast = 0;
                    double binanceBTCLast = 0;

                    // Example: upbit last 50,000,000 and bitThumb last 50,100,000, with coinOne
                    // missing, give sourceCount 2 and last 50,050,000 after the division below.
                    // High and low are the extremes across those two sources.
                    if (upbit != null) {

                        upbitLast = upbit.getLast();
                        last += upbitLast;
                        sourceCount++;

                        if (highTradePrice < upbit.getHigh())
                            highTradePrice = upbit.getHigh();
                        if (lowTradePrice > upbit.getLow())
                            lowTradePrice = upbit.getLow();

                    }

                    if (bitThumb != null) {
                        bitthumbLast = bitThumb.getLast();
                        sourceCount++;
                        last += bitthumbLast;

                        if (highTradePrice < bitThumb.getHigh())
                            highTradePrice = bitThumb.getHigh();
                        if (lowTradePrice > bitThumb.getLow())
                            lowTradePrice = bitThumb.getLow();

                    }

                    if (coinOne != null) {

                        coinoneLast = coinOne.getLast();

                        sourceCount++;
                        last += coinoneLast;

                        if (highTradePrice < coinOne.getHigh())
                            highTradePrice = coinOne.getHigh();
                        if (lowTradePrice > coinOne.getLow())
                            lowTradePrice = coinOne.getLow();
                    }

                    // korbit is only displayed and compared against the USD price; it is not
                    // averaged into last or the range.
                    if (korbit != null) {
                        korbitLast = korbit.getLast();
                    }

                    if (binanceBTC != null) {
                        binanceBTCLast = binanceBTC.getLast();
                    }

                    // With no sources, the range and average collapse to 0. The seek bar is then
                    // empty and now_text shows "---".
                    if (sourceCount != 0) {
                        last = last / sourceCount;
                    } else {
                        highTradePrice = 0;
                        lowTradePrice = 0;
                        last = 0;
                    }

                    double dollarPrice = 0;
                    double premiumPercentage =   0 ;
                    double upbitPercentage = 0;
                    double bitthumbPercentage = 0;
                    double coinonePercentage = 0;
                    double korbitPercentage = 0;

                    if (binance != null) {

                        dollarPrice = binance.getLast();
                        double dollarOnKorea = dollarPrice * dollarOnKRW;

                        // Both values must be non-zero for the percentages to be computed.
                        // Example: dollarPrice 37,000 at a rate of 1,300 gives dollarOnKorea
                        // 48,100,000, and last 50,050,000 then gives about 4.05 %. A source whose
                        // last is 0 gets -100 %, but its text is replaced by empty_won further
                        // down.
                        if (dollarOnKorea != 0 && last != 0) {
                            premiumPercentage = (last / dollarOnKorea) * 100 - 100;
                            upbitPercentage = (upbitLast / dollarOnKorea) * 100 - 100;
                            bitthumbPercentage = (bitthumbLast / dollarOnKorea) * 100 - 100;
                            coinonePercentage = (coinoneLast / dollarOnKorea) * 100 - 100;
                            korbitPercentage = (korbitLast / dollarOnKorea) * 100 - 100;
                        }
                        else {
                            premiumPercentage = 0 ;
                            upbitPercentage = 0;
                            bitthumbPercentage = 0;
                            coinonePercentage = 0;
                            korbitPercentage = 0;
                        }

                        // From here on, dollarOnKRW holds the USD price in KRW, shown in
                        // usd_krw_price_text, or 0 when there is no USD-pair coin.
                        dollarOnKRW = dollarOnKorea;
                    } else {
                        dollarOnKRW = 0;
                    }

                    // The seek bar is rebuilt on every update with min at the low, max at the high
                    // and the thumb at the averaged last. For example, low 49,000,000, high
                    // 51,000,000 and last 50,050,000 put the thumb just past the middle.
                    BubbleSeekBar seekBar = subView.findViewById(R.id.seekbar);
                    if (getContext() != null)
                        seekBar.getConfigBuilder().min((float) lowTradePrice).max((float) highTradePrice).progress((float) last).showSectionText()
                                .trackColor(ContextCompat.getColor(getContext(), R.color.gray))
                                .trackSize(2)
                                .secondTrackColor(ContextCompat.getColor(getContext(), R.color.gray))
                                .secondTrackSize(2)
                                .thumbColor(ContextCompat.getColor(getContext(), endColor))
                                .sectionTextColor(ContextCompat.getColor(getContext(), R.color.gray))
                                .sectionTextPosition(1).build();
                    else {
                        seekBar.setVisibility(View.GONE);
                    }

                    // Disabled so the bar works only as a range indicator and cannot be dragged.
                    seekBar.setEnabled(false);

                    ImageView icon = subView.findViewById(R.id.coin_icon);

                    if (getActivity() != null)
                        icon.setImageDrawable(getActivity().getResources().getDrawable(coinIcon));

                    TextView coinNameText = subView.findViewById(R.id.coin_name);
                    coinNameText.setText(coinTitle);


                    btcLayout = subView.findViewById(R.id.btc_layout);
                    usdTitle = subView.findViewById(R.id.usd_title);
                    btcTitle = subView.findViewById(R.id.btc_title);


                    // Only the BTC case sets this flag. Other pages leave the row as their layout
                    // defines it.
                    if (hideBtcRow)
                        btcLayout.setVisibility(View.GONE);


                    btcTitle.setText(coinName + " / BTC");

                    TextView nowText = subView.findViewById(R.id.now_text);
                    TextView upbitText = subView.findViewById(R.id.upbit_text);
                    TextView bitthumbText = subView.findViewById(R.id.bitthumb_text);
                    TextView coinoneText = subView.findViewById(R.id.coinone_text);
                    TextView korbitText = subView.findViewById(R.id.korbit_text);

                    TextView usdPriceText = subView.findViewById(R.id.usd_price_text);
                    TextView krwPriceText = subView.findViewById(R.id.usd_krw_price_text);
                    TextView premiumText = subView.findViewById(R.id.premium_text);

                    TextView btcPriceText = subView.findViewById(R.id.btc_text);

                    // The int cast drops the fraction before grouping, so 50,050,000.7 is shown as
                    // "50,050,000". A zero average is shown as "---".
                    nowText.setText(String.format("%,d", (int) last));
                    if (last == 0)
                        nowText.setText("---");

                    // This is the only row that also requires its source coin to be non-null. The
                    // other rows print their last value, which is 0 when the coin is absent, and 0
                    // then becomes empty_won.
                    if (upbitText != null && upbit != null) {
                        // With the premium view on, the row shows the source's percentage first,
                        // for example "(4.05 %)  " before the won amount.
                        if (mPremiumExpand)
                            upbitText.setText("(" + String.format("%.2f %%", upbitPercentage) + ")  " + String.format(getString(R.string.won_format), (int) upbitLast));
                        else
                            upbitText.setText(String.format(getString(R.string.won_format), (int) upbitLast));

                        if (upbitLast == 0)
                            upbitText.setText(R.string.empty_won);
                    }

                    if (bitthumbText != null) {
                        if (mPremiumExpand)
                            bitthumbText.setText("(" + String.format("%.2f %%", bitthumbPercentage) + ")  " + String.format(getString(R.string.won_format), (int) bitthumbLast));
                        else
                            bitthumbText.setText(String.format(getString(R.string.won_format), (int) bitthumbLast));

                        if (bitthumbLast == 0)
                            bitthumbText.setText(R.string.empty_won);
                    }

                    if (coinoneText != null) {
                        if (mPremiumExpand)
                            coinoneText.setText("(" + String.format("%.2f %%", coinonePercentage) + ")  " + String.format(getString(R.string.won_format), (int) coinoneLast));
                        else
                            coinoneText.setText(String.format(getString(R.string.won_format), (int) coinoneLast));

                        if (coinoneLast == 0)
                            coinoneText.setText(R.string.empty_won);
                    }

                    if (korbitText != null) {
                        if (mPremiumExpand)
                            korbitText.setText("(" + String.format("%.2f %%", korbitPercentage) + ")  " + String.format(getString(R.string.won_format), (int) korbitLast));
                        else
                            korbitText.setText(String.format(getString(R.string.won_format), (int) korbitLast));

                        if (korbitLast == 0)
                            korbitText.setText(R.string.empty_won);
                    }

                    // A dollarPrice of 0 covers both a missing USD pair and a price of zero; both
                    // show empty_dollar.
                    usdPriceText.setText(String.format(dollarformatString, dollarPrice));
                    if (dollarPrice == 0)
                        usdPriceText.setText(R.string.empty_dollar);

                    krwPriceText.setText(String.format(getString(R.string.won_format), (int) dollarOnKRW));
                    if (dollarOnKRW == 0)
                        krwPriceText.setText(R.string.empty_won);

                    // A computed premium of exactly 0 is shown the same way as a missing one.
                    premiumText.setText(String.format("%.2f %%", premiumPercentage));
                    if (premiumPercentage == 0)
                        premiumText.setText("--- %");

                    if (btcPriceText != null) {
                        // Uses eight decimals; for example, 0.0531234567 is shown as 0.05312346.
                        btcPriceText.setText(String.format("%.8f", binanceBTCLast));
                        if (binanceBTCLast == 0)
                            btcPriceText.setText("---");

                    }

                    final ImageView premiumIcon = subView.findViewById(R.id.premium_button);

                    // Reapplies the shared flag's tint on every page, so pages that were not
                    // tapped follow the one that was.
                    if (mPremiumExpand)
                        premiumIcon.setColorFilter(ContextCompat.getColor(getContext(), R.color.colorAccent), android.graphics.PorterDuff.Mode.MULTIPLY);
                    else
                        premiumIcon.setColorFilter(ContextCompat.getColor(getContext(), R.color.gray), android.graphics.PorterDuff.Mode.MULTIPLY);

                }
            }
        });

    }

    /**
     * Creates one daemon Timer only if none exists, so repeated onResume calls do not stack
     * timers. The task first runs after 300 ms and then about every 13 s. It runs on the timer's
     * own thread, which is why refresh and updateCoins post their view work to mHandler.
     */
    private void startTimer() {
        Log.d("OverView", "start timer");
        if (timer == null) {
            timer = new Timer(true);

            TimerTask timerTask = new TimerTask() {
                @Override
                public void run() {
                    // A run that is already underway when stopTimer clears the field skips the
                    // refresh.
                    if (timer != null) {
                        Log.d("Timer", "timer run");
                        // Clears the engine's requesting flag before each timed refresh.
                        mEngine.setIsRequesting(false);
                        refresh();
                    }
                }

                @Override
                public boolean cancel() {
                    return super.cancel();
                }
            };
            timer.schedule(timerTask, 300, 13000);
        }
    }

    /**
     * Cancels all future runs and sets the field to null. done checks for that null to ignore
     * results while the fragment is paused.
     */
    private void stopTimer() {
        Log.d("OverView", "stop timer");
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // This is the only place the fragment unsubscribes, so done can still arrive after
        // onPause; its timer check handles that.
        mEngine.unsubscribe(this);
    }

    @Override
    public void onPause() {
        super.onPause();

        stopTimer();
    }

    @Override
    public void onResume() {
        super.onResume();

        // The title changes only when the pro purchase flag is set; otherwise the layout's own
        // title stays.
        if (FileManager.getInstance().getPurchasedProVersion() && mRootView != null)
            ((TextView) mRootView.findViewById(R.id.title)).setText("CoinMaster Pro");

        // Draws the cached engine data right away, before the timer's first refresh about 300 ms
        // later.
        updateCoins();
        startTimer();

        if (mViewPager != null)
            sendLog(mViewPager.getCurrentItem());

    }


    /**
     * Asks the engine to fetch. The progress indicator is shown and the check mark hidden only
     * when refresh returns true, and done reverses this. It is called from the timer thread and
     * from the refresh button.
     */
    private void refresh() {

        if (mEngine != null && mEngine.refresh()) {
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
    public void done() {


        // Results are dropped while timer is null, that is before onResume or after onPause, so a
        // paused fragment never touches its views from here.
        if (timer == null) return;

        Log.d("Done", "Done");
        // These two posts and the one inside updateCoins run in order on the main thread:
        // indicators first, then the time stamp and rate, then the page values.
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

                Date date = new Date();
                // Formats the device's local time when the refresh completed, for example
                // "2024/01/31 14:05:09".
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
                String timeText = sdf.format(date);

                ((TextView) mRootView.findViewById(R.id.refresh_time_text)).setText(timeText);
                ((TextView) mRootView.findViewById(R.id.onedollar)).setText("원달러 " + mEngine.getUsdCurrency());
            }
        });

        // Skips the redraw when detached. updateCoins checks getActivity again when its runnable
        // runs.
        if (getContext() != null)
            updateCoins();

    }

}
