/*
 * Shows a full-width sharing sheet at the bottom of the screen, with buttons for QQ, WeChat and
 * Weibo targets, copying the link, cancelling and forwarding. Each share button builds a new
 * ShareHandler for its service, keeps it in shareManager, passes it the ShareContent that
 * setShareContent last stored (null if that was never called), and closes the sheet. The activity
 * later passes result intents to onHandleIntent, which forwards them to the last handler. The
 * forward button closes the sheet and notifies a ForwardListener.
 */
package com.fenberix.changke.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenberix.changke.R;
import com.fenberix.changke.thrid.share.ShareContent;
import com.fenberix.changke.thrid.share.ShareDataImpl;
import com.fenberix.changke.thrid.share.ShareHandler;
import com.fenberix.changke.thrid.qq.QQShareManager;
import com.fenberix.changke.thrid.wechat.WechatShareManager;
import com.fenberix.changke.thrid.weibo.WeiboShareManager;
import com.fenberix.changke.utils.ToastUtil2;

public class WebShareDialog extends Dialog implements View.OnClickListener {
    @BindView(R.id.title) TextView title;
    @BindView(R.id.weibo_raido) TextView weiboRaido;
    @BindView(R.id.pengyouquan_raido) TextView pengyouquanRaido;
    @BindView(R.id.qq_raido) TextView qqRaido;
    @BindView(R.id.weixin_raido) TextView weixinRaido;
    @BindView(R.id.kongjian_raido) TextView kongjianRaido;
    @BindView(R.id.btn_cancel) TextView btnCancel;
    @BindView(R.id.foward_home) TextView mTvFoward;

    public int shareType = 0;
    /** 分享器 */
    private ShareHandler shareManager = null;
    /** 是否有分享进行 */
    private boolean shareInProgress = false;
    private ShareContent shareData;

    private Activity activity;
    private Window window = null;
    private ForwardListener forwardListener;

    public WebShareDialog(Activity activity, int shareType) {
        super(activity, R.style.dialog3);
        this.activity = activity;
        this.shareType = shareType;
    }

    /**
     * Called from onCreate after setContentView; anchors the window to the bottom of the screen at
     * the width of the default display.
     */
    public void setupWindow() {
        window = getWindow();
        window.setWindowAnimations(R.style.dialog_anim);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.gravity = Gravity.BOTTOM | Gravity.CENTER;
        Display display = window.getWindowManager().getDefaultDisplay();
        int screenWidth = display.getWidth();
        layoutParams.width = screenWidth;
        window.setAttributes(layoutParams);
    }

    /**
     * 原版share data , 如果需要详细配置, 可以调用
     */
    public void setShareContent(String content, String imgurl, String url, String title) {
        // Replaces any earlier content. ShareDataImpl takes the values in a different order (url,
        // image, title, content) from this method's parameters.
        shareData = new ShareDataImpl(url, imgurl, title, content);
    }

    public void setForwardListener(ForwardListener forwardListener) {
        this.forwardListener = forwardListener;
    }

    @OnClick(R.id.btn_cancel) void clickCancel() {
        dismiss();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.foward_home:
                dismiss();
                if (forwardListener != null) {
                    forwardListener.onForward();
                }
                break;
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.web_dialog_share);
        setupWindow();
        setCanceledOnTouchOutside(true);
        ButterKnife.bind(this);
        TextView tvTitle = (TextView) (this.findViewById(R.id.foward_home));
        // The forward button goes through onClick as a plain OnClickListener, while the other
        // buttons are wired through @OnClick.
        mTvFoward.setOnClickListener(this);
    }

    /**
     * Does nothing until a share button has been pressed.
     */
    public void onHandleIntent(Intent intent) {
        if (shareManager != null) {
            shareManager.onHandleIntent(intent);
        }
    }

    @OnClick(R.id.kongjian_raido) void shareKongjian() {
        shareManager = new QQShareManager(activity);
        // QQShareManager and WechatShareManager each serve two buttons, which differ only in the
        // int passed to share.
        shareManager.share(shareData, 0);
        dismiss();
    }

    @OnClick(R.id.share_link) void shareLink() {
        ClipboardManager cmb = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // Copies only when content has been set; the sheet closes either way.
        if (shareData != null) {
            cmb.setText(shareData.getLink()); // 使用 setText 方法就可以将内容放入剪贴板
            ToastUtil2.showShortToast(activity, R.string.share_link_success);
        }
        dismiss();
    }

    @OnClick(R.id.pengyouquan_raido) void sharePengyouquan() {
        shareManager = new WechatShareManager(activity);
        shareManager.share(shareData, 1);
        dismiss();
    }

    @OnClick(R.id.qq_raido) void shareQQ() {
        shareManager = new QQShareManager(activity);
        shareManager.share(shareData, 1);
        dismiss();
    }


    /*********************
     分享到微博
     *********************/
    @OnClick(R.id.weibo_raido) void shareWeibo() {
        // Clicks arrive on the UI thread, where runOnUiThread runs the Runnable immediately, so
        // the share starts before dismiss.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                shareManager = new WeiboShareManager(activity);
                shareManager.share(shareData, 0);
            }
        });


        dismiss();
    }

    /*********************************
     微信
     ********************************/
    @OnClick(R.id.weixin_raido) void shareWeixin() {
        shareManager = new WechatShareManager(activity);
        shareManager.share(shareData, 0);
        dismiss();
    }

    public interface ForwardListener {
        void onForward();
    }

}
