/*
 * Shows two line charts, total market cap and dominance, that are filled by the shared
 * DominanceEngine singleton. onCreateView inflates the layout and configures both charts and the
 * time-unit picker. onViewCreated then subscribes this fragment, hands the engine both charts,
 * sets the default unit and requests data. The engine answers through capDone and dominanceDone,
 * which attach the LineData and post a redraw to the main thread. Picking a different unit clears
 * both charts and issues a new request. onDestroyView unsubscribes, so the engine stops calling
 * back after the view is gone.
 */
package com.ralnetix.coinmaster.view;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.afollestad.materialdialogs.MaterialDialog;
import com.ralnetix.coinmaster.MainActivity;
import com.ralnetix.coinmaster.R;
import com.ralnetix.coinmaster.controller.DominanceEngine;
import com.ralnetix.coinmaster.controller.GlobalEngine;
import com.ralnetix.coinmaster.model.GlobalVar;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.formatter.LargeValueFormatter;

public class DominanceFragment extends Fragment implements DominanceEngine.DominanceEngineListener {
    
    LineChart mCapChart;
    LineChart mDominanceChart;
    TextView mCapValue;
    /**
     * Created in onCreateView on the main thread, so runnables posted to it in capDone run on that
     * thread.
     */
    Handler mHandler;
    View mRootView;
    View mProgress;
    View mCheck;
    TextView mTitle;
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent, so the root is not attached to the container here and no parent
        // layout params are applied during inflation.
        mRootView = inflater.inflate(R.layout.fragment_dominance, null);
        mHandler = new Handler();
        mTitle = mRootView.findViewById(R.id.title);
        mProgress = mRootView.findViewById(R.id.progress);
        mCheck = mRootView.findViewById(R.id.check);
        mCapChart = mRootView.findViewById(R.id.cap_chart);
        mDominanceChart = mRootView.findViewById(R.id.dominance_chart);
        mCapValue = mRootView.findViewById(R.id.coin_market_cap);
        
        mRootView.findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (getActivity() != null) {
                    ((MainActivity) getActivity()).getSupportFragmentManager().popBackStackImmediate();
                }
            }
        });
    
        initSelector();
        initCapChart();
        initDominanceChart();
        
        return mRootView;
    }
    
    // 시간 단위 다이얼로그
    private void initSelector() {
        // The dialog is built once per view creation and reused on every button tap; its items
        // come from the dominance_unit array, and the chosen item text becomes the button label.
        TextView unitButton = mRootView.findViewById(R.id.unit_button);
        MaterialDialog unitDialog = new MaterialDialog.Builder(getActivity())
                .items(R.array.dominance_unit)
                .itemsCallback(new MaterialDialog.ListCallback() {
                    @Override
                    public void onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
                        // Choosing the unit already on the button does nothing, so no duplicate
                        // request is sent.
                        if (!unitButton.getText().equals(text)) {
                            unitButton.setText(text);
                            // The unit is looked up from the item's display text, so every label
                            // in the array must be one that GlobalVar.UNIT.getUnit recognises.
                            GlobalVar.UNIT unit = GlobalVar.UNIT.getUnit(text.toString());
                            // Both charts are emptied first, so they show the loading no-data text
                            // until the new callbacks arrive.
                            mCapChart.setData(null);
                            mCapChart.notifyDataSetChanged();
                            mDominanceChart.setData(null);
                            mDominanceChart.notifyDataSetChanged();
                            try {
                                mCapChart.invalidate();
                                mDominanceChart.invalidate();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // The unit must be set before request() so the new request uses it.
                            DominanceEngine.getInstance().setUnit(unit);
                            DominanceEngine.getInstance().request();
                        }
                    }
                }).build();
        unitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                unitDialog.show();
            }
        });
    }
    
    // 시가총액 chart 설정
    private void initCapChart() {
        mCapChart.setBackgroundColor(getContext().getResources().getColor(R.color.white));
        
        mCapChart.getDescription().setEnabled(false);
        // A max visible value count of 0 hides the per-point value labels.
        mCapChart.setMaxVisibleValueCount(0);
        mCapChart.setNoDataText(getString(R.string.loading));
        mCapChart.setNoDataTextColor(Color.BLACK);
        mCapChart.setPinchZoom(false);
        // With touch disabled, the chart ignores all gestures, including highlight, drag and zoom.
        mCapChart.setTouchEnabled(false);
        mCapChart.setDoubleTapToZoomEnabled(false);
        mCapChart.setScaleYEnabled(false);
        mCapChart.setDrawBorders(false);
        mCapChart.setScaleXEnabled(false);
        mCapChart.setAutoScaleMinMaxEnabled(true);
        mCapChart.setDrawGridBackground(false);
        mCapChart.setMinOffset(0);
        mCapChart.setExtraBottomOffset(5);
        mCapChart.setExtraRightOffset(1);
        
        XAxis xAxis = mCapChart.getXAxis();
        // The second argument forces exactly 7 evenly spaced labels rather than letting the chart
        // choose the count.
        xAxis.setLabelCount(7, true);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        xAxis.setGridColor(Color.LTGRAY);
        xAxis.setAvoidFirstLastClipping(true);
        // Adds one x-axis unit of padding on each side so the first and last points are not drawn
        // on the chart edge.
        xAxis.setSpaceMax(1);
        xAxis.setSpaceMin(1);
        xAxis.setTextSize(8);
        
        YAxis leftAxis = mCapChart.getAxisLeft();
        // Only the right axis draws labels and grid lines; the left axis is disabled.
        leftAxis.setEnabled(false);
        leftAxis.setDrawLabels(false);
        leftAxis.setDrawGridLines(false);
        // Space top and bottom are percentages of the axis range, so the line is padded by 25%
        // above and below.
        leftAxis.setSpaceTop(25);
        leftAxis.setSpaceBottom(25);
        
        YAxis rightAxis = mCapChart.getAxisRight();
        rightAxis.setDrawTopYLabelEntry(false);
        rightAxis.setLabelCount(7, true);
        rightAxis.setDrawGridLines(true);
        rightAxis.setGridColor(Color.LTGRAY);
        rightAxis.setTextSize(8);
        rightAxis.setSpaceBottom(25);
        rightAxis.setSpaceTop(25);
        // Large values are shortened with a suffix, so a market cap of 1,500,000,000 reads as
        // 1.5b.
        rightAxis.setValueFormatter(new LargeValueFormatter());
        
        Legend l = mCapChart.getLegend();
        l.setEnabled(false);
    }
    
    // 비트코인 점유율 chart 설정
    private void initDominanceChart() {
        mDominanceChart.setBackgroundColor(getContext().getResources().getColor(R.color.white));
        
        mDominanceChart.getDescription().setEnabled(false);
        mDominanceChart.setMaxVisibleValueCount(0);
        mDominanceChart.setNoDataText(getString(R.string.loading));
        mDominanceChart.setNoDataTextColor(Color.BLACK);
        mDominanceChart.setPinchZoom(false);
        mDominanceChart.setTouchEnabled(false);
        mDominanceChart.setDoubleTapToZoomEnabled(false);
        // Unlike the cap chart, axis scaling is switched on here, but touch is still disabled as
        // on the cap chart.
        mDominanceChart.setScaleYEnabled(true);
        mDominanceChart.setDrawBorders(false);
        mDominanceChart.setScaleXEnabled(true);
        mDominanceChart.setAutoScaleMinMaxEnabled(true);
        mDominanceChart.setDrawGridBackground(false);
        mDominanceChart.setMinOffset(0);
        mDominanceChart.setExtraBottomOffset(5);
        mDominanceChart.setExtraRightOffset(1);
        
        XAxis xAxis = mDominanceChart.getXAxis();
        // X labels are hidden on this chart; the cap chart draws them on the bottom axis.
        xAxis.setDrawLabels(false);
        xAxis.setLabelCount(7, true);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        xAxis.setGridColor(Color.LTGRAY);
        xAxis.setTextSize(8);
        
        YAxis leftAxis = mDominanceChart.getAxisLeft();
        leftAxis.setEnabled(false);
        leftAxis.setDrawLabels(false);
        leftAxis.setDrawGridLines(false);
        leftAxis.setSpaceTop(25);
        leftAxis.setSpaceBottom(25);
        // Both y-axes are pinned to 0 so dominance is always drawn from a zero baseline.
        leftAxis.setAxisMinimum(0);
        
        YAxis rightAxis = mDominanceChart.getAxisRight();
        rightAxis.setDrawTopYLabelEntry(false);
        rightAxis.setLabelCount(7, true);
        rightAxis.setDrawGridLines(true);
        rightAxis.setGridColor(Color.LTGRAY);
        rightAxis.setTextSize(8);
        rightAxis.setSpaceBottom(25);
        rightAxis.setSpaceTop(25);
        rightAxis.setAxisMinimum(0);
        
        Legend l = mDominanceChart.getLegend();
        // The legend stays on here, and word wrap lets long entries continue on another line.
        l.setEnabled(true);
        l.setWordWrapEnabled(true);
    }
    
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Subscribing happens before request() so the callbacks produced by this request reach
        // this fragment.
        DominanceEngine.getInstance().subscribe(this);
        DominanceEngine.getInstance().setCapChart(mCapChart);
        DominanceEngine.getInstance().setDominanceChart(mDominanceChart);
        // Each new view starts at MONTH1 regardless of any unit chosen on an earlier view.
        DominanceEngine.getInstance().setUnit(GlobalVar.UNIT.MONTH1);
        DominanceEngine.getInstance().request();
    }
    
    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        // Subscribed in onViewCreated; the shared engine stops calling back into this view.
        DominanceEngine.getInstance().unsubscribe(this);
        super.onDestroyView();
    }
    
    @Override
    public void capDone(LineData data) {
        // resetTracking clears the chart's touch-tracking state before new data is attached.
        mCapChart.resetTracking();
        // The spinner is hidden and the check shown as soon as the market-cap data arrives,
        // whatever the dominance data's state.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                mRootView.findViewById(R.id.progress).setVisibility(View.GONE);
                mRootView.findViewById(R.id.check).setVisibility(View.VISIBLE);
            }
        });
        // For MONTH3, MONTH6, Y1 and Y5 both axes start at 0; for any other unit the minimum is
        // reset so the chart fits it to the data.
        if (DominanceEngine.getInstance().getUnit().equals(GlobalVar.UNIT.MONTH3) ||
                DominanceEngine.getInstance().getUnit().equals(GlobalVar.UNIT.MONTH6) ||
                DominanceEngine.getInstance().getUnit().equals(GlobalVar.UNIT.Y1) ||
                DominanceEngine.getInstance().getUnit().equals(GlobalVar.UNIT.Y5)) {
            mCapChart.getAxisLeft().setAxisMinimum(0);
            mCapChart.getAxisRight().setAxisMinimum(0);
        } else {
            mCapChart.getAxisLeft().resetAxisMinimum();
            mCapChart.getAxisRight().resetAxisMinimum();
        }
        mCapChart.setData(data);
        mCapChart.notifyDataSetChanged();
        
        // The redraw and text update are posted to the main looper, so they run on the UI thread
        // whichever thread delivered the callback.
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    mCapChart.invalidate();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The market cap comes from GlobalEngine's global data, not from the chart data,
                // and is printed with grouping and no decimals: 1234567890.6 becomes
                // "1,234,567,891" plus a space and the USD display name.
                mCapValue.setText(String.format("%,.0f", GlobalEngine.getInstance().getGlobalData().getCoinMarketCapUsd()) + " " + GlobalVar.BASE_CURRENCY.USD.getCurrencyDisplayName());
            }
        });
    }
    
    @Override
    public void dominanceDone(LineData data) {
        // Unlike capDone, this callback keeps the axis minimums fixed at 0 and leaves the progress
        // and check views alone.
        mDominanceChart.resetTracking();
        mDominanceChart.setData(data);
        mDominanceChart.notifyDataSetChanged();
        
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    mDominanceChart.invalidate();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
    
    @Override
    public void onError() {
    }
    
}
