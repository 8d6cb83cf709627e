/*
 * Holds one shared account data object and one of each business, all created when the class loads.
 */
package com.ralbetec.jalnoren.overseas.account.base;

import com.ralbetec.jalnoren.overseas.account.core.business.AccountBusiness;
import com.ralbetec.jalnoren.overseas.account.core.business.AgreementBusiness;
import com.ralbetec.jalnoren.overseas.account.core.business.PurchaseBusiness;

/** Stand-in for the account library's entry point (outside code): its data and businesses. */
public final class AccountManager {
    private static final AccountData data = new AccountData();
    private static final PurchaseBusiness purchaseBusiness = new PurchaseBusiness();
    private static final AccountBusiness accountBusiness = new AccountBusiness();
    private static final AgreementBusiness agreementBusiness = new AgreementBusiness();

    private AccountManager() {}

    public static AccountData getData() {
        return data;
    }

    public static PurchaseBusiness getPurchaseBusiness() {
        return purchaseBusiness;
    }

    public static AccountBusiness getAccountBusiness() {
        return accountBusiness;
    }

    public static AgreementBusiness getAgreementBusiness() {
        return agreementBusiness;
    }
}
