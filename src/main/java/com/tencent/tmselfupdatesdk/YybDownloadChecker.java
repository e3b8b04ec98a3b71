/*
 * Runnable posted by SaveUpdateManager.checkYybDownloaded that looks up the yyb task by yybUrl and
 * hands the result to notifyDownloadTaskInfo.
 */
package com.tencent.tmselfupdatesdk;

import com.tencent.tmassistantbase.aidl.TMAssistantDownloadTaskInfo;
import com.tencent.tmassistantbase.util.TMLog;

class YybDownloadChecker
		implements Runnable
{
	final SaveUpdateManager saveManager;

	YybDownloadChecker(SaveUpdateManager inputsaveupdatemanager)
	{
		this.saveManager = inputsaveupdatemanager;
	}

	public void run()
	{
		TMAssistantDownloadTaskInfo downloadInfo;
		// A null client skips notification; the second call returns the cached client.
		if (this.saveManager.getYybDownloadClient() != null)
			try {
				downloadInfo = this.saveManager.getYybDownloadClient().getDownloadTaskState(this.saveManager.yybUrl);

				this.saveManager.notifyDownloadTaskInfo(downloadInfo);
			} catch (Exception e) {
				// On failure no listener is told.
				TMLog.e("TMSelfUpdate_SaveUpdateManager", "exception:", e);

				e.printStackTrace();
			}
	}
}
