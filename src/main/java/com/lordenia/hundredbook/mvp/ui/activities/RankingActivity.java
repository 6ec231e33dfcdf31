/*
 * Shows book rankings split into two groups. A vertical tab strip lists the ranking titles of the
 * chosen group, and a recycler view lists the books of the selected ranking. init asks the
 * presenter for the grouped ranks. showGenderRanks stores both lists, builds each tab adapter
 * once, and calls selectTab, which installs the chosen group's adapter and listener and loads that
 * group's first ranking. Tab taps and the two group buttons send ranking ids back to the
 * presenter, whose results arrive in showRankBooks; tapping a book opens BookActivity with its id,
 * author and cover.
 */
package com.lordenia.hundredbook.mvp.ui.activities;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lordenia.common.adapter.base.HeaderViewAdapter;
import com.lordenia.common.adapter.base.MultiItemTypeAdapter;
import com.lordenia.dialog.dialog.InconsistencyLayoutManager;
import com.lordenia.hundredbook.R;
import com.lordenia.hundredbook.bean.GenderRanks;
import com.lordenia.hundredbook.bean.RankBooks;
import com.lordenia.hundredbook.mvp.factory.RankingPresenter;
import com.lordenia.hundredbook.mvp.ui.adapters.RankBooksSmallAdapter;
import com.lordenia.hundredbook.mvp.view2.GenderRankView;

import java.util.ArrayList;
import java.util.List;

import q.rorbin.verticaltablayout.VerticalTabLayout;
import q.rorbin.verticaltablayout.widget.TabView;

public class RankingActivity extends BaseActivity<RankingPresenter> implements GenderRankView {

    @BindView(R.id.back_icon)
    ImageView backIcon;
    @BindView(R.id.titleText)
    TextView titleText;

    @BindView(R.id.ivlinemale)
    ImageView ivlinemale;
    @BindView(R.id.lltabmale)
    LinearLayout lltabmale;
    @BindView(R.id.ivlinefemale)
    ImageView ivlinefemale;
    @BindView(R.id.lltabfemale)
    LinearLayout lltabfemale;
    @BindView(R.id.lltab)
    LinearLayout lltab;
    @BindView(R.id.tablayout)
    VerticalTabLayout tablayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Both lists are replaced on each showGenderRanks and stay null until the first result, which
     * is why onClickNav and the tab listeners check for null.
     */
    List<GenderRanks.MaleBean> males;
    List<GenderRanks.FemaleBean> females;

    /**
     * Both adapters stay null until the first showRankBooks builds them; wrapperAdapter wraps
     * bookAdapter and adds a header row.
     */
    HeaderViewAdapter wrapperAdapter;

    RankBooksSmallAdapter bookAdapter;
    /**
     * Each adapter is built once, on the first showGenderRanks, and reads males or females at call
     * time, so a later result changes what it reports without a rebuild.
     */
    q.rorbin.verticaltablayout.adapter.TabAdapter maleTabAdapter;
    q.rorbin.verticaltablayout.adapter.TabAdapter femaleTabAdapter;

    /**
     * 0 picks the males list and any other value picks females; onClickNav only sets 0 or 1. The
     * value outlives reloads, so showGenderRanks reapplies the last choice.
     */
    int selectedTab = 0;

    @Override
    protected void injectDependencies() {
        getActivityComponent().inject(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_ranking;
    }

    /**
     * Creates each tab adapter only if it is absent, then reapplies selectedTab. For example, if
     * the user picked the second group before the ranks arrived, selectTab(1) installs the female
     * adapter and loads females.get(0).
     */
    @Override
    public void showGenderRanks(GenderRanks genderRanks) {
        males = genderRanks.getMale();
        females = genderRanks.getFemale();

        if (maleTabAdapter == null) {
            initMaleTabAdapter();
        }
        if (femaleTabAdapter == null) {
            initFemaleTabAdapter();
        }
        selectTab(selectedTab);
    }

    /**
     * The parameter shadows the field, and both callers pass the field. The chosen list must hold
     * at least one ranking, because index 0 is read below.
     */
    private void selectTab(int selectedTab) {
        // only the listener of the shown gender stays registered
        if (selectedTab == 0) {
            tablayout.setTabAdapter(maleTabAdapter);
            tablayout.removeOnTabSelectedListener(femaleTabListener);
            tablayout.addOnTabSelectedListener(maleTabListener);
        } else {
            tablayout.setTabAdapter(femaleTabAdapter);
            tablayout.removeOnTabSelectedListener(maleTabListener);
            tablayout.addOnTabSelectedListener(femaleTabListener);
        }

        // Loads the group's first ranking so the book list follows the switch without waiting for
        // a tab tap.
        if (selectedTab == 0) {
            presenter.loadRankBooks(males.get(0).get_id());
        } else {
            presenter.loadRankBooks(females.get(0).get_id());
        }
    }

    /**
     * One tab per male entry, titled with that entry's title, with no badge or icon and a
     * background of 0.
     */
    private void initMaleTabAdapter(){
        maleTabAdapter = new q.rorbin.verticaltablayout.adapter.TabAdapter() {
            @Override
            public int getCount() {
                return males.size();
            }

            @Override
            public q.rorbin.verticaltablayout.widget.ITabView.TabBadge getBadge(int i) {
                return null;
            }

            @Override
            public q.rorbin.verticaltablayout.widget.ITabView.TabIcon getIcon(int i) {
                return null;
            }

            @Override
            public q.rorbin.verticaltablayout.widget.ITabView.TabTitle getTitle(int position) {
                   // position comes from the tab layout and stays below getCount(), which is
                   // males.size().
                   return new q.rorbin.verticaltablayout.widget.ITabView.TabTitle.Builder()
                           .setContent(males.get(position).getTitle())
                           .setTextColor(getResources().getColor(R.color.main_color), getResources().getColor(R.color.text_333))
                           .setTextSize(14)
                           .build();
            }

            @Override
            public int getBackground(int i) {
                return 0;
            }
        };
    }

    /**
     * Mirrors the male adapter over females, so each tab count follows females.size().
     */
    private void initFemaleTabAdapter(){
        femaleTabAdapter = new q.rorbin.verticaltablayout.adapter.TabAdapter() {
            @Override
            public int getCount() {
                return females.size();
            }

            @Override
            public q.rorbin.verticaltablayout.widget.ITabView.TabBadge getBadge(int i) {
                return null;
            }

            @Override
            public q.rorbin.verticaltablayout.widget.ITabView.TabIcon getIcon(int i) {
                return null;
            }

            // position stays below getCount(), which is females.size().
            @Override
            public q.rorbin.verticaltablayout.widget.ITabView.TabTitle getTitle(int position) {
                return new q.rorbin.verticaltablayout.widget.ITabView.TabTitle.Builder()
                        .setContent(females.get(position).getTitle())
                        .setTextColor(getResources().getColor(R.color.main_color), getResources().getColor(R.color.text_333))
                        .setTextSize(14)
                        .build();
            }

            @Override
            public int getBackground(int i) {
                return 0;
            }
        };
    }

    private void initBookAdapter(){
        // Starts empty. Each result of showRankBooks replaces the list.
        bookAdapter = new RankBooksSmallAdapter(this, new ArrayList<>());
        // The wrapper, not bookAdapter, is set on the recycler view, so refreshes must be
        // signalled through wrapperAdapter.
        wrapperAdapter = new HeaderViewAdapter<RankBooksSmallAdapter>(bookAdapter);
        recyclerView.setLayoutManager(new InconsistencyLayoutManager(this));
        // Inflated with the recycler view as parent but not attached, so its layout params suit
        // the list; the wrapper then shows it as a header.
        View view = LayoutInflater.from(this).inflate(R.layout.network_error, recyclerView, false);
        wrapperAdapter.addHeaderView(view);
        recyclerView.setAdapter(wrapperAdapter);
        bookAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder vh, int position) {
                // position indexes bookAdapter.getData() directly, and the same entry supplies the
                // id, author and cover.
                String bookId = bookAdapter.getData().get(position).get_id();
                String author = bookAdapter.getData().get(position).getAuthor();
                String img = bookAdapter.getData().get(position).getCover();
                Intent intent = new Intent(RankingActivity.this, BookActivity.class);
                // The three values travel under the extra keys bookId, author and img.
                intent.putExtra("bookId", bookId);
                intent.putExtra("author", author);
                intent.putExtra("img", img);
                RankingActivity.this.startActivity(intent);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder vh, int position) {
                return false;
            }
        });
    }

    @OnClick(R.id.back_icon)
    public void onClickBack(){
        onBackPressed();
    }

    /**
     * Tapping the group already selected does nothing. Otherwise both underline images are hidden,
     * the tapped one is shown again, and selectedTab becomes 0 or 1.
     */
    @OnClick({R.id.lltabmale, R.id.lltabfemale})
    public void onClickNav(View view) {

        // && binds tighter than ||, so this reads as (male tapped and 0 selected) or (female
        // tapped and 1 selected).
        if (view.getId() == R.id.lltabmale && selectedTab == 0
          ||view.getId() == R.id.lltabfemale && selectedTab == 1 ) {
            // the tapped tab is already selected
        } else {
            // Hiding both underlines first means exactly one is visible after the switch.
            ivlinefemale.setVisibility(View.INVISIBLE);
            ivlinemale.setVisibility(View.INVISIBLE);
            switch (view.getId()) {
                case R.id.lltabmale:
                    ivlinemale.setVisibility(View.VISIBLE);
                    selectedTab = 0;
                    break;

                case R.id.lltabfemale:
                    ivlinefemale.setVisibility(View.VISIBLE);
                    selectedTab = 1;
                    break;
            }
            // Swaps the tab adapter and loads the first ranking of the newly chosen group. Before
            // the ranks arrive there is nothing to swap: showGenderRanks then applies the choice.
            if (males != null) {
                selectTab(selectedTab);
            }
        }


    }

    /**
     * Registered only while the male group is shown (see selectTab). The bounds check skips
     * positions past the current list; for example, position 5 when males holds 5 entries is
     * ignored.
     */
    private VerticalTabLayout.OnTabSelectedListener maleTabListener = new VerticalTabLayout.OnTabSelectedListener() {
        @Override
        public void onTabSelected(TabView tab, int position) {
            if (males != null && position < males.size()) {
                presenter.loadRankBooks(males.get(position).get_id());
            }
        }

        @Override
        public void onTabReselected(TabView tab, int position) {

        }
    };
    /**
     * The female counterpart, registered only while selectedTab is 1.
     */
    private VerticalTabLayout.OnTabSelectedListener femaleTabListener = new VerticalTabLayout.OnTabSelectedListener() {
        @Override
        public void onTabSelected(TabView tab, int position) {
            if (females != null && position < females.size()) {
                presenter.loadRankBooks(females.get(position).get_id());
            }
        }

        @Override
        public void onTabReselected(TabView tab, int position) {

        }
    };

    @Override
    public void showRankBooks(List<RankBooks.RankingBean.BooksBean> data) {
        // The book list is built lazily, on the first result rather than in init.
        if (null == bookAdapter) {
            initBookAdapter();
        }
        // An empty result leaves the list and adapter untouched. Each ranking replaces the last one's books.
        if (data.size() > 0) {
            // The notification goes to the wrapper, because that is the adapter attached to the
            // recycler view.
            bookAdapter.setData(data);
            wrapperAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showMsg(String msg) {

    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    /**
     * Starts the data flow: the grouped ranks then drive tab setup and the first book load.
     */
    @Override
    public void init() {
        presenter.loadGenderRanks();
    }
}
