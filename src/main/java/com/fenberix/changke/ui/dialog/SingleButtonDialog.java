package com.fenberix.changke.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.fenberix.changke.R;

/**
 * One-button notice with a title and content; the button closes it.
 */
public class SingleButtonDialog extends Dialog implements View.OnClickListener {

    TextView btn_confim;
    TextView tv_content;
    TextView tvTitle;

    private final String titleText;
    private final String contentText;

    public SingleButtonDialog(Context context, String title, String content) {
        super(context, R.style.MyDialog);
        this.titleText = title;
        this.contentText = content;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_single_button);
        ButterKnife.bind(this);
        tvTitle.setText(titleText);
        tv_content.setText(contentText);
        btn_confim.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        dismiss();
    }
}
