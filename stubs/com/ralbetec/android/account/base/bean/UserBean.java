package com.ralbetec.android.account.base.bean;

/** Stand-in for the account library's user (outside code). isRegister is 1 when this sign-in created the account. */
public class UserBean {
    public String accountID;
    public String email;
    public int isRegister;

    public UserBean(String accountID, String email, int isRegister) {
        this.accountID = accountID;
        this.email = email;
        this.isRegister = isRegister;
    }
}
