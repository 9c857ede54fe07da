/*
 * Edits the nickname passed in the "nickname" extra and returns it to the caller. onCreate fills
 * and focuses the field and schedules FocusTimerTask on focusTimer to run after 500 ms. Saving
 * returns the text in a "nickname" extra with RESULT_OK, while the back button sets
 * RESULT_CANCELED. Both exits cancel focusTimer, so it must already have been created in onCreate.
 */
package com.fenberix.changke.ui.person.information;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenberix.changke.R;
import com.fenberix.changke.ui.main.BaseActivity;

import java.util.Timer;

/**
 * 编辑昵称
 */
public class EditNicknameActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.btn_save)
    Button btnSave;
    @BindView(R.id.et_nickname)
    EditText etNickname;
    @BindView(R.id.iv_delete)
    ImageView ivDelete;
    @BindView(R.id.rl_delete)
    RelativeLayout rlDelete;

    /**
     * Created in focusNicknameField and cancelled on save and on back, so a task still pending
     * does not run after leaving.
     */
    Timer focusTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_nickname);
        ButterKnife.bind(this);

        initToolbar();
        initNickname();
        focusNicknameField();
    }

    @Override
    public void onBackPressed() {
        setResult(RESULT_CANCELED);
        focusTimer.cancel();
        super.onBackPressed();
    }

    private void initToolbar() {
        toolbar.setNavigationIcon(R.mipmap.btn_back);
        toolbar.setNavigationOnClickListener(new NicknameBackClickListener(this));
    }

    private void initNickname() {
        Intent intent = getIntent();

        if(!TextUtils.isEmpty(intent.getStringExtra("nickname"))) {
            etNickname.setText(intent.getStringExtra("nickname"));
            // Moves the cursor to the end of the prefilled text; a 5-character name puts it at
            // index 5.
            etNickname.setSelection(intent.getStringExtra("nickname").length());
        }
    }

    private void focusNicknameField() {
        focusTimer = new Timer();
        etNickname.setFocusableInTouchMode(true);
        etNickname.requestFocus();
        focusTimer.schedule(new FocusTimerTask(this), 500);
    }

    @OnClick(R.id.btn_save)
    void uploadNickname() {
        Intent intent = new Intent();
        // Sent even when empty; EditInformationActivity ignores an empty nickname.
        intent.putExtra("nickname", etNickname.getText().toString());
        setResult(RESULT_OK, intent);
        finish();
        focusTimer.cancel();
    }

    @OnClick(R.id.rl_delete)
    void clearNickname() {
        etNickname.setText("");
    }
}
