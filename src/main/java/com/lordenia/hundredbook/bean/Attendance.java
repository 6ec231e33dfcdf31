package com.lordenia.hundredbook.bean;

/**
 * The answer to a sign-in (POST signin/action). No field of it is read.
 */
public class Attendance {
}
