/*
 * Handles the server's reply to a patch request. It records the success time used for throttling,
 * decides whether to download for ret 0, removes the current patch and reinitialises the update
 * manager for ret 1, and ignores ret 2 and other codes. Failed requests are only logged. Downloads
 * go through SaveUpdateManager with PatchManager's download listener, so the outcome reaches
 * PatchDownloadCallback, which reads the response stored here.
 */
package com.tencent.tmselfupdatesdk.patch;

import com.tencent.tmassistantbase.jce.GetHotSdkUpdateResponse;
import com.tencent.tmassistantbase.network.NetworkMonitor;
import com.tencent.tmassistantbase.util.DownloadFileUtil;
import com.tencent.tmassistantbase.util.SdkLog;
import com.tencent.tmselfupdatesdk.SaveUpdateManager;
import com.tencent.tmselfupdatesdk.TMSelfUpdateManager;
import com.tencent.tmselfupdatesdk.util.ReportUtil;
import com.tencent.yybsdk.apkpatch.file.FileUtils;

class PatchUpdateCallback implements PatchRequestCallback {
	final PatchManager mPatchManager;
	PatchUpdateCallback(PatchManager patchManager){
		mPatchManager = patchManager;
	}
	/**
	 * 拉码请求失败时的回调接口
	 * */
	@Override
	public void onRequestFailed(int errorCode) {
		SdkLog.warn("PatchManager", "PatchManager >> mUpdateCallback.onRequestFailed. errorCode=" + errorCode);
	}
	/**
	 * 拉码请求成功时的回调接口
	 * @param response 服务器固定返回结构体 */
	@Override
	public void onRequestSucceed(GetHotSdkUpdateResponse response) {
		SdkLog.info("PatchManager", "PatchManager >> mUpdateCallback.onRequestSucceed.");
		// Saved for every reply, including null or no-patch ones, so canRequestPatch waits ten
		// minutes after any successful round trip.
		mPatchManager.saveLong("key_last_request_patch_success_time", System.currentTimeMillis());
		if(response != null){
			switch(response.ret){
				case 0:
					SdkLog.info("PatchManager", "PatchManager >> mUpdateCallback.onRequestSucceed. RET_HAS_PATCH. \npatchUrl="+response.patchUrl+"\npatchSdkVersion="+response.patchSdkVersion+"\npatchBuilderNum="+response.patchBuilderNum+"\npatchSize="+response.patchSize+"\nnetType="+response.netType+"\npatchMD5="+response.patchMD5);
					// Stored before the download starts because PatchDownloadCallback needs its
					// MD5 and version when the file arrives.
					mPatchManager.mResponse = response;
					ReportUtil.report("getPatchSuccess", true, mPatchManager.buildVersionKey(mPatchManager.mResponse.patchSdkVersion, mPatchManager.mResponse.patchBuilderNum));
					// Because && binds tighter than ||, this reads as (a patch is loaded and the
					// offered version is not newer) or the offered version is at most 3010; e.g.
					// offering 3011 with 3012 loaded is skipped, and 3010 is skipped even with no
					// patch loaded.
					if(mPatchManager.mPatchInfo != null && mPatchManager.mResponse.patchSdkVersion <= mPatchManager.mPatchInfo.versionCode || mPatchManager.mResponse.patchSdkVersion <= 3010){
						SdkLog.warn("PatchManager",
								"返回的补丁包版本小于或等于当前版本，不下载补丁！");
						ReportUtil.report("giveupPatchDownloadForLowVersion",true, mPatchManager.buildVersionKey(mPatchManager.mResponse.patchSdkVersion, mPatchManager.mResponse.patchBuilderNum));
					} else if(NetworkMonitor.isWifi() || (mPatchManager.mResponse.netType & 0x07) != 0){ // 当前为wifi, 或者配置支持非wifi环境下载
						if(!mPatchManager.getExceptionVersions().contains(mPatchManager.buildVersionKey(mPatchManager.mResponse.patchSdkVersion, mPatchManager.mResponse.patchBuilderNum))){ // 没有在同版本下发生过异常
							ReportUtil.report("startPatchDownload",true, mPatchManager.buildVersionKey(mPatchManager.mResponse.patchSdkVersion, mPatchManager.mResponse.patchBuilderNum));
							{
								final String url = response.patchUrl;
								String fileName = DownloadFileUtil.getFileNameFromUrl(url);
								SdkLog.info("PatchManager", "url="+url+". fileName="+fileName);

								// 检查本地是否已经存有文件. 有则直接调用onDownloadSDKTaskStateChanged
								int errorCode = SaveUpdateManager.getInstance().downloadNormalFile(url, fileName, mPatchManager.mDownloadCallback);
								// A return of 4 is treated like the success state, so the listener
								// is called directly to unzip and load the file that is already
								// present.
								if(4 == errorCode){
									SdkLog.info("PatchManager", "PatchManager >> mUpdateCallback.onRequestSucceed. 更新包已存在。");
									mPatchManager.mDownloadCallback.OnDownloadSDKTaskStateChanged(SaveUpdateManager.getInstance().getPatchClient(null), url, 4, 0 ,"");
								}

								
							}
						}else{
							SdkLog.info("PatchManager", "当前补丁在此手机上发生过异常，不下载补丁.");
							ReportUtil.report("giveupPatchDownloadForException",true, mPatchManager.buildVersionKey(mPatchManager.mResponse.patchSdkVersion, mPatchManager.mResponse.patchBuilderNum));
						}
					}else{
						SdkLog.info("PatchManager", "当前无wifi，后台下发的配置为"+ mPatchManager.mResponse.netType+". 不下载补丁.");
						ReportUtil.report("giveupPatchDownloadForNettype",true, new String[]{mPatchManager.buildVersionKey(mPatchManager.mResponse.patchSdkVersion,  mPatchManager.mResponse.patchBuilderNum),NetworkMonitor.getNetType().name(),  mPatchManager.mResponse.netType+""});
					}
					break;
				case 2:
					SdkLog.info("PatchManager", "PatchManager >> mUpdateCallback.onRequestSucceed. RET_NO_PATCH.");
					break;
				case 1:
					SdkLog.info("PatchManager", "PatchManager >> mUpdateCallback.onRequestSucceed. RET_ROLLBACK.");
					
					// Deleting the file makes hasLocalPatch false, and the rolledBack flag makes
					// the next getPatchInfo drop the patch held in memory.
					FileUtils.deleteFile(mPatchManager.getPatchFilePath());  // 删除旧包.

					if(mPatchManager.mPatchInfo != null){
						mPatchManager.mPatchInfo.rolledBack = true;
					}
					TMSelfUpdateManager.getInstance().reInit();
					ReportUtil.report("revertPatchSuccess", true, mPatchManager.mResponse!=null?mPatchManager.buildVersionKey(mPatchManager.mResponse.patchSdkVersion, mPatchManager.mResponse.patchBuilderNum):"null");
					break;
				default:
					break;
			}
		}
	}
}
