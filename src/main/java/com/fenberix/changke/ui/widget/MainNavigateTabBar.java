package com.fenberix.changke.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenberix.changke.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 底部导航栏: one tab per addTab, each an icon over a title. Tapping a tab shows its fragment in
 * the container named by the containerId attribute (fragments are made once and then shown or
 * hidden). A tab added without a fragment class only holds its place. The selected tab survives
 * onSaveInstanceState / onRestoreInstanceState.
 */
public class MainNavigateTabBar extends LinearLayout implements View.OnClickListener {

    private static final String KEY_CURRENT_TAB = "MainNavigateTabBar.currentTab";

    private final List<Tab> tabs = new ArrayList<>();
    private final int containerId;
    private int currentIndex = -1;
    private int restoreIndex = 0;

    public MainNavigateTabBar(Context context) {
        this(context, null);
    }

    public MainNavigateTabBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MainNavigateTabBar);
        containerId = a.getResourceId(R.styleable.MainNavigateTabBar_containerId, 0);
        a.recycle();
    }

    public void addTab(Class<?> fragmentClass, TabInfo info) {
        Tab tab = new Tab(fragmentClass, info);
        LinearLayout view = new LinearLayout(getContext());
        view.setOrientation(VERTICAL);
        view.setGravity(Gravity.CENTER);
        tab.icon = new ImageView(getContext());
        if (info.normalIcon != 0) {
            tab.icon.setImageResource(info.normalIcon);
        }
        view.addView(tab.icon);
        tab.title = new TextView(getContext());
        tab.title.setText(info.title);
        tab.title.setTextColor(Color.DKGRAY);
        view.addView(tab.title);
        view.setTag(tabs.size());
        if (fragmentClass != null) {
            view.setOnClickListener(this);
        }
        addView(view, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        tabs.add(tab);
        if (tabs.size() - 1 == restoreIndex) {
            select(restoreIndex);
        }
    }

    @Override
    public void onClick(View v) {
        select((Integer) v.getTag());
    }

    private void select(int index) {
        if (index == currentIndex || tabs.get(index).fragmentClass == null) {
            return;
        }
        FragmentManager fm = ((FragmentActivity) getContext()).getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        if (currentIndex >= 0) {
            Fragment old = fm.findFragmentByTag(tabs.get(currentIndex).info.title);
            if (old != null) {
                ft.hide(old);
            }
        }
        Tab tab = tabs.get(index);
        Fragment fragment = fm.findFragmentByTag(tab.info.title);
        if (fragment == null) {
            fragment = Fragment.instantiate(getContext(), tab.fragmentClass.getName());
            ft.add(containerId, fragment, tab.info.title);
        } else {
            ft.show(fragment);
        }
        ft.commit();
        currentIndex = index;
        for (int i = 0; i < tabs.size(); i++) {
            Tab t = tabs.get(i);
            int icon = i == index ? t.info.selectedIcon : t.info.normalIcon;
            if (icon != 0) {
                t.icon.setImageResource(icon);
            }
            t.title.setTextColor(i == index ? Color.rgb(0xff, 0x30, 0x00) : Color.DKGRAY);
        }
    }

    public void onSaveInstanceState(Bundle outState) {
        outState.putInt(KEY_CURRENT_TAB, currentIndex);
    }

    public void onRestoreInstanceState(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            restoreIndex = savedInstanceState.getInt(KEY_CURRENT_TAB, 0);
        }
    }

    private static class Tab {
        final Class<?> fragmentClass;
        final TabInfo info;
        ImageView icon;
        TextView title;

        Tab(Class<?> fragmentClass, TabInfo info) {
            this.fragmentClass = fragmentClass;
            this.info = info;
        }
    }

    public static class TabInfo {
        final int normalIcon;
        final int selectedIcon;
        final String title;

        public TabInfo(int normalIcon, int selectedIcon, String title) {
            this.normalIcon = normalIcon;
            this.selectedIcon = selectedIcon;
            this.title = title;
        }
    }
}
