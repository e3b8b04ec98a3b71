/*
 * Shows a full-screen WebView without a title bar, with a back button that dismisses the dialog.
 * The constructor picks the address from SdkConfig by type: 1 for the agreement and 2 for privacy.
 * onCreate inflates the layout and calls initViews, which sets up the view and loads the address.
 */
package com.galneza.wight;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;

import com.galneza.config.SdkConfig;
import com.galneza.utils.ResourceUtils;

public class WebViewDialog extends Dialog implements View.OnClickListener
{
	private Context context;
	/**
	 * Stays null for any type other than 1 or 2.
	 */
	private String url = null;

	public WebViewDialog(Context context, int type)
	{
		super(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
		this.context = context;

		if(type == 1)
		{
			url = SdkConfig.agreementUrl;
		}
		else if(type == 2)
		{
			url = SdkConfig.privacyUrl;
		}
	}

	@Override
	public void onClick(View v)
	{
		dismiss();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(ResourceUtils.getLayoutId(getContext(), "sjdialog_web2"));
		initViews();
	}

	public void initViews()
	{
		Button mButton = (Button) this.findViewById(ResourceUtils.getId(getContext(), "btn_back"));
		mButton.getPaint().setFakeBoldText(true);
		mButton.setOnClickListener(this);
		WebView mWebView = (WebView) this.findViewById(ResourceUtils.getId(getContext(), "wv_privacy_and_pgreement"));
		WebSettings webSettings = mWebView.getSettings();
		webSettings.setUseWideViewPort(true);
		// A wide viewport together with overview mode zooms the page out to fit the screen width.
		webSettings.setLoadWithOverviewMode(true);
		mWebView.loadUrl(url);
	}
}
