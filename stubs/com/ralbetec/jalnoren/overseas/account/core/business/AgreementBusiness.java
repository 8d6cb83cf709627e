package com.ralbetec.jalnoren.overseas.account.core.business;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/** Stand-in for the account library's agreement pages (outside code): opens the addresses it is given. */
public class AgreementBusiness {
    private String privacyPolicyUrl;
    private String userAgreementUrl;

    public void setUrls(String privacyPolicyUrl, String userAgreementUrl) {
        this.privacyPolicyUrl = privacyPolicyUrl;
        this.userAgreementUrl = userAgreementUrl;
    }

    public void showPrivacyPolicy(Context context) {
        open(context, privacyPolicyUrl);
    }

    public void showUserAgreement(Context context) {
        open(context, userAgreementUrl);
    }

    private static void open(Context context, String url) {
        if (url != null) {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }
}
