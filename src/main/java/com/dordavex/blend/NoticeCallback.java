/*
 * When the notice response carries a Notice whose result flag is true, starts NoticeActivity with
 * the notice url and title as extras. Any other outcome, including a network error result, does
 * nothing.
 */
package com.dordavex.blend;

import android.content.Intent;

import com.dordavex.rh.component.NoticeActivity;
import com.dordavex.rh.model.Notice;
import com.dordavex.rh.model.Result;

class NoticeCallback extends ResponseCallback {
	final NoticeTask owner;

	NoticeCallback(NoticeTask owner, String appKey, String url) {
		super(appKey, url);
		this.owner = owner;
	}

	@Override
	public void onResult(Result result) {
		if (result != null) {
			Object entry = result.getData();
			if (entry != null) {
				Notice notice = (Notice) entry;
				if (notice != null && notice.isResult()) {// 如果结果为真，弹出框
					Intent intent = new Intent();
					intent.setClass(owner.context, NoticeActivity.class);
					intent.putExtra("url",
							notice.getUrl());
					intent.putExtra("title",
							notice.getTitle());
					owner.context.startActivity(intent);
				}
			}
		}
	}
}
