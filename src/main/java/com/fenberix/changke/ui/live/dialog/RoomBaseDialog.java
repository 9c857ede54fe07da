/*
 * Base for live-room dialogs; a subclass supplies the layout id and room info. onCreate inflates
 * that layout, binds its views with ButterKnife, and makes the dialog cancellable by back but not
 * by an outside touch. It also installs a layout listener that swaps the bottom button bar and the
 * chat input based on whether the soft keyboard appears open. Plain flags and counters (clean
 * mode, follow and self state, danmu, chatting, people count, changdian) feed the update methods
 * and the click handlers, which read them to decide which views to show and what text to set. The
 * update methods check for null views so they can be called before binding.
 */
package com.fenberix.changke.ui.live.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;

import com.fenberix.changke.R;
import com.fenberix.changke.network.http.room.model.QueryRoomInfo;
import com.fenberix.changke.ui.live.view.ChatView;
import com.fenberix.changke.ui.live.view.ShowGiftView;
import com.fenberix.changke.ui.live.view.UserListView;
import com.fenberix.changke.util.CountFormatter;
import com.fenberix.changke.utils.DeviceUtil;

/**
 * 基础Dialog
 */
public abstract class RoomBaseDialog extends Dialog {
    @BindView(R.id.iv_headIcon)
    ImageView    ivHeadIcon;
    @BindView(R.id.btn_att)
    Button       btnAtt;
    @BindView(R.id.btn_close)
    ImageButton  btnClose;
    @BindView(R.id.btn_share)
    ImageButton  btnShare;
    @BindView(R.id.btn_clean)
    ImageButton  btnClean;
    @BindView(R.id.bottom_layout)
    RelativeLayout bottomLayout;//底部按钮
    @BindView(R.id.panel_layout)
    RelativeLayout panel_layout;
    @BindView(R.id.chatView)
    ChatView          chatView;
    @BindView(R.id.userList)
    UserListView userList;
    @BindView(R.id.btn_message)
    ImageButton  btnMessage;
    @BindView(R.id.btn_like)
    ImageButton  btnLike;
    @BindView(R.id.btn_gift)
    ImageButton  btnGift;
    @BindView(R.id.btn_send)
    Button btnSend;
    @BindView(R.id.tv_people)
    TextView          tvPeople;
    @BindView(R.id.et_content)
    EditText    etContent;
    @BindView(R.id.input_layout)
    LinearLayout inputLayout;//聊天输入框
    @BindView(R.id.showGiftView)
    ShowGiftView      showGiftView;
    @BindView(R.id.user_layout)
    RelativeLayout    userLayout;
    @BindView(R.id.danmuView)
    RecyclerView danmuView;
    @BindView(R.id.ckb_danmu)
    CheckBox ckbDanmu;
    @BindView(R.id.view_bigGift)
    FrameLayout view_bigGift;
    @BindView(R.id.tv_changdian)
    TextView          tvChangdian;

    /**
     * True while the overlay controls are hidden; onCleanClick flips it after each switch.
     */
    boolean isClean         = false;
    boolean isFollowByMe    = false;//是否已关注
    boolean isSelf          = false;//是否是自己
    boolean isOpenDanmu     = false;//是否开启了弹幕
    /**
     * Set by the layout listener while the keyboard looks open, and cleared once it looks closed.
     */
    boolean isChatting      = false;
    /**
     * Shown only when updatePeopleCount or updateChangdian is called; changing the field alone
     * does not refresh the text.
     */
    long    mCurPeopleCount = 0;
    long    mCurChangdian   = 0;

    public RoomBaseDialog(Context context) {
        super(context);
    }

    public RoomBaseDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must be set before bind, which looks the views up in this dialog's
        // window.
        setContentView(LayoutInflater.from(getContext()).inflate(getLayoutId(),null));
        ButterKnife.bind(this);
        // An outside touch leaves the dialog open, but back still cancels it.
        setCanceledOnTouchOutside(false);
        setCancelable(true);
        init();
    }

    /**
     * Must run after ButterKnife.bind, since it uses panel_layout and the input and bottom views.
     */
    private void init() {
        // 根据可见区域判断软键盘是否弹出，切换输入框与底部按钮
        panel_layout.getViewTreeObserver()
                    .addOnGlobalLayoutListener(
                        new ViewTreeObserver.OnGlobalLayoutListener() {

                            @Override
                            public void onGlobalLayout() {
                                Rect r = new Rect();

                                // r.bottom is the lowest visible pixel of the window, so the root
                                // height minus it estimates how much the keyboard covers.
                                panel_layout.getWindowVisibleDisplayFrame(r);

                                int screenHeight = panel_layout.getRootView().getHeight();

                                int heightDifference = screenHeight - r.bottom;

                                // Example: root 1920, r.bottom 1200 gives 720, so this counts as
                                // chatting. Root 1920 with r.bottom 1860 gives 60, so the keyboard
                                // counts as closed. Any difference of 100 px or less counts as
                                // closed.
                                if (heightDifference > 100) {
                                    isChatting = true;
                                    // This runs on every layout pass, so the visibility check
                                    // keeps the swap from repeating while the keyboard stays open.
                                    if (inputLayout.getVisibility() != View.VISIBLE) {
                                        bottomLayout.setVisibility(View.GONE);
                                        inputLayout.setVisibility(View.VISIBLE);
                                    }
                                } else {
                                    // The bottom bar comes back only when leaving a chatting
                                    // state, so a pass with the keyboard closed does not reset
                                    // views each time. If the keyboard never opened after
                                    // showChat, the input stays shown.
                                    if (isChatting) {
                                        isChatting = false;
                                        bottomLayout.setVisibility(View.VISIBLE);
                                        inputLayout.setVisibility(View.GONE);
                                    }
                                }
                            }
                        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Refreshes the follow button each time the dialog starts, after the flags may have
        // changed.
        updateFollowStatus();
    }


    public void updateFollowStatus() {
        if (btnAtt != null)
            btnAtt.setVisibility(isSelf | isFollowByMe ? View.GONE : View.VISIBLE);
    }

    public void updateChangdian() {
        if (tvChangdian != null)
            tvChangdian.setText(CountFormatter.format(mCurChangdian));
    }

    public void updatePeopleCount() {
        if (tvPeople != null)
            tvPeople.setText(CountFormatter.format(mCurPeopleCount));
    }

    /**
     * Toggles clean mode. The views are used without null checks, so this may only be called after
     * onCreate. Most views become INVISIBLE and keep their layout space, but share becomes GONE.
     * On restore, the follow button goes through updateFollowStatus rather than being forced
     * visible.
     */
    public void onCleanClick() {
        if (isClean) {
            userLayout.setVisibility(View.VISIBLE);
            danmuView.setVisibility(View.VISIBLE);
            chatView.setVisibility(View.VISIBLE);
            userList.setVisibility(View.VISIBLE);
            updateFollowStatus();
            btnShare.setVisibility(View.VISIBLE);
            btnLike.setVisibility(View.VISIBLE);
            btnMessage.setVisibility(View.VISIBLE);
            btnGift.setVisibility(View.VISIBLE);
            showGiftView.setVisibility(View.VISIBLE);
        } else {
            userLayout.setVisibility(View.INVISIBLE);
            danmuView.setVisibility(View.INVISIBLE);
            chatView.setVisibility(View.INVISIBLE);
            userList.setVisibility(View.INVISIBLE);
            btnAtt.setVisibility(View.INVISIBLE);
            btnShare.setVisibility(View.GONE);
            btnLike.setVisibility(View.INVISIBLE);
            btnMessage.setVisibility(View.INVISIBLE);
            btnGift.setVisibility(View.INVISIBLE);
            showGiftView.setVisibility(View.INVISIBLE);
        }
        isClean = !isClean;
    }

    @OnCheckedChanged(R.id.ckb_danmu)
    public void onChanged(CompoundButton buttonView, boolean isChecked) {
        // Only ckb_danmu is handled. The check state is stored and the input hint changes to match
        // danmu or normal chat.
        switch (buttonView.getId()) {
            case R.id.ckb_danmu:
                isOpenDanmu = isChecked;
                if (isOpenDanmu) {
                    etContent.setHint(getContext().getString(R.string.live_danmu_something));
                } else {
                    etContent.setHint(getContext().getString(R.string.live_say_something));
                }
                break;
        }
    }

    public void showToast(String string) {
        Toast.makeText(getContext(), string, Toast.LENGTH_SHORT)
             .show();
    }

    public void showToast(int resId) {
        Toast.makeText(getContext(), getContext().getString(resId), Toast.LENGTH_SHORT).show();
    }

    /**
     * Shows the input right away, before the keyboard appears. The layout listener then marks
     * chatting once the keyboard opens and brings the bottom bar back once it closes.
     */
    public void showChat() {
        inputLayout.setVisibility(View.VISIBLE);
        bottomLayout.setVisibility(View.GONE);
        etContent.setFocusable(true);
        etContent.setFocusableInTouchMode(true);
        etContent.requestFocus();
        DeviceUtil.showKeyboard(getContext(), etContent);
    }

    /**
     * Used in onCreate. The layout must contain every bound id, or binding fails.
     */
    protected abstract int getLayoutId();

    /**
     * Subclasses supply the room data model.
     */
    protected abstract QueryRoomInfo getRoomInfo();

}
