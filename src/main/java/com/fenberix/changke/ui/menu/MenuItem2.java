package com.fenberix.changke.ui.menu;

import com.fenberix.changke.R;

/**
 * One row of a list menu dialog (BottomListMenuDialog, CenterListMenuDialog): an id the listener
 * switches on, the title shown, its text colour resource and whether a divider follows it.
 */
public class MenuItem2 {

    private int id;
    private String title;
    private boolean showDivider;
    private int textColorRes = R.color.color_323232;
    private String value;

    public MenuItem2(int id, String title, int textColorRes) {
        this(id, title, false, textColorRes);
    }

    public MenuItem2(int id, String title, boolean showDivider, int textColorRes) {
        this.id = id;
        this.title = title;
        this.showDivider = showDivider;
        this.textColorRes = textColorRes;
    }

    public MenuItem2(int id, String title) {
        this(id, title, false);
    }

    public MenuItem2(int id, String title, boolean showDivider) {
        this.id = id;
        this.title = title;
        this.showDivider = showDivider;
    }

    /** value: what the chosen row stands for, e.g. a report reason code. */
    public MenuItem2(int id, String title, String value) {
        this.id = id;
        this.title = title;
        this.value = value;
    }

    public MenuItem2(String title, int id) {
        this.id = id;
        this.title = title;
    }

    public int getId() {
        return id;
    }

    public int getItemId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public int getTextColorRes() {
        return textColorRes;
    }

    public String getValue() {
        return value;
    }

    public boolean isShowDivider() {
        return showDivider;
    }
}
