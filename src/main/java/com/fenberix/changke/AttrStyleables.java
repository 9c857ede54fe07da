package com.fenberix.changke;

/**
 * Attribute sets read by the project's own views, by index.
 */
public final class AttrStyleables {

    private AttrStyleables() {
    }

    public static final class SwipeBackStyleable {
        /** 0 edge_size, 1 edge_flag, 2 shadow_left, 3 shadow_right, 4 shadow_bottom (attrs_views.xml). */
        public static final int[] SwipeBackLayout = R.styleable.SwipeBackLayout;

        private SwipeBackStyleable() {
        }
    }
}
