/*
 * Offers an app update in a centered dialog and then shows the download progress. The constructor
 * inflates the layout, binds the views and sets up the window and buttons right away, so the
 * fields are ready before show. The choice goes to an UpdateListener. Yes switches from the choice
 * panel to the progress panel and starts the update. No and the back key report a dismissal along
 * with the force flag. The caller then feeds progress in through updateProgress.
 */
package com.fenberix.changke.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenberix.changke.R;
import com.fenberix.changke.ui.updater.UpdateInfo;
import com.fenberix.changke.ui.updater.UpdateListener;
import com.fenberix.changke.utils.DensityUtil2;

public class UpdateDialog extends Dialog implements View.OnClickListener{
    @BindView(R.id.tv_dialog_updata_title) TextView mTvTitle;
    @BindView(R.id.tv_update_des) TextView mTvDes;
    @BindView(R.id.btn_update_no) TextView mBtnNo;
    @BindView(R.id.btn_update_yes) TextView mBtnYes;
    @BindView(R.id.pb_update) ProgressBar mPbProgress;
    @BindView(R.id.tv_update_progress) TextView mTvProgress;
    @BindView(R.id.btn_update_dismiss) TextView mBtnDismiss;

    @BindView(R.id.rl_update_progress) RelativeLayout mRlProgress;
    @BindView(R.id.rl_update_selecte) RelativeLayout mRlSelecte;
    /**
     * Supplies the description text and the force flag, and is also the object handed to
     * onStartUpdate.
     */
    private UpdateInfo listener;
    private UpdateListener updateListener;


    private Context context;
    private Window window;

    public UpdateDialog(Context context, UpdateInfo listener, UpdateListener updateListener) {
        super(context, R.style.user_info_dialog_theme);
        this.context = context;
        this.listener = listener;
        this.updateListener = updateListener;
        setContentView(LayoutInflater.from(this.context).inflate(R.layout.dialog_updata, null));
        ButterKnife.bind(this);
        setupWindow();
        setupViews();
    }

    private void setupViews() {
        DensityUtil2.applyTextStyle(getContext(), mTvTitle);
        mTvDes.setText(listener.getDescription());
        mBtnNo.setOnClickListener(this);
        mBtnYes.setOnClickListener(this);
        mBtnDismiss.setOnClickListener(this);

        // A forced update keeps the dialog open when the user touches outside it and removes the
        // no button. The dismiss button is set to INVISIBLE, so it keeps its layout space, while
        // GONE takes the no button out of the layout.
        if (listener.isForce()) {
            setCanceledOnTouchOutside(false);
            mBtnDismiss.setVisibility(View.INVISIBLE);
            mBtnNo.setVisibility(View.GONE);
        } else {
            setCanceledOnTouchOutside(true);
            mBtnDismiss.setVisibility(View.VISIBLE);
        }
    }

    public void setupWindow() {
        window = getWindow();
        window.setWindowAnimations(R.style.dialog_anim);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.gravity = Gravity.CENTER;
        window.getWindowManager().getDefaultDisplay();
        // The width is a fixed 275 dp, converted to pixels for the device density.
        layoutParams.width = DensityUtil2.dpToPx(context, 275.0F);
        window.setAttributes(layoutParams);
    }

    /**
     * Computes a whole percent by truncation. For example, current 512 of total 2048 gives 0.25 *
     * 100 = 25, which shows as "25%" and is set on the bar. current has to stay within total for
     * the result to fall between 0 and 100.
     */
    public void updateProgress(long total, long current) {
        mTvProgress.setText((int)(current * 1.0 / total * 100) + "%");
        mPbProgress.setProgress((int)(current * 1.0 / total * 100));
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed cancels the dialog when it is cancelable; the listener is told
        // afterwards in either case.
        super.onBackPressed();
        if (updateListener != null)
            updateListener.onUpdateDismissed(listener.isForce());
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.btn_update_yes://开始更新
                // The dialog stays open so the progress panel can show the values passed to
                // updateProgress.
                mRlSelecte.setVisibility(View.GONE);
                mRlProgress.setVisibility(View.VISIBLE);
                if (updateListener != null)
                    updateListener.onStartUpdate(listener);
                break;
            case R.id.btn_update_no://取消更新
                // Does not close the dialog here; closing is left to the listener.
                if (updateListener != null) {
                    updateListener.onUpdateDismissed(listener.isForce());
                }
                break;
            case R.id.btn_update_dismiss://只是隐藏窗口
                // Hides the dialog without telling the listener.
                dismiss();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
