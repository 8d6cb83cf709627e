package com.jalnoren.bbmodule.system.route.routetable;

import com.jalnoren.bbmodule.system.route.BBRouteRequest;
import com.ralbetec.jalnoren.base.proxy.JsonUtil;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the route tables: holds the request, reads its parameters and keeps the result, the text
 * that goes back to the game.
 */
public class BBRouteTable {
    protected final String interfaceName;
    /**
     * Null until startMatchInterface; every parameter getter needs it set first.
     */
    private BBRouteRequest request;
    private String result;

    public BBRouteTable(String interfaceName) {
        this.interfaceName = interfaceName;
    }

    /**
     * An earlier result is not cleared, so a reused table keeps the previous answer until
     * setResult is called.
     */
    public void startMatchInterface(BBRouteRequest request) {
        this.request = request;
    }

    /** The text the interface answered, or null when it answered nothing. */
    public String getResult() {
        return result;
    }

    protected void setResult(String value) {
        result = value;
    }

    protected void setResult(boolean value) {
        result = String.valueOf(value);
    }

    /** A string, as a JSON string literal when quote is true, else as it is. */
    protected void setResult(String value, boolean quote) {
        result = quote ? JsonUtil.toJson(value) : value;
    }

    /** A value already written as JSON. */
    protected void setResultJsonString(String json) {
        result = json;
    }

    /** The parameter as text, or "" when it is missing or null. */
    protected String getStringParame(String key) {
        return getStringParame(key, "");
    }

    protected String getStringParame(String key, String def) {
        Object value = request.params.opt(key);
        // A JSON null counts as missing; a number or object comes back as its text, so 3 gives
        // "3".
        return value == null || value == JSONObject.NULL ? def : value.toString();
    }

    /** The parameter as a number ("3" counts), or 0 when it is missing. */
    protected int getIntegerParame(String key) {
        return getIntegerParame(key, 0);
    }

    protected int getIntegerParame(String key, int def) {
        // optInt also reads numeric strings and truncates decimals: "2.9" gives 2; text that is no
        // number gives def.
        return request.params.optInt(key, def);
    }

    protected boolean getBooleanParame(String key, boolean def) {
        // optBoolean also takes the strings "true" and "false", in any case; anything else gives
        // def.
        return request.params.optBoolean(key, def);
    }

    /** The parameter's array as texts, empty when it is missing. */
    protected List<String> getArrayParame(String key) {
        List<String> list = new ArrayList<>();
        JSONArray array = request.params.optJSONArray(key);
        // A parameter that is present but not an array also gives an empty list.
        for (int i = 0; array != null && i < array.length(); i++) {
            list.add(array.optString(i));
        }
        return list;
    }

    /** Where the request came from (see BBRouteRequest.source). */
    protected String getPlatform() {
        return request.source;
    }
}
