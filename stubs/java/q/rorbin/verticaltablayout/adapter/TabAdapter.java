// Stand-in for VerticalTabLayout's TabAdapter (q.rorbin.verticaltablayout), which no reachable
// registry serves; written from this project's calls only.
package q.rorbin.verticaltablayout.adapter;

import q.rorbin.verticaltablayout.widget.ITabView;

/**
 * Describes the tabs of a VerticalTabLayout. A null badge or icon, or a background of 0, means
 * none.
 */
public interface TabAdapter {
    int getCount();

    ITabView.TabBadge getBadge(int position);

    ITabView.TabIcon getIcon(int position);

    ITabView.TabTitle getTitle(int position);

    int getBackground(int position);
}
