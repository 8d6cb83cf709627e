package com.ralbetec.jalnoren.ad.core.bean;

/** Stand-in for the ad SDK's AdMediaBean (outside code): the app a download ad offers; the app gives none. */
public class AdMediaBean {}
