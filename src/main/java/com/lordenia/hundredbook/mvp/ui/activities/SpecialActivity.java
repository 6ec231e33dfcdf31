/*
 * Shows book lists that can be sorted by three tabs and filtered by one tag from a collapsible tag
 * panel, and opens a chosen list in BookListActivity. init highlights the default tab, fills the
 * tag panel and starts the first load. Each tab click or new tag selection calls loadBooks, which
 * turns selectedSortId and selectedTag into a presenter request. Replies come back through
 * showSpecialBooks, which builds the list on its first call and replaces the contents on each
 * non-empty reply.
 */
package com.lordenia.hundredbook.mvp.ui.activities;

import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lordenia.dialog.dialog.InconsistencyLayoutManager;
import com.lordenia.hundredbook.R;
import com.lordenia.hundredbook.app.APPApplication;
import com.lordenia.hundredbook.bean.SpecialBooks;
import com.lordenia.hundredbook.mvp.factory.SpecialPresenter;
import com.lordenia.hundredbook.mvp.ui.adapters.SpecialBooksAdapter;
import com.lordenia.hundredbook.mvp.view2.SpecialBooksView;
import com.lordenia.hundredbook.widget.CollapseFlowLayout;
import com.lordenia.common.adapter.base.HeaderViewAdapter;
import com.lordenia.common.adapter.base.MultiItemTypeAdapter;

import java.util.ArrayList;
import java.util.List;

public class SpecialActivity extends BaseActivity<SpecialPresenter> implements SpecialBooksView {
    private static final String TAG = SpecialActivity.class.getSimpleName();

    @BindView(R.id.back_icon)
    ImageView backIcon;

    @BindView(R.id.titleText)
    TextView titleText;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.collapseFlowLayout)
    CollapseFlowLayout collapseFlowLayout;

    @BindView(R.id.tvHot)
    TextView tvHot;
    @BindView(R.id.tvNew)
    TextView tvNew;
    @BindView(R.id.tvMore)
    TextView tvMore;

    /**
     * These defaults match the first load in init: the hot sort and the "全部" tag.
     */
    int selectedSortId = R.id.tvHot;
    String selectedTag = "全部";

    HeaderViewAdapter headerAdapter;

    SpecialBooksAdapter adapter;

    /**
     * The tabs are in the activity layout, so findViewById on the activity finds the selected one.
     */
    private void updateSortTabColors() {
        tvHot.setTextColor(getResources().getColor(R.color.text_333));
        tvNew.setTextColor(getResources().getColor(R.color.text_333));
        tvMore.setTextColor(getResources().getColor(R.color.text_333));
        TextView selectedTabView = findViewById(selectedSortId);
        selectedTabView.setTextColor(Color.parseColor("#f96060"));
    }

    /**
     * All selectable tags: three fixed entries first, then every tag from the embedded config in
     * group order.
     */
    List<String> tagList;

    private void loadTags() {
        String configString = "{\"data\":[{\"name\":\"时空\",\"tags\":[\"都市\",\"古代\",\"科幻\",\"架空\",\"重生\",\"未来\",\"穿越\",\"历史\",\"快穿\",\"末世\",\"异界位面\"]},{\"name\":\"情感\",\"tags\":[\"纯爱\",\"热血\",\"言情\",\"现言\",\"古言\",\"情有独钟\",\"搞笑\",\"青春\",\"欢喜冤家\",\"爽文\",\"虐文\"]},{\"name\":\"流派\",\"tags\":[\"变身\",\"悬疑\",\"系统\",\"网游\",\"推理\",\"玄幻\",\"武侠\",\"仙侠\",\"恐怖\",\"奇幻\",\"洪荒\",\"犯罪\",\"百合\",\"种田\",\"惊悚\",\"轻小说\",\"技术流\",\"耽美\",\"竞技\",\"无限\"]},{\"name\":\"人设\",\"tags\":[\"同人\",\"娱乐明星\",\"女强\",\"帝王\",\"职场\",\"女配\",\"网配\",\"火影\",\"金庸\",\"豪门\",\"扮猪吃虎\",\"谋士\",\"特种兵\",\"教师\"]}],\"ok\":true}";
        // Parses the fixed JSON with the app's shared Gson instance. Only the tag arrays are used,
        // and the group names are dropped.
        SpecialBooks.TagJson tagJson = APPApplication.gsonInstance().fromJson(configString, SpecialBooks.TagJson.class);
        tagList = new ArrayList<>();
        tagList.add("全部");
        tagList.add("男生");
        tagList.add("女生");

        for (int i = 0; i < tagJson.getData().size(); i++) {
            tagList.addAll(tagJson.getData().get(i).getTags());
        }

        collapseFlowLayout.setTags(selectedTag, "", tagList, new CollapseFlowLayout.OnTagSelectedListener() {
            @Override
            public void onTagSelected(String tag) {
                // Picking the tag that is already selected does nothing, so no duplicate request
                // is sent.
                if (!tag.equals(selectedTag)) {
                    selectedTag = tag;
                    loadBooks();
                }
            }
        });
    }


    private void loadBooks() {
        // hot: last seven days by collections; more: all time by collections; new: all time by creation date
        String sort = "collectorCount";
        if (selectedSortId == R.id.tvHot || selectedSortId == R.id.tvMore) {
            sort = "collectorCount";
        } else {
            sort = "created";
        }
        String duration = "all";
        if (selectedSortId == R.id.tvHot) {
            duration = "last-seven-days";
        }

        // The first three tags map to a gender filter instead of a tag. For example, tvNew with
        // "女生" requests ("created", "all", "female", null), while a plain tag such as "都市" goes in
        // the fourth argument with no gender.
        if ("全部".equals(selectedTag)) {
            presenter.loadBookLists(sort, duration, null, null);
        } else if ("男生".equals(selectedTag)) {
            presenter.loadBookLists(sort, duration, "male", null);
        } else if ("女生".equals(selectedTag)) {
            presenter.loadBookLists(sort, duration, "female", null);
        } else {
            presenter.loadBookLists(sort, duration, null, selectedTag);
        }
    }

    /**
     * Called only from showSpecialBooks on the first reply, so the list is built once. The
     * RecyclerView holds headerAdapter, which wraps adapter and places the inflated network_error
     * view above the rows.
     */
    private void setupList() {
        adapter = new SpecialBooksAdapter(this, new ArrayList<SpecialBooks.BookListsBean>());

        headerAdapter = new HeaderViewAdapter<>(adapter);
        recyclerView.setLayoutManager(new InconsistencyLayoutManager(this));
        View networkErrorView = LayoutInflater.from(this).inflate(R.layout.network_error, recyclerView, false);
        headerAdapter.addHeaderView(networkErrorView);
        recyclerView.setAdapter(headerAdapter);


        // Any scroll folds the tag panel back up.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                collapseFlowLayout.collapse();
            }
        });

        // Opens BookListActivity for the tapped list and passes its id and title.
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder viewHolder, int i) {
                String id = adapter.getData().get(i).get_id();
                String title = adapter.getData().get(i).getTitle();
                Intent intent = new Intent(SpecialActivity.this, BookListActivity.class);
                intent.putExtra("listId", id);
                intent.putExtra("title", title);
                startActivity(intent);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder viewHolder, int i) {
                return false;
            }
        });

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_special;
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
    public void showSpecialBooks(List<SpecialBooks.BookListsBean> list) {
        if (adapter == null) {
            setupList();
        }
        // An empty reply keeps the rows already shown. The notify goes to headerAdapter because
        // that is the adapter attached to the RecyclerView, and the scroll returns to the top of
        // the new results.
        if (list.size() > 0) {
            adapter.setData(list);
            headerAdapter.notifyDataSetChanged();
            recyclerView.smoothScrollToPosition(0);
        }
    }

    @Override
    public void init() {
        // Colors are set first so the default hot tab is highlighted before any reply arrives.
        updateSortTabColors();
        loadTags();
        loadBooks();
    }

    @Override
    protected void injectDependencies() {
        getActivityComponent().inject(this);
    }


    @OnClick(R.id.back_icon)
    public void onClickBack() {
        onBackPressed();
    }

    @OnClick({R.id.tvHot, R.id.tvNew, R.id.tvMore})
    public void onClickSort(View view) {
        // Unlike a tag, clicking the current tab still reloads.
        selectedSortId = view.getId();
        updateSortTabColors();
        loadBooks();
    }
}
