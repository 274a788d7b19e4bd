/*
 * Callback that fills both side menus of one row, chosen by its position.
 */
package com.zj.mpocket.view.recycleview;

/**
 * 为第 position 个条目往左、右两侧菜单里添加菜单项。
 */
public interface SwipeMenuCreator {
    void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int position);
}
