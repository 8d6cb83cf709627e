package com.ralbetec.jalnoren.network.bean;

/** Stand-in for the network library's error (outside code): the server's error type and message. */
public class ErrorEntity extends Exception {
    public final String errType;
    public final String errMsg;

    public ErrorEntity(String errType, String errMsg) {
        super(errMsg);
        this.errType = errType;
        this.errMsg = errMsg;
    }
}
