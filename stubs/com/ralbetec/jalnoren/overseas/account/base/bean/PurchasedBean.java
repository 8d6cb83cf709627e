package com.ralbetec.jalnoren.overseas.account.base.bean;

/** Stand-in for the account library's store receipt (outside code). Active while expiryTime (ms) lies ahead. */
public class PurchasedBean {
    public String orderId;
    public String sku;
    public String name;
    public long expiryTime;

    public PurchasedBean(String orderId, String sku, String name, long expiryTime) {
        this.orderId = orderId;
        this.sku = sku;
        this.name = name;
        this.expiryTime = expiryTime;
    }

    public boolean isActive() {
        return expiryTime > System.currentTimeMillis();
    }
}
