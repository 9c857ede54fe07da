/*
 * A bottom-anchored, full-width dialog that lets the user share mShareContent to one of several
 * targets. onCreate inflates the layout, binds views and click handlers, then configures the
 * window. Each share handler builds a share manager for mContext, passes it the content and an int
 * mode of 0 or 1, then dismisses. The last manager built stays in iShareManager so the host can
 * forward onHandleIntent and onActivityResult to it.
 */
package com.fenberix.changke.ui.live.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenberix.changke.R;
import com.fenberix.changke.ui.register_login.thrid.model.IShareManager;
import com.fenberix.changke.ui.register_login.thrid.model.ShareContent;
import com.fenberix.changke.ui.register_login.thrid.model.ShareContentWebpage;
import com.fenberix.changke.ui.register_login.thrid.qq.QQShareManager;
import com.fenberix.changke.ui.register_login.thrid.wechat.WechatShareManager;
import com.fenberix.changke.ui.register_login.thrid.weibo.WeiboShareManager;

/**
 * 分享页面
 */
public class ShareDialog extends Dialog {
	@BindView(R.id.weibo_raido)
	RadioButton weiboRaido;
	@BindView(R.id.pengyouquan_raido)
	RadioButton pengyouquanRaido;
	@BindView(R.id.qq_raido)
	RadioButton qqRaido;
	@BindView(R.id.weixin_raido)
	RadioButton weixinRaido;
	@BindView(R.id.kongjian_raido)
	RadioButton kongjianRaido;
	@BindView(R.id.faceboot_raido)
	RadioButton facebootRaido;
	@BindView(R.id.radioGroup)
	RadioGroup radioGroup;
	@BindView(R.id.btn_cancel)
	TextView btnCancel;
	
	/**
	 * Null until the first share click; it then holds only the most recently created manager.
	 */
	private IShareManager iShareManager = null;
	private Window window = null;
    private Context mContext;
	/**
	 * Default webpage content, used unless setShareContent replaces it before a share button is
	 * clicked.
	 */
	private ShareContent mShareContent=new ShareContentWebpage("英语流利说", "test", "http://www.liulishuo.com", "https://static.pexels.com/photos/5854/sea-woman-legs-water-medium.jpg");
	/**
	 * The context is kept because every share handler passes it to the manager it creates.
	 */
	public ShareDialog( Context context) {
		super(context);
		mContext = context;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_share);
		// Binding must follow setContentView, because the required views have to exist in the
		// dialog by then.
		ButterKnife.bind(this);
		windowDeploy();
	}
	

	@OnClick(R.id.btn_cancel)
	public void onCancel(View view) {
		dismiss();
	}

	
	/**
	 * 设置window属性
	 */
	public void windowDeploy() {

		window = getWindow(); // 得到对话框的窗口
		window.setWindowAnimations(R.style.dialog_anim);
		// A transparent background leaves only the layout's own drawing visible during the
		// dialog_anim animation.
		window.setBackgroundDrawableResource(R.color.transparent);
		WindowManager.LayoutParams wl = window.getAttributes();

		wl.gravity = Gravity.BOTTOM|Gravity.CENTER_HORIZONTAL;

		Display d = window.getWindowManager().getDefaultDisplay();

		wl.type = WindowManager.LayoutParams.TYPE_APPLICATION;
		// The width is taken from the default display, so the dialog spans the full screen width
		// at the bottom.
		wl.width = d.getWidth();
		// setAttributes applies the edited layout params to the window.
		window.setAttributes(wl);
	}
	
	@OnClick(R.id.weibo_raido)
	void shareWeibo() {
		iShareManager = new WeiboShareManager(mContext);
		iShareManager.share(mShareContent,0);
		dismiss();
	}

	// 微信分享
	@OnClick(R.id.pengyouquan_raido)
	void sharePengyouquan() {
		iShareManager = new WechatShareManager(mContext);
		// The pengyouquan and weixin buttons both use WechatShareManager and differ only in the
		// mode passed (1 here, 0 in shareWeixin). The qq and kongjian buttons likewise differ only
		// in the mode they pass to QQShareManager.
		iShareManager.share(mShareContent, 1);
		// Dismissing does not clear iShareManager, so results that arrive later can still be
		// forwarded to it.
		dismiss();
	}

	@OnClick(R.id.qq_raido)
	void shareQQ() {
		iShareManager = new QQShareManager(mContext);
		iShareManager.share(mShareContent, 1);
		dismiss();
	}

	@OnClick(R.id.weixin_raido)
	void shareWeixin() {
		iShareManager = new WechatShareManager(mContext);
		iShareManager.share(mShareContent, 0);
		dismiss();
	}

	@OnClick(R.id.kongjian_raido)
	void shareKongjian() {
		iShareManager = new QQShareManager(mContext);
		iShareManager.share(mShareContent, 0);
		dismiss();
	}

	@OnClick(R.id.faceboot_raido)
	void shareFaceboot() {
		dismiss();
	}

	/**
	 * Affects only shares started after this call, since each handler reads mShareContent when it
	 * is clicked.
	 */
	public void setShareContent(ShareContent shareContent) {
		this.mShareContent = shareContent;
	}
	public void onHandleIntent(Intent intent){
		// Before any share button is clicked there is no manager, and the intent is ignored.
		if(iShareManager!=null){
			iShareManager.onHandleIntent(intent);
		}
	}
	public void onActivityResult(int requestCode, int resultCode, Intent data){
		// Only the latest manager gets the result, so it belongs to whichever share was started
		// last.
		if(iShareManager!=null){
   		 iShareManager.onActivityResult(requestCode, resultCode, data);
		}
   	  
	}
}
