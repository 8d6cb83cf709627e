package com.ralbetec.jalnoren.subscribe.base.bean.enums;

/** Stand-in for the subscribe base library's parent-check result (outside code). */
public enum SubscribeVerifyStatus {
    SUCCESS,
    FAIL
}
