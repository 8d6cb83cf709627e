package com.ralbetec.jalnoren.wmrecommend.core.bean;

import java.util.Map;

/** Stand-in for the we-media recommend library's RecommendsData (outside code): an app it recommends. */
public class RecommendsData {
    public RecommendsBean mRecommendsBean;

    public static class RecommendsBean {
        public String appName;
        /** Local files of its images by kind: 1 the banner, 3 the app icon. */
        public Map<Integer, String> localImagePathMap;
    }
}
