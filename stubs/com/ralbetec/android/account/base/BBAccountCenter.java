package com.ralbetec.android.account.base;

import com.ralbetec.android.account.base.bean.UserBean;

/** Stand-in for the account library's account center (outside code): holds the signed-in user in memory. */
public final class BBAccountCenter {
    private static final BBAccountCenter DEFAULT = new BBAccountCenter();
    private UserBean userBean;

    public static BBAccountCenter getDefault() {
        return DEFAULT;
    }

    public UserBean getUserBean() {
        return userBean;
    }

    public void setUserBean(UserBean userBean) {
        this.userBean = userBean;
    }
}
