/*
 * Signs a fresh user in, opens AdActivity and waits for its price text, then clicks the action. It
 * checks both the toast and that the server's credit history records the charge. The history is
 * only queried after the toast appears, once the app has handled the answer.
 */
package com.lordenia.hundredbook.adv;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.lordenia.hundredbook.R;
import com.lordenia.hundredbook.SignedIn;
import com.lordenia.hundredbook.StandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AdActivityTest {

    @Test
    public void coinsTurnAdsOffForAnHour() throws Exception {
        SignedIn.user();
        // setup runs the activity up to resumed; its text comes over the network, hence the wait
        // that follows.
        AdActivity ad = Robolectric.buildActivity(AdActivity.class, new Intent()).setup().get();
        View root = ad.getWindow().getDecorView();
        StandIn.waitForText(root, "20书币关闭广告1小时，最多72小时");
        ad.findViewById(R.id.tv_action).performClick();
        StandIn.waitUntil("a toast", () -> ShadowToast.getTextOfLatestToast() != null);
        // startsWith is used because the rest of the toast is a computed time.
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().startsWith("广告已关闭至"));
        assertTrue(SignedIn.call("GET", "/credit/details?page=1", SignedIn.token(), null).toString().contains("关闭广告1小时"));
    }
}
