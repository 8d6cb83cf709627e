package com.ralbetec.android.account.ordercenter.bean;

/** Stand-in for the order center's sync result (outside code): one synced purchase. */
public class SyncTradeResultBean {
    public String inAppProductID;
    public String orderName;

    public SyncTradeResultBean(String inAppProductID, String orderName) {
        this.inAppProductID = inAppProductID;
        this.orderName = orderName;
    }
}
