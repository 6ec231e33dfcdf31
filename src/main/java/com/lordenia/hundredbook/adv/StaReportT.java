/*
 * Sends statistics through TCAgent using the application context, which APPApplication must have
 * set up and initialized first. The single eager instance keeps no state.
 */
package com.lordenia.hundredbook.adv;

import com.lordenia.hundredbook.app.APPApplication;
import com.tendcloud.tenddata.TCAgent;

/**
 * Statistics reports: page views and answers to the review prompt, sent through TCAgent.
 */
public class StaReportT {
    private static final StaReportT instance = new StaReportT();

    private StaReportT() {
    }

    public static StaReportT getInstance() {
        return instance;
    }

    /**
     * A page was shown at time (ms).
     */
    public void reportPage(String page, long time) {
        // The page name goes to TCAgent.onPageStart.
        TCAgent.onPageStart(APPApplication.getContext(), page);
    }

    /**
     * The review prompt was answered: 0 complain, 1 later, 2 praise, at time (ms), for the app
     * appId in the market marketId.
     */
    public void reportComment(String appId, String marketId, int answer, long time) {
        // All fields go in one label joined by "|". For example, app "a", market "m", answer 2 and
        // time 5000 give "a|m|2|5000".
        TCAgent.onEvent(APPApplication.getContext(), "评论弹窗",
                appId + "|" + marketId + "|" + answer + "|" + time);
    }
}
