/*
 * Shows home page data through a multi-type adapter. The constructor registers one
 * HomeTopicAdapter delegate, built with the base adapter's context, and the base adapter consults
 * it for each item.
 */
package com.lordenia.hundredbook.mvp.ui.adapters;

import android.content.Context;

import com.lordenia.common.adapter.base.MultiItemTypeAdapter;
import com.lordenia.hundredbook.bean.HomeBook;
import com.lordenia.hundredbook.mvp.ui.adapters.home.HomeTopicAdapter;

import java.util.List;

public class HomeDataAdapter extends MultiItemTypeAdapter<HomeBook.HomeData> {

    HomeTopicAdapter delegateAdapter;

    public HomeDataAdapter(Context mContext, List<HomeBook.HomeData> datas) {
        super(mContext, datas);
        delegateAdapter = new HomeTopicAdapter(this.mContext);
        addItemViewDelegate(delegateAdapter);
    }
}
