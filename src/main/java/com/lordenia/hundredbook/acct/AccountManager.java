/*
 * Keeps the signed-in user as two config prefs in the "account" group: token and credit. isLogin
 * checks that the token is non-empty. getUser builds a fresh AccountUser from the stored values,
 * setUser stores one, and logout resets both values to their defaults.
 */
package com.lordenia.hundredbook.acct;

import android.text.TextUtils;

import com.lordenia.hundredbook.config.core.IntPref;
import com.lordenia.hundredbook.config.core.StringPref;

/**
 * Keeps the signed-in user in the config prefs, so the login survives a restart. While nobody is
 * signed in, getUser()'s token is null, so a request sent with it is refused as not signed in.
 */
public class AccountManager {
    /**
     * Created eagerly. The prefs themselves are read only when accessed, so Config must exist
     * before the first read.
     */
    private static final AccountManager instance = new AccountManager();

    /**
     * An empty token means signed out; this empty default is what makes a fresh install signed
     * out.
     */
    private final StringPref token = new StringPref("account", "token", "");
    private final IntPref credit = new IntPref("account", "credit", 0);

    private AccountManager() {
    }

    public static AccountManager getInstance() {
        return instance;
    }

    public boolean isLogin() {
        return !TextUtils.isEmpty(token.getValue());
    }

    public AccountUser getUser() {
        // Credit is returned even when signed out, and it is 0 after logout.
        return new AccountUser(isLogin() ? token.getValue() : null, credit.getValue());
    }

    public void setUser(AccountUser user) {
        // A user with a null token is stored as "", which leaves the account signed out.
        token.setValue(user.getToken() == null ? "" : user.getToken());
        credit.setValue(user.getCredit());
    }

    public void logout() {
        token.setValue("");
        credit.setValue(0);
    }
}
