/*
 * Presents a bottom sheet of share targets and hands a prepared ShareContent to the share manager
 * of the chosen channel. Callers fill the content with prepareMvShare before the user taps a
 * target. onCreate inflates the layout, places the window at the bottom at full width with an
 * animation, and binds views and click handlers. Each channel tap builds a new ShareHandler, keeps
 * it in shareHandler and dismisses the dialog, so later dispatchActivityResult and onHandleIntent
 * calls reach the handler of the last share. The forward button dismisses and then calls
 * OnShareListener.onForwardHome.
 */
package com.fenberix.changke.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenberix.changke.R;
import com.fenberix.changke.config.ServerConfig;
import com.fenberix.changke.thrid.share.ShareContent;
import com.fenberix.changke.thrid.share.ShareDataImpl;
import com.fenberix.changke.thrid.share.ShareHandler;
import com.fenberix.changke.thrid.qq.QQShareManager;
import com.fenberix.changke.thrid.wechat.WechatShareManager;
import com.fenberix.changke.thrid.weibo.WeiboShareManager;
import com.fenberix.changke.utils.ToastUtil2;

public class ShareDialog extends Dialog implements View.OnClickListener {
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.weibo_raido)
    TextView weiboRaido;
    @BindView(R.id.pengyouquan_raido)
    TextView pengyouquanRaido;
    @BindView(R.id.qq_raido)
    TextView qqRaido;
    @BindView(R.id.weixin_raido)
    TextView weixinRaido;
    @BindView(R.id.kongjian_raido)
    TextView kongjianRaido;
    @BindView(R.id.btn_cancel)
    TextView btnCancel;
    public int shareType = 0;

    /**
     * Null until a channel is tapped, and until then the forwarding methods do nothing. It is
     * replaced on every tap, so only the most recent channel's handler receives results.
     */
    private ShareHandler shareHandler = null;
    /**
     * Null until prepareMvShare runs; in that case shareLink copies nothing, and channel taps pass
     * null on to their handler.
     */
    private ShareContent shareContent;
    private Activity activity;
    private boolean isSharing = false;
    private String shareTitle;
    private String description;
    private Long mvId;
    private Window window = null;
    @BindView(R.id.foward_home)
    TextView mTvFoward;
    private OnShareListener shareListener;

    /**
     * 隐藏转发主页按钮
     */
    public void hideForward(){
        // mTvFoward is bound only in onCreate, so calling this before the dialog is first created
        // does nothing.
        if(mTvFoward!=null){
            // INVISIBLE keeps the button's space in the layout, so the remaining items do not
            // shift.
            mTvFoward.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 把ResultCode回调给Handler
     */
    public void dispatchActivityResult(int requestCode, int resultCode, Intent data) {
        // The caller's Activity forwards its activity results here so the last share handler can
        // complete; before any share they are ignored.
        if (shareHandler != null) {
            shareHandler.handleActivityResult(requestCode, resultCode, data);
        }
    }



    public ShareDialog(Activity activity, int shareType) {
        super(activity, R.style.dialog3);
        this.activity = activity;
        this.shareType = shareType;
    }

    /***
     * 设置分享回调接口
     * @param shareListener
     */
    public void setShareListener(OnShareListener shareListener) {
        this.shareListener = shareListener;
    }

    public void prepareMvShare(Long mvId, String zuopinid, String uid, String shareDes, String snapshotPath) {
        // The share URL is the configured share base with the id appended, e.g. a base B and mvId
        // 42 give B42.
        String shareUrl = ServerConfig.getInstance().getThirdShareUrl() + mvId;
        String title = getContext().getString(R.string.share_content_mv, shareDes);
        String description = shareDes;
        // ShareDataImpl receives shareDes, an empty string, the URL and the snapshot path, in that
        // order.
        shareContent = new ShareDataImpl(description, "", shareUrl, snapshotPath);
        com.apkfuns.logutils.LogUtils.e("=========title=" + title);
        com.apkfuns.logutils.LogUtils.e("=========mvDescribe=" + description);
        com.apkfuns.logutils.LogUtils.e("=========url=" + shareUrl);
        com.apkfuns.logutils.LogUtils.e("=========mvImageUrl=" + snapshotPath);

    }

    public void  setShareInfo(String title, String content, Long mvId) {
        this.shareTitle = title;
        this.description = content;
        this.mvId = mvId;
    }


    /**
     * 这里是配置当前窗口 方a.按布局参数 b.转场动画c. 居中
     */
    public void initWindow() {
        window = this.getWindow();
        window.setWindowAnimations(R.style.dialog_anim);
        WindowManager.LayoutParams params = window.getAttributes();
        // BOTTOM with CENTER anchors the sheet to the bottom edge, centred horizontally, and the
        // full display width makes it span the screen.
        params.gravity = Gravity.BOTTOM | Gravity.CENTER;
        params.width = window.getWindowManager().getDefaultDisplay().getWidth();
        window.setAttributes(params);
    }

    @OnClick(R.id.btn_cancel)
    void clickCancel() {
        dismiss();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case  R.id.foward_home:
                dismiss();
                if(shareListener!=null){
                    shareListener.onForwardHome();
                }
                break;
            default:break;
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_share);
        initWindow();
        // Window setup has to follow setContentView, and ButterKnife.bind(this) searches the
        // dialog's content view, so it also has to come after it.
        setCanceledOnTouchOutside(true);
        ButterKnife.bind(this);
         TextView textView= (TextView)findViewById(R.id.foward_home);
        // The forward button has no ButterKnife handler, so this listener is its only click route,
        // to onClick.
        mTvFoward.setOnClickListener(this);
    }

    public void onHandleIntent(Intent intent) {
        // Hands an incoming intent to the handler of the last share; it is ignored if nothing has
        // been shared yet.
        if (shareHandler != null) {
            shareHandler.onHandleIntent(intent);
        }
    }

    @OnClick(R.id.kongjian_raido)
    void shareKongjian() {
        // kongjian and qq both use QQShareManager and differ only in the int passed to share, 0
        // here and 1 in shareQQ.
        shareHandler = new QQShareManager(activity);
        shareHandler.share(shareContent, 0);

        dismiss();
    }


    @OnClick(R.id.share_link)
    void shareLink() {
        // Copies only the share URL and shows a toast when content exists; the dialog is dismissed
        // in either case.
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        if (shareContent != null) {
            clipboard.setText(shareContent.getUrl());
            ToastUtil2.showShortToast(activity, R.string.share_link_success);
        }
        dismiss();
    }


    @OnClick(R.id.pengyouquan_raido)
    void sharePengyouquan() {
        // pengyouquan and weixin both use WechatShareManager and differ only in the int passed to
        // share, 1 here and 0 in shareWeixin.
        shareHandler = new WechatShareManager(activity);
        shareHandler.share(shareContent, 1);
        dismiss();
    }

    @OnClick(R.id.qq_raido)
    void shareQQ() {
        shareHandler = new QQShareManager(activity);
        shareHandler.share(shareContent, 1);
        dismiss();
    }

    @OnClick(R.id.weibo_raido)
    void shareWeibo() {
        // Click handlers already run on the UI thread, where runOnUiThread executes the runnable
        // at once, so the share starts before dismiss.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                shareHandler = new WeiboShareManager(activity);
                shareHandler.share(shareContent, 0);

            }
        });
        dismiss();
    }

    @OnClick(R.id.weixin_raido)
    void shareWeixin() {
        shareHandler = new WechatShareManager(activity);
        shareHandler.share(shareContent, 0);
        dismiss();
    }


    public interface OnShareListener {
         /**
          * Called after the dialog has already been dismissed.
          */
         void onForwardHome();
    }
}
