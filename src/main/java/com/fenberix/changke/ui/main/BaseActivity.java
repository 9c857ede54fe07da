package com.fenberix.changke.ui.main;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

import com.fenberix.changke.R;
import com.fenberix.changke.main.App;

/**
 * 基类Activity of the screens that set their own content view (the counterpart of BaseFragment):
 * a context, a loading dialog and toasts. Every activity registers with App on create and
 * unregisters on destroy, so App can close the activities of a class.
 */
public class BaseActivity extends AppCompatActivity {

    public Context mContext;
    public ProgressDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        dialog = new ProgressDialog(mContext);
        dialog.setMessage(getString(R.string.loading));
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(true);
        App.addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        App.removeActivity(this);
    }

    public Context getContext() {
        return this;
    }

    public void showProgress() {
        if (dialog != null && !dialog.isShowing()) {
            dialog.show();
        }
    }

    public void hideProgress() {
        if (dialog != null && dialog.isShowing()) {
            dialog.cancel();
        }
    }

    public void showToast(String s) {
        Toast.makeText(this, s, Toast.LENGTH_SHORT).show();
    }

    public void showToast(int resId) {
        Toast.makeText(this, resId, Toast.LENGTH_SHORT).show();
    }

    /**
     * The screens only ever turn edge-swipe closing off, and no swipe-back layout is attached to
     * these activities, so there is nothing to switch: every screen already behaves as disabled.
     */
    public void setSwipeBackEnable(boolean enable) {
    }
}
