/*
 * Gives fragments a shared loading dialog and a short toast helper. onCreate builds the dialog
 * from the host activity, so showProgress and hideProgress only work after onCreate has run. Both
 * check the dialog's current state before acting, so repeated calls do nothing extra.
 */
package com.fenberix.changke.ui.main;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.fenberix.changke.R;

/**
 * 基类Fragment
 *
 */

public class BaseFragment extends Fragment {

    public Context mContext;
    public ProgressDialog dialog;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = getActivity();
        dialog = new ProgressDialog(mContext);
        dialog.setMessage(getString(R.string.loading));
        // Touches outside the dialog do not close it, but the back key still can, because it stays
        // cancelable.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(true);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    public  void showProgress(){
        if(dialog!=null && !dialog.isShowing()){
            dialog.show();
        }
    }

    public void hideProgress(){
        if(dialog!=null && dialog.isShowing()){
            // Uses cancel rather than dismiss, so any cancel listener set on the dialog also
            // fires.
            dialog.cancel();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The dialog is dismissed and dropped only if it is still showing; otherwise the reference
        // is kept.
        if(dialog!=null && dialog.isShowing()){
            dialog.dismiss();
            dialog = null;
        }
    }


    public void showToast(String s){
        Toast.makeText(getContext(), s, Toast.LENGTH_SHORT).show();
    }
}
