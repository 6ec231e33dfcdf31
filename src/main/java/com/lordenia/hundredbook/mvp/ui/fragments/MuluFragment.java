/*
 * Chapter list for one book, with its cover, author and chapter count shown above the list. Setup
 * reads the book detail and starting chapter from the arguments and asks the presenter for
 * chapters; showChapters then builds the list, highlights and scrolls to the current chapter, and
 * handles taps. A tapped chapter already in BookCache goes straight to chapterListener; otherwise
 * the presenter fetches it and later calls hideChapterList or showMsg, both of which clear the
 * isClicking guard. hideChapterList also adds the book to the shelf if it is not there and posts a
 * ShelfEvent.
 */
package com.lordenia.hundredbook.mvp.ui.fragments;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.lordenia.common.adapter.base.MultiItemTypeAdapter;
import com.lordenia.dialog.dialog.InconsistencyLayoutManager;
import com.lordenia.dialog.dialog.ToastUtils;
import com.lordenia.hundredbook.R;
import com.lordenia.hundredbook.bean.BookChapters;
import com.lordenia.hundredbook.bean.BookDetail;
import com.lordenia.hundredbook.bean.ShelfBook;
import com.lordenia.hundredbook.mvp.factory.BookCityPresenterFactory;
import com.lordenia.hundredbook.mvp.eventbus.RxBus;
import com.lordenia.hundredbook.mvp.eventbus.ShelfEvent;
import com.lordenia.hundredbook.mvp.ui.adapters.ChapterListAdapter;
import com.lordenia.hundredbook.mvp.ui.fragments.base.BaseFragment;
import com.lordenia.hundredbook.mvp.view2.ChapterListView;
import com.lordenia.hundredbook.reading.utils.BookCache;

import java.util.List;

public class MuluFragment extends BaseFragment<BookCityPresenterFactory> implements ChapterListView {
    @BindView(R.id.tv_title)
    TextView tvbookName;    //书名
    @BindView(R.id.ivBackGround)
    ImageView ivGround;  //背景
    @BindView(R.id.iv_cover)
    ImageView ivCover;      //封面
    @BindView(R.id.tv_author)
    TextView tvAuthor;    //作者
    @BindView(R.id.tv_chapter_sum)
    TextView tvSum;        //总章节数
    @BindView(R.id.rvMulu)
    RecyclerView recyclerView;
    private ChapterListAdapter chapterAdapter;  //目录Adapter
    private BookDetail.DetailData bookDetail;
    /**
     * Current chapter: starts from the "chapter" argument and changes on each accepted tap; drives
     * the highlight, the scroll, the shelf record and the listener call.
     */
    private int chapterIndex;
    private InconsistencyLayoutManager layoutManager;
    private String bookId;

    /**
     * Set while a chapter request is in flight so repeated taps start no second request.
     */
    private boolean isClicking=false;

    @Override
    protected void injectDependencies() {
        super.injectDependencies();
        getFragmentComponent().injectMuluFragment(this);
    }

    @Override
    public void initViews(View view) {
        // The arguments must carry a serialized detail under "detail" and an int under "chapter".
        bookDetail= (BookDetail.DetailData) getArguments().getSerializable("detail");
        chapterIndex=getArguments().getInt("chapter");
        // The numeric id becomes a string, the form BookCache and the presenter take.
        bookId=bookDetail.getId()+"";

        // Only starts the load; the list appears when the presenter calls showChapters.
        presenter.loadChapters(bookId);

        //加载相关信息
        tvbookName.setText(bookDetail.getTitle());
        tvAuthor.setText(bookDetail.getAuthor());
        Glide.with(this).load(bookDetail.getCover()).placeholder(R.drawable.jiazaitupian_bg)
                .error(R.drawable.jiazaitupian_bg).into(ivGround);
        Glide.with(this).load(bookDetail.getCover()).placeholder(R.drawable.jiazaitupian_bg)
                .error(R.drawable.jiazaitupian_bg).into(ivCover);
        tvSum.setText("本书章节："+bookDetail.getChapter_count()+"节");

    }

    public void scrollToChapter(InconsistencyLayoutManager dislayoutManager, int chapterIndex) {
        // Puts the row at chapterIndex at the top edge with no offset, then turns on stacking from
        // the end.
        dislayoutManager.scrollToPositionWithOffset(chapterIndex, 0);
        dislayoutManager.setStackFromEnd(true);
    }


    public void setChapterListener(ChapterListener chapterListener) {
        this.chapterListener = chapterListener;
    }

    /**
     * May be null; every call site checks before using it.
     */
    private ChapterListener chapterListener;

    @Override
    public int getRootLayoutId() {
        return R.layout.activity_mulu;
    }

    @Override
    public void subscribeToEvents() {

    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void showMsg(String msg) {
        // Failure path: the guard is cleared first so the next tap can retry.
        isClicking=false;
        ToastUtils.show(msg);
    }

    @Override
    public void showChapters(List<BookChapters.MixTocBean.ChaptersBean> chapterBeens) {
        // Each call builds a new adapter and layout manager, replacing any earlier list.
        chapterAdapter = new ChapterListAdapter(getActivity(),chapterBeens);
        chapterAdapter.setSelectedPosition(chapterIndex);
        layoutManager = new InconsistencyLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(chapterAdapter);
        // Runs after setAdapter so the target position exists in the list.
        scrollToChapter(layoutManager, chapterIndex);
        chapterAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // While isClicking is set, until the chosen chapter opens or fails, taps do nothing.
                if(!isClicking){
                    isClicking=true;
                    chapterIndex=position;
                    //先判断章节是否缓存
                    if(!BookCache.getInstance().isChapterCached(bookId,position)){
                        presenter.requestChapterContent(bookDetail.getTitle(),bookId,position
                                ,chapterAdapter.getData().get(position).getTitle(),chapterAdapter.getItemCount());
                    }else{
                        // No request is made on this path, so the guard is released at once.
                        isClicking=false;
                        if (chapterListener!=null){
                            chapterListener.onChapterSelected(position);
                        }
                    }
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });

    }

    @Override
    public void hideChapterList() {
        // Success path of a chapter request: release the guard before shelf handling.
        isClicking=false;
        //不在书架中则加入书架
        if(BookCache.getInstance().isOnShelf(bookId)){
        }else{
            // The shelf record starts at chapterIndex, the chapter just tapped.
            ShelfBook book=new ShelfBook(bookDetail.getId()+"",bookDetail.getCover(),bookDetail.getTitle()
                    ,bookDetail.getAuthor(),chapterIndex,bookDetail.getChapter_count(),bookDetail.getTags()
                    ,2,0,bookDetail.getEncodetype());
            BookCache.getInstance().saveToShelf(book);
            // Lets shelf subscribers refresh after the save.
            RxBus.getDefault().post(new ShelfEvent());
            ToastUtils.show("已加入书架");
        }

        if (chapterListener != null) {
            // Reports the last accepted tap, or the starting chapter if none was accepted.
            chapterListener.onChapterSelected(chapterIndex);
        }
    }

    /**
     * Receives a zero-based position in the chapter list.
     */
    public interface ChapterListener {
        public void onChapterSelected(int index);
    }

}
