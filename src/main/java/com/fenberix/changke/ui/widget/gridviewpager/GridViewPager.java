/*
 * Splits a data list into pages of rows times columns items, each shown as a WrapContentGridView
 * whose adapter comes from the GridPageSource. setData stores the source and calls populate, which
 * rebuilds every page, installs a new GridPagerAdapter and redraws the dot indicators in the given
 * container. onMeasure sizes the pager to its tallest page. A page-change listener lights the dot
 * of the selected page.
 */
package com.fenberix.changke.ui.widget.gridviewpager;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.fenberix.changke.R;
import com.fenberix.changke.utils.DensityUtil2;

import java.util.ArrayList;
import java.util.List;

public class GridViewPager extends ViewPager {

    private List items;//数据列表
    private int rows;//行数
    private int columns;//列数
    GridPageSource source;//页面数据提供者
    private List<GridView> pages = new ArrayList<GridView>();
    private GridPagerAdapter pagerAdapter;

    private LinearLayout indicatorContainer;
    private ImageView[] indicators;
    private ImageView indicator;

    public GridViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GridViewPager(Context context) {
        super(context);
    }

    /**
     * 设置数据
     *
     * @param source
     */
    public void setData(GridPageSource source, LinearLayout indicatorContainer) {
        // Stored before the empty check, so on a null or empty list populate is not called and
        // earlier pages and dots stay as they were.
        this.source = source;
        if (source.dataList == null || source.dataList.size() == 0) {
            return;
        }
        this.items = source.dataList;
        this.rows = source.rows;
        this.columns = source.columns;
        this.indicatorContainer = indicatorContainer;
        populate();
    }

    /**
     * Needs items, rows, columns and indicatorContainer set by setData before it is called.
     */
    public void populate() {
        pages.clear();
        int temp = this.rows * this.columns;
        // Rounds up: 10 items with 2 rows of 4 gives 10/8 = 1, plus 1 for the remainder, so 2
        // pages. A zero rows or columns makes temp zero and this division throws
        // ArithmeticException.
        int pageCount = this.items.size() / temp + ((this.items.size() % temp == 0) ? 0 : 1);

        if (pages.size() > pageCount) {
            for (int i = pages.size() - 1; i >= pageCount; i--) {
                pages.remove(i);
            }
        }
        for (int i = 0; i < pageCount; i++) {
            GridView gridView = null;
            if (i < pages.size()) {
                gridView = (GridView) pages.get(i);
            } else {
                gridView = new WrapContentGridView(getContext());
                gridView.setGravity(Gravity.CENTER);
                gridView.setClickable(true);
                gridView.setFocusable(true);
                gridView.setBackgroundResource(android.R.color.transparent);
                pages.add(gridView);
            }
            gridView.setNumColumns(this.columns);
            gridView.setSelector(getResources().getDrawable(R.color.transparent));
            // 每一页的偏移量
            int endIndex = (i + 1) * temp;
            gridView.setAdapter(this.source.createAdapter(this.items.subList((i * temp), Math.min(endIndex, this.items.size())), i));
            // Each page's listener gets its page index i, so a click can be tied to its page.
            gridView.setOnItemClickListener(new GridItemClickListener(this, i));
        }

        this.pagerAdapter = new GridPagerAdapter(getContext(), pages);
        setAdapter(this.pagerAdapter);
        // 设置滑动监听
        addOnPageChangeListener(new PageChangeListener());
        createIndicators(pageCount);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Each page is measured with unbounded height, and the pager is then forced to exactly the
        // tallest height plus padding; pages of 300 and 200 px with 10 px top and bottom padding
        // give 320.
        int height = 0;
        for (int i = 0; pages != null && i < pages.size(); i++) {
            View child = (View) pages.get(i);
            child.measure(widthMeasureSpec,
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            int h = child.getMeasuredHeight();
            if (h > height)
                height = h;
        }
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(
                height + this.getPaddingBottom() + this.getPaddingTop(),
                MeasureSpec.EXACTLY);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * 创建指示器
     *
     * @param count
     */
    private void createIndicators(int count) {
        // Clearing first keeps repeated populate calls from piling up dots.
        indicatorContainer.removeAllViews();
        indicators = new ImageView[count];
        for (int i = 0; i < count; i++) {
            indicator = new ImageView(getContext());
            // Each dot is 7dp square with 4.5dp margins on the left and right.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    DensityUtil2.dp2px(getContext(), 7),
                    DensityUtil2.dp2px(getContext(), 7));

            params.setMargins(
                    DensityUtil2.dp2px(getContext(), 4.5f),
                    0,
                    DensityUtil2.dp2px(getContext(), 4.5f),
                    0);
            indicator.setLayoutParams(params);

            indicators[i] = indicator;
            // Page 0 starts lit, because the pager opens on the first page.
            if (i == 0) {
                indicators[i].setBackgroundResource(R.drawable.gridviewpager_indicator_on_backgroud);
            } else {
                indicators[i].setBackgroundResource(R.drawable.gridviewpager_indicator_off_backgroud);
            }
            indicatorContainer.addView(indicators[i]);
        }
    }

    private final class PageChangeListener implements OnPageChangeListener {

        @Override
        public void onPageScrollStateChanged(int arg0) {

        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
        }

        @Override
        public void onPageSelected(int arg0) {
            // The selected page's dot is set on, and every other dot is set off.
            for (int i = 0; i < indicators.length; i++) {
                indicators[arg0].setBackgroundResource(R.drawable.gridviewpager_indicator_on_backgroud);
                if (arg0 != i) {
                    indicators[i].setBackgroundResource(R.drawable.gridviewpager_indicator_off_backgroud);
                }
            }
        }
    }
}
