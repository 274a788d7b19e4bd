/*
 * Shows the hb_layout1_fragment layout exactly as inflated; newInstance stores a string under
 * ARG_PARAM1, but initView performs no setup.
 */
package com.zj.mpocket.fragment.memberhb;

import android.os.Bundle;
import android.view.View;

import com.zj.mpocket.R;
import com.zj.mpocket.base.BaseFragment;

public class HBLayout1Fragment extends BaseFragment {
    private static final String ARG_PARAM1 = "param1";


    public HBLayout1Fragment() {
        // Required empty public constructor
    }

    /**
     * The string passed in is kept only in the arguments bundle.
     */
    public static HBLayout1Fragment newInstance(String param1) {
        HBLayout1Fragment fragment = new HBLayout1Fragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.hb_layout1_fragment;
    }

    @Override
    protected void initView(View view) {

    }
}
