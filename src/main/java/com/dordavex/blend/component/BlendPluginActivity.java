/*
 * Hosts the payment chooser screen. Before the fragment is attached, setPayInfo reads the
 * SjyxPaymentInfo extra and fills in a missing uid from the remembered current account, along with
 * the channel agent. It then stores the info back into the activity's intent under the same key as
 * a PaymentInfo. Closing the activity for any reason posts WHAT_PAY_CLOSED to BlendSdk.
 */
package com.dordavex.blend.component;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.Toast;

import com.dordavex.blend.account.Account;
import com.dordavex.blend.account.AccountManager;
import com.dordavex.blend.common.PaymentInfo;
import com.dordavex.blend.common.SjyxPaymentInfo;
import com.dordavex.blend.core.BlendSdk;
import com.dordavex.blend.module.BaseActivity;
import com.dordavex.blend.module.payment.web.PaymentChooserFragment;
import com.dordavex.blend.utils.ResourceUtils;
import com.dordavex.blend.utils.VersionUtils;

public class BlendPluginActivity extends BaseActivity {
	PaymentChooserFragment fragment;
	SjyxPaymentInfo info;
	private void setPayInfo() {
		Intent intent = getIntent();
		// Without this extra no payment can be shown, so the user sees a failure toast and the
		// activity finishes.
		info = intent.getParcelableExtra("sj_pay_info");
		if (info == null) {
			Toast.makeText(BlendPluginActivity.this, "充值失败", Toast.LENGTH_SHORT).show();
			finish();
			return;
		}
		Account account = AccountManager.getInstance().getCurrentAccount();
		// Only an empty uid is replaced, and only when the current account is remembered.
		if ("".equals(info.getUid()) && account.remembered) {
			info.setUid(account.uid);
		}

		String agent = VersionUtils.getAgent(BlendPluginActivity.this);

		// Agents starting with appbox are resolved through VersionUtils.getAppboxAgent before
		// being attached.
		if (agent.startsWith("appbox")){
			agent = VersionUtils.getAppboxAgent(BlendPluginActivity.this,agent);
		}
		info.setAgent(agent);

		// Rewriting the extra and calling setIntent makes later getIntent calls see the completed
		// info.
		Bundle bundle = intent.getExtras();
		bundle.putParcelable("sj_pay_info", PaymentInfo.create(info));
		intent.putExtras(bundle);
		BlendPluginActivity.this.setIntent(intent);
	}

	@Override
	public int getContentViewId() {
		return ResourceUtils.getResourceId(this, "sjactivity_base", "layout");
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setPayInfo();
		// Set before any user action, so the caller receives 49001 as the result code when the
		// screen closes.
		setResult(49001);
		// On recreation the fragment manager restores the existing fragment, so a new one is added
		// only on first creation.
		if(savedInstanceState == null){
			fragment = new PaymentChooserFragment();
			addFragmentToActivity(getFragmentManager(),fragment,ResourceUtils.getResourceId(BlendPluginActivity.this, "contentFrame", "id"));
		}
	}


	@Override
	protected void onDestroy() {
		super.onDestroy();
		//关闭成功或者取消都执行
		BlendSdk.getInstance().sendObjectMessage(BlendSdk.WHAT_PAY_CLOSED,"close");
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return super.onKeyDown(keyCode, event);
	}
}
