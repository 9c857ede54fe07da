package com.fenberix.changke.ui.view.convenientbanner;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.fenberix.changke.ui.view.convenientbanner.holder.HolderCreator;
import com.fenberix.changke.ui.view.convenientbanner.holder.ItemHolder;
import com.fenberix.changke.ui.view.convenientbanner.listener.OnPageSelectListener;

import java.lang.reflect.Field;
import java.util.List;

/**
 * 轮播广告条: pages made by a HolderCreator from a data list, with one indicator dot per item.
 * While turning, it moves to the next page every interval; with looping on it runs on past the
 * last page to the first. A tap on a page reports its data position to the OnPageSelectListener.
 */
public class ConvenientBanner extends FrameLayout {

    private static final int LOOP_FACTOR = 1000;

    private final BannerPager viewPager;
    private final LinearLayout indicatorContainer;
    private final BannerAdapter adapter = new BannerAdapter();
    private HolderCreator holderCreator;
    private List<?> data;
    private int[] indicatorIds;
    private OnPageSelectListener onPageSelectListener;
    private boolean canLoop = true;
    private boolean turning;
    private long interval;

    private final Runnable turnTask = new Runnable() {
        @Override
        public void run() {
            if (turning && adapter.getCount() > 1) {
                int next = viewPager.getCurrentItem() + 1;
                viewPager.setCurrentItem(next < adapter.getCount() ? next : 0);
                postDelayed(this, interval);
            }
        }
    };

    public ConvenientBanner(Context context) {
        this(context, null);
    }

    public ConvenientBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new BannerPager(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicatorContainer = new LinearLayout(context);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        params.bottomMargin = dp(8);
        addView(indicatorContainer, params);
        try {
            Field scroller = ViewPager.class.getDeclaredField("mScroller");
            scroller.setAccessible(true);
            scroller.set(viewPager, new ViewPagerScroller(context));
        } catch (Exception e) {
            e.printStackTrace();
        }
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateIndicators();
            }
        });
    }

    /** Without a fixed height (as a list header) the banner is 2/5 of its width high. */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(widthMeasureSpec) * 2 / 5, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    public ConvenientBanner setPages(HolderCreator holderCreator, List<?> data) {
        this.holderCreator = holderCreator;
        this.data = data;
        notifyDataSetChanged();
        return this;
    }

    public ConvenientBanner setPageIndicator(int[] indicatorIds) {
        this.indicatorIds = indicatorIds;
        notifyDataSetChanged();
        return this;
    }

    public ConvenientBanner setOnPageSelectListener(OnPageSelectListener listener) {
        this.onPageSelectListener = listener;
        return this;
    }

    public void notifyDataSetChanged() {
        adapter.notifyDataSetChanged();
        if (viewPager.getAdapter() == null) {
            viewPager.setAdapter(adapter);
        }
        viewPager.setCurrentItem(startPosition(), false);
        indicatorContainer.removeAllViews();
        int size = data == null ? 0 : data.size();
        for (int i = 0; indicatorIds != null && size > 1 && i < size; i++) {
            ImageView dot = new ImageView(getContext());
            dot.setPadding(dp(3), 0, dp(3), 0);
            indicatorContainer.addView(dot);
        }
        updateIndicators();
    }

    private int startPosition() {
        int size = data == null ? 0 : data.size();
        return canLoop && size > 1 ? size * (LOOP_FACTOR / 2) : 0;
    }

    private void updateIndicators() {
        int size = data == null ? 0 : data.size();
        for (int i = 0; i < indicatorContainer.getChildCount(); i++) {
            boolean selected = size > 0 && viewPager.getCurrentItem() % size == i;
            ((ImageView) indicatorContainer.getChildAt(i)).setImageResource(indicatorIds[selected ? 1 : 0]);
        }
    }

    public void setCanLoop(boolean canLoop) {
        this.canLoop = canLoop;
        notifyDataSetChanged();
    }

    public void setManualPageable(boolean manualPageable) {
        viewPager.manualPageable = manualPageable;
    }

    public void startTurning(long interval) {
        stopTurning();
        this.interval = interval;
        turning = true;
        postDelayed(turnTask, interval);
    }

    public void stopTurning() {
        turning = false;
        removeCallbacks(turnTask);
    }

    private class BannerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            int size = data == null ? 0 : data.size();
            return canLoop && size > 1 ? size * LOOP_FACTOR : size;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        @SuppressWarnings("unchecked")
        public Object instantiateItem(ViewGroup container, int position) {
            final int realPosition = position % data.size();
            ItemHolder holder = holderCreator.newHolder();
            View view = holder.createView(getContext());
            holder.bindView(getContext(), realPosition, data.get(realPosition));
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onPageSelectListener != null) {
                        onPageSelectListener.onPageSelected2(realPosition);
                    }
                }
            });
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }
    }

    /** A ViewPager that ignores swipes while manual paging is off. */
    private static class BannerPager extends ViewPager {
        boolean manualPageable = true;

        BannerPager(Context context) {
            super(context);
        }

        @Override
        public boolean onInterceptTouchEvent(MotionEvent ev) {
            return manualPageable && super.onInterceptTouchEvent(ev);
        }

        @Override
        public boolean onTouchEvent(MotionEvent ev) {
            return manualPageable && super.onTouchEvent(ev);
        }
    }
}
