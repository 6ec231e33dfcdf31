/*
 * BaseQuickAdapter that inflates item_message for each notice. convert fills the three text views
 * and sets a click listener that opens the detail screen.
 */
package com.lordenia.hundredbook.mvp.ui.adapters;

import android.content.Intent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lordenia.hundredbook.R;
import com.lordenia.hundredbook.bean.Notice;
import com.lordenia.hundredbook.mvp.ui.activities.MessageDetailActivity;

/**
 * Notice rows of the message center: title, time and content. Tapping a row opens the notice in
 * MessageDetailActivity under the extra "notice".
 */
public class MessageCenterAdapter extends BaseQuickAdapter<Notice, BaseViewHolder> {

    public MessageCenterAdapter() {
        super(R.layout.item_message);
    }

    @Override
    protected void convert(BaseViewHolder helper, final Notice item) {
        helper.setText(R.id.tv_title, item.getTitle());
        helper.setText(R.id.tv_time, item.getCreateTime());
        helper.setText(R.id.tv_content, item.getContent());
        // The listener is set again on every bind, so a recycled row opens the notice it currently
        // shows, which the listener captures through the final item.
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, MessageDetailActivity.class);
                // Passing a Notice as an extra requires it to be Serializable or Parcelable. The
                // detail screen reads it back under the same key.
                intent.putExtra("notice", item);
                mContext.startActivity(intent);
            }
        });
    }
}
