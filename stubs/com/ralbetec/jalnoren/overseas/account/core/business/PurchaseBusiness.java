/*
 * Reads receipts from the store module and keeps two maps keyed by order id: owner account and
 * receipt. Membership checks read these maps.
 */
package com.ralbetec.jalnoren.overseas.account.core.business;

import android.content.Context;

import com.jalnoren.plugins.pao.GooglePlayPurchasesPao;
import com.ralbetec.android.account.ordercenter.bean.SyncTradeResultBean;
import com.ralbetec.android.googleplay.GooglePlayStore;
import com.ralbetec.jalnoren.network.bean.ErrorEntity;
import com.ralbetec.jalnoren.overseas.account.base.AccountManager;
import com.ralbetec.jalnoren.overseas.account.base.bean.PurchasedBean;
import com.ralbetec.jalnoren.overseas.account.base.callback.CheckSyncOrderCallback;
import com.ralbetec.jalnoren.overseas.account.base.callback.RequestCallback;
import com.ralbetec.jalnoren.utils.HandlerUtil;
import com.ralbetec.jalnoren.utils.NetUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the account library's purchase business (outside code). The store side is the app's
 * one store: the receipts of the store's purchases module (GooglePlayStore's purchases), none until
 * something is bought there. The account side binds receipts (by order id) to accounts in memory.
 * Answers arrive on the main thread after the call.
 */
public class PurchaseBusiness {
    private static final String BOUND_TO_OTHER = "These purchases belong to another account";
    private static final Map<String, String> orderAccounts = new HashMap<>();
    private static final Map<String, PurchasedBean> boundOrders = new HashMap<>();

    /** The device's receipts, in force and expired, as the store's purchases module gives them. */
    private static List<PurchasedBean> storeReceipts() {
        List<PurchasedBean> receipts = new ArrayList<>();
        List<PurchasedBean> active = GooglePlayPurchasesPao.INSTANCE.getActivityReceipts();
        List<PurchasedBean> history = GooglePlayPurchasesPao.INSTANCE.getHistoryReceipts();
        if (active != null) receipts.addAll(active);
        if (history != null) receipts.addAll(history);
        return receipts;
    }

    public static void getAllReceipts4SyncOrder(RequestCallback<List<PurchasedBean>> callback) {
        HandlerUtil.post(() -> {
            if (NetUtil.isNetActive()) {
                callback.onSuccess(storeReceipts());
            } else {
                callback.onFail("Cannot reach the store");
            }
        });
    }

    /** Bound: every receipt belongs to the signed-in account. */
    public static void checkOrder1(Context context, List<PurchasedBean> receipts, CheckSyncOrderCallback callback) {
        HandlerUtil.post(() -> {
            String accountID = AccountManager.getData().getAccountID();
            if (accountID == null) {
                callback.onLogin("Please log in first");
            } else if (!NetUtil.isNetActive()) {
                callback.onError(new ErrorEntity("1000", "No network connection"));
            } else if (boundToOther(receipts, accountID)) {
                callback.onError(new ErrorEntity("Order_Bound", BOUND_TO_OTHER));
            } else if (hasUnbound(receipts)) {
                callback.onNotBind();
            } else {
                callback.onBind();
            }
        });
    }

    /** Binds the receipts to the signed-in account; one result per receipt. */
    public static void uploadOrder(Context context, List<PurchasedBean> receipts, RequestCallback<List<SyncTradeResultBean>> callback) {
        HandlerUtil.post(() -> {
            String accountID = AccountManager.getData().getAccountID();
            // The checks run in order: signed in, then network, then ownership. Binding happens
            // only when all three pass.
            String refusal = accountID == null ? "Please log in first" : !NetUtil.isNetActive() ? "No network connection"
                    : boundToOther(receipts, accountID) ? BOUND_TO_OTHER : null;
            if (refusal != null) {
                callback.onFail(refusal);
                return;
            }
            List<SyncTradeResultBean> result = new ArrayList<>();
            for (PurchasedBean receipt : receipts) {
                bind(receipt, accountID);
                result.add(new SyncTradeResultBean(receipt.sku, null));
            }
            callback.onSuccess(result);
        });
    }

    /** A subscription active in the store on this device. */
    public static boolean isSubsMember() {
        for (PurchasedBean receipt : receipts(true)) {
            if (GooglePlayStore.getCatalogue().containsKey(receipt.sku)) {
                return true;
            }
        }
        return false;
    }

    public static boolean hasOrders(String accountID, boolean activeOnly) {
        for (PurchasedBean order : boundOrders.values()) {
            // With activeOnly false, any bound order counts, expired or not.
            if (accountID.equals(orderAccounts.get(order.orderId)) && (!activeOnly || order.isActive())) {
                return true;
            }
        }
        return false;
    }

    public List<PurchasedBean> getActivityReceipts() {
        return receipts(true);
    }

    public List<PurchasedBean> getHistoryReceipts() {
        return receipts(false);
    }

    /** The store's names for the skus it knows. */
    public void getProductDetails(List<String> skus, RequestCallback<List<PurchasedBean>> callback) {
        HandlerUtil.post(() -> {
            Map<String, PurchasedBean> details = new LinkedHashMap<>();
            for (PurchasedBean receipt : storeReceipts()) {
                if (skus.contains(receipt.sku)) {
                    // Expiry 0 makes every returned detail inactive.
                    details.put(receipt.sku, new PurchasedBean(null, receipt.sku, receipt.name, 0));
                }
            }
            callback.onSuccess(new ArrayList<>(details.values()));
        });
    }

    public boolean isOrderBindOtherAccount() {
        return boundToOther(storeReceipts(), AccountManager.getData().getAccountID());
    }

    /** New store receipts: the active ones nobody holds go to the signed-in account. */
    public void onReceiptDataUpdate() {
        String accountID = AccountManager.getData().getAccountID();
        for (PurchasedBean receipt : receipts(true)) {
            // Receipts already owned are skipped, so the first account bound keeps them.
            if (accountID != null && !orderAccounts.containsKey(receipt.orderId)) {
                bind(receipt, accountID);
            }
        }
    }

    private static List<PurchasedBean> receipts(boolean active) {
        List<PurchasedBean> list = new ArrayList<>();
        for (PurchasedBean receipt : storeReceipts()) {
            if (receipt.isActive() == active) {
                list.add(receipt);
            }
        }
        return list;
    }

    private static boolean hasUnbound(List<PurchasedBean> receipts) {
        for (PurchasedBean receipt : receipts) {
            if (!orderAccounts.containsKey(receipt.orderId)) {
                return true;
            }
        }
        return false;
    }

    private static boolean boundToOther(List<PurchasedBean> receipts, String accountID) {
        for (PurchasedBean receipt : receipts) {
            String owner = orderAccounts.get(receipt.orderId);
            // Unbound receipts and those of this account do not count.
            if (owner != null && !owner.equals(accountID)) {
                return true;
            }
        }
        return false;
    }

    private static void bind(PurchasedBean receipt, String accountID) {
        orderAccounts.put(receipt.orderId, accountID);
        boundOrders.put(receipt.orderId, receipt);
    }
}
