/*
 * Shows the user's shelf as a list, where a tap opens a book or, in edit mode, selects books for
 * deletion. initViews loads the shelf from BookCache into books, builds the adapter over it and
 * makes the title's right-hand text toggle edit mode. While editing, the activity's pick bar
 * (select-all and delete) replaces its bottom bar. A confirmed delete removes the chosen books
 * from BookCache, asks SyncService to delete them by id and posts a ShelfEvent. The subscriber
 * from subscribeToEvents answers each ShelfEvent by reloading the shelf and refreshing the adapter
 * and the right-hand text.
 */
package com.lordenia.hundredbook.mvp.ui.fragments;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.lordenia.common.adapter.base.MultiItemTypeAdapter;
import com.lordenia.dialog.dialog.InconsistencyLayoutManager;
import com.lordenia.dialog.dialog.ToastUtils;
import com.lordenia.dialog.dialog.listener.DialogCallback;
import com.lordenia.hundredbook.R;
import com.lordenia.hundredbook.bean.ShelfBook;
import com.lordenia.hundredbook.mvp.factory.EmptyPresenter;
import com.lordenia.hundredbook.mvp.eventbus.RxBus;
import com.lordenia.hundredbook.mvp.eventbus.ShelfEvent;
import com.lordenia.hundredbook.mvp.ui.activities.BookActivity;
import com.lordenia.hundredbook.mvp.ui.adapters.ShelfBookSelectAdapter;
import com.lordenia.hundredbook.mvp.ui.fragments.base.TitleFragment;
import com.lordenia.hundredbook.reading.utils.BookCache;
import com.lordenia.hundredbook.utils.SyncService;
import com.lordenia.hundredbook.widget.indicator.IconTabPageIndicator;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class ShelfFragment extends TitleFragment<EmptyPresenter> {

    @BindView(R.id.rv_my)
    RecyclerView mRvMy;
    /**
     * True while the pick bar is showing. It decides whether a tap toggles selection or opens the
     * book, and it is copied into the adapter with setEditMode.
     */
    private boolean editMode = false;
    private IconTabPageIndicator bottomBar;
    private RelativeLayout selectAllLayout;
    private RelativeLayout pickLayout;
    private ImageView selectAllIcon;
    private ImageView deleteIcon;

    private ShelfBookSelectAdapter shelfAdapter;

    /**
     * Shelf list behind the adapter, reloaded from BookCache in initViews, after a confirmed
     * delete and on each ShelfEvent. Its isChoosen flags are the selection state that taps,
     * select-all and delete read and write.
     */
    private List<ShelfBook> books;
    @Override
    protected void injectDependencies() {
        super.injectDependencies();
        getFragmentComponent().injectShelfFragment(this);
    }

    @Override
    public void initViews(View view) {
        super.initViews(view);
        books = BookCache.getInstance().getShelfBooks();
        // These views are looked up in the host activity, not in the fragment's layout, so the
        // activity layout must contain rl_pick, bottomBar, rl_all, iv_all and iv_del for the
        // listener setup below to work.
        pickLayout = activity.findViewById(R.id.rl_pick);
        bottomBar = activity.findViewById(R.id.bottomBar);
        selectAllLayout = activity.findViewById(R.id.rl_all);
        selectAllIcon = activity.findViewById(R.id.iv_all);
        deleteIcon = activity.findViewById(R.id.iv_del);
        shelfAdapter = new ShelfBookSelectAdapter(activity, books);
        mRvMy.setLayoutManager(new InconsistencyLayoutManager(activity));
        mRvMy.setAdapter(shelfAdapter);
        shelfAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // In edit mode a tap only flips that book's chosen flag and redraws; the
                // select-all icon is left as it is.
                if (editMode) {
                    if (books.get(position).isChoosen()) {
                        books.get(position).setChoosen(false);
                    } else {
                        books.get(position).setChoosen(true);
                    }
                    shelfAdapter.updateData(books);
                } else {
                    // Outside edit mode the book is read from the adapter's data and its id,
                    // author and cover go to BookActivity as String extras; concatenating "" turns
                    // the id into text whatever its type.
                    String bookId = shelfAdapter.getData().get(position).getBookId() + "";
                    String author=shelfAdapter.getData().get(position).getAuthor();
                    String img=shelfAdapter.getData().get(position).getImg();
                    Intent intent = new Intent(activity, BookActivity.class);
                    intent.putExtra("bookId",bookId);
                    intent.putExtra("author",author);
                    intent.putExtra("img",img);
                    startActivity(intent);
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Returning false leaves long presses unhandled.
                return false;
            }
        });
        // The 管理 text is made visible only for a non-empty shelf; later the ShelfEvent subscriber
        // keeps it in step and hides it once the shelf is empty.
        if(books.size()>0){
            rightText.setVisibility(View.VISIBLE);
            rightText.setText("管理");
        }
        rightText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Leaving edit mode clears every chosen flag and resets the select-all icon, so
                // the next session starts with nothing selected; entering it only swaps the bars
                // and the label.
                if (editMode) {
                    pickLayout.setVisibility(View.GONE);
                    bottomBar.setVisibility(View.VISIBLE);
                    editMode = false;
                    rightText.setText("管理");
                    for (int i = 0; i < books.size(); i++) {
                        books.get(i).setChoosen(false);
                    }
                    selectAllIcon.setImageResource(R.drawable.icon_check_def);
                } else {
                    pickLayout.setVisibility(View.VISIBLE);
                    bottomBar.setVisibility(View.GONE);
                    editMode = true;
                    rightText.setText("取消");
                }
                // The adapter receives the new mode before the redraw, so items are bound in the
                // right mode.
                shelfAdapter.setEditMode(editMode);
                shelfAdapter.updateData(books);
            }
        });

        selectAllLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Select-all only sets flags, so a second tap does not deselect. The icon goes
                // back only when edit mode ends or a delete is confirmed.
                for (int i = 0; i < books.size(); i++) {
                    books.get(i).setChoosen(true);
                }
                shelfAdapter.updateData(books);
                selectAllIcon.setImageResource(R.drawable.icon_check_sel);
            }
        });

        deleteIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // One pass finds whether anything is chosen and whether a chosen book has getBuy()
                // == 1, which selects the stronger warning. For example, two chosen books with buy
                // 0 and 1 set both flags, so the longer message is shown.
                boolean isHasBuy = false;
                boolean isHasChecked = false;
                for (int i = 0; i < books.size(); i++) {
                    if (books.get(i).getBuy() == 1 && books.get(i).isChoosen()) {
                        isHasBuy = true;
                    }
                    if (books.get(i).isChoosen()) {
                        isHasChecked = true;
                    }
                }
                String content = "";
                // With nothing chosen a toast is shown and no dialog opens.
                if (!isHasChecked) {
                    ToastUtils.show("请至少选择一本书");
                    return;
                } else {
                    if (isHasBuy) {
                        content = "确定要删除所选书本吗？已购买的书本删除后无法恢复，只能重新购买！";
                    } else {
                        content = "确定要删除所选书本吗？";
                    }
                }

                ToastUtils.createDialog(activity, "提示", content, new DialogCallback() {
                    @Override
                    public void onConfirm() {
                        // Chosen books are deleted from BookCache one by one and their ids are
                        // collected for the sync service; unchosen books go into shelfBooks.
                        List<ShelfBook> shelfBooks = new ArrayList<>();
                        List<Object> ids = new ArrayList<>();
                        for (int i = 0; i < books.size(); i++) {
                            if (books.get(i).isChoosen()) {
                                ids.add(books.get(i).getBookId());
                                BookCache.getInstance().deleteBook(books.get(i).getBookId());
                            } else {
                                shelfBooks.add(books.get(i));
                            }
                        }
                        // Signed in, the server's shelf loses them too, so a later sync can't bring them back.
                        activity.startService(new Intent(activity, SyncService.class)
                                .putExtra("action", SyncService.ACTION_DELETE_SHELF)
                                .putExtra("ids", ids.toArray(new String[0])));
                        // This handler never calls updateData or resets the 管理 label itself; the
                        // subscriber does both when the ShelfEvent arrives on the main thread,
                        // after onConfirm returns.
                        RxBus.getDefault().post(new ShelfEvent());
                        pickLayout.setVisibility(View.GONE);
                        bottomBar.setVisibility(View.VISIBLE);
                        editMode = false;
                        shelfAdapter.setEditMode(editMode);
                        // books is reloaded here too, so a tap made before the event is handled
                        // indexes into the list after the delete.
                        books = BookCache.getInstance().getShelfBooks();
                        selectAllIcon.setImageResource(R.drawable.icon_check_def);
                    }

                    @Override
                    public void onCancel() {

                    }
                }).show();
            }
        });
    }

    /**
     * Layout that TitleFragment.initContainer places below the title bar.
     */
    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_shelf;
    }

    @Override
    public String getTitle() {
        return "我的书架";
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void showMsg(String msg) {

    }

    @Override
    public void subscribeToEvents() {
        // addDisposable ties the subscription to the presenter, which must already be injected;
        // BaseFragment calls setupPresenter before this method. Events are handled on the main
        // thread because the handler changes views.
        presenter.addDisposable(RxBus.getDefault().toObservable(ShelfEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ShelfEvent>() {
                    @Override
                    public void accept(@NonNull ShelfEvent rxEvent) throws Exception {
                        books = BookCache.getInstance().getShelfBooks();
                        shelfAdapter.updateData(books);
                        // An empty shelf hides the 管理 text, so edit mode cannot be entered with
                        // nothing to manage.
                        if(books.size()>0){
                            rightText.setVisibility(View.VISIBLE);
                            rightText.setText("管理");
                        }else{
                            rightText.setVisibility(View.GONE);
                        }

                    }
                }));
    }

    @Override
    public int getIconRes() {
        return R.drawable.shujia_icon;
    }
}
