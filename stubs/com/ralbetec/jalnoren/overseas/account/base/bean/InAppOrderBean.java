package com.ralbetec.jalnoren.overseas.account.base.bean;

/** Stand-in for the account library's in-app order row (outside code). */
public class InAppOrderBean {
    public final String orderName;
    public final String productId;
    public final String purchaseTime;

    public InAppOrderBean(String orderName, String productId, String purchaseTime) {
        this.orderName = orderName;
        this.productId = productId;
        this.purchaseTime = purchaseTime;
    }
}
