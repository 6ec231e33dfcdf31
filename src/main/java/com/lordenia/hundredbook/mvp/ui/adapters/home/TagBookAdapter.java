/*
 * Draws one book row in a tag's book list: name, author, short intro, a category label, a rounded
 * cover, and an add icon whose look shows whether the book's id is in selectedIds. Items titled
 * exactly "AD" are refused so another delegate can draw them. The selection list is held by
 * reference and can be swapped with setSelectedIds; the icon only reflects the list as it stood
 * when the row was last bound.
 */
package com.lordenia.hundredbook.mvp.ui.adapters.home;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.lordenia.common.adapter.base.ItemViewDelegate;
import com.lordenia.common.adapter.base.ViewHolder;
import com.lordenia.hundredbook.R;
import com.lordenia.hundredbook.config.AppConfig;
import com.lordenia.hundredbook.util.RoundedCornerTransform;
import com.lordenia.hundredbook.bean.TagsBooks;

import java.util.List;

public class TagBookAdapter implements ItemViewDelegate<TagsBooks.BooksBean> {

    Context context;
    /**
     * Ids of books to show as selected; compared with get_id() through contains, so it must not be
     * null when a row binds.
     */
    List<String> selectedIds;

    public TagBookAdapter(Context context, List<String> selectedIds) {
        this.context = context;
        this.selectedIds=selectedIds;
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_book;
    }

    @Override
    public boolean isForViewType(TagsBooks.BooksBean item, int position) {
        // Only an exact, case-sensitive "AD" title is refused; "ad" or "AD book" still bind here.
        if(item.getTitle().equals("AD")){
            return false;
        }else{
            return true;
        }
    }

    @Override
    public void convert(ViewHolder holder, final TagsBooks.BooksBean book, int position) {
        holder.setText(R.id.bookName,book.getTitle());
        holder.setText(R.id.bookAuthor,book.getAuthor());
        holder.setText(R.id.bookContent,book.getShortIntro());

        holder.getView(R.id.txFenlei).setVisibility(View.VISIBLE); // a recycled row may have hidden it
        // Label preference: minor category, then major, else hidden. Example: minor null and major
        // "Fantasy" shows "Fantasy"; both empty hides the label.
        if(book.getMinorCate()!=null && !book.getMinorCate().equals("")){
            holder.setText(R.id.txFenlei,book.getMinorCate());
        }else if(book.getMajorCate()!=null && !book.getMajorCate().equals("")){
            holder.setText(R.id.txFenlei,book.getMajorCate());
        }else{
            holder.getView(R.id.txFenlei).setVisibility(View.GONE);
        }

        // Selection state is read only at bind time; changing selectedIds needs a rebind to update
        // the icon.
        if(selectedIds.contains(book.get_id())){
            holder.setImageResource(R.id.ivAdd,R.drawable.bangdan_add_icon_selected);
        }else{
            holder.setImageResource(R.id.ivAdd,R.drawable.bangdan_add_icon_normal);
        }

        holder.getView(R.id.ivAdd).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(!selectedIds.contains(book.get_id())){
                }
            }
        });

        // The cover is appended to AppConfig.IMAGE_URL, so getCover() here is a path relative to
        // that base; the image is center-cropped, then given corners of radius 4.
        Glide.with(this.context).load(AppConfig.IMAGE_URL.getValue() + book.getCover()).placeholder(R.drawable.jiazaitupian_bg)
                .error(R.drawable.jiazaitupian_bg).centerCrop().transform(new BitmapTransformation[]{new RoundedCornerTransform(this.context, 4)})
                .into((ImageView) holder.getView(R.id.bookImg));
    }

    /**
     * Replaces the reference; rows already on screen keep their old icon until they are bound
     * again.
     */
    public void setSelectedIds(List<String> selectedIds) {
        this.selectedIds = selectedIds;
    }
}
