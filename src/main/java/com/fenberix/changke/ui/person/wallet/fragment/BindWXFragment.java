/*
 * Shows the first step of the bind screen: a toolbar with a back icon and one button that asks the
 * host BindWXActivity to switch to its tab at index 1. Views are bound in onCreateView, but the
 * host reference is set only in onActivityCreated. The click handler therefore relies on that
 * later callback having run.
 */
package com.fenberix.changke.ui.person.wallet.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenberix.changke.R;
import com.fenberix.changke.ui.main.BaseFragment;
import com.fenberix.changke.ui.person.wallet.BindWXActivity;

public class BindWXFragment extends BaseFragment {
    private Context context;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.btn_bind_wx)
    Button btnBindWX;
    BindWXActivity activity;

    public static BindWXFragment newInstance() {
        BindWXFragment fragment = new BindWXFragment();
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_bind_wx, container, false);
        // Binding has to come before initToolbar, which dereferences the bound toolbar.
        ButterKnife.bind(this, view);
        initToolbar();
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The cast throws ClassCastException if any other activity hosts this fragment.
        activity = (BindWXActivity) getActivity();
        context = activity;
    }

    private void initToolbar() {
        toolbar.setNavigationIcon(R.mipmap.btn_back);
        toolbar.setNavigationOnClickListener(new BackClickListener(this));
    }
    @OnClick(R.id.btn_bind_wx)
    void btnGainCode() {
        activity.showTab(1);
    }
}
