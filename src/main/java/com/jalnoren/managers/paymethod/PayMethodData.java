package com.jalnoren.managers.paymethod;

/**
 * What a purchase is for: the plan's name, module id, price, the tip shown on success, the store
 * sku and the price type.
 */
public class PayMethodData {
    public String name;
    public String moduleId;
    public String price;
    public String successTip;
    public String sku;
    public int priceType;

    /** A pay plan the game sends through the route table (showPay). */
    public static PayMethodData createRouteTableData(String name, String moduleId, String price, String successTip, String sku, int priceType) {
        // Every field is taken as given, null included; nothing is checked.
        PayMethodData data = new PayMethodData();
        data.name = name;
        data.moduleId = moduleId;
        data.price = price;
        data.successTip = successTip;
        data.sku = sku;
        data.priceType = priceType;
        return data;
    }

    /** An in-app purchase of a game module; the store finds the product that holds it. */
    public static PayMethodData createPurchasingData(String moduleId) {
        PayMethodData data = new PayMethodData();
        // Only the module id is set; name, price, tip and sku stay null and priceType 0.
        data.moduleId = moduleId;
        return data;
    }
}
