/*
 * Declares the Dagger component for activity-scoped injection. Each inject method lets the named
 * activity receive its @Inject fields from ActivityModule and from the bindings AppComponent
 * exposes, and one provision method hands out the ChapterContentInteractor. Because this component
 * depends on AppComponent, a built AppComponent has to be given to its builder before any activity
 * can be injected. Only what AppComponent lists, such as the three named DataRepository instances
 * and the Context, is visible here.
 */
package com.lordenia.hundredbook.di.component;

import com.lordenia.hundredbook.adv.AdActivity;
import com.lordenia.hundredbook.di.module.ActivityModule;
import com.lordenia.hundredbook.di.scope.ActivityScope;
import com.lordenia.hundredbook.mvp.interactor.ChapterContentInteractor;
import com.lordenia.hundredbook.mvp.ui.activities.AllBookMarkActivity;
import com.lordenia.hundredbook.mvp.ui.activities.AttendanceActivity;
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

import dagger.Component;

@ActivityScope
@Component(modules = ActivityModule.class, dependencies = AppComponent.class)
public interface ActivityComponent {
    /**
     * Dagger injects by the declared parameter type, so each concrete activity needs its own
     * method. A subclass passed to one of these would receive only the fields of the declared
     * class, so a new activity needs a new line here.
     */
    void inject(RankActivity activity);

    void inject(RealRegisterActivity activity);

    void inject(SearchActivity activity);

    void inject(SettingActivity activity);

    void inject(ShelfMineActivity activity);

    void inject(SortActivity activity);

    void inject(SpecialActivity activity);

    void inject(SplashActivity activity);

    void inject(AttendanceActivity activity);

    void inject(BookActivity activity);

    void inject(BookCurrencyActivity activity);

    void inject(BookCurrencyRecordActivity activity);

    void inject(BookListActivity activity);

    void inject(BookMarkActivity activity);

    void inject(ChangePassActivity activity);

    void inject(InviteActivity activity);

    void inject(LeaveMessageActivity activity);

    void inject(LuckyPanActivity activity);

    void inject(MainActivity activity);

    void inject(MessageCenterActivity activity);

    void inject(ModelActivity activity);

    void inject(MuluMarkActivity activity);

    void inject(MyRewardActivity activity);

    void inject(AllBookMarkActivity activity);

    void inject(RankingActivity activity);

    void inject(Read2Activity activity);

    void inject(RechargeActivity activity);

    void inject(WithDrawal2Activity activity);

    void inject(WithdrawalActivity activity);

    void inject(RecommendActivity activity);

    /**
     * AdActivity sits in a separate package but is injected the same way; its fields stay unset
     * until it calls inject on this component.
     */
    void inject(AdActivity activity);

    void inject(VIPChargeActivity activity);

    void inject(SignActivity activity);

    /**
     * Exposes the ChapterContentInteractor binding from this component's graph to callers.
     */
    ChapterContentInteractor chapterContentInteractor();
}
