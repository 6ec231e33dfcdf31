/*
 * The outer fields describe the row as a whole, and each nested Day describes one step of it;
 * getDays returns the held list itself, in the order received.
 */
package com.lordenia.hundredbook.bean;

import java.util.List;

/**
 * The check-in row (GET signin/list): {"days":[{"day":1,"bookCoin":10,"signed":true}],"continuous":1,
 * "signedToday":true}, the reward of each day of the row and whether it is done, the days in a row so
 * far and whether today is done.
 */
public class AttendanceList {
    private List<Day> days;
    /**
     * An int, so a missing key reads 0.
     */
    private int continuous;
    /**
     * A boolean, so a missing key reads false, the same as not yet signed today.
     */
    private boolean signedToday;

    public List<Day> getDays() {
        return days;
    }

    public int getContinuous() {
        return continuous;
    }

    public boolean isSignedToday() {
        return signedToday;
    }

    public static class Day {
        private int day;
        private int bookCoin;
        private boolean signed;

        public int getDay() {
            return day;
        }

        public int getBookCoin() {
            return bookCoin;
        }

        public boolean isSigned() {
            return signed;
        }
    }
}
