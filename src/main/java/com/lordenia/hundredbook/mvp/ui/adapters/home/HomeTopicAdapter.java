/*
 * Draws each home-feed topic as a block: the topic name as title, a "more" link, and a nested
 * three-column grid of its books. Every bind rebuilds the nested HomeBookAdapter from the topic's
 * own book list and attaches it to the row's DISRecyclerView, so a recycled row never keeps
 * another topic's books. Taps on "more" log an analytics event and open ModelActivity with the
 * topic name and code. Taps on a book log an event and open BookActivity with that book's id,
 * author and cover. The shared context is used for analytics, activity starts, the nested adapter
 * and its layout manager.
 */
package com.lordenia.hundredbook.mvp.ui.adapters.home;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.lordenia.common.adapter.base.CommonAdapter;
import com.lordenia.common.adapter.base.ItemViewDelegate;
import com.lordenia.common.adapter.base.ViewHolder;
import com.lordenia.common.adapter.base.MultiItemTypeAdapter;
import com.lordenia.dialog.dialog.InconsistencyGridManager;
import com.lordenia.hundredbook.R;
import com.lordenia.hundredbook.bean.BookBean;
import com.lordenia.hundredbook.bean.HomeBook;
import com.lordenia.hundredbook.mvp.ui.activities.BookActivity;
import com.lordenia.hundredbook.mvp.ui.activities.ModelActivity;
import com.lordenia.hundredbook.widget.DISRecyclerView;
import com.tendcloud.tenddata.TCAgent;

import java.util.List;

public class HomeTopicAdapter implements ItemViewDelegate<HomeBook.HomeData> {

    /**
     * Used for analytics events, activity launches and building the nested adapter and grid
     * manager, so it must be able to start activities.
     */
    Context context;

    public HomeTopicAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_big_1;
    }

    @Override
    public boolean isForViewType(HomeBook.HomeData item, int position) {
        // Matches every item at every position, so each HomeData handed to this delegate is drawn
        // as a topic block.
        return true;
    }

    @Override
    public void convert(ViewHolder holder, HomeBook.HomeData data, int position) {
        bindTopic(holder,data);

    }

    /**
     * data is final because the "more" listener captures it; the listener is replaced on each
     * bind, so a recycled row opens the topic it now shows.
     */
    private void bindTopic(ViewHolder holder, final HomeBook.HomeData data) {
        holder.setText(R.id.tvTitle,data.getTopic_name());
        bindBooks(holder,data.getBooks());
        holder.getView(R.id.tvMore).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TCAgent.onEvent(context, "首页更多", data.getTopic_name());
                ModelActivity.start(context,data.getTopic_name(),data.getTopic_code());
            }
        });
    }

    private void bindBooks(ViewHolder holder, final List<BookBean> books) {
        holder.getView(R.id.recylerRow).setVisibility(View.VISIBLE);
        // A fresh adapter and layout manager on every bind tie the nested list to this topic's
        // books alone.
        HomeBookAdapter bookAdapter=new HomeBookAdapter(context,books);
        DISRecyclerView recyclerView = holder.getView(R.id.recylerRow);
        // Three columns per row; for example, seven books fill two full rows and one cell of a
        // third.
        recyclerView.setLayoutManager(new InconsistencyGridManager(context,3));
        recyclerView.setAdapter(bookAdapter);

        bookAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // position indexes books directly because the nested adapter was built from this
                // same list.
                TCAgent.onEvent(context, "首页书本点击", books.get(position).getTitle());
                BookActivity.start(context, books.get(position).getId(),books.get(position).getAuthor()
                        ,books.get(position).getCover());
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }

    /**
     * Nested grid cell: title, author and cover in item_small_1.
     */
    public static class HomeBookAdapter extends CommonAdapter<BookBean> {

        public HomeBookAdapter(Context context, List<BookBean> datas) {
            super(context, R.layout.item_small_1, datas);
        }

        @Override
        protected void convert(ViewHolder holder, BookBean book, int position) {
            holder.setText(R.id.tvTitle,book.getTitle());
            holder.setText(R.id.tvAuthor,book.getAuthor());
            // The same drawable serves as placeholder and error image, so a slow or failed cover
            // looks the same.
            Glide.with(mContext).load(book.getCover()).placeholder(R.drawable.jiazaitupian_bg).error(R.drawable.jiazaitupian_bg)
                    .into((ImageView) holder.getView(R.id.ivImg));
        }
    }
}
