package com.ralbetec.jalnoren.overseas.account.base;

import com.ralbetec.android.account.base.BBAccountCenter;
import com.ralbetec.android.account.base.bean.UserBean;
import com.ralbetec.jalnoren.base.proxy.JsonUtil;
import com.ralbetec.jalnoren.overseas.account.base.bean.VipGoodsBean;
import com.ralbetec.jalnoren.overseas.account.core.business.PurchaseBusiness;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the account library's account data (outside code): the signed-in user and its
 * membership, read from the in-memory account store, and the VIP goods the service offers.
 */
public class AccountData {
    private final List<VipGoodsBean> vipGoodsList = new ArrayList<>();

    private UserBean user() {
        return BBAccountCenter.getDefault().getUserBean();
    }

    public boolean isLogin() {
        return user() != null;
    }

    public Object getUserInfo() {
        return user();
    }

    public String getUserInfoForWeb() {
        return isLogin() ? JsonUtil.toJson(user()) : null;
    }

    public String getAccountID() {
        return isLogin() ? user().accountID : null;
    }

    /** A member has a synced purchase that is still active. */
    public boolean isMembers() {
        return isLogin() && PurchaseBusiness.hasOrders(user().accountID, true);
    }

    /** Overdue: synced purchases, none of them active any more. */
    public boolean isMembersOverdue() {
        return isLogin() && !isMembers() && PurchaseBusiness.hasOrders(user().accountID, false);
    }

    public List<VipGoodsBean> getVipGoodsList() {
        return vipGoodsList;
    }

    public void setVipGoodsList(List<VipGoodsBean> goods) {
        vipGoodsList.clear();
        vipGoodsList.addAll(goods);
    }
}
