/*
 * Sets up accounts for tests by calling the StandInServer over HTTP on its default local port.
 * register asks the server to send a registration SMS code, reads that code back from captured
 * stdout through AccountSteps, registers with it and then logs in. user hands the login's token
 * and credit to AccountManager, so the app counts as signed in. Every request goes through call,
 * which adds an optional token header and JSON body and parses the reply as one JSON object.
 */
package com.lordenia.hundredbook;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lordenia.hundredbook.acct.AccountManager;
import com.lordenia.hundredbook.acct.AccountSteps;
import com.lordenia.hundredbook.acct.AccountUser;
import com.lordenia.hundredbook.server.StandInServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Random;
import java.util.Scanner;

/** Registers users on the stand-in through its HTTP API (the SMS code read from its log) and signs one in to the app. */
public final class SignedIn {

    private static final Random RANDOM = new Random();

    private SignedIn() {
    }

    /** A new user, registered (with the invite code, may be "") and logged in; the login answer's data. */
    public static JsonObject register(String inviteCode) throws IOException {
        // Builds an 11-digit number starting with 13. nextInt gives 0 to 899999998, so the suffix
        // runs from 100000000 to 999999998; a draw of 0 makes 13100000000, and repeated calls
        // normally get different numbers.
        String phone = "13" + (100000000 + RANDOM.nextInt(899999999));
        // Must come before the SMS request, because it installs the stdout copy the code is later
        // searched in and starts the server.
        AccountSteps.start();
        call("GET", "/user/smsCode/regist/" + phone, null, null);
        // Reads the last code logged for this phone and purpose; null means the server printed
        // none.
        String code = AccountSteps.smsCode(phone, "regist");
        if (code == null) {
            throw new AssertionError("no SMS code for " + phone);
        }
        // The registration answer is not inspected here. The fixed password "secret" is the one
        // the sign-in tests later type to log in.
        call("POST", "/user/regist", null, "{\"phone\":\"" + phone + "\",\"password\":\"secret\",\"code\":\""
                + code + "\",\"inviteCode\":\"" + inviteCode + "\"}");
        // Only the data member of the login envelope is returned; callers read token, credit and
        // phone from it.
        return call("POST", "/user/login", null, "{\"username\":\"" + phone + "\",\"password\":\"secret\"}")
                .getAsJsonObject("data");
    }

    /** A new user, signed in to the app (AccountManager keeps the token); the login answer's data. */
    public static JsonObject user() throws IOException {
        JsonObject login = register("");
        // Turns the login data into the app's AccountUser; a missing token or credit member makes
        // this line throw.
        AccountManager.getInstance().setUser(new AccountUser(login.get("token").getAsString(), login.get("credit").getAsInt()));
        return login;
    }

    /**
     * Returns the token of whoever AccountManager holds, so it is only meaningful after user or an
     * in-app sign-in has set a user.
     */
    public static String token() {
        return AccountManager.getInstance().getUser().getToken();
    }

    /** One request to the stand-in; the answer's envelope. */
    public static JsonObject call(String method, String path, String token, String json) throws IOException {
        // Targets the loopback address on the server's default port; the path also carries any
        // query string.
        HttpURLConnection connection = (HttpURLConnection) new URL("http://127.0.0.1:" + StandInServer.DEFAULT_PORT + path).openConnection();
        connection.setRequestMethod(method);
        if (token != null) {
            connection.setRequestProperty("token", token);
        }
        // Only calls with a body set doOutput; GET calls pass null and send no body.
        if (json != null) {
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json;charset=UTF-8");
            try (OutputStream body = connection.getOutputStream()) {
                body.write(json.getBytes("UTF-8"));
            }
        }
        // getInputStream throws IOException on an HTTP error status, so refusals the tests check
        // must come back as an envelope code. The \A delimiter makes the scanner return the whole
        // body as one token, and an empty body throws NoSuchElementException.
        try (InputStream in = connection.getInputStream()) {
            return new JsonParser().parse(new Scanner(in, "UTF-8").useDelimiter("\\A").next()).getAsJsonObject();
        }
    }
}
