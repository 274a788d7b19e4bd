/*
 * Describes one dish or goods item: its ids, merchant, prices, shelf flag, category, image,
 * description, label, name, status and a list of Propertytype entries. Every field is public as
 * well as having accessors, so code can assign fields directly and bypass the setters. Values are
 * stored exactly as given, null included.
 */
package com.zj.mpocket.model;

import java.io.Serializable;
import java.util.List;

public class OrderGoodsContent implements Serializable {
    public String ids;//			商品id
    public String merchantId;//			商户id
    /**
     * sale_price and price are independent; nothing checks that the member price is at or below
     * the market price.
     */
    public String sale_price;//			销售价格(会员价格)
    /**
     * Stored as text, so any value other than "0" or "1" is kept unchanged as well.
     */
    public String is_shelvesed;//			0:已下架 1:已上架
    public String price;//市场价格
    public String dishes_type;//菜单分类id
    public String dishes_img;//商品图片
    public String dishes_desc;//菜品描述
    public String type_name;//菜品标签
    /**
     * Java serialization of this object also writes this list and its Propertytype elements, so
     * both must be serializable types or writeObject throws NotSerializableException. The setter
     * keeps the caller's list itself.
     */
    public List<Propertytype> propertytypes;
    public String dishes_name;
    /**
     * Separate from is_shelvesed; the two are set independently.
     */
    public String dishes_status;

    public String getDishes_type() {
        return dishes_type;
    }

    public void setDishes_type(String dishes_type) {
        this.dishes_type = dishes_type;
    }

    public String getDishes_desc() {
        return dishes_desc;
    }

    public void setDishes_desc(String dishes_desc) {
        this.dishes_desc = dishes_desc;
    }

    public String getType_name() {
        return type_name;
    }

    public void setType_name(String type_name) {
        this.type_name = type_name;
    }

    public String getIs_shelvesed() {
        return is_shelvesed;
    }

    public void setIs_shelvesed(String is_shelvesed) {
        this.is_shelvesed = is_shelvesed;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getDishes_img() {
        return dishes_img;
    }

    public void setDishes_img(String dishes_img) {
        this.dishes_img = dishes_img;
    }

    public String getIds() {
        return ids;
    }

    public void setIds(String ids) {
        this.ids = ids;
    }

    public String getDishes_status() {
        return dishes_status;
    }

    public void setDishes_status(String dishes_status) {
        this.dishes_status = dishes_status;
    }

    public String getDishes_name() {
        return dishes_name;
    }

    public void setDishes_name(String dishes_name) {
        this.dishes_name = dishes_name;
    }

    public String getSale_price() {
        return sale_price;
    }

    public void setSale_price(String sale_price) {
        this.sale_price = sale_price;
    }

    public String getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(String merchantId) {
        this.merchantId = merchantId;
    }

    public List<Propertytype> getPropertytypes() {
        return propertytypes;
    }

    public void setPropertytypes(List<Propertytype> propertytypes) {
        this.propertytypes = propertytypes;
    }
}
