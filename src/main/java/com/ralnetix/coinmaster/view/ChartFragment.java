/*
 * Shows a price chart for one coin, chosen through the fragment arguments, with an optional RSI
 * chart and a second line chart below it. Data comes from a ChartEngine that draws into the main
 * chart, and this fragment receives its results through the ChartEngineListener callbacks, each of
 * which posts its view updates to the main thread. Two dialogs change the exchange and the unit.
 * Each clears the chart, updates the engine's settings and then calls refresh. Indicator
 * checkboxes save their state in FileManager, pass it to the engine and lock themselves for 100 ms
 * through timers. The engine is started in onResume, stopped in onPause together with the timers,
 * and torn down in onDestroy.
 */
package com.ralnetix.coinmaster.view;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.afollestad.materialdialogs.MaterialDialog;
import com.ralnetix.coinmaster.CoinApplication;
import com.ralnetix.coinmaster.MainActivity;
import com.ralnetix.coinmaster.R;
import com.ralnetix.coinmaster.controller.ChartEngine;
import com.ralnetix.coinmaster.model.FileManager;
import com.ralnetix.coinmaster.model.GlobalVar;
import com.ralnetix.coinmaster.model.GlobalVar.COMPANY;
import com.ralnetix.coinmaster.model.GlobalVar.UNIT;
import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.data.LineData;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Every callback that touches views is posted to the main thread through a Handler, so the engine
 * may call them from any thread.
 */
public class ChartFragment extends Fragment implements ChartEngine.ChartEngineListener {
    View mRootView;
    CombinedChart mChart;                   // 메인 차트
    LineChart mRsiChart;                    // RSI 차트
    /**
     * Secondary line chart filled only by testDone. It stays in its layout state until the first
     * result calls initTestChart, which makes it visible.
     */
    LineChart mTestChart;
    String mChartCurrency;                  // 차트에 표시할 코인 이름
    String mCurrency;                       // 선택된 거래소에서 쓰는 화폐 이름
    /**
     * Created in onCreateView without an explicit Looper, so it is bound to the thread that runs
     * onCreateView (the main thread), and every post through it touches views there.
     */
    Handler mHandler;

    COMPANY mCompany;                       // 현재 선택된 거래소
    ChartEngine mEngine;                    // 차트 엔진

    Timer mTimer;
    /**
     * Each timer is replaced on every start call and nulled by stopTimer. A null field just means
     * no re-enable is pending.
     */
    Timer mFiboTimer;
    Timer mMaBollingerTimer;

    /**
     * Set once by initTestChart so the test chart is configured only on the first testDone result
     * for this fragment instance.
     */
    boolean testInit = false;

    /**
     * Builds the whole screen in a fixed order: views are looked up, the engine is created and
     * subscribed, saved indicator state is restored, the dialogs are wired, the exchange and
     * currency are chosen, and then chart styling is applied. The arguments must be present and
     * must contain "currency", because the code reads from them without a null check.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // Posts from the engine callbacks and the timers go through this handler, so it must exist
        // before subscribe is called below.
        mHandler = new Handler();
        mRootView = inflater.inflate(R.layout.fragment_chart, container, false);
        mChart = mRootView.findViewById(R.id.coinChart);
        mRsiChart = mRootView.findViewById(R.id.rsiChart);
        mTestChart = mRootView.findViewById(R.id.testChart);


        // The "abroad" flag defaults to true when missing, so a caller that passes only "currency"
        // gets the Binance setup.
        Bundle args = getArguments();
        mChartCurrency = args.getString("currency");
        // The engine draws into mChart directly. This fragment only receives finished data sets
        // and market numbers back through the listener methods.
        mEngine = new ChartEngine(getContext(), mChart);
        mEngine.subscribe(this);

        // Must run after mEngine exists, because restoring saved toggles calls the engine's
        // setters.
        initPro();

        // 해외 마켓을 사용하는지 국내 마켓을 사용하는지 확인
        boolean isAbroadMarket = args.getBoolean("abroad", true);

        // 거래소 선택 다이얼로그 생성
        final TextView companyButton = mRootView.findViewById(R.id.company_button);
        // Fixed display names. Their text is passed to COMPANY.getCompany in the callback, and
        // chartDone reads it back from the button, so these names must match what getCompany
        // accepts.
        List<String> companies = new ArrayList<>();
        companies.add("Upbit");
        companies.add("Bithumb");
        companies.add("Binance");

        // The dialog is built once with getActivity() and reused on every tap of the company
        // button.
        final MaterialDialog companyDialog = new MaterialDialog.Builder(getActivity())
                .items(companies)
                .itemsCallback(new MaterialDialog.ListCallback() {
                    @Override
                    public void onSelection(MaterialDialog dialog,
                            View itemView, int position, CharSequence text) {
                        // 항목을 선택했을 때
                        if (!companyButton.getText().equals(text)) {
                            // 선택한게 달라야 액션 수행
                            companyButton.setText(text);
                            // The exchange is resolved from the shown label, so the label text is
                            // the single source of which exchange is meant.
                            COMPANY company = COMPANY.getCompany(text.toString());
                            // Clearing the data makes the chart draw its no-data text (set below
                            // to the loading string) until chartDone delivers the new exchange's
                            // data.
                            mChart.setData(null);
                            mChart.notifyDataSetChanged();
                            try {
                                mChart.invalidate();
                            }catch (Exception e) {
                                e.printStackTrace();
                            }

                            // The quote currency depends on both the exchange and the coin. It is
                            // stored in mCurrency because chartDone and marketDone use it to pick
                            // display formats and unit names.
                            mCurrency = GlobalVar.COMPANY.getDefaultCurrency(company, mChartCurrency);
                            mEngine.setCompany(company);
                            mCompany = company;
                            // Only the two Korean exchanges are saved as the last choice.
                            // onCreateView reads that value back for non-abroad charts, so picking
                            // Binance leaves the saved Korean exchange unchanged.
                            if (GlobalVar.COMPANY.UPBIT.equals(company) ||
                                    GlobalVar.COMPANY.BITHUMB.equals(company)) {
                                FileManager.getInstance().setLastKorChartCompany(company);
                            }
                            // refresh comes after all the setters so the reload uses the new
                            // exchange and currency together.
                            mEngine.setCurrency(mCurrency);
                            mEngine.refresh();
                        }
                    }
                })
                .build();

        companyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                companyDialog.show();
            }
        });

        // 기준 화폐 설정 다이얼로그 생성
        final TextView unitButton = mRootView.findViewById(R.id.unit_button);
        // Its items come from the cryptowatch_unit array. The chosen text is converted with
        // UNIT.getUnit, so the array entries must be names that getUnit recognizes.
        final MaterialDialog unitDialog = new MaterialDialog.Builder(getActivity())
                .items(R.array.cryptowatch_unit)
                .itemsCallback(new MaterialDialog.ListCallback() {
                    @Override
                    public void onSelection(MaterialDialog dialog,
                            View itemView, int position, CharSequence text) {
                        // 항목을 선택했을 때
                        if (!unitButton.getText().equals(text)) {
                            // 선택한게 달라야 액션 수행
                            unitButton.setText(text);
                            UNIT unit = UNIT.getUnit(text.toString());
                            // The unit is saved before the reload so that the next onCreateView
                            // restores it through getBaseCoinChartUnit.
                            FileManager.getInstance().setBaseCoinChartUnit(unit);
                            // Same clear-then-refresh sequence as the exchange dialog, except that
                            // the currency is kept and only the unit changes.
                            mChart.setData(null);
                            mChart.notifyDataSetChanged();
                            try {
                                mChart.invalidate();
                            }catch (Exception e) {
                                e.printStackTrace();
                            }
                            mEngine.setUnit(unit);
                            mEngine.refresh();
                        }
                    }
                })
                .build();

        unitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                unitDialog.show();
            }
        });

        // 코인 이름 버튼 설정
        TextView currencyTextView = mRootView.findViewById(R.id.currency);
        ImageView currencyImageView = mRootView.findViewById(R.id.currency_icon);
        // A coin missing from the switch leaves the text null and the image id 0, and both are
        // applied as they are below.
        String currencyText = null;
        int image = 0;
        // Maps the coin ticker to a localized name with the ticker in parentheses plus a matching
        // icon. For example, "ETH" gives the ethereum string followed by "(ETH)" and
        // ic_eth_selected.
        switch (mChartCurrency) {
            case "BTC":
                currencyText = getString(R.string.bitcoin) + "(BTC)";
                image = R.drawable.ic_btc_selected;
                Log.d("view", "BTC Chart");
                break;
            case "BTG":
                currencyText = getString(R.string.bitcoin_gold) + "(BTG)";
                image = R.drawable.ic_btg_selected;
                Log.d("view", "BTG Chart");
                break;
            case "BCH":
                currencyText = getString(R.string.bitcoin_cash) + "(BCH)";
                image = R.drawable.ic_bch_selected;
                Log.d("view", "BCH Chart");
                break;
            case "ETH":
                currencyText = getString(R.string.ethereum) + "(ETH)";
                image = R.drawable.ic_eth_selected;
                Log.d("view", "ETH Chart");
                break;
            case "ETC":
                currencyText = getString(R.string.ethereum_classic) + "(ETC)";
                image = R.drawable.ic_etc_selected;
                Log.d("view", "ETC Chart");
                break;
            case "LTC":
                currencyText = getString(R.string.litecoin) + "(LTC)";
                image = R.drawable.ic_ltc_selected;
                Log.d("view", "LTC Chart");
                break;
            case "XRP":
                currencyText = getString(R.string.ripple) + "(XRP)";
                image = R.drawable.ic_xrp_selected;
                Log.d("view", "XRP Chart");
                break;
            case "ADA":
                currencyText = getString(R.string.ada) + "(ADA)";
                image = R.drawable.ic_ada_selected;
                Log.d("view", "ADA Chart");
                break;
            case "EOS":
                currencyText = getString(R.string.eos) + "(EOS)";
                image = R.drawable.ic_eos_selected;
                Log.d("view", "EOS Chart");
                break;
            case "TRX":
                currencyText = getString(R.string.trx) + "(TRX)";
                image = R.drawable.ic_trx_selected;
                Log.d("view", "TRX Chart");
                break;
            case "XLM":
                currencyText = getString(R.string.stella) + "(XLM)";
                image = R.drawable.ic_xlm_selected;
                Log.d("view", "XLM Chart");
                break;
            case "DOT":
                currencyText = getString(R.string.polkadot) + "(DOT)";
                image = R.drawable.ic_dot_selected;
                Log.d("view", "DOT Chart");
                break;
            case "XMR":
                currencyText = getString(R.string.monero) + "(XMR)";
                image = R.drawable.ic_xmr_selected;
                Log.d("view", "XMR Chart");
                break;
            case "ZEC":
                currencyText = getString(R.string.zcash) + "(ZEC)";
                image = R.drawable.ic_zec_selected;
                Log.d("view", "ZEC Chart");
                break;
            case "ATOM":
                currencyText = getString(R.string.atom) + "(ATOM)";
                image = R.drawable.ic_atom_selected;
                Log.d("view", "ATOM Chart");
                break;
            case "LINK":
                currencyText = getString(R.string.chainlink) + "(LINK)";
                image = R.drawable.ic_link_selected;
                Log.d("view", "LINK Chart");
                break;
            case "XTZ":
                currencyText = getString(R.string.tezos) + "(XTZ)";
                image = R.drawable.ic_xtz_selected;
                Log.d("view", "XTZ Chart");
                break;
            case "DASH":
                currencyText = getString(R.string.dash) + "(DASH)";
                image = R.drawable.ic_dash_selected;
                Log.d("view", "DASH Chart");
                break;
            case "QTUM":
                currencyText = getString(R.string.quantum) + "(QTUM)";
                image = R.drawable.ic_qtum_selected;
                Log.d("view", "QTUM Chart");
                break;
            case "AVAX":
                currencyText = getString(R.string.avax) + "(AVAX)";
                image = R.drawable.ic_avax_selected;
                Log.d("view", "AVAX Chart");
                break;
            case "DOGE":
                currencyText = getString(R.string.doge) + "(DOGE)";
                image = R.drawable.ic_doge_selected;
                Log.d("view", "DOGE Chart");
                break;
            case "IOTA":
                currencyText = getString(R.string.iota) + "(IOTA)";
                image = R.drawable.ic_iota_selected;
                Log.d("view", "IOTA Chart");
                break;
            case "SOL":
                currencyText = getString(R.string.sol) + "(SOL)";
                image = R.drawable.ic_sol_selected;
                Log.d("view", "SOL Chart");
                break;
        }
        currencyTextView.setText(currencyText);
        currencyImageView.setImageResource(image);

        // 거래소 이름 버튼 설정 및 해외 마켓인지 국내 마켓인지에 따라 기본 화폐값을 결정
        if (isAbroadMarket) {
            // In the abroad case the exchange is always Binance, whatever was saved earlier.
            mCompany = COMPANY.BINANCE;
            mEngine.setCompany(COMPANY.BINANCE);
            mCurrency = GlobalVar.COMPANY.getDefaultCurrency(COMPANY.BINANCE, mChartCurrency);
            companyButton.setText("Binance");
        } else {
            // 국내 마켓이면 마지막으로 선택한 마켓으로 바로 선택
            // IOTA면 Upbit로 바로 선택
            // 최근에 보던 국내 마켓 선택
            if (mChartCurrency != null && mChartCurrency.equals("IOTA")) {
                // IOTA always opens on Upbit and skips the saved Korean exchange.
                mCompany = COMPANY.UPBIT;
                mEngine.setCompany(COMPANY.UPBIT);
                companyButton.setText("Upbit");
            } else {
                // Restores the Korean exchange that was last picked in the dialog. The dialog
                // saves only Upbit or Bithumb.
                COMPANY lastCompany = FileManager.getInstance().getLastKorChartCompany();
                mCompany = lastCompany;
                mEngine.setCompany(lastCompany);
                companyButton.setText(lastCompany.getCapitalName());
            }

            // 원화 코인으로 기본값 설정
            mCurrency = GlobalVar.COMPANY.getDefaultCurrency(COMPANY.BITHUMB, mChartCurrency);
        }

        // Applied once after both branches. In the domestic branch the currency came from
        // Bithumb's default even when Upbit was selected, so the two Korean exchanges start from
        // the same default.
        mEngine.setCurrency(mCurrency);

        // 기준 화폐 설정
        UNIT savedUnit = FileManager.getInstance().getBaseCoinChartUnit();
        // The saved unit sets both the label and the engine, so the screen and the data agree
        // before the first refresh.
        unitButton.setText(GlobalVar.UNIT.getName(savedUnit));
        mEngine.setUnit(savedUnit);

        // 차트 기본값 설정
        mChart.setBackgroundColor(getContext().getResources().getColor(R.color.white));

        // Styling is applied after the engine is set up but before any data arrives. chartDone
        // later only swaps the data, so these settings persist across refreshes.
        mChart.getDescription().setEnabled(false);
        // A limit of 0 means the count of visible entries is never below it, so value labels above
        // the points are never drawn.
        mChart.setMaxVisibleValueCount(0);
        mChart.setNoDataText(getString(R.string.loading));
        mChart.setNoDataTextColor(getContext().getResources().getColor(R.color.text_black));
        mChart.setPinchZoom(false);
        mChart.setTouchEnabled(true);
        mChart.setDoubleTapToZoomEnabled(false);
        // Only horizontal zoom is allowed. The vertical range is handled by auto-scaling instead.
        mChart.setScaleYEnabled(false);
        mChart.setScaleXEnabled(true);
        // Recomputes the Y range from the entries currently on screen, so the price axis follows
        // scrolling and zooming along X.
        mChart.setAutoScaleMinMaxEnabled(true);
        mChart.setDrawGridBackground(false);
        // Removes the default padding so the chart uses the full width. The small extra offsets
        // below leave room for the bottom labels and the top edge.
        mChart.setMinOffset(0);
        mChart.setExtraBottomOffset(5);
        mChart.setExtraRightOffset(1);
        mChart.setExtraTopOffset(7);

        // X축 설정
        XAxis xAxis = mChart.getXAxis();
        // The second argument forces exactly 7 evenly spaced labels instead of letting the library
        // choose rounded positions.
        xAxis.setLabelCount(7, true);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(true);
        xAxis.setGridColor(Color.LTGRAY);
        xAxis.setAvoidFirstLastClipping(true);
        // One X unit of padding on each side keeps the first and last entries from being cut off
        // at the edges.
        xAxis.setSpaceMax(1f);
        xAxis.setSpaceMin(1f);
        xAxis.setTextSize(8.5f);
        xAxis.setTextColor(getContext().getResources()
                .getColor(R.color.text_black));

        // Y축 설정
        YAxis rightYAxis = mChart.getAxisRight();
        rightYAxis.setLabelCount(7, true);
        rightYAxis.setDrawGridLines(true);
        rightYAxis.setGridColor(Color.LTGRAY);
        // Adds 25 percent of the visible range above and below the data so the extremes do not
        // touch the frame.
        rightYAxis.setSpaceTop(25);
        rightYAxis.setSpaceBottom(25);
        rightYAxis.setTextSize(8.5f);
        rightYAxis.setTextColor(getContext().getResources()
                .getColor(R.color.text_black));

        // Data bound to the left axis starts at zero, and that axis shows no labels or grid, so
        // the right axis is the only visible price scale.
        YAxis leftYAxis = mChart.getAxisLeft();
        leftYAxis.setAxisMinimum(0);
        leftYAxis.setDrawLabels(false);
        leftYAxis.setDrawGridLines(false);

        // 범례 숨기기
        mChart.getLegend().setEnabled(false);

        // 뒤로 가기 버튼 생성
        mRootView.findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click can arrive after the fragment has been detached, so the pop is skipped
                // when there is no activity. The cast assumes the host is MainActivity.
                if (getActivity() != null) {
                    ((MainActivity) getActivity()).getSupportFragmentManager()
                            .popBackStackImmediate();
                }
            }
        });

        return mRootView;
    }

    /**
     * Restores each indicator from FileManager before its listener is attached, so the setChecked
     * calls here do not save the value again or lock the toggles. Afterwards every user change is
     * saved, passed to the engine and, for the four overlay toggles, followed by a 100 ms lock.
     */
    private void initPro() {
        final CheckBox maToggle = mRootView.findViewById(R.id.ma_line_toggle);
        final CheckBox bollingerToggle = mRootView.findViewById(R.id.bollinger_toggle);

        // MA and Bollinger are restored as exclusive options. If both were saved as on, MA wins
        // because of the else-if, and the Bollinger flag is not sent to the engine.
        if (FileManager.getInstance().getMa()) {
            maToggle.setChecked(true);
            mEngine.setMaLine(true);
            mRootView.findViewById(R.id.ma_guide).setVisibility(View.VISIBLE);
        } else if (FileManager.getInstance().getBollinger()) {
            bollingerToggle.setChecked(true);
            mEngine.setBollingerBand(true);
        }

        // Turning MA on while Bollinger is checked only unchecks Bollinger. That fires the
        // Bollinger listener with false, which saves it as off, tells the engine and locks both
        // boxes, so this branch does not lock them itself.
        maToggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                FileManager.getInstance().setMa(b);
                mEngine.setMaLine(b);
                if (b && bollingerToggle.isChecked()) {
                    bollingerToggle.setChecked(false);
                } else {
                    // Reached when MA is turned off, or turned on with Bollinger already off. The
                    // chart is redrawn right away, and both boxes are locked until
                    // startMaBollingerTimer re-enables them.
                    mEngine.updateChart();
                    maToggle.setEnabled(false);
                    bollingerToggle.setEnabled(false);
                    startMaBollingerTimer();
                }

                // The MA legend view follows the checkbox in both directions, including the path
                // where Bollinger was unchecked.
                mRootView.findViewById(R.id.ma_guide).setVisibility(b ?
                        View.VISIBLE : View.GONE);
            }
        });

        // Turning Bollinger on unchecks MA, which runs the MA listener with false and re-enters
        // the lock path. Either way both boxes end up disabled and a fresh 100 ms timer is
        // scheduled.
        bollingerToggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                FileManager.getInstance().setBollinger(b);
                mEngine.setBollingerBand(b);
                if (b && maToggle.isChecked()) {
                    maToggle.setChecked(false);
                }
                maToggle.setEnabled(false);
                bollingerToggle.setEnabled(false);
                startMaBollingerTimer();
            }
        });

        final CheckBox rsiToggle = mRootView.findViewById(R.id.rsi_toggle);

        // The RSI chart is configured only when RSI starts out on. Otherwise it stays GONE until
        // the toggle is checked.
        if (FileManager.getInstance().getRsi()) {
            rsiToggle.setChecked(true);
            mEngine.setRsiFlag(true);
            initRsiChart();
            mRootView.findViewById(R.id.rsiChart).setVisibility(View.VISIBLE);
        } else {
            mRootView.findViewById(R.id.rsiChart).setVisibility(View.GONE);
        }

        // RSI has no lock timer. Each time it is turned on, the chart is styled again before being
        // shown, and the engine flag is set so that rsiDone delivers data.
        rsiToggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                FileManager.getInstance().setRsi(b);
                mEngine.setRsiFlag(b);
                if (b) {
                    initRsiChart();
                    mRootView.findViewById(R.id.rsiChart).setVisibility(View.VISIBLE);
                } else {
                    mRootView.findViewById(R.id.rsiChart).setVisibility(View.GONE);
                }
            }
        });

        final CheckBox fiboToggle = mRootView.findViewById(R.id.fibo_toggle);
        final CheckBox qqeToggle = mRootView.findViewById(R.id.qqe_toggle);

        // Fibonacci and QQE are independent of each other. Each one is restored from its own saved
        // flag.
        if (FileManager.getInstance().getFibo()) {
            fiboToggle.setChecked(true);
            mEngine.setFibonacci(true);
        }

        // Only this box is disabled here, but startFiboTimer re-enables both the Fibonacci and the
        // QQE boxes when it fires.
        fiboToggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                FileManager.getInstance().setFibo(b);
                mEngine.setFibonacci(b);
                fiboToggle.setEnabled(false);
                startFiboTimer();
            }
        });

        if (FileManager.getInstance().getQqe()) {
            qqeToggle.setChecked(true);
            mEngine.setQqeSignal(true);
        }

        // Shares startFiboTimer with Fibonacci. A QQE change cancels a pending Fibonacci re-enable
        // and starts a new 100 ms wait that re-enables both boxes.
        qqeToggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                FileManager.getInstance().setQqe(b);
                mEngine.setQqeSignal(b);
                qqeToggle.setEnabled(false);
                startFiboTimer();
            }
        });
    }

    // RSI 차트 설정
    private void initRsiChart() {
        // Applies the RSI chart styling without touching its data, so calling it again each time
        // RSI is switched on is harmless.
        mRsiChart.setBackgroundColor(getContext().getResources().getColor(R.color.white));

        mRsiChart.getDescription().setEnabled(false);
        mRsiChart.setMaxVisibleValueCount(0);
        mRsiChart.setNoDataText(getString(R.string.loading));
        mRsiChart.setNoDataTextColor(Color.BLACK);
        mRsiChart.setPinchZoom(false);
        // The RSI chart is display-only: touch and scaling are off, so its view cannot drift from
        // the main chart.
        mRsiChart.setTouchEnabled(false);
        mRsiChart.setDoubleTapToZoomEnabled(false);
        mRsiChart.setScaleYEnabled(false);
        mRsiChart.setDrawBorders(false);
        mRsiChart.setScaleXEnabled(false);
        mRsiChart.setAutoScaleMinMaxEnabled(true);
        mRsiChart.setDrawGridBackground(false);
        mRsiChart.setMinOffset(0);
        mRsiChart.setExtraBottomOffset(5);
        mRsiChart.setExtraTopOffset(5);
        mRsiChart.setExtraRightOffset(8);
        mRsiChart.setExtraLeftOffset(8);

        // X축 설정
        XAxis xAxis = mRsiChart.getXAxis();
        xAxis.setDrawLabels(false);
        xAxis.setLabelCount(7, true);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        xAxis.setGridColor(Color.LTGRAY);
        xAxis.setAvoidFirstLastClipping(true);

        // Y축 설정
        YAxis leftYAxis = mRsiChart.getAxisLeft();
        leftYAxis.setEnabled(false);
        leftYAxis.setDrawLabels(false);
        leftYAxis.setDrawGridLines(false);

        YAxis rightYAxis = mRsiChart.getAxisRight();
        // With the range fixed to 0 to 100 and 6 forced labels, the labels fall at 0, 20, 40, 60,
        // 80 and 100, and the top entry (100) is not drawn.
        rightYAxis.setDrawTopYLabelEntry(false);
        rightYAxis.setLabelCount(6, true);
        rightYAxis.setDrawGridLines(true);
        rightYAxis.setDrawAxisLine(false);
        rightYAxis.setAxisMaximum(100f);
        rightYAxis.setAxisMinimum(0f);
        rightYAxis.setGridColor(Color.LTGRAY);
        rightYAxis.setTextSize(8.5f);
        rightYAxis.setTextColor(getContext().getResources()
                .getColor(R.color.text_black));

        // 긴 스트링에 맞게 정렬 해놓음
        float minWidth = mChart.getRendererRightYAxis().getPaintAxisLabels()
                .measureText(mChart.getAxisRight().getLongestLabel()) / 3f + 12f;
        // The width comes from the main chart's longest right-axis label, measured in pixels,
        // divided by 3 and increased by 12. For example, a label measuring 90 px gives 90/3 + 12 =
        // 42. rsiDone recomputes this from the same source when data arrives.
        rightYAxis.setMinWidth(minWidth);

        // 범례 숨기기
        mRsiChart.getLegend().setEnabled(false);
    }

    /**
     * Runs only on the first testDone result. It shows the chart and styles it like the RSI chart,
     * but without a fixed Y range.
     */
    private void initTestChart() {
        if (testInit) return;

        testInit = true;
        mTestChart.setVisibility(View.VISIBLE);
        mTestChart.setBackgroundColor(getContext().getResources().getColor(R.color.white));

        mTestChart.getDescription().setEnabled(false);
        mTestChart.setMaxVisibleValueCount(0);
        mTestChart.setNoDataText(getString(R.string.loading));
        mTestChart.setNoDataTextColor(Color.BLACK);
        mTestChart.setPinchZoom(false);
        mTestChart.setTouchEnabled(false);
        mTestChart.setDoubleTapToZoomEnabled(false);
        mTestChart.setScaleYEnabled(false);
        mTestChart.setDrawBorders(false);
        mTestChart.setScaleXEnabled(false);
        mTestChart.setAutoScaleMinMaxEnabled(true);
        mTestChart.setDrawGridBackground(false);
        mTestChart.setMinOffset(0);
        mTestChart.setExtraBottomOffset(5);
        mTestChart.setExtraTopOffset(5);
        mTestChart.setExtraRightOffset(8);
        mTestChart.setExtraLeftOffset(8);

        // X축 설정
        XAxis xAxis = mTestChart.getXAxis();
        xAxis.setDrawLabels(false);
        xAxis.setLabelCount(7, true);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        xAxis.setGridColor(Color.LTGRAY);
        xAxis.setAvoidFirstLastClipping(true);

        // Y축 설정
        YAxis leftYAxis = mTestChart.getAxisLeft();
        leftYAxis.setEnabled(false);
        leftYAxis.setDrawLabels(false);
        leftYAxis.setDrawGridLines(false);

        YAxis rightYAxis = mTestChart.getAxisRight();
        rightYAxis.setDrawTopYLabelEntry(false);
        rightYAxis.setLabelCount(6, true);
        rightYAxis.setDrawGridLines(true);
        rightYAxis.setDrawAxisLine(false);
        rightYAxis.setGridColor(Color.LTGRAY);
        rightYAxis.setTextSize(8.5f);
        rightYAxis.setTextColor(getContext().getResources()
                .getColor(R.color.text_black));

        // 긴 스트링에 맞게 정렬 해놓음
        float minWidth = mTestChart.getRendererRightYAxis().getPaintAxisLabels()
                .measureText(mTestChart.getAxisRight().getLongestLabel()) / 3f + 12f;
        // Measured from this chart's own longest label, using the same /3 + 12 rule as the RSI
        // chart. testDone later overrides it with +26.
        rightYAxis.setMinWidth(minWidth);

        // 범례 숨기기
        mTestChart.getLegend().setEnabled(false);
    }

    /**
     * After 100 ms the re-enable is posted back to the main thread, because TimerTask runs on the
     * Timer's own thread. Each call cancels the previous Timer and creates a new one, which
     * stopTimer cancels.
     */
    private void startFiboTimer() {
        TimerTask tt =  new TimerTask() {
            @Override
            public void run() {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The post can run after the view or activity is gone, so the re-enable is
                        // skipped unless both still exist.
                        if (mRootView != null && getActivity() != null) {
                            ((CheckBox) mRootView.findViewById(R.id.fibo_toggle)).setEnabled(true);
                            ((CheckBox) mRootView.findViewById(R.id.qqe_toggle)).setEnabled(true);
                        }
                    }
                });
            }
        };

        // Canceling before replacing means that rapid toggles leave only the newest 100 ms wait
        // pending, so the boxes re-enable 100 ms after the last change.
        if (mFiboTimer != null) mFiboTimer.cancel();
        mFiboTimer = new Timer();
        mFiboTimer.schedule(tt, 100);
    }

    /**
     * Same schedule-and-post pattern as startFiboTimer, but it re-enables the MA and Bollinger
     * boxes and keeps its own Timer, so the two groups do not cancel each other.
     */
    private void startMaBollingerTimer() {
        TimerTask tt =  new TimerTask() {
            @Override
            public void run() {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (mRootView != null && getActivity() != null) {
                            final CheckBox maToggle = mRootView
                                    .findViewById(R.id.ma_line_toggle);
                            final CheckBox bollingerToggle = mRootView
                                    .findViewById(R.id.bollinger_toggle);
                            maToggle.setEnabled(true);
                            bollingerToggle.setEnabled(true);
                        }
                    }
                });
            }
        };

        // onPause cancels this timer through stopTimer. onResume then re-enables the boxes itself,
        // so a lock that is canceled midway does not stay in place.
        if (mMaBollingerTimer != null) mMaBollingerTimer.cancel();
        mMaBollingerTimer = new Timer();
        mMaBollingerTimer.schedule(tt, 100);
    }

    /**
     * Called by the engine with a finished line data set. On the main thread it styles the test
     * chart once, replaces the marker line, sets the width and then swaps in the data.
     */
    @Override
    public void testDone(LineData data) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                // As in rsiDone, a result that arrives after the fragment is detached is skipped.
                if (getContext() == null) return;
                initTestChart();
                YAxis yAxis = mTestChart.getAxisRight();
                // A single reference line at Y = 1.
                LimitLine ll1 = new LimitLine(1f, "신호");
                ll1.setLineWidth(0.8f);

                ll1.setLineColor(CoinApplication.getContext().getResources()
                        .getColor(R.color.increase));

                ll1.setLabelPosition(LimitLine.LimitLabelPosition.LEFT_TOP);
                ll1.setTextSize(7f);
                ll1.setTextColor(getContext().getResources()
                        .getColor(R.color.text_black));
                // All old limit lines are removed first, so repeated results keep exactly one line
                // instead of adding a new one each time.
                yAxis.removeAllLimitLines();
                yAxis.addLimitLine(ll1);

                // Uses +26 instead of the +12 used in initTestChart, so this chart's axis is wider
                // once data is shown.
                float minWidth = mTestChart.getRendererRightYAxis().getPaintAxisLabels()
                        .measureText(mTestChart.getAxisRight().getLongestLabel()) / 3f + 26f;
                yAxis.setMinWidth(minWidth);

                mTestChart.resetTracking();
                mTestChart.setData(data);
                mTestChart.notifyDataSetChanged();
                mTestChart.invalidate();
            }
        });
    }

    /**
     * Called by the engine with the RSI series and its latest value. It rebuilds the three limit
     * lines and swaps the data on the main thread, and it does nothing once the fragment has no
     * context.
     */
    @Override
    public void rsiDone(LineData data, final float latestRsi) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                // The width is measured from the main chart's longest right-axis label, so the RSI
                // axis width tracks the price labels currently shown above.
                if (getContext() != null) {
                    // rsi 값 넣는 부분
                    float minWidth = mChart.getRendererRightYAxis().getPaintAxisLabels()
                            .measureText(mChart.getAxisRight().getLongestLabel());

                    YAxis yAxis = mRsiChart.getAxisRight();
                    // Fixed threshold lines for RSI: this one at 70 is colored with the increase
                    // color, and the one below at 30 with the decrease color.
                    LimitLine ll1 = new LimitLine(70f, "과매수");
                    ll1.setLineWidth(0.8f);

                    ll1.setLineColor(CoinApplication.getContext().getResources()
                            .getColor(R.color.increase));

                    ll1.setLabelPosition(LimitLine.LimitLabelPosition.LEFT_TOP);
                    ll1.setTextSize(7f);
                    ll1.setTextColor(getContext().getResources()
                            .getColor(R.color.text_black));

                    LimitLine ll2 = new LimitLine(30f, "과매도");

                    ll2.setLineWidth(0.8f);
                    ll2.setLineColor(CoinApplication.getContext().getResources()
                            .getColor(R.color.decrease));
                    ll2.setLabelPosition(LimitLine.LimitLabelPosition.LEFT_BOTTOM);
                    ll2.setTextSize(7f);
                    ll2.setTextColor(getContext().getResources()
                            .getColor(R.color.text_black));

                    // The current RSI is drawn as a thin dashed line, with its value rounded to
                    // one decimal as the label. For example, 63.27 becomes "63.3".
                    String text = String.format("%.1f", latestRsi);
                    LimitLine ll3 = new LimitLine(latestRsi, text);
                    ll3.setLineWidth(0.3f);
                    ll3.enableDashedLine(5f, 5f, 0f);
                    ll3.setLineColor(CoinApplication.getContext().getResources()
                            .getColor(R.color.colorAccent));
                    // Values of 50 or more put the label above the line and lower values put it
                    // below. For example, 63.3 uses RIGHT_TOP and 42.0 uses RIGHT_BOTTOM, so the
                    // label stays inside the 0 to 100 range.
                    if (latestRsi >= 50f) {
                        ll3.setLabelPosition(LimitLine.LimitLabelPosition.RIGHT_TOP);
                    } else {
                        ll3.setLabelPosition(LimitLine.LimitLabelPosition.RIGHT_BOTTOM);

                    }
                    ll3.setTextSize(7f);
                    ll3.setTextColor(CoinApplication.getContext().getResources()
                            .getColor(R.color.darkgray));

                    // Clearing first keeps exactly these three lines for each result. Without it,
                    // the latest-value lines from earlier updates would pile up.
                    yAxis.removeAllLimitLines();
                    yAxis.addLimitLine(ll1);
                    yAxis.addLimitLine(ll2);
                    yAxis.addLimitLine(ll3);

                    // Same /3 + 12 rule as initRsiChart. For example, a 90 px label gives a
                    // minimum width of 42.
                    yAxis.setMinWidth(minWidth / 3f + 12f);

                    // The chart state is reset before the new data is set, and
                    // notifyDataSetChanged followed by invalidate makes the chart recompute its
                    // ranges and then redraw.
                    mRsiChart.resetTracking();
                    mRsiChart.setData(data);
                    mRsiChart.notifyDataSetChanged();
                    mRsiChart.invalidate();
                }
            }
        });
    }

    /**
     * Receives the first and latest price of the loaded range along with the combined data. It
     * posts a status update and then the chart and price update.
     */
    @Override
    public void chartDone(float firstVal, float latestVal, final CombinedData data) {
        // Hides the progress view and shows the check icon. For the three known exchanges, the
        // check is immediately replaced by the flash icon.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                mRootView.findViewById(R.id.progress).setVisibility(View.GONE);
                mRootView.findViewById(R.id.check).setVisibility(View.VISIBLE);

                TextView companyButton = mRootView.findViewById(R.id.company_button);

                if (companyButton.getText() != null) {
                    // The exchange is read back from the button label, so it reflects the latest
                    // dialog choice even if this result was requested earlier.
                    COMPANY company = COMPANY.getCompany(companyButton.getText().toString());

                    // Upbit, Binance and Bithumb get the flash icon. Any other result of
                    // getCompany leaves the check visible and hides the flash.
                    if (GlobalVar.COMPANY.UPBIT.equals(company) ||
                            GlobalVar.COMPANY.BINANCE.equals(company) ||
                            GlobalVar.COMPANY.BITHUMB.equals(company)) {
                        mRootView.findViewById(R.id.check).setVisibility(View.GONE);
                        mRootView.findViewById(R.id.flash).setVisibility(View.VISIBLE);
                    } else {
                        mRootView.findViewById(R.id.flash).setVisibility(View.GONE);
                    }
                }
            }
        });

        // Both this handler and mHandler post to the main looper's queue, so this block runs after
        // the status update above.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                try {
                    // A null data set leaves the current chart as it is, but the price texts below
                    // are still updated.
                    if (data != null) {
                        mChart.resetTracking();
                        mChart.setData(data);
                        mChart.notifyDataSetChanged();
                        mChart.invalidate();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                final TextView latestValTextView = mRootView.findViewById(R.id.last_value_text);
                final TextView latestValNameTextView =
                        mRootView.findViewById(R.id.last_value_unit_text);
                TextView valNameTextView = mRootView.findViewById(R.id.value_unit_text);
                final TextView changeTextView = mRootView.findViewById(R.id.change_text);
                final ImageView changeImageView = mRootView.findViewById(R.id.change_icon);

                // The format pattern is chosen by GlobalVar from the currency and the value
                // itself, and the same value is then formatted with it.
                latestValTextView.setText(String.format(GlobalVar.getDisplayFormat(mCurrency, latestVal), latestVal));
                latestValNameTextView.setText(GlobalVar.getValueName(mCurrency));
                valNameTextView.setText("(" + GlobalVar.getValueName(mCurrency) + ")");

                // 첫 값 대비 등락 퍼센트 계산
                float change = (latestVal / firstVal) * 100.f - 100.f;
                // The change is relative to the first value. For example, a first value of 50,000
                // and a latest value of 51,000 give 102 − 100 = "2.00%". A first value of 0
                // produces Infinity or NaN, because this is float division.
                changeTextView.setText(String.format("%.2f%%", change));

                // The icon uses the activity's resources, so it is left unchanged when the
                // fragment is detached.
                if (getActivity() != null) {
                    // Zero counts as a rise and shows the up icon. NaN fails this comparison and
                    // shows the down icon.
                    if (change >= 0) {
                        changeImageView.setImageDrawable(
                                getActivity().getResources().getDrawable(R.drawable.ic_up));
                    } else {
                        changeImageView.setImageDrawable(
                                getActivity().getResources().getDrawable(R.drawable.ic_down));
                    }
                }
            }
        });
    }

    /**
     * Receives market statistics and shows high, low and volume on the main thread, with
     * formatting that depends on mCurrency and the current exchange.
     */
    @Override
    public void marketDone(final double bid, final double ask,
                           final double high, final double low, final double volume) {
        Log.d("Market", "Market Done");
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                mRootView.findViewById(R.id.market_layout);

                final TextView highTextView = mRootView.findViewById(R.id.high_text);
                final TextView lowTextView = mRootView.findViewById(R.id.low_text);

                final TextView valueTextView =
                        mRootView.findViewById(R.id.volume_text);
                final TextView valueNameTextView =
                        mRootView.findViewById(R.id.volume_unit_text);

                // The pattern is chosen from the bid but is applied to high and low below, so all
                // price texts use the same format.
                String pattern = GlobalVar.getDisplayFormat(mCurrency, bid);
                String valueName = GlobalVar.getVolumeValueName(mCurrency);
                // Binance replaces the volume unit name with the quote-volume name for the
                // currency. Other exchanges, or a null mCompany, keep the default volume name.
                if (mCompany != null) {
                    // 거래량 단위 고치기
                    if (mCompany.equals(GlobalVar.COMPANY.BINANCE)) {
                        valueName = GlobalVar.getQuoteVolumeValueName(mCurrency);
                    }
                }

                // A non-empty unit gets a leading space so it can follow the number, for example
                // "BTC" becomes " BTC". An empty name stays empty.
                if (!valueName.equals("")) {
                    valueName = " " + valueName;
                }

                highTextView.setText(String.format(pattern, high));
                lowTextView.setText(String.format(pattern, low));

                // Volume is rounded to a whole number with grouping separators. For example,
                // 1234567.8 is shown as "1,234,568" under a comma-grouping locale.
                valueTextView.setText(String.format("%,.0f", volume));
                valueNameTextView.setText(valueName);
            }
        });
    }

    /**
     * Stops the engine and cancels both re-enable timers. Any toggle that was locked at this point
     * stays disabled until onResume turns it back on.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (mEngine != null) {
            mEngine.stop();
        }

        stopTimer();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mEngine != null) {
            // The company is cleared before the engine is destroyed, so the engine no longer holds
            // an exchange selection when it shuts down.
            mEngine.setCompany(null);
            mEngine.onDestroy();
        }
    }

    /**
     * Restarts the engine and unlocks all four overlay toggles, which covers re-enables that
     * onPause canceled. The RSI toggle is never locked, so it is not touched here.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (mEngine != null) {
            mEngine.start();
        }

        // mRootView is null only if onCreateView has not run, so the toggle lookups are skipped in
        // that case.
        if (mRootView != null) {
            final CheckBox fiboToggle = mRootView.findViewById(R.id.fibo_toggle);
            final CheckBox maToggle = mRootView
                    .findViewById(R.id.ma_line_toggle);
            final CheckBox bollingerToggle = mRootView
                    .findViewById(R.id.bollinger_toggle);

            fiboToggle.setEnabled(true);
            ((CheckBox) mRootView.findViewById(R.id.qqe_toggle)).setEnabled(true);
            maToggle.setEnabled(true);
            bollingerToggle.setEnabled(true);
        }
    }

    /**
     * Cancels and nulls both timers. A pending re-enable is dropped without running, and the next
     * start call creates a new Timer.
     */
    private void stopTimer() {
        Log.d("Chart", "stop timer");
        if (mFiboTimer != null) {
            mFiboTimer.cancel();
            mFiboTimer = null;
        }
        if (mMaBollingerTimer != null) {
            mMaBollingerTimer.cancel();
            mMaBollingerTimer = null;
        }
    }

    /**
     * An engine error is only logged. The progress and status views keep whatever state they had
     * before.
     */
    @Override
    public void error() {
        Log.e("Chart", "Error");
    }
}
