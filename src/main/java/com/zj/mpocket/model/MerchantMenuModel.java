/*
 * Holds a menu entry's id, number and name, and its getters substitute "" wherever
 * StringUtils.isEmpty reports the stored value empty. Both the snake_case and the camelCase
 * accessor pairs read and write the same two fields, menuNum and menuName.
 */
package com.zj.mpocket.model;

import com.zj.mpocket.utils.StringUtils;

public class MerchantMenuModel {
    private String id;
    private String menu_num;//			菜单编号
    private String menuNum;//			菜单编号
    private String menu_name;//		菜单名称
    private String menuName;//		菜单名称

    public String getId() {
        return StringUtils.isEmpty(id) ? "" : id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Reads menuNum, so a value given to setMenuNum is returned here too, and the other way round.
     */
    public String getMenu_num() {
        return StringUtils.isEmpty(menuNum) ? "" : menuNum;
    }

    public void setMenu_num(String menuNum) {
        this.menuNum = menuNum;
    }

    public String getMenu_name() {
        return StringUtils.isEmpty(menuName) ? "" : menuName;
    }

    /**
     * Writes menuName, the same field that setMenuName writes; whichever setter runs last wins.
     */
    public void setMenu_name(String menu_name) {
        this.menuName = menu_name;
    }

    public String getMenuNum() {
        return StringUtils.isEmpty(menuNum) ? "" : menuNum;
    }

    public void setMenuNum(String menuNum) {
        this.menuNum = menuNum;
    }

    public String getMenuName() {
        return StringUtils.isEmpty(menuName) ? "" : menuName;
    }

    public void setMenuName(String menuName) {
        this.menuName = menuName;
    }
}
