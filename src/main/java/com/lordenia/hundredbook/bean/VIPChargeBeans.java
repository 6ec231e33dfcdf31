/*
 * Holds the plans in the order received; getList returns the held list.
 */
package com.lordenia.hundredbook.bean;

import java.util.List;

/**
 * The VIP plans (GET /vip/list): {"list":[VIPChargeBean...]}.
 */
public class VIPChargeBeans {
    private List<VIPChargeBean> list;

    public List<VIPChargeBean> getList() {
        return list;
    }
}
