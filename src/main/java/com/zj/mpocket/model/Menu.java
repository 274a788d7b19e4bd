package com.zj.mpocket.model;

import java.io.Serializable;
import java.util.List;

/**
 * A group of the home menu grid as the backend sends it (getMenu): its name and its entries.
 */
public class Menu implements Serializable {

    private String name;//分组名称
    private List<MenuVos> appMenuVos;//分组下的功能

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<MenuVos> getAppMenuVos() {
        return appMenuVos;
    }

    public void setAppMenuVos(List<MenuVos> appMenuVos) {
        this.appMenuVos = appMenuVos;
    }
}
