/*
 * Asks the server whether a newer client build exists and guides the user through downloading and
 * installing it. The constructor reads the installed versionCode and starts an asynchronous query.
 * A successful reply stores the latest version info and compares version codes: if the app is
 * current, a toast appears only when flag is "2"; otherwise an update dialog is shown. Confirming
 * the dialog starts a background thread that downloads the APK through DownLoadManager, checks its
 * package name and signatures against the running app, and opens the system installer. An enforce
 * value of "1" locks both dialogs, and on a failed download it closes all activities.
 */
package com.fenberix.changke.network.http.update;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.widget.Button;
import android.widget.Toast;

import com.fenberix.changke.R;
import com.fenberix.changke.common.ResultCode;
import com.fenberix.changke.logic.UserLogic;
import com.fenberix.changke.main.App;
import com.fenberix.changke.network.http.Base64Callback;
import com.fenberix.changke.network.http.user.CheckUpdateResp;
import com.fenberix.changke.network.http.user.model.QueryClientVersionInfo;
import com.fenberix.changke.uimodel.UserSession;

import java.io.File;
import java.util.Arrays;

import okhttp3.Call;

/**
 * 检测版本更新的小工具
 */
public class UpdateChecker {
	/**
	 * Used for the dialogs, toasts and package lookups, and for starting the installer from the
	 * download thread.
	 */
	private Context context;
	/**
	 * 当前软件的版本号
	 */
	private int versionCode;
	/*用于判断是从哪里开始检查版本更新*/
	private String flag;
	/**
	 * Assigned only by a successful check. showUpdataDialog and downLoadApk read it, so they
	 * depend on that reply having arrived first.
	 */
	QueryClientVersionInfo clientVersionInfo ;
	
	/*是否是强制更新  0是普通更新  1是强制更新*/
	private String enForce;

	/**
	 * versionCode must be set before checkUpdateVersion runs, because the reply compares against
	 * it.
	 */
	public UpdateChecker(Context context, String f) {
		this.context = context;
		flag = f;
		versionCode = getVersionCode(context);
		checkUpdateVersion(context) ;
	}

	/**
	 * 版本信息查询
	 */
	private void checkUpdateVersion(Context context) {  
		UserLogic.CheckUpdae(UserSession.getInstance(), new Base64Callback<CheckUpdateResp>() {
			@Override
			public void onError(Call call, Exception e) {
			}
			
			@Override
			public void onResponse(CheckUpdateResp response) {
				// A failed result code, a missing latestVersion, or onError all end the check with
				// nothing shown to the user.
				if(response.getResult().equals(ResultCode.SUCCESS) && response.getLatestVersion() != null){
					clientVersionInfo = response.getLatestVersion();
					getUpdateInformation(clientVersionInfo);
				}
			}
		});
	}
	/**
	 * 获取版本信息
	 */
	final void getUpdateInformation(QueryClientVersionInfo clientVersionInfo) {
		// For example, installed 12 and server 12 gives no dialog, while server 13 leads to the
		// update dialog.
		if (versionCode >= clientVersionInfo.getVcode()){
			if(flag.equals("2")){
				Toast.makeText(context, context.getString(R.string.setting_latest_version), Toast.LENGTH_SHORT).show();
			}
		} else if (versionCode < clientVersionInfo.getVcode()) {
			// Stored so that downLoadApk can choose whether to offer the background button and how
			// to handle a failure.
			enForce = clientVersionInfo.getEnforce();
			showUpdataDialog(clientVersionInfo.getEnforce());
		}
	}

	/**
	 * 获取当前软件的版本号
	 */
	public int getVersionCode(Context context) {
		// getPackageInfo returns null when the lookup fails, and reading versionCode from null
		// throws a NullPointerException.
		int versionCode = getPackageInfo(context).versionCode;
		return versionCode;
	}

	/**
	 * 弹出对话框通知用户更新
	 */
	private void showUpdataDialog(final String enforce) {
		AlertDialog.Builder builer = new AlertDialog.Builder(context);
		builer.setTitle(context.getString(R.string.setting_new_version));
		builer.setMessage(clientVersionInfo.getDesc());
		// 当点确定按钮时从服务器上下载 新的apk 然后安装
		builer.setPositiveButton(context.getString(R.string.setting_confirm), new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				downLoadApk();
			}
		});
		builer.setNegativeButton(context.getString(R.string.setting_cancel), new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
			}
		});
		AlertDialog dialog = builer.create();
		//当强制升级的时候
		if(enforce.equals("1")){
			dialog.setCancelable(false);
		}
		dialog.show();
		
		if(enforce.equals("1")){
			// getButton returns the button only after show() has built the dialog's views, which
			// is why this runs after show. Disabling Cancel leaves Confirm as the only enabled
			// choice.
			Button button = dialog.getButton(dialog.BUTTON_NEGATIVE);
			if(button != null){
			button.setEnabled(false);
			}
		}
	}

	/**
	 * 从服务器中下载APK
	 */
	final void downLoadApk() {
		final ProgressDialog pd;    //进度条对话框
		pd = new ProgressDialog(context);
		// The progress dialog itself cannot be cancelled. For a normal update, the extra button
		// hides it while the download keeps running.
		pd.setCancelable(false);
		pd.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		pd.setMessage(context.getString(R.string.is_download_the_update));

		if(!enForce.equals("1")){
			//非强制更新则可以在后台下载
			pd.setButton(context.getText(R.string.setting_pd_background), new SureButtonListener());

		}
		pd.show();
		// Network and file work runs off the UI thread. DownLoadManager updates the progress
		// dialog's values from this thread.
		new Thread() {
			@Override
			public void run() {
				try {
					// file is null when external storage is not mounted.
					File file = DownLoadManager.getFileFromServer(clientVersionInfo.getUrl(), pd);
					// Waits three seconds after the download finishes before starting the install.
					sleep(3000);
					installApk(file);
					pd.dismiss(); //结束掉进度条对话框
				} catch (Exception e) {
					e.printStackTrace();
					pd.dismiss();
					// The failure is told, and a failed forced update closes every activity.
					new Handler(Looper.getMainLooper()).post(new Runnable() {
						@Override
						public void run() {
							// The toast is posted to the main looper rather than shown directly
							// from this worker thread.
							Toast.makeText(context, context.getString(R.string.updata_error), Toast.LENGTH_SHORT).show();
							if (enForce.equals("1")) {
								App.finishAllActivities();
							}
						}
					});
				}
			}
		}.start();
	}

	/**
	 * 获取package的信息
	 * @param context
	 * @return
	 */
	private PackageInfo getPackageInfo(Context context) {
		PackageInfo pi = null;

		try {
			PackageManager pm = context.getPackageManager();
			// Exceptions are printed and null is returned. Only versionCode is read from the
			// result.
			pi = pm.getPackageInfo(context.getPackageName(),
					PackageManager.GET_CONFIGURATIONS);

		} catch (Exception e) {
			e.printStackTrace();
		}
		return pi;
	}

	/**
	 * 安装下载后的apk文件 
	 * @param file 安装文件
	 */
	final void installApk(File file) {
		// If the package name or signatures do not match, the install is skipped and the user sees
		// no message.
		if (!isSignedLikeCurrentPackage(file)) {
			return;
		}
		Intent intent = new Intent();
		//执行动作
		intent.setAction(Intent.ACTION_VIEW);
		//执行的数据类型
		intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");    
		context.startActivity(intent);
	}

	/**
	 * 校验apk与当前应用的包名和签名一致
	 * @param file 安装文件
	 */
	private boolean isSignedLikeCurrentPackage(File file) {
		PackageManager pm = context.getPackageManager();
		// getPackageArchiveInfo parses the APK file on disk. A null result means it could not be
		// read as a package.
		PackageInfo archive = pm.getPackageArchiveInfo(file.getAbsolutePath(), PackageManager.GET_SIGNATURES);
		if (archive == null || archive.signatures == null || archive.signatures.length == 0
				|| !context.getPackageName().equals(archive.packageName)) {
			return false;
		}
		try {
			Signature[] own = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES).signatures;
			// Arrays.equals compares the two arrays element by element, so the count and the order
			// of the signatures must both match.
			return own != null && Arrays.equals(own, archive.signatures);
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	/**
	 * Cancelling the progress dialog only closes it; the download thread keeps running and later
	 * installs the file.
	 */
	private class SureButtonListener implements DialogInterface.OnClickListener{
		@Override
		public void onClick(DialogInterface dialog, int which){
			dialog.cancel();
		}
	}

}
