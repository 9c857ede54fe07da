/*
 * Base fragment that inflates its root view once and keeps it. It binds the root's views with
 * ButterKnife and installs the layout's toolbar as the host activity's action bar. If the subclass
 * implements ActivityConfig, an ActivityPresenter is attached to the root on each view creation
 * and detached when the view is destroyed. The presenter's state is saved into the arguments
 * bundle on pause and restored from it on view creation. A progress dialog is created in onCreate
 * and dropped on detach, and analytics sessions are reported on resume and pause.
 */
package com.fenberix.changke.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.umeng.analytics.MobclickAgent;
import com.fenberix.changke.R;
import com.fenberix.changke.ui.config.ActivityConfig;
import com.fenberix.changke.ui.toolbar.ActivityPresenter;

/**
 * fragment 基类
 *      不支持懒加载
 *
 */
public abstract class BaseFragment extends Fragment {

    /**
     * Inflated once and kept through view destruction, so a later onCreateView returns the same
     * view instead of inflating again.
     */
    protected View rootView = null;
    protected Unbinder unbinder = null;
    protected ActivityPresenter toolbarHelper;
    protected ProgressDialog progressDialog;
    protected Context context = null;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The host activity, captured once in onCreate; the analytics calls use it.
        context = getActivity();

        if(progressDialog == null) {
            progressDialog = new ProgressDialog(getActivity());
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {


        // Binding and toolbar setup happen only on the first inflation; a reused root keeps its
        // existing bindings.
        if(rootView == null) {
            rootView = inflater.inflate(getLayoutId(), container, false);
            unbinder = ButterKnife.bind(this, rootView);
            setupToolbar(rootView);
        }

        if(this instanceof ActivityConfig) {

            // onDestroyView nulls the presenter, so a new one is created for each view creation.
            if(toolbarHelper == null) {
                toolbarHelper = new ActivityPresenter();
            }

            toolbarHelper.attach((ActivityConfig) this, rootView);
        }

        if(toolbarHelper != null) {
            // Restores the presenter state that onPause saved into the same arguments bundle,
            // which may be null when no arguments were set.
            toolbarHelper.onRestore(getArguments());
        }
        return rootView;
    }


    @LayoutRes
    protected abstract int getLayoutId();


    @Override
    public void onDestroy() {
        super.onDestroy();

        // Unbinds in onDestroy rather than onDestroyView, matching the kept root view that
        // outlives each view destruction.
        if(unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if(toolbarHelper != null) {
            toolbarHelper.detach();
            toolbarHelper = null;
        }

    }

    @Override
    public void onDetach() {
        super.onDetach();

        dismissProgress();
        // Dropped on detach because it was built on the old activity; onCreate makes a new one on
        // the next attach.
        progressDialog = null;
    }


    protected void setupToolbar(View view) { // 一般不需要重写该方法
        if(getActivity() != null) {
            // The cast assumes the host is an AppCompatActivity.
            AppCompatActivity compatActivity = (AppCompatActivity) getActivity();

            Toolbar toolbar = (Toolbar) view.findViewById(R.id.toolbar);
            if(toolbar != null) {
                // Replaces the activity's action bar with this fragment's toolbar.
                toolbar.setNavigationIcon(R.drawable.home_icon_me);
                compatActivity.setSupportActionBar(toolbar);

                ActionBar actionBar = compatActivity.getSupportActionBar();

                if(actionBar != null) {
                    actionBar.setTitle("");
                    actionBar.setDisplayHomeAsUpEnabled(true); // 设置返回按钮可用
                    actionBar.setDisplayShowCustomEnabled(true); // 设置自定义的view可用
                }
            }
        }

    }



    /**
     * Hook run just before the toolbar's home button triggers back navigation.
     */
    protected void onBeforeBack() {
    }

    protected void dismissProgress() {
        if(progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result; // 返回true表示不向下分发事件

        int itemId = item.getItemId();
        switch (itemId) {
            case android.R.id.home:
                onBeforeBack();
                // Delegates to the activity so back handling matches the system back key.
                getActivity().onBackPressed();
                result = true;
                break;
            default:
                result = super.onOptionsItemSelected(item);
                break;
        }
        return result;
    }

    @Override
    public void onPause() {
        super.onPause();

        MobclickAgent.onPause(context);

        if(toolbarHelper != null) {
            // Saves into the arguments bundle, which onCreateView later passes back to onRestore.
            toolbarHelper.onSave(getArguments());
        }

    }

    @Override
    public void onResume() {
        super.onResume();

        MobclickAgent.onResume(context);
    }

    @Override
    public void onStop() {
        super.onStop();
    }
}
