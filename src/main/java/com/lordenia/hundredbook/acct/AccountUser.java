/*
 * Holds a token and a credit balance. The no-argument constructor lets a reflective JSON mapper
 * fill the private fields. AccountManager rebuilds instances with the two-argument constructor.
 */
package com.lordenia.hundredbook.acct;

/**
 * The signed-in user as user/login answers it: the token every authenticated request sends, and
 * the user's credit.
 */
public class AccountUser {
    private String token;
    private int credit;

    public AccountUser() {
    }

    public AccountUser(String token, int credit) {
        this.token = token;
        this.credit = credit;
    }

    public String getToken() {
        return token;
    }

    public int getCredit() {
        return credit;
    }
}
