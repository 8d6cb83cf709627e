package com.ralbetec.jalnoren.subscribe.base.bean.enums;

/** Stand-in for the subscribe base library's pay status (outside code): the outcome of a payment or restore. */
public enum SubscribePayStatus {
    SUCCESS("Payment succeeded"),
    FAIL("Payment failed"),
    VERIFY_FAIL("Payment could not be verified"),
    NO_CONNECTED("Cannot connect to the store"),
    CANCEL("Payment canceled"),
    HAVE_SUBSCRIBED("Already subscribed");

    private final String des;

    SubscribePayStatus(String des) {
        this.des = des;
    }

    public String getDes() {
        return des;
    }
}
