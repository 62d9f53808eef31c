/*
 * Shows the remove-ads subscription page and connects it to the billing manager owned by
 * MainActivity. When the view is created, the fragment resets that manager, re-initialises it with
 * itself as the callback, and wires the month, year and back buttons. Purchase and price callbacks
 * then update the page. The price text is changed inside runOnUiThread.
 */
package com.ralnetix.coinmaster.billing;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.ralnetix.coinmaster.MainActivity;
import com.ralnetix.coinmaster.R;

/**
 * The remove-ads offer: its subscribe buttons go to the activity's BillingManager, whose callback
 * shows the store's prices here.
 */
public class BillingFragment extends Fragment implements BillingManager.BillingCallback {

    View mRootView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // With a null parent, the layout's root layout parameters from XML are not applied against
        // a container.
        mRootView = inflater.inflate(R.layout.fragment_remove_ads, null);

        // Re-initialised with this page as its callback, so the listing prices arrive here.
        BillingManager billingManager = ((MainActivity) getActivity()).getBillingManager();
        // The manager's earlier setup is ended first, so init starts again with this fragment
        // instead of stacking on a previous callback.
        billingManager.onDestroy();
        billingManager.init(this);
        mRootView.findViewById(R.id.subscribe_month).setOnClickListener(v -> billingManager.subscribe1m());
        mRootView.findViewById(R.id.subscribe_year).setOnClickListener(v -> billingManager.subscribe1y());
        mRootView.findViewById(R.id.back).setOnClickListener(v -> getActivity().onBackPressed());
        return mRootView;

    }

    @Override
    public void onPurchased(String productId) {
        // Once the fragment is detached, getActivity is null and the thank-you toast is skipped.
        if (getActivity() != null)
            Toast.makeText(getActivity(), R.string.thank_you_for_subscribe, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onUpdatePrice(String price1, String price1m, String price1y) {
        // A price update that arrives after detach is dropped; only the month and year prices are
        // shown.
        if (getActivity() == null) return;
        getActivity().runOnUiThread(() -> {
            ((TextView) mRootView.findViewById(R.id.price_month)).setText(price1m);
            ((TextView) mRootView.findViewById(R.id.price_year)).setText(price1y);
        });
    }
}
