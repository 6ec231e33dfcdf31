/*
 * Wires every activity screen to its presenter and the interactors behind it. The Builder collects
 * an AppComponent and an ActivityModule, and build() creates the component, whose initialize step
 * chains provider objects together. Three repositories are fetched from the AppComponent on
 * demand; interactors are built on top of them, and presenter injectors are built on top of those.
 * Interactors wrapped in DoubleCheck exist once per component instance, so every screen injected
 * by the same component shares them. Each inject method passes the activity to the injector for
 * its presenter type. chapterContentInteractor() hands the same scoped instance to outside
 * callers.
 */
package com.lordenia.hundredbook.di.component;

import com.lordenia.hundredbook.adv.AdActivity;
import com.lordenia.hundredbook.data.repository.DataRepository;
import com.lordenia.hundredbook.di.module.ActivityAttendanceInteractorFactory;
import com.lordenia.hundredbook.di.module.ActivityBookDetailInteractorFactory;
import com.lordenia.hundredbook.di.module.ActivityBookListInteractorFactory;
import com.lordenia.hundredbook.di.module.ActivityChapterContentInteractorFactory;
import com.lordenia.hundredbook.di.module.ActivityChaptersInteractorFactory;
import com.lordenia.hundredbook.di.module.ActivityHomeInteractorFactory;
import com.lordenia.hundredbook.di.module.ActivityKeywordApiFactory;
import com.lordenia.hundredbook.di.module.ActivityModule;
import com.lordenia.hundredbook.di.module.ActivityRankInteractorFactory;
import com.lordenia.hundredbook.di.module.ActivitySpecialBooksApiFactory;
import com.lordenia.hundredbook.di.module.ActivityShelfInteractorFactory;
import com.lordenia.hundredbook.mvp.factory.BookDetailPresenter;
import com.lordenia.hundredbook.mvp.factory.BookDetailPresenterFactory;
import com.lordenia.hundredbook.mvp.factory.BookDetailPresenterMembersInjector;
import com.lordenia.hundredbook.mvp.factory.ChapterPresenterFactory;
import com.lordenia.hundredbook.mvp.factory.ChapterPresenterMembersInjector;
import com.lordenia.hundredbook.mvp.factory.EmptyPresenter;
import com.lordenia.hundredbook.mvp.factory.FeedbackPresenter;
import com.lordenia.hundredbook.mvp.factory.FeedbackPresenterFactory;
import com.lordenia.hundredbook.mvp.factory.FeedbackPresenterMembersInjector;
import com.lordenia.hundredbook.mvp.factory.SettingPresenter;
import com.lordenia.hundredbook.mvp.factory.SettingPresenterFactory;
import com.lordenia.hundredbook.mvp.factory.SettingPresenterMembersInjector;
import com.lordenia.hundredbook.mvp.factory.InviteInfoPresenter;
import com.lordenia.hundredbook.mvp.factory.InviteInfoPresenterFactory;
import com.lordenia.hundredbook.mvp.factory.InviteInfoPresenterMembersInjector;
import com.lordenia.hundredbook.mvp.factory.MembersInjectorFactory;
import com.lordenia.hundredbook.mvp.factory.NoAdPresenter;
import com.lordenia.hundredbook.mvp.factory.NoAdPresenterFactory;
import com.lordenia.hundredbook.mvp.factory.NoAdPresenterMembersInjector;
import com.lordenia.hundredbook.mvp.factory.PresenterMain;
import com.lordenia.hundredbook.mvp.factory.PresenterMainFactory;
import com.lordenia.hundredbook.mvp.factory.PresenterMessageCenter;
import com.lordenia.hundredbook.mvp.factory.PresenterMessageCenterFactory;
import com.lordenia.hundredbook.mvp.factory.PresenterMessageCenterMembersInjector;
import com.lordenia.hundredbook.mvp.factory.PresenterModel;
import com.lordenia.hundredbook.mvp.factory.PresenterModelFactory;
import com.lordenia.hundredbook.mvp.factory.PresenterModelMembersInjector;
import com.lordenia.hundredbook.mvp.factory.RankPresenter;
import com.lordenia.hundredbook.mvp.factory.RankPresenterFactory;
import com.lordenia.hundredbook.mvp.factory.RankPresenterMembersInjector;
import com.lordenia.hundredbook.mvp.factory.RankingPresenter;
import com.lordenia.hundredbook.mvp.factory.RankingPresenterFactory;
import com.lordenia.hundredbook.mvp.factory.RankingPresenterMembersInjector;
import com.lordenia.hundredbook.mvp.factory.RealRegisterPresenter;
import com.lordenia.hundredbook.mvp.factory.RealRegisterPresenterFactory;
import com.lordenia.hundredbook.mvp.factory.RealRegisterPresenterMembersInjector;
import com.lordenia.hundredbook.mvp.factory.ShelfPresenter;
import com.lordenia.hundredbook.mvp.factory.ShelfPresenterFactory;
import com.lordenia.hundredbook.mvp.factory.ShelfPresenterMembersInjector;
import com.lordenia.hundredbook.mvp.factory.SignInPresenter;
import com.lordenia.hundredbook.mvp.factory.SignInPresenterFactory;
import com.lordenia.hundredbook.mvp.factory.SignInPresenterMembersInjector;
import com.lordenia.hundredbook.mvp.factory.RecommendPresenter;
import com.lordenia.hundredbook.mvp.factory.RecommendPresenterFactory;
import com.lordenia.hundredbook.mvp.factory.RecommendPresenterMembersInjector;
import com.lordenia.hundredbook.mvp.factory.SearchPresenter;
import com.lordenia.hundredbook.mvp.factory.SearchPresenterFactory;
import com.lordenia.hundredbook.mvp.factory.SearchPresenterMembersInjector;
import com.lordenia.hundredbook.mvp.factory.SortPresenter;
import com.lordenia.hundredbook.mvp.factory.SortPresenterFactory;
import com.lordenia.hundredbook.mvp.factory.SortPresenterMembersInjector;
import com.lordenia.hundredbook.mvp.factory.SpecialPresenter;
import com.lordenia.hundredbook.mvp.factory.SpecialPresenterFactory;
import com.lordenia.hundredbook.mvp.factory.SpecialPresenterMembersInjector;
import com.lordenia.hundredbook.mvp.factory.WalletPresenter;
import com.lordenia.hundredbook.mvp.factory.WalletPresenterFactory;
import com.lordenia.hundredbook.mvp.factory.WalletPresenterMembersInjector;
import com.lordenia.hundredbook.mvp.interactor.AttendanceInteractor;
import com.lordenia.hundredbook.mvp.interactor.BookDetailInteractor;
import com.lordenia.hundredbook.mvp.interactor.BookListInteractor;
import com.lordenia.hundredbook.mvp.interactor.ChapterContentInteractor;
import com.lordenia.hundredbook.mvp.interactor.ChaptersInteractor;
import com.lordenia.hundredbook.mvp.interactor.HomeInteractor;
import com.lordenia.hundredbook.mvp.interactor.KeywordApi;
import com.lordenia.hundredbook.mvp.interactor.RankInteractor;
import com.lordenia.hundredbook.mvp.interactor.SpecialBooksApi;
import com.lordenia.hundredbook.mvp.interactor.impl.AttendanceInteractorImplFactory;
import com.lordenia.hundredbook.mvp.interactor.impl.AttendanceInteractorImplMembersInjector;
import com.lordenia.hundredbook.mvp.interactor.impl.BookDetailInteractorImplFactory;
import com.lordenia.hundredbook.mvp.interactor.impl.BookDetailInteractorImplMembersInjector;
import com.lordenia.hundredbook.mvp.interactor.impl.BookListInteractorImplFactory;
import com.lordenia.hundredbook.mvp.interactor.impl.BookListInteractorImplMembersInjector;
import com.lordenia.hundredbook.mvp.interactor.impl.ChapterContentInteractorImplFactory;
import com.lordenia.hundredbook.mvp.interactor.impl.ChapterContentInteractorImplMembersInjector;
import com.lordenia.hundredbook.mvp.interactor.impl.ChaptersInteractorImplFactory;
import com.lordenia.hundredbook.mvp.interactor.impl.ChaptersInteractorImplMembersInjector;
import com.lordenia.hundredbook.mvp.interactor.impl.HomeInteractorImplFactory;
import com.lordenia.hundredbook.mvp.interactor.impl.HomeInteractorImpl_MembersInjector;
import com.lordenia.hundredbook.mvp.interactor.impl.KeywordInteractorFactory;
import com.lordenia.hundredbook.mvp.interactor.impl.KeywordInteractorMembersInjector;
import com.lordenia.hundredbook.mvp.interactor.impl.OrderInteractor;
import com.lordenia.hundredbook.mvp.interactor.impl.OrderInteractorFactory;
import com.lordenia.hundredbook.mvp.interactor.impl.OrderInteractorMembersInjector;
import com.lordenia.hundredbook.mvp.interactor.impl.PasswordInteractorFactory;
import com.lordenia.hundredbook.mvp.interactor.impl.PasswordInteractorMembersInjector;
import com.lordenia.hundredbook.mvp.interactor.impl.PayChargeInteractorFactory;
import com.lordenia.hundredbook.mvp.interactor.impl.PayChargeInteractorMembersInjector;
import com.lordenia.hundredbook.mvp.interactor.impl.ShelfInteractorImplFactory;
import com.lordenia.hundredbook.mvp.interactor.impl.ShelfInteractorImplMembersInjector;
import com.lordenia.hundredbook.mvp.interactor.impl.RankInteractorImplFactory;
import com.lordenia.hundredbook.mvp.interactor.impl.RankInteractorImplMembersInjector;
import com.lordenia.hundredbook.mvp.interactor.impl.SpecialBooksInteractorFactory;
import com.lordenia.hundredbook.mvp.interactor.impl.SpecialBooksInteractorMembersInjector;
import com.lordenia.hundredbook.mvp.interactor.impl.VipChargeInteractorFactory;
import com.lordenia.hundredbook.mvp.interactor.impl.VipChargeInteractorMembersInjector;
import com.lordenia.hundredbook.mvp.interactor.impl.WithdrawalInteractorFactory;
import com.lordenia.hundredbook.mvp.interactor.impl.WithdrawalInteractorMembersInjector;
import com.lordenia.hundredbook.mvp.ui.activities.AllBookMarkActivity;
import com.lordenia.hundredbook.mvp.ui.activities.AttendanceActivity;
import com.lordenia.hundredbook.mvp.ui.activities.BaseActivity;
import com.lordenia.hundredbook.mvp.ui.activities.BaseActivityMembersInjector;
import com.lordenia.hundredbook.mvp.ui.activities.BookActivity;
import com.lordenia.hundredbook.mvp.ui.activities.BookCurrencyActivity;
import com.lordenia.hundredbook.mvp.ui.activities.BookCurrencyRecordActivity;
import com.lordenia.hundredbook.mvp.ui.activities.BookListActivity;
import com.lordenia.hundredbook.mvp.ui.activities.BookMarkActivity;
import com.lordenia.hundredbook.mvp.ui.activities.ChangePassActivity;
import com.lordenia.hundredbook.mvp.ui.activities.InviteActivity;
import com.lordenia.hundredbook.mvp.ui.activities.LeaveMessageActivity;
import com.lordenia.hundredbook.mvp.ui.activities.LuckyPanActivity;
import com.lordenia.hundredbook.mvp.ui.activities.MainActivity;
import com.lordenia.hundredbook.mvp.ui.activities.MessageCenterActivity;
import com.lordenia.hundredbook.mvp.ui.activities.ModelActivity;
import com.lordenia.hundredbook.mvp.ui.activities.MuluMarkActivity;
import com.lordenia.hundredbook.mvp.ui.activities.MyRewardActivity;
import com.lordenia.hundredbook.mvp.ui.activities.RankActivity;
import com.lordenia.hundredbook.mvp.ui.activities.RankingActivity;
import com.lordenia.hundredbook.mvp.ui.activities.Read2Activity;
import com.lordenia.hundredbook.mvp.ui.activities.Read2ActivityMembersInjector;
import com.lordenia.hundredbook.mvp.ui.activities.RealRegisterActivity;
import com.lordenia.hundredbook.mvp.ui.activities.RechargeActivity;
import com.lordenia.hundredbook.mvp.ui.activities.RecommendActivity;
import com.lordenia.hundredbook.mvp.ui.activities.SearchActivity;
import com.lordenia.hundredbook.mvp.ui.activities.SettingActivity;
import com.lordenia.hundredbook.mvp.ui.activities.ShelfMineActivity;
import com.lordenia.hundredbook.mvp.ui.activities.SignActivity;
import com.lordenia.hundredbook.mvp.ui.activities.SortActivity;
import com.lordenia.hundredbook.mvp.ui.activities.SpecialActivity;
import com.lordenia.hundredbook.mvp.ui.activities.SplashActivity;
import com.lordenia.hundredbook.mvp.ui.activities.VIPChargeActivity;
import com.lordenia.hundredbook.mvp.ui.activities.WithDrawal2Activity;
import com.lordenia.hundredbook.mvp.ui.activities.WithdrawalActivity;
import com.lordenia.hundredbook.pref.ReaderPrefs;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Holds the activity graph. Every field is assigned once in initialize, and the inject methods
 * only read them. Activities whose only injected field is the presenter share one injector per
 * presenter type; the smallest screens all get an EmptyPresenter.
 */
public final class ActivityComponentImpl implements ActivityComponent {
  /**
   * This provider asks the app component for the dw repository on every get(). Almost every
   * interactor chain depends on it, and several presenters also receive it directly.
   */
  private Provider<DataRepository> dwDataSourceProvider;

  /**
   * Used only paired with dw, by the book list, special books and keyword chains.
   */
  private Provider<DataRepository> zsDataSourceProvider;

  /**
   * Only the chapter content chain reads this repository. Every other chain uses dw or zs.
   */
  private Provider<DataRepository> chDataSourceProvider;

  /**
   * This is a scoped provider, so the book detail presenter is its only consumer within this
   * component.
   */
  private Provider<BookDetailInteractor> bookDetailInteractorProvider;

  /**
   * This is a scoped provider whose single instance is shared by the book detail presenter,
   * ChapterPresenter, Read2Activity's own field and chapterContentInteractor(). Swapping it for an
   * unscoped provider would split them into separate objects.
   */
  private Provider<ChapterContentInteractor> chapterContentInteractorProvider;

  /**
   * Scoped like bookDetailInteractorProvider; only the book detail presenter reads it.
   */
  private Provider<ChaptersInteractor> chaptersInteractorProvider;

  /**
   * No DoubleCheck wraps this provider, so each get() builds a fresh interactor. The book detail
   * presenter and every wallet presenter therefore hold separate instances.
   */
  private Provider<OrderInteractor> orderInteractorProvider;

  /**
   * Scoped; its only consumer is the model presenter.
   */
  private Provider<HomeInteractor> homeInteractorProvider;

  /**
   * Scoped; the ranking and rank presenters both draw this one instance.
   */
  private Provider<RankInteractor> rankInteractorProvider;

  /**
   * Scoped; it reaches SortActivity and BookListActivity through the sort presenter.
   */
  private Provider<BookListInteractor> bookListInteractorProvider;

  /**
   * Typed as the SpecialBooksApi interface; ActivityModule binds the concrete interactor to it.
   */
  private Provider<SpecialBooksApi> specialBooksApiProvider;

  /**
   * Typed as KeywordApi; only the search presenter consumes it.
   */
  private Provider<KeywordApi> keywordApiProvider;

  /**
   * Only Read2Activity's injector reads this provider.
   */
  private Provider<ReaderPrefs> readerPrefsProvider;

  /**
   * Shared by SplashActivity, BookMarkActivity, MuluMarkActivity, AllBookMarkActivity and
   * WithDrawal2Activity.
   */
  private MembersInjector<BaseActivity<EmptyPresenter>> emptyMembers;

  /**
   * Used only by MainActivity.
   */
  private MembersInjector<BaseActivity<PresenterMain>> mainMembers;

  /**
   * Used only by BookActivity.
   */
  private MembersInjector<BaseActivity<BookDetailPresenter>> bookMembers;

  /**
   * This injector is typed to Read2Activity itself rather than BaseActivity, because that activity
   * also receives ReaderPrefs and the chapter content interactor beside its presenter.
   */
  private MembersInjector<Read2Activity> read2Members;

  /**
   * Used only by ModelActivity.
   */
  private MembersInjector<BaseActivity<PresenterModel>> modelMembers;

  /**
   * Used only by RankingActivity.
   */
  private MembersInjector<BaseActivity<RankingPresenter>> rankingMembers;

  /**
   * Used only by RankActivity.
   */
  private MembersInjector<BaseActivity<RankPresenter>> rankMembers;

  /**
   * Used only by SearchActivity.
   */
  private MembersInjector<BaseActivity<SearchPresenter>> searchMembers;

  /**
   * Used only by RecommendActivity.
   */
  private MembersInjector<BaseActivity<RecommendPresenter>> recommendMembers;

  /**
   * Shared by SortActivity and BookListActivity.
   */
  private MembersInjector<BaseActivity<SortPresenter>> sortMembers;

  /**
   * Used only by SpecialActivity.
   */
  private MembersInjector<BaseActivity<SpecialPresenter>> specialMembers;

  /**
   * Used only by MessageCenterActivity.
   */
  private MembersInjector<BaseActivity<PresenterMessageCenter>> messageCenterMembers;

  /**
   * Shared by RealRegisterActivity and SignActivity.
   */
  private MembersInjector<BaseActivity<RealRegisterPresenter>> realRegisterMembers;

  /**
   * This is a scoped provider that only the wallet presenter chain consumes. Every wallet-family
   * screen injected here therefore sees the same attendance interactor.
   */
  private Provider<AttendanceInteractor> attendanceInteractorProvider;

  /**
   * Shared by eight screens: attendance, book currency, currency record, lucky pan, my reward,
   * recharge, withdrawal and VIP charge.
   */
  private MembersInjector<BaseActivity<WalletPresenter>> walletMembers;

  /**
   * Used only by InviteActivity.
   */
  private MembersInjector<BaseActivity<InviteInfoPresenter>> inviteMembers;

  /**
   * Used only by AdActivity.
   */
  private MembersInjector<BaseActivity<NoAdPresenter>> noAdMembers;

  /**
   * Used only by ChangePassActivity.
   */
  private MembersInjector<BaseActivity<SignInPresenter>> signInMembers;

  /**
   * Used only by LeaveMessageActivity.
   */
  private MembersInjector<BaseActivity<FeedbackPresenter>> feedbackMembers;

  /**
   * Used only by SettingActivity.
   */
  private MembersInjector<BaseActivity<SettingPresenter>> settingMembers;

  /**
   * Used only by ShelfMineActivity. The scoped shelf interactor exists only inside this injector's
   * chain and has no field of its own.
   */
  private MembersInjector<BaseActivity<ShelfPresenter>> shelfMembers;

  /**
   * Only reached from Builder.build, which has already rejected a missing module or app component.
   */
  private ActivityComponentImpl(Builder builder) {
    // The assert is checked only when the JVM runs with assertions enabled, and build() never
    // passes null here.
    assert builder != null;
    // All wiring happens here, during construction. The builder is read only within this call and
    // is not kept.
    initialize(builder);
  }

  /**
   * Returns an empty Builder. Both of its setters must run before build() succeeds.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters here. Each step reads fields assigned above it.
   */
  private void initialize(final Builder builder) {

    // The app component is taken from the builder once; get() asks it for the repository on
    // every call.
    this.dwDataSourceProvider =
        new Factory<DataRepository>() {
          // The app component is captured when initialize runs, so assigning another one to the
          // builder afterwards does not affect this component.
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public DataRepository get() {
            // If the app component returns null, this throws NullPointerException with the given
            // message on each get(), so no injector ever receives a null repository.
            return Preconditions.checkNotNull(
                appComponent.getDwDataSource(), "Cannot return null from a non-@Nullable component method");
          }
        };

    // Same capture-and-check pattern as the dw provider, but it calls getZsDataSource.
    this.zsDataSourceProvider =
        new Factory<DataRepository>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public DataRepository get() {
            return Preconditions.checkNotNull(
                appComponent.getZsDataSource(), "Cannot return null from a non-@Nullable component method");
          }
        };

    // Same pattern again, calling getChDataSource. It must be assigned before the chapter content
    // chain below uses it.
    this.chDataSourceProvider =
        new Factory<DataRepository>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public DataRepository get() {
            return Preconditions.checkNotNull(
                appComponent.getChDataSource(), "Cannot return null from a non-@Nullable component method");
          }
        };

    // Interactors bound by ActivityModule are activity-scoped: one instance per component.
    this.bookDetailInteractorProvider =
        DoubleCheck.provider(
            ActivityBookDetailInteractorFactory.create(
                builder.activityModule,
                BookDetailInteractorImplFactory.create(
                    BookDetailInteractorImplMembersInjector.create(dwDataSourceProvider))));

    // The chapter content chain reads the ch repository, as in FragmentComponentImpl.
    this.chapterContentInteractorProvider =
        DoubleCheck.provider(
            ActivityChapterContentInteractorFactory.create(
                builder.activityModule,
                ChapterContentInteractorImplFactory.create(
                    ChapterContentInteractorImplMembersInjector.create(chDataSourceProvider))));

    // This chain reads dw, not ch, unlike the chapter content chain above it.
    this.chaptersInteractorProvider =
        DoubleCheck.provider(
            ActivityChaptersInteractorFactory.create(
                builder.activityModule,
                ChaptersInteractorImplFactory.create(
                    ChaptersInteractorImplMembersInjector.create(dwDataSourceProvider))));

    // Unlike its neighbours, this provider has no ActivityModule binding and no DoubleCheck, so
    // each get() injects dw into a new instance.
    this.orderInteractorProvider =
        OrderInteractorFactory.create(OrderInteractorMembersInjector.create(dwDataSourceProvider));

    // The module binds the home interactor implementation, and DoubleCheck makes it one per
    // component.
    this.homeInteractorProvider =
        DoubleCheck.provider(
            ActivityHomeInteractorFactory.create(
                builder.activityModule,
                HomeInteractorImplFactory.create(
                    HomeInteractorImpl_MembersInjector.create(dwDataSourceProvider))));

    // Built once here and reused by both the ranking and rank presenter chains below.
    this.rankInteractorProvider =
        DoubleCheck.provider(
            ActivityRankInteractorFactory.create(
                builder.activityModule,
                RankInteractorImplFactory.create(
                    RankInteractorImplMembersInjector.create(dwDataSourceProvider))));

    // This is the first chain to take two repository providers, dw and zs. Both must already be
    // assigned at this point.
    this.bookListInteractorProvider =
        DoubleCheck.provider(
            ActivityBookListInteractorFactory.create(
                builder.activityModule,
                BookListInteractorImplFactory.create(
                    BookListInteractorImplMembersInjector.create(dwDataSourceProvider, zsDataSourceProvider))));

    // SpecialBooksInteractorFactory builds the object, and the module exposes it under the
    // SpecialBooksApi type.
    this.specialBooksApiProvider =
        DoubleCheck.provider(
            ActivitySpecialBooksApiFactory.create(
                builder.activityModule,
                SpecialBooksInteractorFactory.create(
                    SpecialBooksInteractorMembersInjector.create(dwDataSourceProvider, zsDataSourceProvider))));

    // Same shape as the special books chain, exposed as KeywordApi. The search presenter depends
    // on it, so it must exist before searchMembers is built.
    this.keywordApiProvider =
        DoubleCheck.provider(
            ActivityKeywordApiFactory.create(
                builder.activityModule,
                KeywordInteractorFactory.create(
                    KeywordInteractorMembersInjector.create(dwDataSourceProvider, zsDataSourceProvider))));

    // ReaderPrefs has a plain no-arg constructor; each get() gives a new one.
    this.readerPrefsProvider =
        new Factory<ReaderPrefs>() {
          @Override
          public ReaderPrefs get() {
            // There is no module binding or scope here.
            return new ReaderPrefs();
          }
        };

    // Presenters are unscoped: each activity gets its own.
    this.emptyMembers =
        BaseActivityMembersInjector.create(MembersInjectorFactory.create(MembersInjectors.<EmptyPresenter>noOp()));

    // The noOp members injector means nothing is injected into PresenterMain after the factory
    // creates it.
    this.mainMembers =
        BaseActivityMembersInjector.create(PresenterMainFactory.create(MembersInjectors.<PresenterMain>noOp()));

    // The presenter receives four interactors. Three are scoped and shared with other chains in
    // this component, and the order interactor is a new instance.
    this.bookMembers =
        BaseActivityMembersInjector.create(
            BookDetailPresenterFactory.create(
                BookDetailPresenterMembersInjector.create(
                    bookDetailInteractorProvider,
                    chapterContentInteractorProvider,
                    chaptersInteractorProvider,
                    orderInteractorProvider)));

    // Because the chapter content provider is wrapped in DoubleCheck, the ChapterPresenter's
    // interactor and the activity's directly injected interactor are the same object. A fresh
    // ReaderPrefs is also injected.
    this.read2Members =
        Read2ActivityMembersInjector.create(
            ChapterPresenterFactory.create(
                ChapterPresenterMembersInjector.create(chapterContentInteractorProvider)),
            readerPrefsProvider,
            chapterContentInteractorProvider);

    // This must follow the homeInteractorProvider assignment, which it reads.
    this.modelMembers =
        BaseActivityMembersInjector.create(
            PresenterModelFactory.create(PresenterModelMembersInjector.create(homeInteractorProvider)));

    // Shares rankInteractorProvider with rankMembers below.
    this.rankingMembers =
        BaseActivityMembersInjector.create(
            RankingPresenterFactory.create(RankingPresenterMembersInjector.create(rankInteractorProvider)));

    this.rankMembers =
        BaseActivityMembersInjector.create(
            RankPresenterFactory.create(RankPresenterMembersInjector.create(rankInteractorProvider)));

    // The search presenter receives the keyword API and the raw dw repository side by side.
    this.searchMembers =
        BaseActivityMembersInjector.create(
            SearchPresenterFactory.create(
                SearchPresenterMembersInjector.create(keywordApiProvider, dwDataSourceProvider)));

    // This presenter takes the dw repository directly, with no interactor between.
    this.recommendMembers =
        BaseActivityMembersInjector.create(
            RecommendPresenterFactory.create(RecommendPresenterMembersInjector.create(dwDataSourceProvider)));

    // Both SortActivity and BookListActivity end up with the scoped book list interactor through
    // this chain.
    this.sortMembers =
        BaseActivityMembersInjector.create(
            SortPresenterFactory.create(SortPresenterMembersInjector.create(bookListInteractorProvider)));

    this.specialMembers =
        BaseActivityMembersInjector.create(
            SpecialPresenterFactory.create(SpecialPresenterMembersInjector.create(specialBooksApiProvider)));

    // This is another presenter that reads dw directly.
    this.messageCenterMembers =
        BaseActivityMembersInjector.create(
            PresenterMessageCenterFactory.create(
                PresenterMessageCenterMembersInjector.create(dwDataSourceProvider)));

    // Direct dw access, shared by the register and sign screens.
    this.realRegisterMembers =
        BaseActivityMembersInjector.create(
            RealRegisterPresenterFactory.create(
                RealRegisterPresenterMembersInjector.create(dwDataSourceProvider)));

    // Wallet and reward screens. The interactors ActivityModule does not bind are unscoped, as
    // OrderInteractor above.
    this.attendanceInteractorProvider =
        DoubleCheck.provider(
            ActivityAttendanceInteractorFactory.create(
                builder.activityModule,
                AttendanceInteractorImplFactory.create(
                    AttendanceInteractorImplMembersInjector.create(dwDataSourceProvider))));

    // The VIP charge, withdrawal and pay charge interactors are built inline without DoubleCheck,
    // so each wallet presenter gets new ones, and the order interactor is new as well. Only the
    // attendance interactor is shared, which is why this chain must come after
    // attendanceInteractorProvider.
    this.walletMembers =
        BaseActivityMembersInjector.create(
            WalletPresenterFactory.create(
                WalletPresenterMembersInjector.create(
                    dwDataSourceProvider,
                    VipChargeInteractorFactory.create(VipChargeInteractorMembersInjector.create(dwDataSourceProvider)),
                    WithdrawalInteractorFactory.create(WithdrawalInteractorMembersInjector.create(dwDataSourceProvider)),
                    PayChargeInteractorFactory.create(PayChargeInteractorMembersInjector.create(dwDataSourceProvider)),
                    orderInteractorProvider,
                    attendanceInteractorProvider)));

    // Takes the dw repository directly.
    this.inviteMembers =
        BaseActivityMembersInjector.create(
            InviteInfoPresenterFactory.create(InviteInfoPresenterMembersInjector.create(dwDataSourceProvider)));

    // The no-ad presenter also takes dw directly.
    this.noAdMembers =
        BaseActivityMembersInjector.create(
            NoAdPresenterFactory.create(NoAdPresenterMembersInjector.create(dwDataSourceProvider)));

    // The PasswordInteractor chain is built inline and unscoped, so each presenter gets its own.
    this.signInMembers =
        BaseActivityMembersInjector.create(
            SignInPresenterFactory.create(
                SignInPresenterMembersInjector.create(
                    PasswordInteractorFactory.create(PasswordInteractorMembersInjector.create(dwDataSourceProvider)))));

    // Feedback presenter over dw.
    this.feedbackMembers =
        BaseActivityMembersInjector.create(
            FeedbackPresenterFactory.create(FeedbackPresenterMembersInjector.create(dwDataSourceProvider)));

    // Settings presenter over dw.
    this.settingMembers =
        BaseActivityMembersInjector.create(
            SettingPresenterFactory.create(SettingPresenterMembersInjector.create(dwDataSourceProvider)));

    // DoubleCheck sits inside this single chain, so the shelf interactor is created once per
    // component on first use, and only the shelf presenters reach it.
    this.shelfMembers =
        BaseActivityMembersInjector.create(
            ShelfPresenterFactory.create(
                ShelfPresenterMembersInjector.create(
                    DoubleCheck.provider(
                        ActivityShelfInteractorFactory.create(
                            builder.activityModule,
                            ShelfInteractorImplFactory.create(
                                ShelfInteractorImplMembersInjector.create(dwDataSourceProvider)))))));
  }

  @Override
  public void inject(RankActivity rankActivity) {
    // Goes through rankMembers, not rankingMembers, even though both share the rank interactor.
    rankMembers.injectMembers(rankActivity);
  }

  @Override
  public void inject(RealRegisterActivity realRegisterActivity) {
    // Uses the same injector as SignActivity.
    realRegisterMembers.injectMembers(realRegisterActivity);
  }

  @Override
  public void inject(SearchActivity searchActivity) {
    // The search presenter receives the keyword API and the dw repository.
    searchMembers.injectMembers(searchActivity);
  }

  @Override
  public void inject(SettingActivity settingActivity) {
    // Settings presenter over dw.
    settingMembers.injectMembers(settingActivity);
  }

  @Override
  public void inject(ShelfMineActivity shelfMineActivity) {
    // Gets the shelf presenter with the component's single shelf interactor.
    shelfMembers.injectMembers(shelfMineActivity);
  }

  @Override
  public void inject(SortActivity sortActivity) {
    // Uses the same injector as BookListActivity.
    sortMembers.injectMembers(sortActivity);
  }

  @Override
  public void inject(SpecialActivity specialActivity) {
    // The special presenter sits on the scoped SpecialBooksApi.
    specialMembers.injectMembers(specialActivity);
  }

  @Override
  public void inject(SplashActivity splashActivity) {
    // Gets an EmptyPresenter only.
    emptyMembers.injectMembers(splashActivity);
  }

  @Override
  public void inject(AttendanceActivity attendanceActivity) {
    // There is no dedicated attendance injector; this screen receives the full wallet presenter.
    walletMembers.injectMembers(attendanceActivity);
  }

  @Override
  public void inject(BookActivity bookActivity) {
    // Receives the book detail presenter built over four interactors.
    bookMembers.injectMembers(bookActivity);
  }

  @Override
  public void inject(BookCurrencyActivity bookCurrencyActivity) {
    // Wallet presenter.
    walletMembers.injectMembers(bookCurrencyActivity);
  }

  @Override
  public void inject(BookCurrencyRecordActivity bookCurrencyRecordActivity) {
    // Also injected with the wallet presenter.
    walletMembers.injectMembers(bookCurrencyRecordActivity);
  }

  @Override
  public void inject(BookListActivity bookListActivity) {
    // Reuses the sort injector, so this screen gets a SortPresenter over the book list interactor.
    sortMembers.injectMembers(bookListActivity);
  }

  @Override
  public void inject(BookMarkActivity bookMarkActivity) {
    // Empty presenter.
    emptyMembers.injectMembers(bookMarkActivity);
  }

  @Override
  public void inject(ChangePassActivity changePassActivity) {
    // Receives the sign-in presenter and its PasswordInteractor chain.
    signInMembers.injectMembers(changePassActivity);
  }

  @Override
  public void inject(InviteActivity inviteActivity) {
    // Invite presenter over dw.
    inviteMembers.injectMembers(inviteActivity);
  }

  @Override
  public void inject(LeaveMessageActivity leaveMessageActivity) {
    // Receives the feedback presenter.
    feedbackMembers.injectMembers(leaveMessageActivity);
  }

  @Override
  public void inject(LuckyPanActivity luckyPanActivity) {
    // Wallet presenter, which shares the component's attendance interactor.
    walletMembers.injectMembers(luckyPanActivity);
  }

  @Override
  public void inject(MainActivity mainActivity) {
    // Injected only with a PresenterMain that has nothing injected into it.
    mainMembers.injectMembers(mainActivity);
  }

  @Override
  public void inject(MessageCenterActivity messageCenterActivity) {
    // Message-center presenter over dw.
    messageCenterMembers.injectMembers(messageCenterActivity);
  }

  @Override
  public void inject(ModelActivity modelActivity) {
    // Model presenter over the scoped home interactor.
    modelMembers.injectMembers(modelActivity);
  }

  @Override
  public void inject(MuluMarkActivity muluMarkActivity) {
    // Empty presenter.
    emptyMembers.injectMembers(muluMarkActivity);
  }

  @Override
  public void inject(MyRewardActivity myRewardActivity) {
    // Wallet presenter.
    walletMembers.injectMembers(myRewardActivity);
  }

  @Override
  public void inject(AllBookMarkActivity allBookMarkActivity) {
    // Empty presenter.
    emptyMembers.injectMembers(allBookMarkActivity);
  }

  @Override
  public void inject(RankingActivity rankingActivity) {
    // Ranking presenter, which shares the rank interactor with RankActivity.
    rankingMembers.injectMembers(rankingActivity);
  }

  @Override
  public void inject(Read2Activity read2Activity) {
    // The only inject method with its own injector type; it also sets ReaderPrefs and the chapter
    // content interactor.
    read2Members.injectMembers(read2Activity);
  }

  @Override
  public void inject(RechargeActivity rechargeActivity) {
    // Wallet presenter.
    walletMembers.injectMembers(rechargeActivity);
  }

  @Override
  public void inject(WithDrawal2Activity withDrawal2Activity) {
    // Unlike WithdrawalActivity, this screen gets only an EmptyPresenter.
    emptyMembers.injectMembers(withDrawal2Activity);
  }

  @Override
  public void inject(WithdrawalActivity withdrawalActivity) {
    // Receives the wallet presenter, which includes a new withdrawal interactor.
    walletMembers.injectMembers(withdrawalActivity);
  }

  @Override
  public void inject(RecommendActivity recommendActivity) {
    // Recommend presenter over dw.
    recommendMembers.injectMembers(recommendActivity);
  }

  @Override
  public void inject(AdActivity adActivity) {
    // Injected with the no-ad presenter.
    noAdMembers.injectMembers(adActivity);
  }

  @Override
  public void inject(VIPChargeActivity vIPChargeActivity) {
    // Wallet presenter, which includes a new VIP charge interactor.
    walletMembers.injectMembers(vIPChargeActivity);
  }

  @Override
  public void inject(SignActivity signActivity) {
    // Reuses the register injector, so this screen gets a RealRegisterPresenter.
    realRegisterMembers.injectMembers(signActivity);
  }

  @Override
  public ChapterContentInteractor chapterContentInteractor() {
    // Returns the same scoped instance that Read2Activity and the book detail presenter received
    // from this component. It is created on the first call if no injection has needed it yet.
    return chapterContentInteractorProvider.get();
  }

  /**
   * Each build() call creates a separate component with its own scoped instances. Building twice
   * from one builder therefore yields two independent sets of interactors.
   */
  public static final class Builder {
    /**
     * Stays null until activityModule() is called, and build() checks it.
     */
    private ActivityModule activityModule;

    /**
     * Stays null until applicationDependency() is called, and build() checks it.
     */
    private AppComponent appComponent;

    /**
     * Private, so builder() is the only way to get one.
     */
    private Builder() {}

    /**
     * Rejects null at once with NullPointerException.
     */
    public Builder applicationDependency(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public Builder activityModule(ActivityModule activityModule) {
      // Like applicationDependency, this rejects null at once. A second call replaces the earlier
      // module.
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }

    /**
     * Both setters must have been called. A missing one fails here with IllegalStateException
     * naming its class, rather than later during injection.
     */
    public ActivityComponent build() {
      // The module is checked first, so when both are missing the message names ActivityModule.
      if (activityModule == null) {
        throw new IllegalStateException(ActivityModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      // Passes this builder itself. The component reads its fields only during initialize.
      return new ActivityComponentImpl(this);
    }
  }
}
