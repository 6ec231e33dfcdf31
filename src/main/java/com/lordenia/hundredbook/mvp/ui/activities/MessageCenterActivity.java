/*
 * Shows the user's notices in a list that loads page by page as the user scrolls to the end. init
 * requests page 1 with the login token, which is null when logged out. The scroll listener
 * requests the next page once the last row is visible and no load is pending. showMessage appends
 * the results, advances page, clears loadingMore and records the newest notice's time in a shared
 * preference. loadingMore is the only guard against duplicate requests.
 */
package com.lordenia.hundredbook.mvp.ui.activities;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.lordenia.hundredbook.R;
import com.lordenia.hundredbook.acct.AccountManager;
import com.lordenia.hundredbook.bean.Message;
import com.lordenia.hundredbook.bean.Notice;
import com.lordenia.hundredbook.config.core.StringPref;
import com.lordenia.hundredbook.mvp.eventbus.MessageEmptyEvent;
import com.lordenia.hundredbook.mvp.eventbus.RxBus;
import com.lordenia.hundredbook.mvp.factory.PresenterMessageCenter;
import com.lordenia.hundredbook.mvp.ui.activities.base.TitleActivity;
import com.lordenia.hundredbook.mvp.ui.adapters.MessageCenterAdapter;
import com.lordenia.hundredbook.mvp.view2.MessageView;

import java.util.List;

public class MessageCenterActivity extends TitleActivity<PresenterMessageCenter> implements MessageView {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private MessageCenterAdapter adapter;
    /**
     * Static and public. It holds the create time of the newest notice (the first of page 1).
     */
    public static StringPref messageCacheConfig = new StringPref("message", "fresh", null);
    private int page = 1;
    private boolean loadingMore = false;


    @Override
    public String getTitleText() {
        return "通知中心";
    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void showProgress() {

    }

    @Override
    public void showMessage(Message message) {
        List<Notice> notices = message.getNotices();
        // An empty page leaves loadingMore true and page unchanged, so scrolling asks for nothing
        // more. A request that never reaches showMessage leaves the flag set as well.
        if (notices.size() > 0) {
            adapter.addData(notices);
            // Only page 1 holds the newest notice, so only its first item's time is saved. For
            // example, after pages 1 and 2 have loaded, the value still comes from page 1.
            if (page == 1) {
                messageCacheConfig.setValue(notices.get(0).getCreateTime());
            }
            loadingMore = false;
            page++;
        }
        // Posted on every response, including an empty one.
        RxBus.getDefault().post(new MessageEmptyEvent());


    }

    @Override
    public void init() {

        final LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new MessageCenterAdapter();
        recyclerView.setAdapter(adapter);
        AccountManager account = AccountManager.getInstance();
        String token = account.isLogin() ? account.getUser().getToken() : null;
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
                // Example: with 20 items, the request fires when position 19 is the last one
                // visible and no load is in flight.
                if (!loadingMore && lastVisibleItemPosition == adapter.getItemCount() - 1) {
                    AccountManager account = AccountManager.getInstance();
                    // The token is read again on each scroll, so a login change after init is
                    // picked up.
                    String token = account.isLogin() ? account.getUser().getToken() : null;
                    loadingMore = true;
                    presenter.getMessages(token, page);
                }
            }
        });
        // Set before the first request so the scroll listener cannot send a duplicate request for
        // page 1.
        loadingMore = true;
        presenter.getMessages(token, page);
    }

    @Override
    protected void injectDependencies() {
        getActivityComponent().inject(this);

    }


    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_message_center;
    }
}
