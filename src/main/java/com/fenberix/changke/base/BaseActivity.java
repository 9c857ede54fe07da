/*
 * Base activity for subclasses that share toolbar setup, a progress dialog, analytics session
 * hooks and registration in the App's activity list. onCreate inflates the layout from getLayoutId
 * and finds the toolbar views by id. It also creates the dialog, and when the subclass implements
 * ActivityConfig it attaches an ActivityPresenter to the content view; onDestroy detaches the
 * presenter and unregisters the activity. The show* helpers act only on toolbar views the layout
 * contains, so a layout missing an id makes them do nothing. Subclasses turn on immersive
 * fullscreen by overriding enableFullScreen.
 */
package com.fenberix.changke.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.StringRes;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.fenberix.changke.R;
import com.fenberix.changke.main.App;
import com.fenberix.changke.ui.config.ActivityConfig;
import com.fenberix.changke.ui.toolbar.ActivityPresenter;
import com.fenberix.changke.utils.DensityUtil2;

public abstract class BaseActivity extends AppCompatActivity {

    /**
     * Created once in onCreate and reused by every showProgress call; touches outside the dialog
     * do not cancel it.
     */
    protected     ProgressDialog                 mProgressDialog;
    /**
     * Set only when the subclass implements ActivityConfig; otherwise it stays null and
     * setTitleForToolbar does nothing.
     */
    protected ActivityPresenter mToolbarHelper;
    /**
     * Looked up across the whole layout, unlike mTvTitle, which is looked up inside the toolbar.
     */
    protected TextView mTvToolTitle;
    private TextView mTvTitle;
    private TextView mTvToolRight;
    private ImageButton mIbToolBack;
    private ImageView iv_right;//右上角点击事件

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // The layout must be set before initToolbar, because the toolbar and title views are
        // looked up in it.
        setContentView(getLayoutId());
        initToolbar();

        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(this);
            mProgressDialog.setCanceledOnTouchOutside(false);
        }
        // Added here and removed in onDestroy, so the App's list holds only activities that have
        // not been destroyed.
        App.addActivity(this);
        if (this instanceof ActivityConfig) {
            mToolbarHelper = new ActivityPresenter();
            // Attached after setContentView so the content view it receives already holds the
            // inflated layout.
            mToolbarHelper.attach((ActivityConfig) this, getContentView());
        }
    }

    private void initToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        if (toolbar != null) {
            toolbar.setNavigationIcon(R.drawable.btn_toolbar_back);
            mTvTitle = (TextView) toolbar.findViewById(R.id.toolbar_title_tv);
        }

        // Runs even when the layout has no toolbar; the null check below covers the case where no
        // action bar results.
        setSupportActionBar(toolbar);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(""); // 取消默认显示的标题

            // 以下两个设置，必须设置在setSupportActionBar()后
            actionBar.setDisplayHomeAsUpEnabled(true); // 设置返回按钮可用
            actionBar.setDisplayShowCustomEnabled(true); // 设置自定义的view可用
        }
        // Found across the whole layout whether or not a toolbar exists, so each may be null and
        // every helper checks before use.
        mTvToolTitle = (TextView) findViewById(R.id.tv_toolbar_title);
        mTvToolRight = (TextView) findViewById(R.id.tv_toolbar_tight);
        mIbToolBack = (ImageButton) findViewById(R.id.tv_toolbar_back);
    }

    /**
     * Hook for subclasses; returning true makes onWindowFocusChanged hide the system bars.
     */
    protected boolean enableFullScreen() {
        return false;
    }
    protected abstract int getLayoutId();

    /**
     * The decor view's content frame, which is the parent holding the inflated layout.
     */
    protected View getContentView() {
        return getWindow().getDecorView().findViewById(android.R.id.content);
    }

    protected Context getContext() {
        return this;
    }

    protected void dismissProgress() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }
    protected void showProgress() {
        showProgress(R.string.progress_tip_default);
    }

    protected void showProgress(@StringRes int messageResId) {

        showProgress(getString(messageResId));
    }

    /**
     * A null or empty message falls back to the default tip string. A dialog that is already
     * showing keeps its current message.
     */
    protected void showProgress(String message) {
        if (TextUtils.isEmpty(message)) {

            showProgress();
            return;
        }

        if (mProgressDialog != null && !mProgressDialog.isShowing()) {

            mProgressDialog.setMessage(message);
            mProgressDialog.show();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with the onPause call to the analytics agent so that session tracking covers each
        // visible period.
        MobclickAgent.onResume(this);

    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    /**
     * 菜单、返回键响应
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result;
        int id = item.getItemId();
        switch (id) {
            // The toolbar navigation icon reports the home id, so tapping it acts like the system
            // back key.
            case android.R.id.home:
                onBackPressed();
                result = true; // 返回true表示不向下分发事件
                break;
            default:
                result = super.onOptionsItemSelected(item);
                break;
        }
        return result;
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null when the subclass is not an ActivityConfig.
        if (mToolbarHelper != null) {
            mToolbarHelper.detach();
        }
        App.removeActivity(this);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

        if (enableFullScreen()) {
            // On API 19 and later, each time the window gains focus, immersive sticky flags hide
            // the status and navigation bars and lay content out beneath them.
            if (hasFocus && Build.VERSION.SDK_INT >= 19) {
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
            } else {
                // Older versions, and any loss of focus, fall back to the window fullscreen flag,
                // which hides only the status bar.
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                        WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }
        }
    }

    protected void setDisplayHomeAsUpEnabled(boolean showHomeAsUp) {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(showHomeAsUp);
            // Re-enabled together with the up arrow so custom title views stay shown.
            actionBar.setDisplayShowCustomEnabled(true); // 设置自定义的view可用
        }
    }
    protected void showTitleString(String title) {
        if (mTvToolTitle != null) {
            DensityUtil2.adjustTitleView(this, mTvToolTitle);
            mTvToolTitle.setText(title);
        }
    }

    /**
     * Shows the right-hand text action; a null listener keeps any listener set earlier.
     */
    protected void showRightString(String tightString, View.OnClickListener click) {
        if (mTvToolRight != null) {
            mTvToolRight.setVisibility(View.VISIBLE);
            mTvToolRight.setText(tightString);
            if (click != null) {
                mTvToolRight.setOnClickListener(click);
            }
        }
    }
    /**
     * Reuses the same right-hand text view, with the share drawable as its background instead of
     * text.
     */
    protected void showRightIv(View.OnClickListener click) {
        if (mTvToolRight != null) {
            mTvToolRight.setVisibility(View.VISIBLE);
            mTvToolRight.setBackgroundResource(R.drawable.banner_share);
            if (click != null) {
                mTvToolRight.setOnClickListener(click);
            }
        }
    }

    /**
     * 设置自定义
     *
     * @param listener 点击监听
     */
    protected void showBackBtn(int  resId, View.OnClickListener listener) {
        // Shows the custom back button with the given image; a null listener keeps the previous
        // one.
        if (mIbToolBack != null) {
            mIbToolBack.setVisibility(View.VISIBLE);
            mIbToolBack.setImageResource(resId);
            if (listener != null) {
                mIbToolBack.setOnClickListener(listener);
            }
        }
    }
    /**
     * 设置自定义
     *
     * @param listener 点击监听
     */
    protected void showBackBtn(View.OnClickListener listener) {
        if (mIbToolBack != null) {
            mIbToolBack.setVisibility(View.VISIBLE);
            if (listener != null) {
                mIbToolBack.setOnClickListener(listener);
            }
        }
    }
    protected void setTitleForToolbar(String title) {
        if (mToolbarHelper != null) {
            mToolbarHelper.setTitle((CharSequence) title);
        }
    }
}
