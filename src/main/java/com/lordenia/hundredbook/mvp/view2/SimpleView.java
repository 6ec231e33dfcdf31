/*
 * Adds no methods, so implementing it means implementing BaseView alone.
 */
package com.lordenia.hundredbook.mvp.view2;

import com.lordenia.hundredbook.mvp.view.base.BaseView;

public interface SimpleView extends BaseView {

}
