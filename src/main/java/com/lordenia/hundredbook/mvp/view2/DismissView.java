/*
 * Adds only a no-argument dismiss callback to the BaseView methods.
 */
package com.lordenia.hundredbook.mvp.view2;

import com.lordenia.hundredbook.mvp.view.base.BaseView;

public interface DismissView extends BaseView {

    void dismiss();
}
