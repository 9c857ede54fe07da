package com.prinodor.dxtraffic.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.prinodor.dxtraffic.net.ProxyOrderApi;
import com.prinodor.dxtraffic.bean.JavaScriptEvent;
import com.prinodor.dxtraffic.bean.TrafficEvent;
import com.prinodor.dxtraffic.config.ApiConfig;
import com.prinodor.dxtraffic.core.TrafficLib;
import com.prinodor.dxtraffic.listener.HttpSimpleCallBackListener;
import com.prinodor.dxtraffic.util.DeviceUtils;
import com.prinodor.dxtraffic.util.Logger;
import com.fenberix.vpnsdk.R;

import java.util.Timer;
import java.util.TimerTask;

public class WebActivity extends AppCompatActivity implements JavaScriptEvent.JavaScriptListener{
	private Handler mHanler = new Handler(Looper.getMainLooper());
	private String mWebUrl;
	private WebView mWebView;
	private ProgressBar mProgressBar;
	private ProgressWebChromeClient mMWebChromeClient;
	private Timer mTimer;
	private ProxyCheckTask mTimeTask;
	private static long mFirstLoopTime;
	private Context mContext;
	
	private void initWebView(){
		mWebUrl = ApiConfig.webUrl + ApiConfig.appId+ "&uuid=" + DeviceUtils.getUuid(this);
		Logger.log("initWebView-1-"+mWebUrl);
    	WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setAllowFileAccess(true);
        settings.setLoadWithOverviewMode(true);
        settings.setUseWideViewPort(true);
        settings.setPluginState(WebSettings.PluginState.ON);
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setDomStorageEnabled(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
        	settings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        JavaScriptEvent mJSE = new JavaScriptEvent();
        mJSE.setmOnJavaScriptListener(this);
        mWebView.addJavascriptInterface(mJSE, "JavaScriptEvent");
        mMWebChromeClient = new ProgressWebChromeClient();
        mWebView.setWebChromeClient(mMWebChromeClient);
        mWebView.setWebViewClient(new WebViewClient(){
        	
        	@Override
        	public void onReceivedSslError(WebView view,
        			SslErrorHandler handler, SslError error) {
        		handler.cancel();
        	}
        	
        	@Override
        	public boolean shouldOverrideUrlLoading(WebView view, String url) {
        		Logger.log("setWebViewClient-1-"+url);
        		if (url.startsWith("http:") || url.startsWith("https:")) {
    				return false;
    			}
				// 处理非http开头的连接，如：打开微信、支付宝等
				try {
					if ( url.startsWith("weixin://") || url.startsWith("alipay://") || url.startsWith("alipays://")) {
						Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
						startActivity(intent);
						return true;
					}
				} catch (Exception e) {
					if (url.startsWith("weixin://")) {
						Logger.toast(mContext, getString(R.string.ck_tip_wechat_not_install));
						finish();
					} else if (url.startsWith("alipay://") || url.startsWith("alipays://")){
						Logger.toast(mContext, getString(R.string.ck_tip_alipay_not_install));
						finish();
					}
					view.loadUrl(url);
				}
				return super.shouldOverrideUrlLoading(view, url);
        	}
		});
        mWebView.loadUrl(Uri.parse(mWebUrl).toString());
	}
	
	private void reportProxyStatus(final int status) {
		ProxyOrderApi.reportProxyStatus(ApiConfig.proxyStatusUrl, status, new HttpSimpleCallBackListener() {
			
			@Override
			public void onSuccess() {
				Logger.log("TimeTask-4-上报onSuccess");
				Logger.log("onstartProxy-5-");
				if (status == 0) {
					TrafficLib.TEST_MSG = "代理状态：暂停";
				} else {
					TrafficLib.TEST_MSG = "代理地址:" + ApiConfig.proxyHost + "/" + ApiConfig.proxyPort + "   本机号码:" + ApiConfig.phoneNumber;
				}
				runOnUiThread(new Runnable() {
					
					@Override
					public void run() {
						TrafficLib.getInstance().showTraffic(12, null);
						mWebView.loadUrl(Uri.parse(mWebUrl).toString());
					}
				});
			}
			
			@Override
			public void onFailure() {
				Logger.log("onstartProxy-6-");
				Logger.log("TimeTask-5上报onFailure");
			}
		}, this);
	}
	
	 @Override
    public void onAutoActive() {
         new Thread(){
             @Override
             public void run() {
                 super.run();
                 if (mTimer != null) {
                     mTimer.cancel();
                 }
                 mTimer = new Timer();
                 if (mTimeTask != null ){
                     mTimeTask.cancel();
                 }
                 mTimeTask = new ProxyCheckTask();
                 mFirstLoopTime = System.currentTimeMillis();
                 Logger.log("TimeTask-0-" );
                 //每5秒检查一次，持续3分钟
                 mTimer.schedule(mTimeTask, 5000, 5000);
             }
         }.start();
     }
	
	class ProxyCheckTask extends TimerTask {

		@Override
		public void run() {
			Logger.log("TimeTask-1-");
			if (System.currentTimeMillis() - mFirstLoopTime < 180000) {
				boolean result = ProxyOrderApi.startCheckOrder();
				Logger.log("TimeTask-2-"+result);
				if (result) {
					if (mTimeTask != null) {
						mTimeTask.cancel();
						Logger.log("TimeTask-3-"+result);
					}
					reportProxyStatus(1);
					TrafficEvent event = new TrafficEvent();
            		event.des = "";
					TrafficLib.getInstance().showTraffic(TrafficLib.TRAFFIC_STATUS_PROXY_OPEN, event);
				}
			} else {
				Logger.log("TimeTask-6-");
				if (mTimeTask != null) {
					mTimeTask.cancel();
				}
			}
			System.gc();
		}
		
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_web);
		mContext = this;
		mWebView = (WebView) findViewById(R.id.webview_container);
		mProgressBar = (ProgressBar) findViewById(R.id.pb_web);
		initWebView();
	}
	
	private class ProgressWebChromeClient extends WebChromeClient {

        public ProgressWebChromeClient() {
            super();
        }

        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            result.confirm();
            return true;
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            if (mProgressBar != null) {
                mProgressBar.setProgress(newProgress);
                if (newProgress == 100) {
                	mProgressBar.setVisibility(View.GONE);
                } else {
                	mProgressBar.setVisibility(View.VISIBLE);
                }
            }
            super.onProgressChanged(view, newProgress);
        }
    }
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (mWebView != null) {
			TrafficLib.getInstance().resetWebView(mWebView);
            mWebView.stopLoading();
            mWebView.clearCache(true);
            mWebView.clearHistory();
            mWebView.destroy();
        }
		if (mTimer!= null) {
			mTimer.cancel();
			Logger.log("TimeTask-7-");
		}
	}

	@Override
	public void onFinish() {
		this.finish();
	}

	@Override
	public void onstartProxy(boolean isOpen) {
		Logger.log("onstartProxy-1-"+isOpen);
		if (isOpen) {
			if (TrafficLib.mProxyStatus) {
				Logger.log("onstartProxy-2-");
				TrafficLib.getInstance().closeProxy();
			}
			ProxyOrderApi.startCheckOrderAsync(false, this);
			TrafficLib.getInstance().openProxy();
			mHanler.postDelayed(new Runnable() {
				
				@Override
				public void run() {
					Logger.log("onstartProxy-3-");
					reportProxyStatus(1);
				}
			}, 2000);
		} else {
			Logger.log("onstartProxy-4-");
			reportProxyStatus(0);
			TrafficLib.getInstance().closeProxy();
		}
	}
	
	
}
