/*
 * Shows a screen with only a toolbar whose back arrow calls onBackPressed. onCreate sets the
 * layout, binds the toolbar, then configures it.
 */
package com.fenberix.changke.ui.fouce;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenberix.changke.R;
import com.fenberix.changke.ui.main.BaseActivity;

public class NoMVActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_no_mv);
        ButterKnife.bind(this);
        initToolbar();
    }

    private void initToolbar() {
        if (toolbar != null) {
            setSupportActionBar(toolbar);
        }
        // The action bar title is blanked so only the back icon shows, and tapping it runs the
        // normal back handling.
        getSupportActionBar().setTitle("");
        toolbar.setNavigationIcon(R.mipmap.btn_back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }
}
