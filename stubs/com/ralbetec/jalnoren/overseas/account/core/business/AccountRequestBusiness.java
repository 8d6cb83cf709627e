/*
 * Keeps accounts, passwords and codes keyed by email, and flags accounts as pending deletion or
 * signed in elsewhere. Each request posts its answer.
 */
package com.ralbetec.jalnoren.overseas.account.core.business;

import android.content.Context;

import com.ralbetec.android.account.base.BBAccountCenter;
import com.ralbetec.android.account.base.bean.UserBean;
import com.ralbetec.jalnoren.network.bean.ErrorEntity;
import com.ralbetec.jalnoren.overseas.account.base.callback.RequestCallback;
import com.ralbetec.jalnoren.overseas.account.core.callback.LoginCallback;
import com.ralbetec.jalnoren.overseas.account.core.callback.LogoutCallback;
import com.ralbetec.jalnoren.overseas.account.core.callback.ModifyCallback;
import com.ralbetec.jalnoren.overseas.account.core.callback.RegisterCallBack;
import com.ralbetec.jalnoren.overseas.account.core.callback.SendCodeCallback;
import com.ralbetec.jalnoren.overseas.account.core.callback.ThirdLoginCallback;
import com.ralbetec.jalnoren.overseas.account.core.utils.StringUtil;
import com.ralbetec.jalnoren.utils.HandlerUtil;
import com.ralbetec.jalnoren.utils.NetUtil;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;

/**
 * Stand-in for the account library's requests (outside code) over an in-memory account store.
 * Answers arrive on the main thread after the call, as a server's would. The code last sent to an
 * email is readable with getSentCode (the mailbox); applyDeleteAccount and signInOnOtherDevice are
 * what the account center and another device would do to an account.
 */
public final class AccountRequestBusiness {
    /** Email code types: 4 registers, 1 resets a password, 0 is any other use. */
    public static final int CODE_REGISTER = 4;
    public static final int CODE_RESET_PASSWORD = 1;
    private static final String DELETION_MSG = "This account is waiting to be deleted";

    private static final Map<String, String> accountIds = new HashMap<>();
    private static final Map<String, String> passwords = new HashMap<>();
    private static final Map<String, String> codes = new HashMap<>();
    private static final Set<String> pendingDeletion = new HashSet<>();
    private static final Set<String> signedInElsewhere = new HashSet<>();
    private static final Random random = new Random();

    private AccountRequestBusiness() {}

    public static String getSentCode(String email) {
        return codes.get(email);
    }

    public static void applyDeleteAccount(String email) {
        pendingDeletion.add(email);
    }

    public static void signInOnOtherDevice(String email) {
        signedInElsewhere.add(email);
    }

    public static void sendCode(String email, int type, SendCodeCallback callback) {
        HandlerUtil.post(() -> {
            ErrorEntity error = StringUtil.matcherEmail(email) ? offline() : new ErrorEntity("Email_Error", "Invalid email address");
            if (error == null && type == CODE_REGISTER && accountIds.containsKey(email)) error = registered();
            if (error == null && type == CODE_RESET_PASSWORD) error = unknown(email);
            if (error != null) {
                callback.onSendFail(error.errMsg);
                return;
            }
            // Six digits with leading zeros, so 42 becomes "000042". A new code replaces any
            // earlier one for that email.
            codes.put(email, String.format(Locale.ROOT, "%06d", random.nextInt(1000000)));
            callback.onSendSuccess();
        });
    }

    /** With a code (and no password) this is a login by email code, which also signs out other devices. */
    public static void login(Context context, String email, String pwd, String code, LoginCallback callback) {
        callback.showLoadingDialog();
        HandlerUtil.post(() -> {
            callback.hideLoadingDialog();
            ErrorEntity error = offline();
            if (error == null) error = unknown(email);
            // A code, when given, is checked in place of the password.
            if (error == null) error = code != null ? takeCode(email, code)
                    : pwd != null && pwd.equals(passwords.get(email)) ? null
                    : new ErrorEntity("Password_Error", "Wrong email or password");
            if (error != null) {
                callback.fullErrorInfo(error);
            } else if (pendingDeletion.contains(email)) {
                callback.accountApplyDelete(DELETION_MSG);
            } else if (code == null && signedInElsewhere.contains(email)) {
                callback.needSmsCodeCheckLogin();
            } else {
                signedInElsewhere.remove(email);
                callback.allDataUpdateSuccess(signIn(email, 0));
            }
        });
    }

    public static void register(Context context, String email, String pwd, String code, RegisterCallBack callback) {
        callback.showLoadingDialog();
        HandlerUtil.post(() -> {
            callback.hideLoadingDialog();
            ErrorEntity error = offline();
            if (error == null) error = accountIds.containsKey(email) ? registered() : takeCode(email, code);
            if (error != null) {
                callback.fullErrorInfo(error);
                return;
            }
            // Ids count up from the map size, so the first account is A1 and the second is A2.
            accountIds.put(email, "A" + (accountIds.size() + 1));
            passwords.put(email, pwd);
            signIn(email, 1);
            callback.registerSuccess();
        });
    }

    public static void resetPassword(Context context, String email, String pwd, String code, ModifyCallback callback) {
        callback.showLoadingDialog();
        HandlerUtil.post(() -> {
            callback.hideLoadingDialog();
            ErrorEntity error = offline();
            if (error == null) error = unknown(email);
            if (error == null) error = takeCode(email, code);
            if (error != null) {
                callback.fullErrorInfo(error);
                return;
            }
            passwords.put(email, pwd);
            callback.modifySuccess();
        });
    }

    public static void logout(Context context, LogoutCallback callback) {
        callback.showLoadingDialog();
        HandlerUtil.post(() -> {
            callback.hideLoadingDialog();
            ErrorEntity error = offline();
            if (error == null && BBAccountCenter.getDefault().getUserBean() == null) {
                error = new ErrorEntity("Not_Login", "Not logged in");
            }
            if (error != null) {
                callback.fullErrorInfo(error);
            } else {
                BBAccountCenter.getDefault().setUserBean(null);
                callback.logoutSuccess();
            }
            callback.onAfter();
        });
    }

    /** Withdraws the pending deletion of an account. */
    public static void withdrawDeleteAccount(String email, RequestCallback<Object> callback) {
        HandlerUtil.post(() -> {
            if (pendingDeletion.remove(email)) {
                callback.onSuccess(email);
            } else {
                callback.onFail("This account is not waiting to be deleted");
            }
        });
    }

    /** A third-party provider has vouched for this email: signs in, creating the account when new. */
    public static void loginByThird(String email, ThirdLoginCallback callback) {
        // Unlike the other requests, this one answers at once on the caller's thread.
        ErrorEntity error = offline();
        if (error != null) {
            callback.fail(error);
        } else if (pendingDeletion.contains(email)) {
            callback.accountApplyDelete(email, DELETION_MSG);
        } else {
            boolean isNew = !accountIds.containsKey(email);
            if (isNew) {
                accountIds.put(email, "A" + (accountIds.size() + 1));
            }
            callback.allDataUpdateSuccess(signIn(email, isNew ? 1 : 0));
        }
    }

    private static UserBean signIn(String email, int isRegister) {
        UserBean user = new UserBean(accountIds.get(email), email, isRegister);
        BBAccountCenter.getDefault().setUserBean(user);
        return user;
    }

    private static ErrorEntity offline() {
        return NetUtil.isNetActive() ? null : new ErrorEntity("1000", "No network connection");
    }

    private static ErrorEntity unknown(String email) {
        return accountIds.containsKey(email) ? null : new ErrorEntity("Email_Not_Registered", "This email is not registered");
    }

    private static ErrorEntity registered() {
        return new ErrorEntity("Email_Registered", "This email is already registered");
    }

    /** A code is good once. */
    private static ErrorEntity takeCode(String email, String code) {
        // A wrong code leaves the stored one in place, so the user can try again.
        if (code == null || !code.equals(codes.get(email))) {
            return new ErrorEntity("Code_Error", "Wrong verification code");
        }
        codes.remove(email);
        return null;
    }
}
