/*
 * Runs PatchManager.loadPatch on a worker thread when loadPatchFromFile was called on the main
 * thread, and publishes the result as the current patch only on success.
 */
package com.tencent.tmselfupdatesdk.patch;

import android.content.Context;

import com.tencent.tmassistantbase.util.SdkLog;

class PatchLoadTask implements Runnable {
	final PatchManager mPatchManager;
	/** 待加载的补丁包信息 */
	final PatchInfo mPatchInfo;
	/** 上下文 */
	final Context mContext;
	PatchLoadTask(PatchManager patchManager, PatchInfo patchInfo, Context context){
		mPatchManager = patchManager;
		mPatchInfo = patchInfo;
		mContext = context;
	}
	@Override
	public void run() {
		mPatchInfo.loaderInfo = mPatchManager.loadPatch(mContext, mPatchInfo);
		if(mPatchInfo.loaderInfo != null){
			mPatchManager.mPatchInfo = mPatchInfo;
			SdkLog.info("PatchManager", "loadPatchFromFile in new thread succeed! mPatchInfo="+mPatchManager.mPatchInfo);
		}
		// Cleared on both outcomes, releasing the in-progress guard that loadPatchFromFile set
		// before starting this thread.
		mPatchManager.mUpdating = false;
		
		
	}
}
