/*
 * Checks how CallbackObserver routes one answer. A Result with code 0 reaches onSuccess, a refusal
 * code is shown as its message, 401 sends the view to sign-in, and a transport error is shown as a
 * fixed network message. observe records every call to a fake BaseView and to onSuccess in order,
 * so each assertion also proves the progress is hidden first.
 */
package com.lordenia.hundredbook.acct;

import static org.junit.Assert.assertEquals;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lordenia.hundredbook.mvp.view.BaseView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AccountRulesTest {

    /** Runs one answer through a CallbackObserver and lists what reached it and its view. */
    private static List<String> observe(String json, Throwable error) {
        final List<String> calls = new ArrayList<>();
        // Only the four view methods the observer may call are recorded. Each adds a tag, so the
        // result reads as a call sequence.
        BaseView<Object> view = new BaseView<Object>() {
            public void showData(Object data) { calls.add("showData"); }
            public void showMsg2(String msg) { calls.add("msg " + msg); }
            public void gotoSignIn2() { calls.add("signIn"); }
            public void hideProgress2() { calls.add("hide"); }
        };
        CallbackObserver<String> observer = new CallbackObserver<String>(view) {
            @Override
            public void onSuccess(String data) {
                calls.add("success " + data);
            }
        };
        // An error takes the onError path with no JSON at all. Otherwise Gson builds a
        // Result<String> through a TypeToken, so data keeps its generic type.
        if (error != null) {
            observer.onError(error);
        } else {
            observer.onNext(new Gson().<Result<String>>fromJson(json, new TypeToken<Result<String>>() { }.getType()));
        }
        return calls;
    }

    @Test
    public void anAnswerGoesToOnSuccessOnlyWhenDoneARefusalIsShownAnUnknownTokenLeadsToSignIn() {
        assertEquals("[hide, success d]", observe("{\"code\":0,\"msg\":\"ok\",\"data\":\"d\"}", null).toString());
        assertEquals("[hide, msg 验证码错误或已过期]", observe("{\"code\":403,\"msg\":\"验证码错误或已过期\"}", null).toString());
        assertEquals("[hide, signIn]", observe("{\"code\":401,\"msg\":\"请先登录\"}", null).toString());
        // The IOException's own message never appears; the view gets the fixed network text
        // instead.
        assertEquals("[hide, msg 网络连接异常]", observe(null, new IOException("refused")).toString());
    }
}
