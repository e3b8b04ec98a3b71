/*
 * Runnable that starts the update described by a CommonUpdateManager's updateInfo and routes it by
 * updatemethod. It packs the task package name, channel id and via into a Bundle, then calls
 * yybClientUpdate for 4 or 5 and runSelfUpdate for 2, or reports a result through reportResult for
 * 1 and for any other value.
 */
package com.tencent.tmselfupdatesdk;

import android.os.Bundle;

import com.tencent.tmapkupdatesdk.model.ApkUpdateDetail;
import com.tencent.tmassistantbase.common.download.TMAssistantDownloadConst;
import com.tencent.tmassistantbase.util.TMLog;

class SelfUpdateTask implements Runnable
{
	final ApkUpdateDetail updateDetail;
	final CommonUpdateManager updateManager;

	SelfUpdateTask(CommonUpdateManager inputcommonupdatemanager, ApkUpdateDetail inputapkupdatedetail)
	{
		this.updateManager = inputcommonupdatemanager;
		this.updateDetail = inputapkupdatedetail;
	}

	public void run()
	{
		try {
			// Null packageName and url are logged as empty text instead of "null".
			TMLog.i("TMSelfUpdate_CommonUpdateManager", "selfUpdateDetail:pakgname=" + (this.updateManager.updateInfo.packageName != null ? this.updateManager.updateInfo.packageName : "") + "; versioncode=" + this.updateManager.updateInfo.versioncode + "; updatemethod=" + this.updateManager.updateInfo.updatemethod + "; url=" + (this.updateManager.updateInfo.url != null ? this.updateManager.updateInfo.url : "") + "; overwriteChannelid=" + this.updateManager.updateInfo.overwriteChannelid);
			Bundle callparams = new Bundle();
			callparams.putString(TMAssistantDownloadConst.PARAM_TASK_PACKNAME, this.updateManager.taskPackageName);
			callparams.putString(TMAssistantDownloadConst.PARAM_CHANNELID, this.updateManager.channelId);
			callparams.putString(TMAssistantDownloadConst.PARAM_VIA, this.updateManager.via);
			// Example: updatemethod 5 goes to yybClientUpdate with the same Bundle and
			// updateDetail as 4.
			if ((this.updateManager.updateInfo.updatemethod == 4) || (this.updateManager.updateInfo.updatemethod == 5)) {
				this.updateManager.yybClientUpdate(callparams, this.updateDetail);
			} else if (this.updateManager.updateInfo.updatemethod == 2) {
				this.updateManager.runSelfUpdate(callparams, this.updateDetail);
			} else if (this.updateManager.updateInfo.updatemethod == 1) {
				// Method 1 reports 100 with code -15 and starts nothing.
				this.updateManager.reportResult(100, -15, "SelfUpdate success, NO Update!");
			} else {
				this.updateManager.reportResult(102, -20, "SelfUpdate failure, UNKNOWN EXCEPTION!");
			}
		} catch (Throwable e) {
			this.updateManager.reportResult(102, -20, "SelfUpdate failure, UNKNOWN EXCEPTION!");
			TMLog.e("TMSelfUpdate_CommonUpdateManager", "exception:", e);
			e.printStackTrace();
		}
	}
}
