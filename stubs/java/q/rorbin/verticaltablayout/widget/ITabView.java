// Stand-in for VerticalTabLayout's ITabView (q.rorbin.verticaltablayout), which no reachable
// registry serves; written from this project's calls only.
package q.rorbin.verticaltablayout.widget;

/**
 * The descriptions a TabAdapter gives for a tab of a VerticalTabLayout.
 */
public interface ITabView {

    /** Badge of a tab; this project shows none. */
    class TabBadge {
    }

    /** Icon of a tab; this project shows none. */
    class TabIcon {
    }

    /**
     * Title text of a tab, with its colours when selected and not, and its size in sp.
     */
    class TabTitle {
        private final String content;
        private final int selectedColor;
        private final int normalColor;
        private final int textSize;

        private TabTitle(Builder builder) {
            content = builder.content;
            selectedColor = builder.selectedColor;
            normalColor = builder.normalColor;
            textSize = builder.textSize;
        }

        public String getContent() {
            return content;
        }

        public int getSelectedColor() {
            return selectedColor;
        }

        public int getNormalColor() {
            return normalColor;
        }

        public int getTextSize() {
            return textSize;
        }

        public static class Builder {
            private String content = "";
            private int selectedColor = 0xFFF96060;
            private int normalColor = 0xFF333333;
            private int textSize = 14;

            public Builder setContent(String content) {
                this.content = content;
                return this;
            }

            public Builder setTextColor(int selectedColor, int normalColor) {
                this.selectedColor = selectedColor;
                this.normalColor = normalColor;
                return this;
            }

            public Builder setTextSize(int textSize) {
                this.textSize = textSize;
                return this;
            }

            public TabTitle build() {
                return new TabTitle(this);
            }
        }
    }
}
