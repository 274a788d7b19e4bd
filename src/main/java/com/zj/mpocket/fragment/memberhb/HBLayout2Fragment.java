/*
 * Supplies a fragment that only inflates a fixed layout and sets up no views. Its factory stores
 * one string argument under the param1 key.
 */
package com.zj.mpocket.fragment.memberhb;

import android.os.Bundle;
import android.view.View;

import com.zj.mpocket.R;
import com.zj.mpocket.base.BaseFragment;

public class HBLayout2Fragment extends BaseFragment {
    private static final String ARG_PARAM1 = "param1";

    /**
     * Creates the fragment through a Bundle so the argument is restored with the fragment if the
     * system recreates it.
     */
    public static HBLayout2Fragment newInstance(String param1) {
        HBLayout2Fragment fragment = new HBLayout2Fragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    protected int getLayoutId() {
        return R.layout.hb_layout2_fragment;
    }
    @Override
    protected void initView(View view) {

    }


}
