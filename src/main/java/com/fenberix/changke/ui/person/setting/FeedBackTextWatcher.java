package com.fenberix.changke.ui.person.setting;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Counts the characters typed into the feedback text.
 */
class FeedBackTextWatcher implements TextWatcher {
    private final FeedBackActivity activity;

    FeedBackTextWatcher(FeedBackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        activity.tvCount.setText(String.valueOf(s.length()));
    }
}
