/*
 * Serializable dish record whose public String fields are read and written directly, with no
 * accessors or checks. Price and sale price are separate Strings.
 */
package com.zj.mpocket.model;

import java.io.Serializable;

public class DishesModel implements Serializable{
    public String merchant_id ;
    public String dishes_type ;
    public String dishes_name ;
    public String dishes_desc ;
    public String price ;
    public String dishes_img ;
    public String  sale_price;
}
