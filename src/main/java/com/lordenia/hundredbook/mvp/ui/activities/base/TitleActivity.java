/*
 * Base class for screens with a title bar. getLayoutId fixes the shared root layout, and
 * subclasses supply only the title and the content layout. bindViews inflates that content into
 * the root before binding, so bound fields may come from either layout. Once binding is done,
 * initTitle shows the bar and sets its text.
 */
package com.lordenia.hundredbook.mvp.ui.activities.base;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.lordenia.hundredbook.R;
import com.lordenia.hundredbook.mvp.presenter.base.Presenter;
import com.lordenia.hundredbook.mvp.ui.activities.BaseActivity;

/**
 * The root is layout_title, which holds the title bar. The subclass's getContentLayoutId layout is
 * added into it before the views are bound.
 */
public abstract class TitleActivity<T extends Presenter> extends BaseActivity<T> {
    @BindView(R.id.ll_title)
    protected LinearLayout titleBar;
    @BindView(R.id.bar_title)
    protected TextView titleText;

    @Override
    public int getLayoutId() {
        return R.layout.layout_title;
    }

    public abstract String getTitleText();

    protected abstract int getContentLayoutId();

    @Override
    protected void bindViews() {
        // The first child of android.R.id.content is the root of layout_title, and it must be a
        // ViewGroup to take the content. Inflating with attachToRoot false and then calling
        // addView keeps the content's own layout params.
        ViewGroup container = (ViewGroup) ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
        container.addView(getLayoutInflater().inflate(getContentLayoutId(), container, false));
        super.bindViews();
        initTitle();
    }

    /**
     * Runs after binding, because titleBar and titleText are null until then.
     */
    public void initTitle() {
        titleBar.setVisibility(View.VISIBLE);
        titleText.setText(getTitleText());
    }

    public void setTitleText(String title) {
        titleText.setText(title);
    }
}
