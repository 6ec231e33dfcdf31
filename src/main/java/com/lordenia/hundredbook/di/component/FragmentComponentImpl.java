/*
 * Implements FragmentComponent by wiring, once at construction, a chain of providers and members
 * injectors that runs from AppComponent's data sources through interactors and presenters to each
 * fragment's injected fields. Builder collects the FragmentModule and AppComponent, build checks
 * that both are set, and the constructor runs initialize, which assigns the fields in dependency
 * order. Providers wrapped in DoubleCheck create their value on the first get and return that same
 * instance afterwards, so each scoped interactor is shared for the life of this component. The
 * anonymous Factory providers ask AppComponent again on every get, and the inject methods hand
 * each fragment to its members injector.
 */
package com.lordenia.hundredbook.di.component;

import android.app.Activity;

import com.lordenia.hundredbook.data.repository.DataRepository;
import com.lordenia.hundredbook.di.module.FragmentChapterContentInteractorFactory;
import com.lordenia.hundredbook.di.module.FragmentChapterListInteractorFactory;
import com.lordenia.hundredbook.di.module.FragmentHomeInteractorFactory;
import com.lordenia.hundredbook.di.module.FragmentModule;
import com.lordenia.hundredbook.di.module.FragmentProvideActivityFactory;
import com.lordenia.hundredbook.mvp.factory.BookCityModuleFactory;
import com.lordenia.hundredbook.mvp.factory.BookCityInteractorProvider;
import com.lordenia.hundredbook.mvp.factory.BookCityPresenter;
import com.lordenia.hundredbook.mvp.factory.BookCityPresenterFactory;
import com.lordenia.hundredbook.mvp.factory.EmptyPresenter;
import com.lordenia.hundredbook.mvp.factory.MembersInjectorFactory;
import com.lordenia.hundredbook.mvp.factory.MuluPresenterBuilderFactory;
import com.lordenia.hundredbook.mvp.factory.MuluPresenterFactory;
import com.lordenia.hundredbook.mvp.interactor.ChapterContentInteractor;
import com.lordenia.hundredbook.mvp.interactor.ChapterListInteractor;
import com.lordenia.hundredbook.mvp.interactor.HomeInteractor;
import com.lordenia.hundredbook.mvp.interactor.impl.ChapterContentInteractorImpl;
import com.lordenia.hundredbook.mvp.interactor.impl.ChapterContentInteractorImplFactory;
import com.lordenia.hundredbook.mvp.interactor.impl.ChapterContentInteractorImplMembersInjector;
import com.lordenia.hundredbook.mvp.interactor.impl.HomeInteractorImpl;
import com.lordenia.hundredbook.mvp.interactor.impl.HomeInteractorImplFactory;
import com.lordenia.hundredbook.mvp.interactor.impl.HomeInteractorImpl_MembersInjector;
import com.lordenia.hundredbook.mvp.interactor.impl.MuluInteractorImpl_Factory;
import com.lordenia.hundredbook.mvp.ui.fragments.BookCityFragment;
import com.lordenia.hundredbook.mvp.ui.fragments.BookCityFragmentMembersInjector;
import com.lordenia.hundredbook.mvp.ui.fragments.MuluFragment;
import com.lordenia.hundredbook.mvp.ui.fragments.MuluFragmentMembersInjector;
import com.lordenia.hundredbook.mvp.ui.fragments.ShelfFragment;
import com.lordenia.hundredbook.mvp.ui.fragments.ShelfFragmentMembersInjector;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FragmentComponentImpl implements FragmentComponent {
  private Provider<Activity> activityProvider;

  private Provider<DataRepository> dataSourceProvider;

  private MembersInjector<HomeInteractorImpl> homeInteractorImplMembersInjector;

  private Provider<HomeInteractorImpl> homeInteractorImplProvider;

  private Provider<HomeInteractor> homeInteractorProvider;

  private MembersInjector<BookCityPresenter> bookCityPresenterMembersInjector;

  private Provider<BookCityPresenter> bookCityPresenterProvider;

  private MembersInjector<BookCityFragment> bookCityMembers;

  private Provider<ChapterListInteractor> muluInteractorProvider;

  private Provider<DataRepository> muluDataSourceProvider;

  private MembersInjector<ChapterContentInteractorImpl> chapterContentInteractorImplMembersInjector;

  private Provider<ChapterContentInteractorImpl> chapterContentInteractorImplProvider;

  private Provider<ChapterContentInteractor> chapterContentInteractorProvider;

  private MembersInjector<BookCityPresenterFactory> muluPresenterMembersInjector;

  private Provider<BookCityPresenterFactory> muluPresenterProvider;

  private MembersInjector<MuluFragment> muluMembers;

  private Provider<EmptyPresenter> shelfPresenterProvider;

  private MembersInjector<ShelfFragment> shelfMembers;

  /**
   * Private, so instances come only from Builder.build, which has already checked both
   * dependencies; the assert runs only when assertions are enabled.
   */
  private FragmentComponentImpl(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  /**
   * Usage: call applicationDependency and fragmentModule in either order, then build.
   */
  public static Builder builder() {
    return new Builder();
  }


  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // DoubleCheck keeps the first Activity the module returns, so FragmentModule.provideActivity
    // runs at most once per component.
    this.activityProvider =
        dagger.internal.DoubleCheck.provider(FragmentProvideActivityFactory.create(builder.fragmentModule));

    // Calls AppComponent.getDwDataSource on every get, with no caching here; a null result throws
    // NullPointerException with the message shown rather than reaching an interactor.
    this.dataSourceProvider =
        new Factory<DataRepository>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public DataRepository get() {
            return Preconditions.checkNotNull(
                appComponent.getDwDataSource(), "Cannot return null from a non-@Nullable component method");
          }
        };

    // The injector sets the repository on each HomeInteractorImpl, so it has to exist before
    // HomeInteractorImplFactory is created on the next line.
    this.homeInteractorImplMembersInjector =
        HomeInteractorImpl_MembersInjector.create(dataSourceProvider);

    this.homeInteractorImplProvider = HomeInteractorImplFactory.create(homeInteractorImplMembersInjector);

    // Scoped: the first get builds one HomeInteractorImpl, passes it through
    // FragmentModule.provideHomeInteractor and keeps that result, so every book city presenter
    // made by this component receives the same home interactor.
    this.homeInteractorProvider =
        dagger.internal.DoubleCheck.provider(
            FragmentHomeInteractorFactory.create(builder.fragmentModule, homeInteractorImplProvider));

    this.bookCityPresenterMembersInjector = BookCityModuleFactory.create(homeInteractorProvider);

    this.bookCityPresenterProvider = BookCityInteractorProvider.create(bookCityPresenterMembersInjector);

    // bookCityPresenterProvider is not wrapped in DoubleCheck here, so this class adds no caching
    // for the presenter handed to each injected fragment.
    this.bookCityMembers = BookCityFragmentMembersInjector.create(bookCityPresenterProvider);

    // MuluInteractorImpl_Factory is created with no arguments, so the chapter list interactor
    // takes nothing from AppComponent; the result is cached the same way as the home interactor.
    this.muluInteractorProvider =
        dagger.internal.DoubleCheck.provider(
            FragmentChapterListInteractorFactory.create(
                builder.fragmentModule, MuluInteractorImpl_Factory.create()));

    // Follows the same per-get pattern as dataSourceProvider but reads getChDataSource, so the
    // chapter content chain uses a different repository accessor from the home chain.
    this.muluDataSourceProvider =
        new Factory<DataRepository>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public DataRepository get() {
            return Preconditions.checkNotNull(
                appComponent.getChDataSource(), "Cannot return null from a non-@Nullable component method");
          }
        };

    this.chapterContentInteractorImplMembersInjector =
        ChapterContentInteractorImplMembersInjector.create(muluDataSourceProvider);

    this.chapterContentInteractorImplProvider = ChapterContentInteractorImplFactory.create(chapterContentInteractorImplMembersInjector);

    // Cached chapter content interactor, built from muluDataSourceProvider through the injector
    // and factory on the two lines above.
    this.chapterContentInteractorProvider =
        dagger.internal.DoubleCheck.provider(
            FragmentChapterContentInteractorFactory.create(builder.fragmentModule, chapterContentInteractorImplProvider));

    // Takes both scoped interactor providers, so it must come after muluInteractorProvider and
    // chapterContentInteractorProvider are assigned; moving it higher would pass null fields into
    // create.
    this.muluPresenterMembersInjector =
        MuluPresenterBuilderFactory.create(muluInteractorProvider, chapterContentInteractorProvider);

    this.muluPresenterProvider = MuluPresenterFactory.create(muluPresenterMembersInjector);

    this.muluMembers = MuluFragmentMembersInjector.create(muluPresenterProvider);

    // The shelf presenter has no members to inject.
    this.shelfPresenterProvider =
        MembersInjectorFactory.create(
            MembersInjectors.noOp());

    // The shelf fragment's injector gets a presenter from shelfPresenterProvider, the only
    // provider here that has no AppComponent input.
    this.shelfMembers = ShelfFragmentMembersInjector.create(shelfPresenterProvider);
  }

  /**
   * Fills BookCityFragment's injected fields through bookCityMembers; it must run before the
   * fragment reads those fields.
   */
  @Override
  public void injectBookCityFragment(BookCityFragment bookCityFragment) {
    bookCityMembers.injectMembers(bookCityFragment);
  }

  /**
   * Injects MuluFragment with a presenter built from the chapter list and chapter content
   * interactors.
   */
  @Override
  public void injectMuluFragment(MuluFragment muluFragment) {
    muluMembers.injectMembers(muluFragment);
  }

  @Override
  public void injectShelfFragment(ShelfFragment shelfFragment) {
    shelfMembers.injectMembers(shelfFragment);
  }

  /**
   * Both setters reject null at once through checkNotNull, and calling a setter twice keeps the
   * last value.
   */
  public static final class Builder {
    private FragmentModule fragmentModule;

    private AppComponent appComponent;

    private Builder() {}

    public Builder applicationDependency(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public Builder fragmentModule(FragmentModule fragmentModule) {
      this.fragmentModule = Preconditions.checkNotNull(fragmentModule);
      return this;
    }

    /**
     * Throws IllegalStateException naming the missing class if a dependency was never set; the
     * module is checked first, so when both are missing the message names FragmentModule.
     */
    public FragmentComponent build() {
      if (fragmentModule == null) {
        throw new IllegalStateException(FragmentModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new FragmentComponentImpl(this);
    }
  }
}
