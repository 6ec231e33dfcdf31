package com.lordenia.hundredbook.bean;

/**
 * The sign-in list (GET signin/list). No field of it is read.
 */
public class AttendanceList {
}
