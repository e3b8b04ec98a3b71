/*
 * Handles events for the patch archive download. Progress and service-invalid events are only
 * logged, and a failed download is reported with its version key and error code. A finished
 * download is unzipped into the patch directory, the zip is deleted, an expected MD5 is stored and
 * the patch is reloaded through PatchManager. The shared mResponse, set by PatchUpdateCallback
 * before the download starts, supplies the report keys and the MD5.
 */
package com.tencent.tmselfupdatesdk.patch;

import com.tencent.tmassistantbase.aidl.TMAssistantDownloadTaskInfo;
import com.tencent.tmassistantbase.common.download.ITMAssistantDownloadClientListener;
import com.tencent.tmassistantbase.common.download.TMAssistantDownloadClient;
import com.tencent.tmassistantbase.util.DownloadFileUtil;
import com.tencent.tmassistantbase.util.SdkLog;
import com.tencent.tmassistantbase.util.TMLog;
import com.tencent.tmselfupdatesdk.SaveUpdateManager;
import com.tencent.tmselfupdatesdk.util.ReportUtil;
import com.tencent.tmselfupdatesdk.util.ZipUtil;
import com.tencent.yybsdk.apkpatch.file.FileUtils;

class PatchDownloadCallback implements ITMAssistantDownloadClientListener {
	final PatchManager mPatchManager;
	PatchDownloadCallback(PatchManager patchManager){
		mPatchManager = patchManager;
	}
	/**
	 * 下载任务进度通知
	 * @param client 任务的下载对象
	 * @param url 下载地址
	 * @param receiveDataLen 已下载长度
	 * @param totalDataLen 总长度
	 */
	@Override
	public void OnDownloadSDKTaskProgressChanged(TMAssistantDownloadClient client,
			String url, long receiveDataLen, long totalDataLen) {
		TMLog.i("PatchManager",
				  "mSelfPatchDownloadCallback >> OnDownloadSDKTaskProgressChanged enter");
		TMLog.i("PatchManager",
				  "client: " + client + "; url: " + url
						  + "; receiveDataLen: " + receiveDataLen + "; totalDataLen: " + totalDataLen
		);
		TMLog.i("PatchManager",
				  "mSelfPatchDownloadCallback >> OnDownloadSDKTaskProgressChanged exit");
	}
	/**
	 * 任务状态改变通知
	 * @param client 任务的下载对象
	 * @param url 下载地址
	 * @param state 任务状态, 4为成功, 5为失败
	 * @param errorCode 错误码
	 * @param errorMsg 错误信息
	 */
	@Override
	public void OnDownloadSDKTaskStateChanged(TMAssistantDownloadClient client,
			String url, int state, int errorCode, String errorMsg) {
		TMLog.i("PatchManager",
				  "mSelfPatchDownloadCallback >> OnDownloadSDKTaskStateChanged.");
		TMLog.i("PatchManager",
				  "mSelfPatchDownloadCallback >> clientKey:" + client + ",state:"
						  + state + ",url:" + url);
		if (state == 4) {
			SdkLog.info("PatchManager", "sdk更新包下载成功！");
			// When no server response has been recorded, the literal string "null" is reported in
			// place of a version key such as "3011-5".
			ReportUtil.report("downloadPatchSuccess", true, mPatchManager.mResponse!=null?mPatchManager.buildVersionKey(mPatchManager.mResponse.patchSdkVersion,mPatchManager.mResponse.patchBuilderNum):"null");
			TMAssistantDownloadTaskInfo taskState = null;
			try {
				// The client is fetched again from SaveUpdateManager instead of using the client
				// argument; if that returns null, the unzip and reload are skipped without any
				// report.
				TMAssistantDownloadClient downloadClient = SaveUpdateManager.getInstance().getPatchClient(null);
				if (null != downloadClient) {
					// A null task state makes the following dereference throw, and the catch below
					// reports that as unzipPatchFailed.
					taskState = downloadClient.getDownloadTaskState(url);
					// 解压文件
					boolean unzipSucceeded = true;
					// 解压缩. 覆盖原patch
					SdkLog.info("PatchManager", "开始解压拷贝文件. form:"+taskState.mSavePath + ". to:"+mPatchManager.getPatchFilePath());
					// Only the patch.dex entry is extracted into getPatchDir, so it lands at
					// getPatchFilePath and overwrites any earlier patch; the boolean result is
					// used only for the log line below.
					unzipSucceeded = ZipUtil.unzip(taskState.mSavePath, mPatchManager.getPatchDir(), "patch.dex");
					// 删除下载的压缩包
					FileUtils.deleteFile(taskState.mSavePath);
					
					// The MD5 must be stored before the reload, because loadPatchFromFile deletes
					// the file and gives up when the stored value differs from the file's own MD5;
					// the fallback stores the extracted file's MD5, so that check then matches.
					SdkLog.info("PatchManager", "解压拷贝文件"+(unzipSucceeded?"成功":"失败"));

					/* 更新本地缓存的md5  */
					if(mPatchManager.mResponse != null && mPatchManager.mResponse.patchMD5 != null){
						mPatchManager.saveString("key_patch_md5", mPatchManager.mResponse.patchMD5);
					} else { // 如果获取不到MD5. 则记入本地包自身的MD5
						mPatchManager.saveString("key_patch_md5", DownloadFileUtil.getFileMd5(mPatchManager.getPatchFilePath()));
					}
					// 重新加载本地补丁
					if(mPatchManager.mContext!=null){
						// The reload is skipped if getPatchInfo never set a context, and
						// loadPatchFromFile itself returns null at once when another load is
						// already running.
						mPatchManager.loadPatchFromFile(mPatchManager.mContext);
					}
				}
			} catch (Throwable t) {
				// Catching Throwable keeps any failure in unzipping, hashing or loading from
				// reaching the download client that invoked this listener; it is reported instead.
				SdkLog.warn("PatchManager", "热更新包下载成功，但是解压拷贝文件出错.");
				ReportUtil.report("unzipPatchFailed",true, mPatchManager.mResponse!=null?mPatchManager.buildVersionKey(mPatchManager.mResponse.patchSdkVersion,mPatchManager.mResponse.patchBuilderNum):"null");
				t.printStackTrace();
			}
		} else if (state == 5) {
			SdkLog.info("PatchManager", "sdk更新包下载失败！errorCode="+errorCode+". errorMsg="+errorMsg);
			ReportUtil.report("downloadPatchFailed",true, new String[]{mPatchManager.mResponse!=null?mPatchManager.buildVersionKey(mPatchManager.mResponse.patchSdkVersion,mPatchManager.mResponse.patchBuilderNum):"null",errorCode+""});
		}
		TMLog.i("PatchManager",
				  "mSelfPatchDownloadCallback >> OnDownloadSDKTaskStateChanged exit");
	}
	/**
	 * 服务无效通知
	 * @param client 任务的下载对象
	 */
	@Override
	public void OnDwonloadSDKServiceInvalid(TMAssistantDownloadClient client) {
		TMLog.i("PatchManager",
				  "mSelfPatchDownloadCallback >> OnDwonloadSDKServiceInvalid");
	}
}
