/*
 * Abstract base activity that sets the subclass layout, installs the toolbar as the action bar
 * with a back icon, and makes the status bar translucent or transparent depending on the API
 * level. It keeps a progress dialog and registers with App. If the subclass also implements
 * ActivityConfig, it attaches an ActivityPresenter to the content view. The App registration and
 * the presenter are both undone in onDestroy. Pause and resume are reported to the Umeng
 * MobclickAgent, and subclasses returning true from isImmersive get full-screen system UI whenever
 * window focus changes.
 */
package com.fenberix.changke.base;

import android.app.ProgressDialog;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.fenberix.changke.R;
import com.fenberix.changke.main.App;
import com.fenberix.changke.ui.config.ActivityConfig;
import com.fenberix.changke.ui.toolbar.ActivityPresenter;

/**
 * @Desc: Activity基类
 */
public abstract class ToolbarActivity extends AppCompatActivity {
    /**
     * Set only when the layout contains R.id.toolbar.
     */
    private TextView titleView;
    /**
     * 进度框
     */
    protected ProgressDialog progressDialog;
    protected ActivityPresenter presenter;

    protected abstract int getLayoutId();

    /**
     * Init toolbar if need.
     * 初始化ToolbarActivity
     */
    private void initToolbar() {
        // Unlike BaseActivity2, the toolbar keeps its layout size and no title text is set here.
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        if (toolbar != null) {
            //设置toolbar导航图标
            toolbar.setNavigationIcon(R.drawable.btn_toolbar_back);
            titleView = (TextView) toolbar.findViewById(R.id.toolbar_title_tv);
        }
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle("");
            // 开启Actionbar的导航按钮
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowCustomEnabled(true);
        }
    }

    /**
     * 设置返回Button是否可用.
     *
     * @param enabled true可用，false不可用
     */
    protected void setToolbarBackEnabled(boolean enabled) {
        // Toggles only the up arrow; custom display stays enabled, and nothing happens if no
        // action bar is installed.
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(enabled);
            actionBar.setDisplayShowCustomEnabled(true);
        }
    }

    /**
     * 获得contenView
     */
    protected View getContentView() {
        // Returns the android.R.id.content container that holds the inflated layout, so the result
        // is meaningful only after setContentView.
        return getWindow().getDecorView().findViewById(android.R.id.content);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());

        // Runs after setContentView, because findViewById can find the toolbar only once the
        // layout is inflated.
        initToolbar();

        // 沉浸式设置
        if (Build.VERSION.SDK_INT >= 19) {
            // From API 19 the content is laid out under the status bar, which is made translucent
            // here.
            getWindow().getAttributes().flags |= WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
            // View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN 与 WindowManager.LayoutParams.FLAG_FULLSCREEN 结合得到类似Android4.1以上版本的全屏效果（覆盖、不占位）
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);

            // From API 21 the translucent flag is replaced by a fully transparent status bar
            // colour, and the layout flags set above are kept.
            if (Build.VERSION.SDK_INT >= 21) {
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

                getWindow().setStatusBarColor(Color.TRANSPARENT);
            }
        }

        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
        }

        // 使用工具类管理Activity
        App.addActivity(this);

        // 初始化presenter
        if (this instanceof ActivityConfig) {
            // Attached last, after the layout and toolbar exist, because the presenter receives
            // the content view.
            presenter = new ActivityPresenter();
            presenter.attach((ActivityConfig) this, getContentView());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // presenter is non-null only for ActivityConfig subclasses.
        if (presenter != null) {
            presenter.detach();
        }

        App.removeActivity(this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle presses on the action bar items
        switch (item.getItemId()) {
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
        // Paired with MobclickAgent.onResume below, so each resume report is matched by a pause
        // report.
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    //返回具体Activity是否是沉浸式状态System UI
    public boolean isImmersive() {
        // The default is not immersive, so onWindowFocusChanged changes nothing unless a subclass
        // overrides this.
        return false;
    }

    /**
     * 沉浸式状态设置
     * 1.当Window的focus发生变化的时候，Activity 全屏即需要重新设置fillscreen
     * 2.当Window的不全屏的时候，设置fillscreen
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (this.isImmersive()) {
            // With focus on API 19 or later, sticky immersive mode hides the status and navigation
            // bars and is reapplied on every focus gain. Losing focus, or an older API, falls back
            // to the window FLAG_FULLSCREEN.
            if (hasFocus && Build.VERSION.SDK_INT >= 19) {
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_FULLSCREEN);
            } else {
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }
        }
    }

    //关闭进度框
    protected void dismissProgress() {
        // Repeated calls, or calls when no dialog is showing, do nothing.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }
}
