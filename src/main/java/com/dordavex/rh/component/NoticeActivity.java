/*
 * Builds a notice screen in code: a title, a WebView filling the space between, and a close button
 * that finishes the activity. The title and address come from the launching intent's extras.
 */
package com.dordavex.rh.component;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/** Shows the notice the fusion server names after init or login: its title and its page (extras "title", "url"). */
public class NoticeActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LinearLayout root = new LinearLayout(this);
		root.setOrientation(LinearLayout.VERTICAL);
		TextView title = new TextView(this);
		// A missing "title" extra gives null, which shows as empty text.
		title.setText(getIntent().getStringExtra("title"));
		title.setTextSize(18);
		root.addView(title);
		WebView web = new WebView(this);
		// With a WebViewClient set, links that are followed load inside this WebView.
		web.setWebViewClient(new WebViewClient());
		// A missing "url" extra becomes the text "null" here instead of a null reference.
		web.loadUrl(String.valueOf(getIntent().getStringExtra("url")));
		// Height 0 with weight 1 gives the WebView all the height left after the title and the
		// button.
		root.addView(web, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
		Button close = new Button(this);
		close.setText("关闭");
		close.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		root.addView(close);
		setContentView(root);
	}
}
