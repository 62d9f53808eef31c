package com.ralnetix.coinmaster.billing;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.ralnetix.coinmaster.R;

public class BillingFragment extends Fragment {

    View mRootView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // With a null parent, the root element's layout_* attributes are not applied; the view is
        // kept in mRootView.
        mRootView = inflater.inflate(R.layout.fragment_remove_ads, null);
        return mRootView;

    }


}
