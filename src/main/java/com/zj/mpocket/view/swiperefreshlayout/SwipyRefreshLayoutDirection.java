/*
 * Single-value enum; TOP is the value a SwipyRefreshLayout starts with.
 */
package com.zj.mpocket.view.swiperefreshlayout;

/**
 * 下拉刷新的方向
 */
public enum SwipyRefreshLayoutDirection {
    TOP
}
