/*
 * Puts a title bar above a fragment's own content. The root layout is layout_title, and
 * initContainer inflates the subclass's content layout, appends it to that root and keeps the
 * title views for subclasses. initViews then shows the bar with the subclass's title.
 */
package com.lordenia.hundredbook.mvp.ui.fragments.base;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lordenia.hundredbook.R;
import com.lordenia.hundredbook.mvp.presenter.base.Presenter;

public abstract class TitleFragment<T extends Presenter> extends BaseFragment<T> {
    protected TextView titleText;
    protected ImageView giftIcon;
    protected LinearLayout titleBar;
    protected View underline;
    protected TextView rightText;

    @Override
    public int getRootLayoutId() {
        return R.layout.layout_title;
    }

    @Override
    public void initViews(View view) {
        titleBar.setVisibility(View.VISIBLE);
        titleText.setText(getTitle());
        if (getArguments() == null) {
        }
    }

    protected abstract int getContentLayoutId();

    @Override
    protected void initContainer(ViewGroup container) {
        super.initContainer(container);
        // Inflated with attachToRoot false, so it gets the container's layout params without being
        // added yet; addContentView attaches it once the title views are found.
        View view = getLayoutInflater().inflate(getContentLayoutId(), container, false);
        titleBar = container.findViewById(R.id.ll_title);
        titleText = container.findViewById(R.id.bar_title);
        giftIcon = container.findViewById(R.id.iv_gift);
        underline = container.findViewById(R.id.bar_underline);
        rightText = container.findViewById(R.id.bar_right);
        addContentView(container, view);
    }

    /**
     * Appends the content after the title views already in the container; a subclass can override
     * this to place it elsewhere.
     */
    protected void addContentView(ViewGroup container, View view) {
        container.addView(view);
    }

    @Override
    public void subscribeToEvents() {
    }

    public abstract String getTitle();

    public abstract int getIconRes();
}
