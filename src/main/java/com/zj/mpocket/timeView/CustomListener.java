/*
 * One-method hook that gives a caller the root view of a custom layout.
 */
package com.zj.mpocket.timeView;

import android.view.View;

/**
 * 自定义时间选择器布局：布局加载后回调，调用方在其中给按钮设置点击事件
 */
public interface CustomListener {
    void customLayout(View v);
}
