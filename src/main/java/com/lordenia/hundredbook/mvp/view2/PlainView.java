/*
 * Adds nothing to BaseView, so implementers need only its sign-in, progress and message methods.
 */
package com.lordenia.hundredbook.mvp.view2;

import com.lordenia.hundredbook.mvp.view.base.BaseView;

public interface PlainView extends BaseView {
}
