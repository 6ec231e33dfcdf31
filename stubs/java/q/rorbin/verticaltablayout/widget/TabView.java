// Stand-in for VerticalTabLayout's TabView (q.rorbin.verticaltablayout), which no reachable
// registry serves; written from this project's calls only.
package q.rorbin.verticaltablayout.widget;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

/**
 * One tab: its title, coloured by whether it is the checked tab.
 */
public class TabView extends TextView implements ITabView {
    private TabTitle title = new TabTitle.Builder().build();
    private boolean checked;

    public TabView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        int padding = (int) (14 * context.getResources().getDisplayMetrics().density);
        setPadding(padding / 2, padding, padding / 2, padding);
    }

    public TabView setTitle(TabTitle title) {
        this.title = title;
        setText(title.getContent());
        setTextSize(TypedValue.COMPLEX_UNIT_SP, title.getTextSize());
        setChecked(checked);
        return this;
    }

    public TabView setChecked(boolean checked) {
        this.checked = checked;
        setSelected(checked);
        setTextColor(checked ? title.getSelectedColor() : title.getNormalColor());
        return this;
    }
}
