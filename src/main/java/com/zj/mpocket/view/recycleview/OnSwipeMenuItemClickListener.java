package com.zj.mpocket.view.recycleview;

/**
 * 侧滑菜单项被点击：position 为条目位置，menuPosition 为菜单项位置，direction 为 -1（右侧菜单）或 1（左侧菜单）。
 */
public interface OnSwipeMenuItemClickListener {
    void onItemClick(Closeable closeable, int position, int menuPosition, int direction);
}
