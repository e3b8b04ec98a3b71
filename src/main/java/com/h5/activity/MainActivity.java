/*
 * Hosts the H5 game. onCreate builds a WebView with a loading TextView stacked on top, starts
 * H5Game with both views, and runs the Sdk init and update checks. The page reaches native code
 * through GameBridge, which moves pay and logout onto the UI thread before calling H5Game. Back,
 * configuration and destroy events go to H5Game, and showView restores the cover.
 */
package com.h5.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.h5.bean.UpdateBean;
import com.h5.game.H5Game;
import com.h5.http.ApiRequestListener;
import com.h5.http.Sdk;
import com.h5.utils.LogShow;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

/**
 * The H5 game's host screen: the X5 WebView that shows the game page and a text view that covers it
 * until the page is loaded. The page calls the shell through the JS interface "h5game".
 */
public class MainActivity extends Activity {

	private WebView webView;
	private TextView textView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		FrameLayout root = new FrameLayout(this);
		webView = new WebView(this);
		webView.getSettings().setJavaScriptEnabled(true);
		// The bridge is added before any page loads, so it is present when the game script first
		// runs.
		webView.addJavascriptInterface(new GameBridge(), "h5game");
		webView.setWebViewClient(new WebViewClient() {
			@Override
			public void onPageFinished(WebView view, String url) {
				// Only http and https URLs hide the cover.
				if (url.startsWith("http")) {
					textView.setVisibility(View.GONE);
				}
			}
		});
		// Added after the WebView in the FrameLayout, so it is drawn on top and hides the game
		// until the page finishes.
		textView = new TextView(this);
		textView.setGravity(Gravity.CENTER);
		textView.setText("正在加载游戏...");
		root.addView(webView);
		root.addView(textView);
		setContentView(root);

		H5Game.getInstance().startWelcome(this);
		H5Game.getInstance().init(this, webView, textView);
		Sdk.getInstance().init(this, webView, new ApiRequestListener() {
			@Override
			public void onSuccess(Object object) {
				// Comparing against Integer.valueOf(200) tolerates a null or non-Integer answer:
				// anything other than the number 200 is logged.
				if (!Integer.valueOf(200).equals(object)) {
					LogShow.getInstance().error("init log answered " + object);
				}
			}

			@Override
			public void onFail(int code) {
				LogShow.getInstance().error("init log failed " + code);
			}
		});
		Sdk.getInstance().update(this, new ApiRequestListener() {
			@Override
			public void onSuccess(final Object object) {
				if (object instanceof UpdateBean) {
					// runOnUiThread builds the dialog on the main thread, whatever thread the
					// listener answers on. Answers that are not an UpdateBean show nothing.
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							showUpdate((UpdateBean) object);
						}
					});
				}
			}

			@Override
			public void onFail(int code) {
				LogShow.getInstance().error("update check failed " + code);
			}
		});
	}

	private void showUpdate(final UpdateBean update) {
		new AlertDialog.Builder(this).setMessage(update.getMsg())
				.setPositiveButton("更新", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// The data string is parsed as a URI and opened with ACTION_VIEW;
						// startActivity throws ActivityNotFoundException if no app handles it.
						startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(update.getData())));
					}
				}).setNegativeButton("取消", null).show();
	}

	/** Covers the game again while the player logs in anew (after a switch of account). */
	public void showView() {
		textView.setVisibility(View.VISIBLE);
		// Loading about:blank drops the game page. Its URL does not start with http, so
		// onPageFinished leaves the cover shown.
		webView.loadUrl("about:blank");
	}

	@Override
	public void onBackPressed() {
		// super is not called, so the back key never finishes the activity by itself; H5Game.exit
		// decides.
		H5Game.getInstance().exit();
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		H5Game.getInstance().onConfigurationChanged(newConfig);
	}

	@Override
	protected void onDestroy() {
		H5Game.getInstance().onDestroy();
		super.onDestroy();
	}

	/** What the game page calls. */
	private class GameBridge {

		@JavascriptInterface
		public void Pay(final String amount, final String billno, final String extInfo, final String productname,
				final String serverId, final String rolename, final String level, final String roleid,
				final String gameuid, final String multiple, final String productId) {
			// Bridge calls arrive on a WebView background thread, so pay is posted to the UI
			// thread with the string arguments exactly as the page sent them.
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					H5Game.getInstance().Pay(amount, billno, extInfo, productname, serverId, rolename, level, roleid,
							gameuid, multiple, productId);
				}
			});
		}

		@JavascriptInterface
		public void setExtData(String sceneid, String roleid, String rolename, String rolelevel, String zoneid,
				String zonename, String blance, String vip, String partyname, String ctime, String utime) {
			// This runs on the bridge thread itself. ctime and utime must be decimal integers, or
			// Long.parseLong throws NumberFormatException out of the call.
			H5Game.getInstance().setExtData(sceneid, roleid, rolename, rolelevel, zoneid, zonename, blance, vip,
					partyname, Long.parseLong(ctime), Long.parseLong(utime));
		}

		@JavascriptInterface
		public void logout() {
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					H5Game.getInstance().logout();
				}
			});
		}
	}
}
