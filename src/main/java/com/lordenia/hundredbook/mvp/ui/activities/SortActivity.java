/*
 * Shows a paged list of books for one category, filtered by a sort tab and a tag, and lets the
 * user open a book. The category title, gender and tag names arrive as Intent extras. init builds
 * the list and its header first, then initData fills the header and asks the presenter for the
 * first page. Tab and tag clicks update sortKey, sortLabel and tagName and request page one again.
 * The presenter answers through showBookList, and each load-more request advances offset by 20
 * while keeping the same filter.
 */
package com.lordenia.hundredbook.mvp.ui.activities;

import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lordenia.dialog.dialog.InconsistencyLayoutManager;
import com.lordenia.hundredbook.R;
import com.lordenia.hundredbook.bean.BookList;
import com.lordenia.hundredbook.mvp.factory.SortPresenter;
import com.lordenia.hundredbook.mvp.ui.adapters.BookListBookAdapter;
import com.lordenia.hundredbook.mvp.view2.BookListView;
import com.lordenia.hundredbook.utils.ContentDecoder;
import com.lordenia.hundredbook.widget.FlowLayout;

public class SortActivity extends BaseActivity<SortPresenter> implements View.OnClickListener, BookListView {
    @BindView(R.id.back_icon)
    ImageView backIcon;
    @BindView(R.id.titleText)
    TextView titleText;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.tv_flags)
    TextView tv_flags;

    /**
     * 头布局中的views
     */
    TextView tvHot;
    TextView tvNew;
    TextView tvReputation;
    TextView tvOver;
    FlowLayout tagFlowLayout;
    HorizontalScrollView normalTypeScroll;
    private String title;
    private String gender;

    /**
     * Current sort, its label for the summary line, and the current tag; sortKey and tagName go
     * into every request, and the tag "全部" is sent as an empty string.
     */
    private String sortKey = "hot";
    private String sortLabel = "热门书籍";
    private String tagName = "全部";

    BookListBookAdapter adapter;


    /**
     * Index of the first item requested. 0 means the next reply replaces the rows, and any other
     * value means it is appended. It steps by 20, the page size every request uses.
     */
    private int offset = 0;

    View headView;

    /**
     * False only when the gender extra is "other"; then the sort tabs are hidden and the summary
     * line is never rewritten.
     */
    private boolean hasSortTabs;


    /**
     * The summary line only ever shows when there are sort tabs; without them both branches
     * leave it hidden.
     */
    private void updateFlagsVisibility(boolean isShow) {
        if (isShow && hasSortTabs) {
            tv_flags.setVisibility(View.VISIBLE);
        } else {
            tv_flags.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Id of the last clicked view. Tag views created in initData have no id set, but
     * updateTabColors runs only for the four tab ids.
     */
    int selectedTabId;

    /**
     * Resets all four tabs to the normal color, then highlights the one with selectedTabId. The
     * lookup goes through headView because the tabs live in the list header, not in the activity
     * layout.
     */
    private void updateTabColors() {
        tvHot.setTextColor(getResources().getColor(R.color.text_333));
        tvNew.setTextColor(getResources().getColor(R.color.text_333));
        tvReputation.setTextColor(getResources().getColor(R.color.text_333));
        tvOver.setTextColor(getResources().getColor(R.color.text_333));
        TextView selectedTabView = headView.findViewById(selectedTabId);
        selectedTabView.setTextColor(Color.parseColor("#f96060"));
    }

    /**
     * Restarts at page one so that showBookList replaces the rows instead of appending to the
     * results of the old filter.
     */
    private void requestBooks() {
        offset = 0;
        presenter.loadSortBooks(gender, sortKey, title,
                tagName.equals("全部") ? "" : tagName,
                offset, 20);
    }

    /**
     * Reads the extras, fills the header and issues the first request. It reads tvHot,
     * normalTypeScroll and tagFlowLayout, so createHeadView must already have run.
     */
    private void initData() {
        title = getIntent().getStringExtra("title");
        gender = getIntent().getStringExtra("gender");
        String[] tags = getIntent().getStringArrayExtra("tags");

        if ("other".equals(gender)) {
            hasSortTabs = false;
        } else {
            hasSortTabs = true;
        }

        if (hasSortTabs) {
            // With sort tabs the summary starts as "全部·" followed by the hot tab's text.
            tv_flags.setText("全部·" + tvHot.getText());
        } else {
            normalTypeScroll.setVisibility(View.GONE);
            tv_flags.setVisibility(View.GONE);
        }

        // Adds one clickable TextView per tag, with a 10 dp left margin and 14 sp text. All of
        // them use this activity as their click listener, and because they have no id, onClick
        // routes them to its default branch. The first tag starts highlighted.
        for (int i = 0; i < tags.length; i++) {
            TextView tagText = new TextView(this);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            layoutParams.setMargins(ContentDecoder.dpToPx(this, 10.0F), 0, 0, 0);
            if (i == 0) tagText.setTextColor(Color.parseColor("#f96060"));

            tagText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            tagText.setLayoutParams(layoutParams);
            tagText.setText(tags[i]);
            tagText.setOnClickListener(this);
            tagFlowLayout.addView(tagText);
        }

        titleText.setText(title);

        // First page with the default hot sort and no tag, which matches the initial field values.
        presenter.loadSortBooks(gender, "hot", title, "", offset, 20);

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                int firstVisibleItemPosition = linearLayoutManager.findFirstVisibleItemPosition();
                Log.i("lalala", "onScrolled: -----------" + firstVisibleItemPosition);
                // Item 0 is the header that holds the tabs. The summary line hides while the
                // header is in view and shows once it scrolls away.
                if (hasSortTabs && firstVisibleItemPosition == 0) {
                    updateFlagsVisibility(false);
                } else {
                    updateFlagsVisibility(true);
                }
            }
        });
    }


    private void initRecyclerView() {
        adapter = new BookListBookAdapter();
        recyclerView.setLayoutManager(new InconsistencyLayoutManager(this));

        // The header is added before initData runs because it creates the tab and tag views that
        // initData and onClick use.
        adapter.addHeaderView(createHeadView());

        recyclerView.setAdapter(adapter);

        // Opens BookActivity for the tapped book and passes its id, author and cover.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                BookList.BookListBean.BooksBean.BookBean book = (BookList.BookListBean.BooksBean.BookBean) adapter.getItem(position);
                String bookId = book.get_id();
                String author = book.getAuthor();
                String img = book.getCover();

                Intent intent = new Intent(SortActivity.this, BookActivity.class);
                intent.putExtra("bookId", bookId);
                intent.putExtra("author", author);
                intent.putExtra("img", img);
                startActivity(intent);
            }

        });


        // next page: advance the offset by one page of 20 items
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                offset = offset + 20;
                presenter.loadSortBooks(gender, sortKey, title,
                        tagName.equals("全部") ? "" : tagName,
                        offset, 20);
            }
        }, recyclerView);
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_sort;
    }

    @Override
    public void showBookList(BookList bookList) {
        // A null or empty reply stops here, and offset is not moved back. An empty first page
        // clears the rows of the previous filter.
        if (bookList == null || bookList.getBooks() == null || bookList.getBooks().size() <= 0) {
            if (offset == 0) {
                adapter.setNewData(null);
            }
            adapter.loadMoreEnd();
            return;
        }
        // A short page means there are no more results. For example, offset 40 with 7 books shows
        // rows 41 to 47 and turns load-more off.
        if (bookList.getBooks().size() < 20) {
            adapter.setEnableLoadMore(false);
        }
        // Offset 0 means a fresh query, from the first load or a new filter, so the rows are
        // replaced rather than extended.
        if (offset == 0) {
            adapter.setNewData(bookList.getBooks());
        } else {
            adapter.addData(bookList.getBooks());
            adapter.notifyDataSetChanged();
        }
        // Ends the loading state so the adapter can ask for the next page.
        adapter.loadMoreComplete();
    }

    @Override
    public void showMsg(String msg) {

    }

    @Override
    public void init() {
        // Order matters: initRecyclerView creates the header views and the adapter that initData
        // and the first reply rely on.
        initRecyclerView();
        initData();
    }

    @Override
    protected void injectDependencies() {
        getActivityComponent().inject(this);
    }


    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    /**
     * Inflates the header against the RecyclerView's parent without attaching it, keeps headView
     * for later lookups, and wires the four tabs to onClick.
     */
    public View createHeadView() {
        headView = getLayoutInflater().inflate(R.layout.headview_sort, (ViewGroup) recyclerView.getParent(), false);
        tagFlowLayout = headView.findViewById(R.id.minor);
        tvHot = headView.findViewById(R.id.tvHot);
        tvHot.setOnClickListener(this);
        tvNew = headView.findViewById(R.id.tvNew);
        tvNew.setOnClickListener(this);
        tvOver = headView.findViewById(R.id.tvOver);
        tvOver.setOnClickListener(this);
        tvReputation = headView.findViewById(R.id.tvReputation);
        tvReputation.setOnClickListener(this);
        normalTypeScroll = headView.findViewById(R.id.normal_type);
        return headView;
    }

    @OnClick(R.id.back_icon)
    public void onBack() {
        onBackPressed();
    }

    @Override
    public void onClick(View view) {
        // Only views registered with this listener reach here: the four tabs and the tag views.
        if (view instanceof TextView) {
            selectedTabId = view.getId();
            switch (selectedTabId) {
                case R.id.tvHot:
                    sortKey = "hot";
                    sortLabel = "热门书籍";
                    updateTabColors();
                    break;
                case R.id.tvNew:
                    sortKey = "new";
                    sortLabel = "最新上架";
                    updateTabColors();
                    break;
                case R.id.tvReputation:
                    sortKey = "reputation";
                    sortLabel = "评分最高";
                    updateTabColors();
                    break;
                case R.id.tvOver:
                    sortKey = "over";
                    sortLabel = "已完结";
                    updateTabColors();
                    break;
                // Any other TextView is a tag. All tags are reset to the normal color, this one is
                // highlighted, and its text becomes the filter.
                default:
                    for (int i = 0; i < tagFlowLayout.getChildCount(); i++) {
                        TextView textView = (TextView) tagFlowLayout.getChildAt(i);
                        textView.setTextColor(getResources().getColor(R.color.text_333));
                    }
                    TextView textView = (TextView) view;
                    textView.setTextColor(Color.parseColor("#f96060"));
                    tagName = textView.getText().toString();
                    break;
            }

            // The summary reads tag, then sort. For example, tapping tvNew with the tag "全部" gives
            // "全部·最新上架".
            if (hasSortTabs) {
                tv_flags.setText(tagName + "·" + sortLabel);
            }

            requestBooks();
        }
    }
}
