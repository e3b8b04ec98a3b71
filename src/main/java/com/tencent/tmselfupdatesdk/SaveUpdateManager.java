/*
 * Singleton that drives an update through the installed yyb app and tracks a separate download of
 * that app. initSelfUpdate must run first: it stores the context, via, channel and gFrom values
 * and builds yybUrl, which startSelfUpdate, checkExistingYybDownload and YybDownloadChecker all
 * depend on. Listeners are held as weak references in one list, shared with
 * DownloadClientListener, which relays download-client callbacks through
 * notifyDownloadStateChanged; onAppStateChanged and notifyDownloadTaskInfo walk the same list.
 * Longer tasks are posted as Runnables to a Handler, so they run on that handler's looper rather
 * than on the caller's thread.
 */
package com.tencent.tmselfupdatesdk;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import com.tencent.tmassistantbase.aidl.TMAssistantDownloadTaskInfo;
import com.tencent.tmassistantbase.common.PackageInstallReceiver;
import com.tencent.tmassistantbase.common.download.ITMAssistantDownloadClientListener;
import com.tencent.tmassistantbase.common.download.TMAssistantDownloadClient;
import com.tencent.tmassistantbase.util.TMLog;
import com.tencent.tmassistantbase.util.a;
import com.tencent.tmassistantbase.util.x;
import com.tencent.tmassistantsdk.ITMAssistantCallBackListener;
import com.tencent.tmassistantsdk.TMAssistantCallYYBParamStruct;
import com.tencent.tmassistantsdk.TMAssistantCallYYB_V1;
import com.tencent.tmdownloader.TMAssistantDownloadManager;

import java.lang.ref.Reference;
import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;

public class SaveUpdateManager
{
	/**
	 * Set once by getInstance; nothing here sets it back to null, so destroy leaves the same
	 * instance in place.
	 */
	private static SaveUpdateManager instance = null;
	/**
	 * Read by DownloadClientListener: when true, state 4 of the yyb download triggers
	 * checkExistingYybDownload.
	 */
	boolean autoStartYyb = true;
	private Context context;
	/**
	 * Copied into every non-null param passed to startYybUpdate; set through setCutEocdMd5.
	 */
	protected String cutEocdMd5 = "";
	protected String gFrom = "";
	private Handler handler;
	/**
	 * Set to true by checkExistingYybDownload once it finds a non-empty save path; nothing in this
	 * class resets it.
	 */
	boolean fromStartUpdate = false;
	/**
	 * Holds WeakReference entries only; each listener is typed by instanceof at notify time, so
	 * one object may be a YYBDownloadListener, an ITMSelfUpdateListener, both or neither.
	 */
	ArrayList listeners;
	/**
	 * WeakReferences of collected listeners are enqueued here and removed from listeners on the
	 * next registerListener2 call.
	 */
	private ReferenceQueue referenceQueue = new ReferenceQueue();
	private ITMAssistantCallBackListener callBackListener = new YybCallBackListener(this);
	private ITMAssistantDownloadClientListener downloadListener = new DownloadClientListener(this);
	private TMAssistantDownloadClient yybDownloadClient;
	/**
	 * Empty until initSelfUpdate; the yyb download task is looked up by this URL in both
	 * checkExistingYybDownload and YybDownloadChecker.
	 */
	String yybUrl = "";

	protected String via = "";
	private com.tencent.tmassistantbase.common.c packageInstallListener = new InstallStateListener(this);
	private String channelId = "";

	private SaveUpdateManager() {
		this.listeners = new ArrayList();
		// Posted tasks run on the looper returned by l.a(), so the start and check methods return
		// before their work is done.
		this.handler = new Handler(com.tencent.tmassistantbase.util.l.a().getLooper());
	}

	private int startYybWithParam(TMAssistantCallYYBParamStruct param, int installYybFlag)
			throws Exception
	{
		// Recorded before the yyb call, so the report is made even if startYybUpdate throws.
		StatReporter.reportState(3, 202, 0);

		// Only this path copies via into param; the not-installed branch of startSelfUpdate calls
		// startYybUpdate directly.
		param.via = this.via;

		TMLog.i("TMSelfUpdate_SaveUpdateManager", "param: (param.SNGAppId = " + param.SNGAppId + "; param.taskPackageName = " + param.taskPackageName + "; param.channelId = " + param.channelId + "; param.via = " + param.via + ")");

		startYybUpdate(this.context, param, installYybFlag);

		TMLog.i("TMSelfUpdate_SaveUpdateManager", "returnValue: " + 0);
		TMLog.i("TMSelfUpdate_SaveUpdateManager", "exit");
		// Always 0; failures surface as exceptions from startYybUpdate.
		return 0;
	}

	public static synchronized SaveUpdateManager getInstance()
	{
		if (instance == null) {
			instance = new SaveUpdateManager();
		}

		return instance;
	}

	// Maps an app update state to a statistics report; other states are not reported.
	private void reportUpdateState(int state, int errorCode) throws Exception {
		TMLog.i("TMSelfUpdate_SaveUpdateManager", "<reportUpdateState>,state = " + state + ",errorCode = " + errorCode);

		int actionId = -1;
		int bizType = -1;
		// Example: state 100 gives bizType 4, actionId 301 and forces errorCode to 0; state 4
		// gives 302 or 303 depending on whether yyb is installed; state 3 leaves bizType at -1, so
		// it is only logged. Case 4 is last, so it needs no break.
		switch (state) {
			case 100:
				actionId = 301;
				bizType = 4;
				errorCode = 0;
				break;
			case 102:
				actionId = 401;
				bizType = 6;
				break;
			case 5:
			case 6:
				actionId = isYybInstalled() ? 402 : 403;
				bizType = 6;
				break;
			case 4:
				if (isYybInstalled()) {
					actionId = 302;
					bizType = 4;
				} else {
					actionId = 303;
					bizType = 4;
				}
		}

		if (bizType == -1) {
			TMLog.i("TMSelfUpdate_SaveUpdateManager", "<reportUpdateState>,state = " + state + " is not report state,return");
		} else
			StatReporter.reportState(bizType, actionId, errorCode);
	}

	void notifyDownloadTaskInfo(TMAssistantDownloadTaskInfo downloadInfo)
	{
		Iterator i = this.listeners.iterator();
		while (i.hasNext()) {
			WeakReference wr = (WeakReference)i.next();
			Object listener = wr.get();
			if (listener == null) {
				TMLog.i("TMSelfUpdate_SaveUpdateManager", "listener == null");
			} else {
				long mReceiveDataLen = -1L;
				long mTotalDataLen = -1L;
				int mState = -1;

				// With null task info, listeners are still called, with state, received length and
				// total length all -1.
				if (downloadInfo != null) {
					mState = downloadInfo.mState;
					mReceiveDataLen = downloadInfo.mReceiveDataLen;
					mTotalDataLen = downloadInfo.mTotalDataLen;
				}

				// The URL passed is yybUrl, not one taken from downloadInfo.
				if ((listener instanceof YYBDownloadListener))
					((YYBDownloadListener)listener).onCheckDownloadYYBState(this.yybUrl, mState, mReceiveDataLen, mTotalDataLen);
			}
		}
	}

	void notifyDownloadStateChanged(String url, int state, int errorcode, String msg)
	{
		TMLog.i("TMSelfUpdate_SaveUpdateManager", "enter");

		TMLog.i("TMSelfUpdate_SaveUpdateManager", "state: " + state + "; errorCode: " + errorcode + "; errorMsg: " + msg);

		Iterator i = this.listeners.iterator();
		while (i.hasNext()) {
			WeakReference wr = (WeakReference)i.next();
			Object listener = wr.get();
			if (listener == null) {
				TMLog.i("TMSelfUpdate_SaveUpdateManager", "listener == null");
			} else if ((listener instanceof YYBDownloadListener))
				((YYBDownloadListener)listener).onDownloadYYBStateChanged(url, state, errorcode, msg);
		}
		TMLog.i("TMSelfUpdate_SaveUpdateManager", "exit");
	}

	private TMAssistantCallYYBParamStruct buildCallParam()
	{
		TMAssistantCallYYBParamStruct param = new TMAssistantCallYYBParamStruct();
		param.SNGAppId = "1234";
		// Package name comes from the stored context, so initSelfUpdate must have run first or
		// this throws NullPointerException.
		param.taskPackageName = this.context.getPackageName();
		param.channelId = this.channelId;
		return param;
	}

	final void checkExistingYybDownload() {
		TMAssistantDownloadTaskInfo dlTask = null;
		try {
			// A failing lookup is printed and leaves dlTask null, so the method then does nothing.
			dlTask = getYybDownloadClient().getDownloadTaskState(this.yybUrl);
		} catch (Exception e1) {
			e1.printStackTrace();
		}

		if (dlTask != null) {
			String yybPath = dlTask.mSavePath;
			TMLog.i("TMSelfUpdate_SaveUpdateManager", "yyb apk has yet exists：url:" + this.yybUrl + ";  yybpath:" + yybPath);

			if (!TextUtils.isEmpty(yybPath))
			{
				// The result of a.b(context, path) is compared with the package name; only on a
				// match is the statistic recorded and a.a(context, path) called.
				if ("com.tencent.android.qqdownloader".equals(a.b(this.context, yybPath))) {
					StatReporter.reportParams(9, new String[] { "109", "com.tencent.android.qqdownloader" });
					a.a(this.context, yybPath);
				}
				// Set whenever the path is non-empty, even when the package comparison above did
				// not match.
				this.fromStartUpdate = true;

				TMLog.i("TMSelfUpdate_SaveUpdateManager", "isFromStartUpdate;startUpdate():" + this.fromStartUpdate);
			}
		}
	}

	private boolean isYybInstalled()
			throws Exception
	{
		// Same check as checkYybInstalled, without logging; 0 counts as installed.
		return TMAssistantCallYYB_V1.getInstance().checkQQDownloaderInstalled() == 0;
	}

	private void reportUninstallState()
	{
		StatReporter.reportState(3, 203, 0);
	}

	public int initSelfUpdate(Context context, String via, String channelID, String gFrom)
	{
		this.context = context;

		this.via = via;

		this.gFrom = gFrom;
		// The base URL can be replaced through the tmselfupdate.yyb.url system property; gFrom is
		// appended as is, so a null gFrom ends the URL with the text "null".
		this.yybUrl = (System.getProperty("tmselfupdate.yyb.url", "https://www.myapp.com/downcenter/a/50801?g_f=") + gFrom);
		this.channelId = channelID;

		PackageInstallReceiver.a().a(this.packageInstallListener);
		PackageInstallReceiver.a().a(this.context);

		// The result of initTMAssistantCallYYBApi is returned unchanged; the callback listener is
		// registered whatever that result is.
		int value = TMAssistantCallYYB_V1.getInstance().initTMAssistantCallYYBApi(context);
		TMAssistantCallYYB_V1.getInstance().registerListener(this.callBackListener);
		return value;
	}

	public int downloadNormalFile(String url, String path, ITMAssistantDownloadClientListener listener)
	{
		int taskId;
		try
		{
			x.a("TMSelfUpdate_SaveUpdateManager", "downloadNormalFile. url=" + url + ". filename=" + path);

			// A fresh Bundle is passed as extra parameters, and the listener is registered on the
			// patch client each time this runs.
			taskId = getPatchClient(listener).startDownloadTask(url, "resource/tm.android.unknown", path, new Bundle());
		} catch (Throwable e) {
			// Any Throwable, including one from getPatchClient, yields -111 instead of a task id.
			taskId = -111;
			e.printStackTrace();
		}

		return taskId;
	}

	public TMAssistantDownloadClient getPatchClient(ITMAssistantDownloadClientListener listener)
	{
		TMLog.i("TMSelfUpdate_SaveUpdateManager", "getPatchClient enter");
		// Unlike getYybDownloadClient, the client is looked up on every call and not cached here.
		TMAssistantDownloadClient client = TMAssistantDownloadManager.getInstance(this.context).getDownloadSDKClient("patch_download_client");

		TMLog.i("TMSelfUpdate_SaveUpdateManager", "getPatchClient. client name:patch_download_client");

		// A null listener is allowed: the client is still returned, with nothing registered.
		if ((client != null) && (listener != null)) {
			client.registerDownloadTaskListener(listener);
		}

		TMLog.i("TMSelfUpdate_SaveUpdateManager", "getPatchClient returnValue(client): " + client);
		TMLog.i("TMSelfUpdate_SaveUpdateManager", "getPatchClient exit");
		return client;
	}

	void onAppStateChanged(int state, int errorCode, String errorMsg)
			throws Exception
	{
		TMLog.i("TMSelfUpdate_SaveUpdateManager", "enter");

		TMLog.i("TMSelfUpdate_SaveUpdateManager", "onAppStateChanged state: " + state + "; errorCode: " + errorCode + "; errorMsg: " + errorMsg);

		// Only ITMSelfUpdateListener instances are told; the statistic is reported after every
		// listener has been called.
		Iterator i = this.listeners.iterator();
		while (i.hasNext()) {
			WeakReference wr = (WeakReference)i.next();
			Object listener = wr.get();
			if (listener == null) {
				TMLog.i("TMSelfUpdate_SaveUpdateManager", "listener == null");
			} else if ((listener instanceof ITMSelfUpdateListener))
				((ITMSelfUpdateListener)listener).onDownloadAppStateChanged(state, errorCode, errorMsg);
		}
		TMLog.i("TMSelfUpdate_SaveUpdateManager", "exit");

		TMLog.i("TMSelfUpdate_SaveUpdateManager", "test0629 state = " + state + ", 100:success, 102:failture");
		reportUpdateState(state, errorCode);
	}

	public void startYybUpdate(Context context, TMAssistantCallYYBParamStruct param, int installYybFlag)
			throws Exception
	{
		TMLog.i("TMSelfUpdate_SaveUpdateManager", "enter");
		TMLog.i("TMSelfUpdate_SaveUpdateManager", "checkQQDownloaderInstalled: " + installYybFlag);

		if (param != null) {
			TMLog.i("TMSelfUpdate_SaveUpdateManager", "param: (param.SNGAppId = " + param.SNGAppId + "; param.taskPackageName = " + param.taskPackageName + "; param.channelId = " + param.channelId + "; param.via = " + param.via + ")");

			// cutEocdMd5 is attached here, so setCutEocdMd5 must be called before the update
			// starts for it to be sent.
			param.cutEocdMd5 = this.cutEocdMd5;
		}

		// Flag 0, the installed value from checkYybInstalled, opens the app detail; any other
		// value adds a download task from app detail.
		if (installYybFlag == 0) {
			TMLog.i("TMSelfUpdate_SaveUpdateManager", "param: (param.SNGAppId = " + param.SNGAppId + "; param.taskPackageName = " + param.taskPackageName + "; param.channelId = " + param.channelId + "; param.via = " + param.via + "),startToAppDetail");

			TMAssistantCallYYB_V1.getInstance().startToAppDetail(context, param, true, true);
		} else {
			TMAssistantCallYYB_V1.getInstance().addDownloadTaskFromAppDetail(param, true, true);
		}
		TMLog.i("TMSelfUpdate_SaveUpdateManager", "exit");
	}

	public void setCutEocdMd5(String cutEocdMd5) {
		this.cutEocdMd5 = cutEocdMd5;
	}

	public void startPreDownloadYyb(boolean bWifiOnly)
	{
		TMLog.i("TMSelfUpdate_SaveUpdateManager", "startPreDownloadYYB enter");

		// Runs later on the handler's looper; PreDownloadYybTask gets this manager and the
		// wifi-only flag.
		this.handler.post(new PreDownloadYybTask(this, bWifiOnly));

		TMLog.i("TMSelfUpdate_SaveUpdateManager", "startPreDownloadYYB exit");
	}

	// Drops collected references, then adds the listener unless it is already registered.
	public boolean registerListener2(Object listener)
	{
		// Returns false only for null; an already registered listener also gets true.
		if (listener != null) {
			Reference ref = null;
			// Removing enqueued references first keeps cleared entries from piling up in the list.
			while ((ref = this.referenceQueue.poll()) != null) {
				this.listeners.remove(ref);
			}

			WeakReference weakref = null;
			Iterator i = this.listeners.iterator();
			while (i.hasNext()) {
				weakref = (WeakReference)i.next();
				// Identity check, so an equal but distinct object is added as a separate entry.
				if (weakref.get() == listener) {
					return true;
				}
			}

			// Registering with the queue is what lets a later call find and remove this entry
			// after its listener is collected.
			this.listeners.add(new WeakReference(listener, this.referenceQueue));
			return true;
		}

		return false;
	}

	public void destroy()
	{
		// yybDownloadClient is not cleared, so a later getYybDownloadClient returns the same
		// client.
		this.listeners.clear();
		TMAssistantCallYYB_V1.getInstance().unregisterListener(this.callBackListener);
		TMAssistantCallYYB_V1.getInstance().destroyQQDownloaderOpenSDK();
	}

	public void startYybDownload()
	{
		// The statistic is recorded on the caller's thread before the task is posted.
		StatReporter.reportParam(24, "108");
		this.handler.post(new YybDownloadTask(this));
	}

	public void startYybInstallIfDownloaded()
	{
		TMLog.i("TMSelfUpdate_SaveUpdateManager", "startYYBInstallIfDownloaded enter");

		this.handler.post(new YybInstallTask(this));

		TMLog.i("TMSelfUpdate_SaveUpdateManager", "startYYBInstallIfDownloaded exit");
	}

	public int startSelfUpdate()
			throws Exception
	{
		TMLog.i("TMSelfUpdate_SaveUpdateManager", "enter");

		// Guards against use before initSelfUpdate, the only method that sets context.
		if (this.context == null) {
			TMLog.e("TMSelfUpdate_SaveUpdateManager", "exception: you must input an application context!");

			throw new Exception("you must input an application or activity context!");
		}

		TMAssistantCallYYBParamStruct param = buildCallParam();
		// 0 means installed; any other value takes the not-installed branch.
		int installYybFlag = checkYybInstalled();

		TMLog.i("TMSelfUpdate_SaveUpdateManager", "checkYYBInstalled flag:" + installYybFlag);

		int value = 0;
		if (installYybFlag == 0)
		{
			com.tencent.tmassistantbase.c.a.a.a().a("b_self_update_sdk_jump_yyb_update", new String[] { "0" });

			value = startYybWithParam(param, installYybFlag);
		}
		else {
			com.tencent.tmassistantbase.c.a.a.a().a("b_self_update_sdk_jump_yyb_update", new String[] { "1" });

			// Not installed: reports, asks for a download task from app detail, then pre-downloads
			// yyb on wifi only; the result stays 0.
			reportUninstallState();

			TMLog.i("TMSelfUpdate_SaveUpdateManager", "yyb  uninstall! param: (param.SNGAppId = " + param.SNGAppId + "; param.taskPackageName = " + param.taskPackageName + "; param.channelId = " + param.channelId + "; param.via = " + param.via + ")");

			startYybUpdate(this.context, param, installYybFlag);

			// getInstance returns this same singleton.
			getInstance().startPreDownloadYyb(true);
			TMLog.i("TMSelfUpdate_SaveUpdateManager", "exit");
		}
		return value;
	}

	public int checkYybInstalled()
			throws Exception
	{
		TMLog.i("TMSelfUpdate_SaveUpdateManager", "enter");
		int flag = TMAssistantCallYYB_V1.getInstance().checkQQDownloaderInstalled();
		if (flag == 0)
			TMLog.i("TMSelfUpdate_SaveUpdateManager", "yybExist: UpdateLogConst.YYB_INSTALLED");
		else {
			TMLog.i("TMSelfUpdate_SaveUpdateManager", "yybExist: UpdateLogConst.YYB_NOT_INSTALL");
		}

		TMLog.i("TMSelfUpdate_SaveUpdateManager", "returnValue: " + flag);
		TMLog.i("TMSelfUpdate_SaveUpdateManager", "exit");
		return flag;
	}

	public void clearListeners() {
		// listeners is created in the constructor, so this check does not trigger for an instance
		// from getInstance.
		if (this.listeners != null)
			this.listeners.clear();
	}

	TMAssistantDownloadClient getYybDownloadClient()
	{
		TMLog.i("TMSelfUpdate_SaveUpdateManager", "enter");
		// Created once; if the manager returns null, the next call tries again.
		// DownloadClientListener is registered only on creation, so once per client.
		if (this.yybDownloadClient == null) {
			// Takes its context from k.a().b() rather than this.context.
			this.yybDownloadClient = TMAssistantDownloadManager.getInstance(com.tencent.tmassistantbase.util.k.a().b()).getDownloadSDKClient("selfUpdateSDK_client_yybupdate");

			TMLog.i("TMSelfUpdate_SaveUpdateManager", "get selfUpdateSDK_client_yybupdate");

			if (this.yybDownloadClient != null) {
				this.yybDownloadClient.registerDownloadTaskListener(this.downloadListener);
			}
		}

		TMLog.i("TMSelfUpdate_SaveUpdateManager", "returnValue(client): " + this.yybDownloadClient);
		TMLog.i("TMSelfUpdate_SaveUpdateManager", "exit");
		return this.yybDownloadClient;
	}

	public void checkYybDownloaded()
	{
		TMLog.i("TMSelfUpdate_SaveUpdateManager", "checkYYBDownloaded enter");

		// The check runs on the handler's looper and reports through notifyDownloadTaskInfo.
		this.handler.post(new YybDownloadChecker(this));

		TMLog.i("TMSelfUpdate_SaveUpdateManager", "checkYYBDownloaded exit");
	}
}
