/*
 * Shows update content in a WebView with update and skip buttons, and reports each button to an
 * UpdateDialogListener by view id. The constructor stores the content string, the hide flag and
 * the listener, then inflates the layout. onCreate attaches the layout, configures the WebView
 * with JavaScript on and loads the content. When the flag is set, the skip button is removed,
 * leaving only the update button.
 */
package com.galneza.wight;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;

import com.galneza.utils.CommonUtils;
import com.galneza.utils.ResourceUtils;

public class UpdateDialog extends Dialog implements View.OnClickListener
{

	private Context context;
	private Button nextButton, updateButton;
	private WebView resultWebView;
	private String url;
	private UpdateDialogListener listener;
	private boolean hideNextButton;
	private View contentView;

	public UpdateDialog(Context context, int themeResId, String url, boolean hideNextButton, UpdateDialogListener listener)
	{
		super(context, themeResId);
		this.context = context;
		this.url = url;
		this.listener = listener;
		this.hideNextButton = hideNextButton;
		contentView = LayoutInflater.from(context).inflate(ResourceUtils.getIdentifier(context, "sjdialog_update", "layout"), null);

	}

	@Override
	public void onClick(View v)
	{
		if (v.getId() == ResourceUtils.getIdentifier(context, "button_updata", "id"))
		{
			//立即更新
			if (listener != null)
			{
				listener.onUpdateClick(v);
			}

		}
		else if (v.getId() == ResourceUtils.getIdentifier(context, "next_button_updata", "id"))
		{
			//跳过更新
			if (listener != null)
			{
				listener.onNextClick(v);
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(contentView);
		nextButton = (Button) findViewById(ResourceUtils.getIdentifier(context, "next_button_updata", "id"));
		updateButton = (Button) findViewById(ResourceUtils.getIdentifier(context, "button_updata", "id"));
		resultWebView = (WebView) findViewById(ResourceUtils.getIdentifier(context, "result_updata", "id"));
		resultWebView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
		resultWebView.getSettings().setUseWideViewPort(false);
		resultWebView.getSettings().setJavaScriptEnabled(true);
		// The content is loaded as an address when CommonUtils.isUrl accepts it, and rendered
		// directly as HTML text otherwise.
		if (CommonUtils.isUrl(url))
		{
			resultWebView.loadUrl(url);
		}
		else
		{
			// A null base URL gives the inline HTML the default about:blank base.
			resultWebView.loadDataWithBaseURL(null, url, "text/html", "UTF-8", null);
		}
		nextButton.setOnClickListener(this);
		updateButton.setOnClickListener(this);
		if (hideNextButton)
		{
			// GONE rather than INVISIBLE, so the hidden skip button takes no space in the layout.
			nextButton.setVisibility(View.GONE);
		}
	}
}
