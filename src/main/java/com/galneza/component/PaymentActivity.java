/*
 * Shows the payment screen for a PaymentInfo passed under "sj_pay_info". Before any fragment is
 * added, setPayInfo fills an empty uid or game uid from the logged-in account and sets the agent
 * to the app's channel. It then writes the updated object back into the activity's Intent, so
 * fragments that read the Intent see the completed order. The order's type picks the channel list
 * (1) or the web page (any other value), and closing the activity sends a "close" payment message
 * to GameSdk.
 */
package com.galneza.component;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.Toast;

import com.galneza.common.PaymentInfo;
import com.galneza.main.GameSdk;
import com.galneza.module.BaseActivity;
import com.galneza.module.pay.webview.PayChannelFragment;
import com.galneza.module.pay.webview.PayWebFragment;
import com.galneza.user.UserAccount;
import com.galneza.user.UserManager;
import com.galneza.utils.CommonUtils;
import com.galneza.utils.ResourceUtils;

public class PaymentActivity extends BaseActivity {
	PayChannelFragment fragment;

	PaymentInfo info;

	private void setPayInfo(){
		Intent intent = getIntent();
		info = intent.getParcelableExtra("sj_pay_info");
		if (info == null) {
			Toast.makeText(this, "充值失败", Toast.LENGTH_SHORT).show();
			finish();
			return;
		}

		// 未传 uid 时，使用当前登录用户的 uid
		UserAccount account = UserManager.getInstance().getCurrentUser();
		// Only an empty string triggers the fallback; a null uid is left unchanged.
		if("".equals(info.getUid()) && account.loggedIn){
			info.setUid(account.uid);
		}
		if("".equals(info.getGameuid()) && account.loggedIn){
			info.setGameuid(account.uid);
		}

		// 以 appbox 或 yxhz 开头的渠道需另行解析
		String chanel = CommonUtils.getChannel(this);
		if(chanel.startsWith("appbox") || chanel.startsWith("yxhz")){
			chanel = CommonUtils.resolveChannel(this, chanel);
		}
		info.setAgent(chanel);
		// Storing the parcel again and calling setIntent is what makes the edited copy visible to
		// code that later reads getIntent.
		Bundle extras = intent.getExtras();
		extras.putParcelable("sj_pay_info", info);
		intent.putExtras(extras);
		setIntent(intent);
	}

	@Override
	public int getContentViewId() {
		return ResourceUtils.getIdentifier(this, "sjactivity_base", "layout");
	}

	@Override
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		setPayInfo();
		setResult(49001);
		// When the order is missing, setPayInfo has already called finish; returning here keeps
		// any fragment from being added.
		if (info == null) {
			return;
		}
		// Skipped on recreation, because the fragment manager restores the previous fragment.
		if (bundle == null) {
			if (info.getType() == 1) {
				fragment = new PayChannelFragment();
				addFragmentToActivity(getFragmentManager(), fragment, ResourceUtils.getIdentifier(this, "contentFrame", "id"));
			} else {
				addFragmentToActivity(getFragmentManager(), new PayWebFragment(), ResourceUtils.getIdentifier(this, "contentFrame", "id"));
			}
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
		return super.onKeyDown(keyCode, keyEvent);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		GameSdk.getInstance().sendMessage(GameSdk.CODE_PAYMENT, "close");
	}
}
