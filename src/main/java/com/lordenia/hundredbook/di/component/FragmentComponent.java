/*
 * Declares the Dagger component that fills the injected fields of three fragment types, using
 * FragmentModule bindings plus those AppComponent exposes; bindings marked FragmentScope are kept
 * once per component instance.
 */
package com.lordenia.hundredbook.di.component;

import com.lordenia.hundredbook.di.module.FragmentModule;
import com.lordenia.hundredbook.di.scope.FragmentScope;
import com.lordenia.hundredbook.mvp.ui.fragments.BookCityFragment;
import com.lordenia.hundredbook.mvp.ui.fragments.MuluFragment;
import com.lordenia.hundredbook.mvp.ui.fragments.ShelfFragment;

import dagger.Component;

@FragmentScope
@Component(dependencies = AppComponent.class, modules = FragmentModule.class)
public interface FragmentComponent {
    void injectBookCityFragment(BookCityFragment bookCityFragment);

    void injectMuluFragment(MuluFragment muluFragment);

    void injectShelfFragment(ShelfFragment shelfFragment);
}
