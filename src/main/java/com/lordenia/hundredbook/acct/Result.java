/*
 * Fields are filled by a JSON mapper, and there are no setters. CallbackObserver reads isSuccess,
 * getCode, getMsg and getData to route each answer.
 */
package com.lordenia.hundredbook.acct;

/**
 * The server's answer envelope: {"code":0,"msg":"...","data":...}. code 0 means done, any other
 * code refused (msg says why); data is the answer itself.
 */
public class Result<T> {
    /**
     * The code of an answer refused because the token is missing or no longer valid.
     */
    public static final int CODE_SIGN_IN = 401;

    /**
     * An answer without a code keeps the Java default of 0 and so counts as done.
     */
    private int code;
    private String msg;
    /**
     * data may be null on a refused answer, and onSuccess receives it as it is.
     */
    private T data;

    public boolean isSuccess() {
        return code == 0;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
