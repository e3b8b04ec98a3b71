/*
 * Shows a web address or inline HTML under an optional title on a BaseDialog, and sends clicks on
 * the close image to the WebDialogListener. The two shorter constructors supply the Sj_MyDialog
 * style. onCreate inflates the layout, sets up a transparent WebView with JavaScript on, and loads
 * the content only when it is non-empty.
 */
package com.galneza.wight;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.dordavex.blend.wight.BaseDialog;
import com.galneza.utils.CommonUtils;
import com.galneza.utils.ResourceUtils;

public class WebDialog extends BaseDialog implements View.OnClickListener
{

	Context context;
	WebView webView;
	ImageView closeButton;
	WebDialogListener listener;
	String url;
	String title;
	TextView titleText;

	public WebDialog(Context context, int theme, String url, String title, WebDialogListener listener)
	{
		super(context, theme);
		this.context = context;
		this.url = url;
		this.title = title;
		this.listener = listener;

	}

	/**
	 * Uses the Sj_MyDialog style and passes a null title, so the layout's title text stays
	 * unchanged.
	 */
	public WebDialog(Context context, String url, WebDialogListener listener)
	{
		this(context, ResourceUtils.getIdentifier(context, "Sj_MyDialog", "style"), url, null, listener);

	}

	/**
	 * Uses the Sj_MyDialog style with the given title.
	 */
	public WebDialog(Context context, String url, String title, WebDialogListener listener)
	{
		this(context, ResourceUtils.getIdentifier(context, "Sj_MyDialog", "style"), url, title, listener);

	}

	@Override
	public void onClick(View v)
	{
		if (listener != null)
		{
			listener.onButtonClick(this, v);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(ResourceUtils.getLayoutId(getContext(), "sjdialog_web"));
		closeButton = (ImageView) findViewById(ResourceUtils.getIdentifier(context, "close", "id"));
		webView = (WebView) findViewById(ResourceUtils.getIdentifier(context, "result_url", "id"));
		titleText = (TextView) findViewById(ResourceUtils.getIdentifier(context, "tv_Title", "id"));
		webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
		webView.getSettings().setUseWideViewPort(true);
		webView.getSettings().setJavaScriptEnabled(true);
		// A transparent background lets whatever lies behind the WebView show wherever the page
		// draws nothing.
		webView.setBackgroundColor(Color.TRANSPARENT);
		closeButton.setOnClickListener(this);
		// With an empty url, nothing is loaded and the title stays as the layout defines it, even
		// when a title was given.
		if (!TextUtils.isEmpty(url))
		{
			if (!TextUtils.isEmpty(title))
			{
				titleText.setText(title);
			}
			// Content that CommonUtils.isUrl does not accept is rendered as HTML text instead of
			// being fetched.
			if (CommonUtils.isUrl(url))
			{
				webView.loadUrl(url);
			}
			else
			{
				webView.loadDataWithBaseURL(null, url, "text/html", "UTF-8", null);
			}

		}


	}
}
