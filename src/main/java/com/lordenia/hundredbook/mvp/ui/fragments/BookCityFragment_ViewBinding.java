/*
 * Connects BookCityFragment.recyclerView to the view with id recyclerView inside source, failing
 * if it is absent or not a DISRecyclerView. unbind clears that field and may run only once per
 * binding.
 */
package com.lordenia.hundredbook.mvp.ui.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lordenia.hundredbook.R;
import com.lordenia.hundredbook.widget.DISRecyclerView;

public class BookCityFragment_ViewBinding implements Unbinder {
    private BookCityFragment target;

    @UiThread
    public BookCityFragment_ViewBinding(BookCityFragment target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", DISRecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BookCityFragment target = this.target;
        // A second unbind throws, because target was cleared by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
    }
}
