/*
 * Three values read straight from the answer; invitedCount and earned are ints, so missing keys
 * read 0, while a missing inviteCode stays null.
 */
package com.lordenia.hundredbook.bean;

/**
 * The invitation info (GET user/inviteInfo): {"inviteCode","invitedCount","earned"}, the user's own
 * invite code (the code a new user gives when registering), how many registered with it and the
 * coins that earned.
 */
public class InviteInfo {
    private String inviteCode;
    private int invitedCount;
    private int earned;

    public String getInviteCode() {
        return inviteCode;
    }

    public int getInvitedCount() {
        return invitedCount;
    }

    public int getEarned() {
        return earned;
    }
}
