package com.zj.mpocket.view;

import android.support.v7.widget.DefaultItemAnimator;

/**
 * Item animator without the cross-fade on changed items, so a refreshed row doesn't flash.
 */
public class NoAlphaItemAnimator extends DefaultItemAnimator {

    public NoAlphaItemAnimator() {
        setSupportsChangeAnimations(false);
    }
}
