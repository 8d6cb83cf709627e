package com.ralbetec.jalnoren.bbnetwork;

import java.util.List;

/** Stand-in for the network library's list response (outside code): {"status":"1","info":..,"data":[..]}. */
public class BBListResponse<T> {
    public static final String STATUS_SUCCESS = "1";

    private String status;
    private String info;
    private List<T> data;

    public boolean isSuccess() {
        return STATUS_SUCCESS.equals(status);
    }

    public String getInfo() {
        return info;
    }

    public List<T> getData() {
        return data;
    }
}
