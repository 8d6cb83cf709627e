package com.ralbetec.jalnoren.subscribe.base.listener;

/** Stand-in for the subscribe base library's action listener (outside code): the host hears of a paid or restored subscription. */
public interface SubscribeActionListener {
    void onPaySuccess();

    void onRestoreSuccess();
}
