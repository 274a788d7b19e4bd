/*
 * Holds one side's menu items in the order they are added, and the list only grows; a
 * SwipeMenuCreator fills one menu like this for each side of a row.
 */
package com.zj.mpocket.view.recycleview;

import java.util.ArrayList;
import java.util.List;

/**
 * 条目一侧的菜单：按添加顺序排列的菜单项。
 */
public class SwipeMenu {
    private final List<SwipeMenuItem> items = new ArrayList<>();

    /**
     * Appends without any checks, so a null item or a repeated item is kept as given.
     */
    public void addMenuItem(SwipeMenuItem item) {
        items.add(item);
    }
}
