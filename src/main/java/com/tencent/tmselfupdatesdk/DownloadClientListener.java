/*
 * Receives callbacks from the download client that SaveUpdateManager creates in
 * getYybDownloadClient and relays them to that manager's weakly held listeners. Progress goes
 * straight to each live YYBDownloadListener. State changes go through notifyDownloadStateChanged,
 * and states 4 and 5 also produce statistic records.
 */
package com.tencent.tmselfupdatesdk;

import com.tencent.tmassistantbase.c.a.a;
import com.tencent.tmassistantbase.common.download.ITMAssistantDownloadClientListener;
import com.tencent.tmassistantbase.common.download.TMAssistantDownloadClient;
import com.tencent.tmassistantbase.util.TMLog;

import java.lang.ref.WeakReference;
import java.util.Iterator;

class DownloadClientListener
		implements ITMAssistantDownloadClientListener
{
	final SaveUpdateManager saveManager;

	DownloadClientListener(SaveUpdateManager inputsaveupdatemanager)
	{
		this.saveManager = inputsaveupdatemanager;
	}

	public void OnDownloadSDKTaskProgressChanged(TMAssistantDownloadClient client, String url, long receiveDataLen, long totalDataLen)
	{
		TMLog.i("TMSelfUpdate_SaveUpdateManager", "enter");

		TMLog.i("TMSelfUpdate_SaveUpdateManager", "client: " + client + "; url: " + url + "; receiveDataLen: " + receiveDataLen + "; totalDataLen: " + totalDataLen);

		// Entries whose referent has been collected are logged and skipped but stay in the list;
		// registerListener2 removes them later. Only YYBDownloadListener instances get progress.
		Iterator i = this.saveManager.listeners.iterator();
		while (i.hasNext()) {
			WeakReference wr = (WeakReference)i.next();
			Object listener = wr.get();
			if (listener == null) {
				TMLog.i("TMSelfUpdate_SaveUpdateManager", "listener = null");
			} else if ((listener instanceof YYBDownloadListener))
				((YYBDownloadListener)listener).onDownloadYYBProgressChanged(url, receiveDataLen, totalDataLen);
		}
		TMLog.i("TMSelfUpdate_SaveUpdateManager", "exit");
	}

	public void OnDownloadSDKTaskStateChanged(TMAssistantDownloadClient client, String url, int state, int errorcode, String msg)
	{
		TMLog.i("TMSelfUpdate_SaveUpdateManager", "enter");

		TMLog.i("TMSelfUpdate_SaveUpdateManager", "clientKey:" + client + ",state:" + state + ",url:" + url);

		// Listeners are told before any reporting, so they have already seen state 4 or 5 even if
		// a later report call throws.
		this.saveManager.notifyDownloadStateChanged(url, state, errorcode, msg);
		if (state == 4) {
			a.a().a("b_self_update_sdk_yyb_download_result", true, new String[0]);
			StatReporter.reportPackageState(4, 301, "com.tencent.android.qqdownloader");

			// When autoStartYyb is set (true by default), state 4 looks the task up again by the
			// manager's yybUrl and acts on its saved file through checkExistingYybDownload.
			if (this.saveManager.autoStartYyb) {
				this.saveManager.checkExistingYybDownload();
			}
		}

		if (state == 5) {
			// The false result carries the error code and message as its two extra values.
			a.a().a("b_self_update_sdk_yyb_download_result", false, new String[] {String.valueOf(errorcode), msg});

			TMLog.i("TMSelfUpdate_SaveUpdateManager", "test0629 yybDownload failed arg2=" + state);
			StatReporter.reportPackageState(6, 401, "com.tencent.android.qqdownloader");
		}

		TMLog.i("TMSelfUpdate_SaveUpdateManager", "exit");
	}

	public void OnDwonloadSDKServiceInvalid(TMAssistantDownloadClient client)
	{
		TMLog.i("TMSelfUpdate_SaveUpdateManager", "enter && exit");

		// Only records an event; no listener is told.
		a.a().a("b_self_update_sdk_download_client_invalid");
	}
}
