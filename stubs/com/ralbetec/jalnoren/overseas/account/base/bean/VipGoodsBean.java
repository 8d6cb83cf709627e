package com.ralbetec.jalnoren.overseas.account.base.bean;

import java.util.List;

/** Stand-in for the account library's VIP goods entry (outside code): a sku and the modules it opens. */
public class VipGoodsBean {
    public String sku;
    public String name;
    public List<String> moduleIDList;

    public VipGoodsBean(String sku, String name, List<String> moduleIDList) {
        this.sku = sku;
        this.name = name;
        this.moduleIDList = moduleIDList;
    }
}
