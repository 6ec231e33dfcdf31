package com.lordenia.hundredbook.bean;

/**
 * The invitation info (GET user/inviteInfo). No field of it is read.
 */
public class InviteInfo {
}
