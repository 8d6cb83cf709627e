package com.jalnoren.bbmodule.system.route;

import org.json.JSONObject;

/**
 * One route command: the interface to run, its JSON parameters and where it came from
 * ("1" the Cocos game, "2" the Unity game, "0" a link).
 */
public class BBRouteRequest {
    /**
     * Not final, unlike the other fields, so the name may change after the request is built.
     */
    public String interfaceName;
    /**
     * BBRouteTable's getters read it directly and expect it non-null.
     */
    public final JSONObject params;
    public final String source;

    public BBRouteRequest(String interfaceName, JSONObject params, String source) {
        this.interfaceName = interfaceName;
        this.params = params;
        this.source = source;
    }
}
