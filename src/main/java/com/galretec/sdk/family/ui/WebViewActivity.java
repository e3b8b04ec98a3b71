/*
 * Shows an SDK web page in a WebView. With no type extra it loads the given url as is; with a type
 * extra it builds a payment page URL whose query carries the stored user's token and id, device
 * data, config values and the role and order JSON passed in. The page reaches native code through
 * a webUtils JavaScript bridge that receives this Activity, which implements the pay and logout
 * callback interfaces. That is how payType, payFail and logoutSuccess get called. For the alitype
 * channel, payType runs PayTask.payV2 on a worker thread, and payHandler reports the result to
 * SdkManager.paymentListener and closes the screen. The WebViewClient passes non-web URLs to other
 * apps or to PayTask's URL interceptor.
 */
package com.galretec.sdk.family.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.WebBackForwardList;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alipay.sdk.app.H5PayCallback;
import com.alipay.sdk.app.PayTask;
import com.alipay.sdk.util.H5PayResultModel;
import com.galretec.sdk.api.ServerApi;
import com.galretec.sdk.config.Config2;
import com.galretec.sdk.dao.UserBean;
import com.galretec.sdk.database.UserDatabase;
import com.galretec.sdk.http.HttpClient2;
import com.galretec.sdk.core.SdkManager;
import com.galretec.sdk.payment.AuthResult;
import com.galretec.sdk.payment.PayResult;
import com.galretec.sdk.intfase.IPayListener;
import com.galretec.sdk.intfase.IpayType;
import com.galretec.sdk.intfase.OnLogoutListener;
import com.galretec.sdk.intfase.OnPaymentListener;
import com.galretec.sdk.utils.ConfigUtils;
import com.galretec.sdk.utils.DeviceUtils;
import com.galretec.sdk.utils.ResourceUtil;
import com.galretec.sdk.utils.RsaUtil;
import com.galretec.sdk.utils.ToastUtils;
import com.galretec.sdk.utils.webUtils;

import java.util.ArrayList;
import java.util.Map;

public class WebViewActivity extends Activity implements View.OnClickListener,IPayListener,IpayType, OnLogoutListener{
	/**
	 * The Message.what value that payHandler reads as a payV2 result map.
	 */
	private static final int PAY_RESULT = 1;
	WebSettings webSettings;
	WebView webView;
	TextView titleView, backView;
	ImageView backImage;
	String url, title;
	RelativeLayout topBar;
	/**
	 * Static reference to the most recently created activity; initWebView sets it and also uses it
	 * as the context for getAndroidId.
	 */
	public static WebViewActivity instance;
	String type,roleInfo,orderInfo;
	String deviceId;
	String userToken;
	String mobile;
	String  appId;
	String clientId;
	int memberId ;
	String imei;
	String fromChannel;
	String agentId ;
	String agentGame;
	String deviceInfo ;
	String userAgent ;
	webUtils jsInterface;
	Context context;
	ArrayList<UserBean> users;
	OnPaymentListener paymentListener;
	
	
	/**
	 * Set by payType. payFail skips its server order query when this equals "alipay".
	 */
	String payChannel = "";//支付渠道
	/* 
	 * 打开用户界面
	 */
	public static void start2(Context context, String title,String url){
		Intent intent = new Intent(context,WebViewActivity.class);
		intent.putExtra("title", title);
		intent.putExtra("url", url);
		context.startActivity(intent);
	}
	/* 
	 * 打开用户界面
	 */
	public static void startWithDetails(Context context, String title,String url,String roleInfo,String orderInfo,String type){
		Intent intent = new Intent(context,WebViewActivity.class);
		intent.putExtra("title", title);
		intent.putExtra("url", url);

		intent.putExtra("roleInfo", roleInfo);
		intent.putExtra("orderInfo", orderInfo);
		intent.putExtra("type", type);
		
		context.startActivity(intent);
	}
	
 
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(ResourceUtil.getResourceId(this, "layout", "activity_user_web"));
		initWebView();
	}

	@SuppressLint("SetJavaScriptEnabled")
	protected  void initWebView(){
		
		instance = this;
		context = this;
		
		// Reads the static SdkManager field once, at creation. payHandler reads the static field
		// itself, not this copy.
		paymentListener=SdkManager.paymentListener;
		users = UserDatabase.getInstance(this).getUserBeans();
		jsInterface=new webUtils(this,this,this);
		// The intent url goes through HttpClient2.serverUrl first. In payment mode the result is
		// the base to which "pay/pay/index" and the query are appended.
		url = HttpClient2.serverUrl(getIntent().getStringExtra("url"));//普通url
		title = getIntent().getStringExtra("title");//标题
		type = getIntent().getStringExtra("type");//接口调用类型
		roleInfo = getIntent().getStringExtra("roleInfo");//用户角色信息
		orderInfo = getIntent().getStringExtra("orderInfo");//订单信息
		
		webView = (WebView) findViewById(ResourceUtil.getId(this, "user_web"));
		titleView = (TextView) findViewById(ResourceUtil.getId(this, "sdk_web_title"));
		topBar= (RelativeLayout)findViewById(ResourceUtil.getId(this, "web_top"));
		backView = (TextView) findViewById(ResourceUtil.getId(this, "web_back"));
		backImage = (ImageView) findViewById(ResourceUtil.getId(this, "web_img_back"));
		
		 
		
       
        
		webSettings = webView.getSettings();
		webSettings.setJavaScriptEnabled(true);
		webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE); 
		
		webSettings.setSupportZoom(true);  //设置可以支持缩放  
        webSettings.setBuiltInZoomControls(true);
        
        
        webSettings.setDomStorageEnabled(true);
        webSettings.setGeolocationEnabled(true);
        
        Config2.errorMessage = "";
		
		// An empty or missing title hides the whole top bar, including both back controls.
		if (TextUtils.isEmpty(title)) {
			topBar.setVisibility(View.GONE);
		} else {
			topBar.setVisibility(View.VISIBLE);
			titleView.setText(title);
		}
		
		
        
		backView.setOnClickListener(this);
		backImage.setOnClickListener(this);
		
		// Payment mode needs at least one stored user, because the token, mobile and memberId come
		// from users.get(0), which throws on an empty list.
		if (TextUtils.isEmpty(type)) {
			webView.loadUrl(url);
		} else {
			
			deviceId = DeviceUtils.getDeviceId(this);
			userToken = users.get(0).getUserToken();
			mobile = users.get(0).getMobile();
			appId = Config2.appId;
			clientId = Config2.clientId;
			memberId = users.get(0).getMemberId();
			imei = DeviceUtils.getImei(this);
			fromChannel = Config2.platformType;
			agentId = Config2.agentId ;
			agentGame = Config2.agentGame ;
			userAgent = webSettings.getUserAgentString();
			deviceInfo = DeviceUtils.getDeviceInfo(this) ;
			// userToken is appended as stored and every other value goes through
			// ConfigUtils.encode. authKey is a new RsaUtil.generateSessionId value on each load.
			String payUrl =url+ "pay/pay/index"+"?agentGame="+ConfigUtils.encode(agentGame, "")+"&agentId="+ConfigUtils.encode(agentId, "")+"&appId="+ConfigUtils.encode(appId, "")+"&clientId="+ConfigUtils.encode(clientId, "")+"&imei="+ConfigUtils.encode(imei, "")+"&memberId="+ConfigUtils.encode(memberId+"", "")+"&userToken="+userToken+"&deviceInfo="+ConfigUtils.encode(deviceInfo, "")+"&userUa="+ConfigUtils.encode(userAgent, "")+"&roleInfo="+ConfigUtils.encode(roleInfo, "")+"&orderInfo="+ConfigUtils.encode(orderInfo, "")+"&from="+ConfigUtils.encode(fromChannel, "")+"&authKey="+ConfigUtils.encode(RsaUtil.generateSessionId(), "")+"&androidId="+ConfigUtils.encode(DeviceUtils.getAndroidId(instance), "");
			webView.loadUrl(payUrl);
			
		}
		
		
		webView.addJavascriptInterface(jsInterface, "");
		webView.setWebChromeClient(chromeClient);
		webView.setWebViewClient(webViewClient);
		webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE); //不使用缓存
		
		
	}
	private WebViewClient webViewClient = new WebViewClient() {

		@Override
		public void onPageFinished(WebView view, String url) {
		}

		@Override
		public void onFormResubmission(WebView view, Message dontResend, Message resend) {
			super.onFormResubmission(view, dontResend, resend);
			// Always resends the POST data when a form is resubmitted, without asking the user.
			resend.sendToTarget();
		}

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			// Counts page starts of Config2.getPayUrl(). The first start brings the count to 1 and
			// the page stays; a second start of that URL makes it 2 and closes the activity.
			if (TextUtils.equals(Config2.getPayUrl(), url)){
				pageStartCount++;
				if (pageStartCount>1){
					finish();
				}
			}
		}
		
		

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// Returning false lets the WebView load http, https and ftp itself. Every other scheme
			// returns true, so the WebView skips it and the branches below handle it.
			boolean flag=true;
			if (url.startsWith("http")||url.startsWith("https")||url.startsWith("ftp")) {
				flag=false;
			}else if (url.startsWith("weixin://wap/pay?")){
				try {
			        Intent intent = new Intent();
			        intent.setAction(Intent.ACTION_VIEW);
			        intent.setData(Uri.parse(url));
			        view.getContext().startActivity(intent);
			    } catch(ActivityNotFoundException e){
			        ToastUtils.showToast("");
			    	finish();
			    }
			}else{
				// Any other scheme goes to PayTask.payInterceptorWithUrl. If it takes the URL, the
				// return URL from its callback is loaded through runOnUiThread; if it declines,
				// view.loadUrl is tried with the URL.
				PayTask task = new PayTask(WebViewActivity.this);
				boolean b = task.payInterceptorWithUrl(url, true, new H5PayCallback() {
					@Override
					public void onPayResult(final H5PayResultModel result) {
						final String url = result.getReturnUrl();
						if (!TextUtils.isEmpty(url)) {
							runOnUiThread(new Runnable() {

								@Override
								public void run() {
									webView.loadUrl(url);
								}
							});
						}
					}
				});
				
				if(!b){
					view.loadUrl(url);
				}
			}
			return flag;
	    }
	    

		
	};
	private WebChromeClient chromeClient = new WebChromeClient() {

		@Override
		/** 内嵌js警告框 **/
		public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
			// Shows the script alert as a native dialog and confirms the JsResult at once, so the
			// page script goes on without waiting for the dialog to be closed.
			AlertDialog.Builder builder = new AlertDialog.Builder(view.getContext());
			builder.setMessage(message).setPositiveButton("", null);
			builder.setCancelable(false);
			AlertDialog dialog = builder.create();
			dialog.show();
			result.confirm();
			return true;
		}

		@Override
		public void onProgressChanged(WebView view, int newProgress) {

		}

		@Override
		public void onReceivedTitle(WebView view, String titles) {
			super.onReceivedTitle(view, titles);
		}
	};
	/**
	 * 打开浏览器
	 */
	private void openIntentUrl(String url) {
		// Parses an intent: URI and adds the BROWSABLE category. It clears the component, so the
		// intent resolves through intent filters and not an explicit target. Any failure is
		// printed and ignored.
		try {
			Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
			intent.addCategory("android.intent.category.BROWSABLE");
			intent.setComponent(null);
			startActivity(intent);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	 
	@Override
	public void onClick(View v) {
		// The text back button moves back through WebView history while the current index is above
		// 0 and closes at the first entry; the image back button always closes.
		if (v.getId() == ResourceUtil.getId(this, "web_back")) {
			//返回键
			if (webView.canGoBack()) {
				WebBackForwardList webBackForwardList = webView.copyBackForwardList();
				int currentIndex = webBackForwardList.getCurrentIndex();
				if (currentIndex > 0) {
					webView.goBack();
				}else {
					finish();
				}
			} else {
				finish();
			}
		}else if (v.getId()==ResourceUtil.getId(this, "web_img_back")){
			finish();
		}
	}
	
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}

	@Override
	public void finish() {
		super.finish();
	}


	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key has three outcomes: with an earlier entry it goes back and returns false;
		// at index 0 with canGoBack true it returns true without closing; with no history it
		// closes and returns true.
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
			if (webView.canGoBack()) {
				WebBackForwardList webBackForwardList = webView.copyBackForwardList();
				int currentIndex = webBackForwardList.getCurrentIndex();
				if (currentIndex > 0) {
					webView.goBack();
					return false;
				}else {
					return true;
				}
			} else {
				finish();
			}

			return true;
		}

		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Child views are removed before destroy, any error from destroy is swallowed, and the
		// field is then nulled.
		if (webView != null) {
			webView.removeAllViews();
			try{
				webView.destroy();
			}catch (Throwable t) {
			}
		    webView = null;
		}
	}

	@Override
	public void onBackPressed() {
		// Goes back one page or closes, without the history index check that onKeyDown makes.
		if (webView.canGoBack()) {
			webView.goBack();
		} else {
			finish();
		}
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Tells the bridge about each resume; jsInterface is null only until initWebView has run.
		if (jsInterface!=null){
			jsInterface.onResume();
		}
	}

	/**
	 * 支付成功
	 *
	 */
	@Override
	public void paySuccess(String orderId,float rmb) {
	}

	@Override
	public void payFail(String order,float amount,boolean success,String result) {
		// Only a report with success true and a channel other than "alipay" asks the server about
		// the order and closes the page; any other report leaves the page open.
		if(success&& !TextUtils.equals(payChannel,"alipay")) {
			reportOrderFailure(order);
			finish();
		}
	}

	/**
	 * Page starts of Config2.getPayUrl() seen so far; only onPageStarted reads and updates it.
	 */
	int pageStartCount;
	/** 上报订单失败信息 */
	private void reportOrderFailure(String order) {
		// memberId and userToken are set only in payment mode, so on a plain page they are still 0
		// and null when this runs.
		new ServerApi(WebViewActivity.this).queryOrder(memberId+"", userToken, order);
		
	}
	

	@Override
	public void payType(String payType,final  String payData) {
		// The channel is saved first so that payFail can see it. Only "alitype" starts a native
		// payment; any other type only updates payChannel.
		payChannel=payType;
		if(TextUtils.equals(payType, "alitype")){
			Runnable payRunnable = new Runnable() {

				@Override
				public void run() {
					// 构造PayTask 对象
					PayTask alipay = new PayTask(WebViewActivity.this);
					// 调用支付接口，获取支付结果
					Map<String, String> result = alipay.payV2(payData, true);
					Log.i("", result.toString());

					Message msg = new Message();
					msg.what = PAY_RESULT;
					msg.obj = result;
					payHandler.sendMessage(msg);
				}
			};

			// payV2 blocks until the payment flow ends, so it runs on its own thread and sends its
			// result map back through payHandler.
			Thread payThread = new Thread(payRunnable);
			payThread.start();
		}
	}

	String pendingTag="";
	@SuppressLint("HandlerLeak")
	private Handler payHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case PAY_RESULT: {
					PayResult payResult = new PayResult((Map<String, String>) msg.obj);
					payResult.getResult();
					String resultStatus = payResult.getResultStatus();
					// A resultStatus of "9000" reports paymentSuccess and any other status reports
					// paymentError; both use the static SdkManager listener and close the page.
					if (TextUtils.equals(resultStatus, "9000")) {
						SdkManager.getInstance();
						SdkManager.paymentListener.paymentSuccess("");
						finish();
						Log.e("asdasd", "success");
					} else {
						SdkManager.getInstance();
						SdkManager.paymentListener.paymentError("");
						finish();
						Log.e("asdasd", "failed");
						}
					break;
					}
				// Expects an auth result map and counts as success only when the status is "9000"
				// and the code is "200"; this case only logs.
				case 2: {
					@SuppressWarnings("unchecked")
					AuthResult authResult = new AuthResult((Map<String, String>) msg.obj, true);
				// 判断resultStatus 为9000则代表成功
					if (TextUtils.equals(authResult.getResultStatus(), "9000") && TextUtils.equals(authResult.getResultCode(), "200")) {
								Log.e("asdasd", "Authentication success:");
					} else {
								Log.e("asdasd", "Authentication failed:");
							}

							break;
						}
				default:

					break;
			}
		};
	};
	
	
	@Override
	public void logoutSuccess(int code, String msg) {
		// A logout reported through the bridge closes the page; logoutError does nothing.
		finish();
	}
	@Override
	public void logoutError(int code, String msg) {
			
	}
	
	

}
