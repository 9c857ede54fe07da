/*
 * Abstract base activity that inflates the subclass layout, styles an optional toolbar with a back
 * icon and title, registers itself with App for its lifetime, and owns one reusable progress
 * dialog. onCreate fixes the order of setup. The layout comes first so the toolbar can be found,
 * then the context field that toolbar sizing and colouring read, then the dialog. The showProgress
 * overloads and dismissProgress all act on that one dialog, and the up button is routed to
 * onBackPressed.
 */
package com.fenberix.changke.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.StringRes;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenberix.changke.R;
import com.fenberix.changke.main.App;
import com.fenberix.changke.utils.DensityUtil2;
import com.fenberix.changke.utils.TitleBarUtils;

/**
 * @Desc: Activity基类
 */
public abstract class BaseActivity2 extends AppCompatActivity {
    /**
     * Assigned only in light-title mode; otherwise it stays null.
     */
    private TextView titleView;
    /**
     * 进度框
     */
    protected ProgressDialog progressDialog;
    protected Context context;
    protected Toolbar toolbar;

    protected abstract int getLayoutId();

    @StringRes
    protected abstract int getTitleResId();
    /**
     * Subclasses return true to get a white title with 2dp of top padding instead of text from
     * getTitleResId.
     */
    public boolean isTitleLight() {return false;}

    /**
     * 初始化ToolbarActivity
     */
    private void initToolbar() {
        // Layouts without R.id.toolbar skip all toolbar setup. The toolbar gets full width and the
        // height reported by TitleBarUtils, which reads context, so context must already be set.
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        if (toolbar != null) {
            if (toolbar != null) {
                toolbar.setNavigationIcon(R.drawable.icon_wb2);
                ViewGroup.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        TitleBarUtils.getTitleBarHeight(context));
                toolbar.setLayoutParams(layoutParams);
            }
            setSupportActionBar(toolbar);
            ActionBar actionBar = getSupportActionBar();
            if (actionBar != null) {
                // Clears the built-in title so only the custom toolbar_title_tv text shows.
                actionBar.setTitle("");
                // 开启Actionbar的导航按钮
                actionBar.setDisplayHomeAsUpEnabled(true);
                actionBar.setDisplayShowCustomEnabled(true);
            }
            // Light mode only recolours and pads the title view. Dark mode sets its text, and a
            // title id of 0 leaves whatever the layout holds.
            if (isTitleLight()){
                titleView = (TextView) toolbar.findViewById(R.id.toolbar_title_tv);
                titleView.setTextColor(context.getResources().getColor(R.color.color_ffffff));
                titleView.setPadding(0, DensityUtil2.dip2px(context,2.0F),0,0);
            }else {
                TextView titleText =  (TextView) toolbar.findViewById(R.id.toolbar_title_tv);
                if (getTitleResId() != 0){
                    titleText.setText(getResources().getString(getTitleResId()));
                }
            }

        }

    }

    protected void showProgress(@StringRes int resId) {
        showProgress(getString(resId));
    }

    //展示默认提示progress
    protected void showProgress(String content) {
        // Null or empty text falls back to the default tip string.
        if (TextUtils.isEmpty(content)) {
            showDefaultProgress();
        } else {
            // Does nothing before onCreate, after onDestroy, or while the dialog is already
            // showing, so a second call does not replace the message of a visible dialog.
            if (progressDialog != null && !progressDialog.isShowing()) {
                progressDialog.setMessage(content);
                progressDialog.show();
            }
        }
    }

    //展示默认ProgressBar1
    protected void showDefaultProgress() {
        showProgress(R.string.progress_tip_default);
    }

    //关闭进度框
    protected void dismissProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        // Must come before initToolbar, which reads context for the bar height and the title
        // colour.
        context = this;
        // 使用工具类管理Activity
        App.addActivity(this);
        initToolbar();

        // Created after the toolbar, so showProgress calls made while the toolbar is being set up
        // would do nothing.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // From here on, showProgress and dismissProgress do nothing.
        progressDialog = null;
        App.removeActivity(this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle presses on the action bar items
        switch (item.getItemId()) {
            // The navigation icon enabled in initToolbar arrives as android.R.id.home and acts
            // like the back key.
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }


    /**
     * Repurposes setVisible to show or hide the toolbar, and GONE also frees its layout space. It
     * needs a layout with R.id.toolbar, since toolbar is dereferenced without a check.
     */
    @Override
    public void setVisible(boolean b) {
        if (b) {
            toolbar.setVisibility(View.VISIBLE);
        } else {
            toolbar.setVisibility(View.GONE);
        }
    }

}
