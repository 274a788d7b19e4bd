/*
 * Serializable bean of a category name and its list of OrderGoodsContent. getDishes returns the
 * stored list itself, which may be null, and changes made through it show in this object.
 */
package com.zj.mpocket.model;

import java.io.Serializable;
import java.util.List;

/**
 * 菜单：一个商品分类的名称和它的商品。
 */
public class MenuInfo implements Serializable {

    private String typeName;
    private List<OrderGoodsContent> dishes;

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public List<OrderGoodsContent> getDishes() {
        return dishes;
    }

    public void setDishes(List<OrderGoodsContent> dishes) {
        this.dishes = dishes;
    }
}
