/*
 * Captures standard output in a buffer so tests can read what the StandInServer prints, such as
 * the SMS codes it "sends" and the feedback it receives. start wraps System.out once in a Tee,
 * which writes every byte to the old stream and to the buffer, and then starts the server. smsCode
 * and logText search the buffer later. The buffer is never cleared, so searches see every earlier
 * line in the JVM.
 */
package com.lordenia.hundredbook.acct;

import com.lordenia.hundredbook.StandIn;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** The stand-in's log (the SMS codes the app made it send) kept for tests. */
public final class AccountSteps {

    /**
     * Shared by the Tee and the readers; every access locks on it, so a reader never sees a
     * half-appended write.
     */
    private static final ByteArrayOutputStream log = new ByteArrayOutputStream();

    private AccountSteps() {
    }

    /** Starts the stand-in and copies stdout, where it writes its SMS codes, into a buffer. */
    public static synchronized void start() throws IOException {
        // The instanceof check keeps repeated starts from nesting one Tee inside another, which
        // would copy every byte twice.
        if (!(System.out instanceof Tee)) {
            System.setOut(new Tee(System.out));
        }
        StandIn.start();
    }

    /** The last code the stand-in "sent" to the phone for the purpose (regist or modifyPwd). */
    public static String smsCode(String phone, String purpose) {
        // Each match replaces the previous one, so the loop leaves the latest code. For example,
        // two registrations of one phone give the second one's code.
        Matcher m = Pattern.compile("SMS to " + phone + " \\(" + purpose + "\\): code (\\d{6})").matcher(logText());
        String code = null;
        while (m.find()) {
            code = m.group(1);
        }
        return code;
    }

    public static String logText() {
        synchronized (log) {
            // Decodes the whole buffer as UTF-8 on each call.
            return new String(log.toByteArray(), StandardCharsets.UTF_8);
        }
    }

    private static final class Tee extends PrintStream {
        Tee(final PrintStream out) {
            // The anonymous stream writes each byte to the original stream first and then into the
            // buffer. Autoflush is on, so println output is pushed through at once.
            super(new OutputStream() {
                @Override
                public void write(int b) {
                    out.write(b);
                    synchronized (log) {
                        log.write(b);
                    }
                }

                @Override
                public void write(byte[] b, int off, int len) {
                    out.write(b, off, len);
                    synchronized (log) {
                        log.write(b, off, len);
                    }
                }
            }, true);
        }
    }
}
