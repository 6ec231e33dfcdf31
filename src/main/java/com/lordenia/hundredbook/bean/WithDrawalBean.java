/*
 * Holds the withdrawal options in the order received, each a RechargeBean.
 */
package com.lordenia.hundredbook.bean;

import java.util.List;

/**
 * The withdrawal options (GET /withdrawal/withdraw): {"list":[RechargeBean...]}.
 */
public class WithDrawalBean {
    private List<RechargeBean> list;

    public List<RechargeBean> getList() {
        return list;
    }
}
