/* Stand-in for the XRecyclerView fork's adapter interface (obfuscated in the tree as com.jcodecraeer.xrecyclerview.c_2,
 * method a(int); not on Maven Central): an adapter tells XRecyclerView which of its positions take the whole row of a
 * StaggeredGridLayoutManager. */
package com.jcodecraeer.xrecyclerview;

public interface FullSpanAdapter {
    /** @param position the adapter's own position (header rows of XRecyclerView not counted) */
    boolean isFullSpan(int position);
}
