/*
 * One-method contract passed to OnSwipeMenuItemClickListener.onItemClick, so that a listener can
 * close the menu whose item it handled.
 */
package com.zj.mpocket.view.recycleview;

/**
 * 侧滑菜单打开的条目：点菜单项后由它把菜单收起。
 */
public interface Closeable {
    void smoothCloseMenu();
}
