/*
 * Keeps one process-wide patch state. It loads a downloaded dex from the app's private tmsdkpatch
 * directory into its own class loader, returns it from getPatchInfo, and decides when to ask the
 * server for a newer one. getPatchInfo must run first, since it sets mContext, which every
 * preference helper and path getter dereferences. mUpdating ensures only one load runs at a time,
 * and each load checks the file's MD5 against key_patch_md5. Throttling uses per-day counters and
 * the last success time in preferences; versions that failed at runtime are kept in SettingStore
 * so PatchUpdateCallback skips them.
 */
package com.tencent.tmselfupdatesdk.patch;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.tencent.tmassistantbase.common.SdkConfig;
import com.tencent.tmassistantbase.common.SettingStore;
import com.tencent.tmassistantbase.common.download.ITMAssistantDownloadClientListener;
import com.tencent.tmassistantbase.jce.GetHotSdkUpdateResponse;
import com.tencent.tmassistantbase.network.NetworkMonitor;
import com.tencent.tmassistantbase.util.DownloadFileUtil;
import com.tencent.tmassistantbase.util.GlobalUtil;
import com.tencent.tmassistantbase.util.SdkLog;
import com.tencent.tmselfupdatesdk.entry.TMSelfUpdateManagerImpl;
import com.tencent.tmselfupdatesdk.util.ReflectUtil;
import com.tencent.tmselfupdatesdk.util.ReportUtil;
import com.tencent.yybsdk.apkpatch.file.FileUtils;

import dalvik.system.DexClassLoader;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

public class PatchManager {
	/* 日志TAG */
	private static final String TAG = "PatchManager";
	
	/** 每天最大拉取次数 */
	private final static int maxRequestTimesPerDay = SdkConfig.DEBUG ? 100000 : 3;
	
	/** 补丁指定的入口类 */
	private static final String entryClassName = TMSelfUpdateManagerImpl.class.getName();
	
	/** 单例实例 */
	private static PatchManager sInstance;
	
	/** 上下文 */
	Context mContext;
	
	/** 补丁包信息 */
	PatchInfo mPatchInfo = null;

	/** 是否正在加载中 */
	volatile boolean mUpdating = false;

	/** 拉取回调 */
	private PatchRequestCallback mUpdateCallback = new PatchUpdateCallback(this);
	
	/** 下载回调 */
	ITMAssistantDownloadClientListener mDownloadCallback = new PatchDownloadCallback(this);
	
	/** 返回数据 */
	GetHotSdkUpdateResponse mResponse;

	private String mDefaultPatchUrl = "http://cdn.example/sdk/patch.zip";

	/** 空构造 */
	private PatchManager() {}
	
	/** 加载指定的补丁 */
	PatchLoaderInfo loadPatch(Context context, PatchInfo patchInfo){
		long startTime = System.currentTimeMillis();
		SdkLog.info(TAG, "loadPatch start.. context=" + context +". patchInfo=" + patchInfo);
		ClassLoader currentClassLoader = context.getApplicationContext().getClassLoader();
		PatchLoaderInfo patchLoaderInfo  = null;
		try {
			// 检查目录, 不存在则创建. dalvik.system.DexClassLoader会去构造odex文件
			File dexOptimizeDir = new File(patchInfo.optimizedDir);
			if(!dexOptimizeDir.exists() || !dexOptimizeDir.isDirectory()){
				dexOptimizeDir.mkdirs();
			}
			patchLoaderInfo = new PatchLoaderInfo();
			
			/* 修补包单独使用独立的classloader加载, parent为宿主classloader的parent,
			 * 避免优先加载宿主中的同名类 */
			patchLoaderInfo.classLoader = new DexClassLoader(patchInfo.dexPath, patchInfo.optimizedDir, patchInfo.libraryPath, currentClassLoader.getParent());
			
			// 获取指定的入口类. 如果获取不到将抛出  classNotFound 异常
			patchLoaderInfo.entryClass = patchLoaderInfo.classLoader.loadClass(entryClassName);
			
			SdkLog.info(TAG, "patchLoaderInfo.entryClass="+patchLoaderInfo.entryClass);

			/* 获取sdk名称及版本信息 */
			SdkLog.info(TAG,"patchLoaderInfo.entryClass.getInstance="+ReflectUtil.on(patchLoaderInfo.entryClass).call("getInstance").get());


			patchInfo.sdkName = (String)ReflectUtil.on(patchLoaderInfo.entryClass).call("getInstance").call("getSDKName").get();
			patchInfo.sdkVersionName = (String)ReflectUtil.on(patchLoaderInfo.entryClass).call("getInstance").call("getSDKVersionName").get();
			patchInfo.versionCode = (Integer)ReflectUtil.on(patchLoaderInfo.entryClass).call("getInstance").call("getSDKVersionCode").get();
			patchInfo.buildNo = (Integer)ReflectUtil.on(patchLoaderInfo.entryClass).call("getInstance").call("getSDKBuildNo").get();
			
			long endTime = System.currentTimeMillis();
			
			Log.e(TAG, "loadPatch success.. context=" + context+". cost time:"+(endTime - startTime)+"ms. patchInfo=" + patchInfo );
			ReportUtil.report("loadPatchSuccess", true, buildVersionKey(patchInfo.versionCode, patchInfo.buildNo));
			
			return patchLoaderInfo;
		} catch (Throwable  e) {
			// Any failure, including a missing entry class or getter, deletes the dex so
			// hasLocalPatch is false next time, and returns null; the report uses whatever version
			// fields were filled before the failure.
			Log.e(TAG, "loadPatch exception.. context=" + context + ". patchInfo="+patchInfo);
			FileUtils.deleteFile(patchInfo.dexPath);
			ReportUtil.report("loadPatchException", true, buildVersionKey(patchInfo.versionCode, patchInfo.buildNo));
			e.printStackTrace();
			return null;
			
		} 
	}
	
	/** 获取单例 */
	public synchronized static PatchManager getInstance(){
		if(sInstance == null){
			sInstance = new PatchManager();
		}
		return sInstance;
	}
	
	/** 便捷方法 - addExceptionVersion */
	private void addExceptionVersion(int versionCode, int buildNo){
		// Keys are stored as one pipe-separated string, e.g. adding 3011-5 to "3010-2" stores
		// "3010-2|3011-5"; the contains check keeps duplicates out, so runPatchException is
		// reported only the first time.
		List versions = getExceptionVersions();
		String newException = buildVersionKey(versionCode, buildNo);
		if(!versions.contains(newException)){
			String newVersions = SettingStore.getInstance().getString("key_exception_hot_sdk_versions", "");
			if(!TextUtils.isEmpty(newVersions)){
				newVersions +="|"+newException;
				SettingStore.getInstance().putString("key_exception_hot_sdk_versions", newVersions);
			}else{
				SettingStore.getInstance().putString("key_exception_hot_sdk_versions", newException);
			}
			ReportUtil.report("runPatchException", true, newException);
		}
	}
	
	/** 保存键值对到prefer中 */
	private void saveInt(String key, int value){
		// All preference helpers open the same "TMSDKPrefer" file through mContext and commit
		// synchronously; they throw if mContext is still null.
		SharedPreferences sp = mContext.getSharedPreferences("TMSDKPrefer", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		editor.putInt(key, value);
		editor.commit();
	}
	
	/** 保存键值对到prefer中 */
	void saveLong(String key, long value){
		SharedPreferences sp = mContext.getSharedPreferences("TMSDKPrefer", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		editor.putLong(key, value);
		editor.commit();
	}
	
	/** 保存键值对到prefer中 */
	void saveString(String key, String value){
		SharedPreferences sp = mContext.getSharedPreferences("TMSDKPrefer", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		editor.putString(key, value);
		editor.commit();
	}
	
	/** 从prefer中获取键值对 */
	private int getInt2(String key, int def){
		SharedPreferences sp = mContext.getSharedPreferences("TMSDKPrefer", Context.MODE_PRIVATE);
		return sp.getInt(key, def);	
	}
	
	/** 从prefer中获取键值对 */
	private long getLong2(String key, long def){
		SharedPreferences sp = mContext.getSharedPreferences("TMSDKPrefer", Context.MODE_PRIVATE);
		return sp.getLong(key, def);	
	}
	
	/** 从prefer中获取键值对 */
	private String getString2(String key, String def){
		SharedPreferences sp = mContext.getSharedPreferences("TMSDKPrefer", Context.MODE_PRIVATE);
		return sp.getString(key, def);	
	}
	
	/** 从本地的路径下加载patch */
	final PatchInfo loadPatchFromFile(Context context){
		// Returns a PatchInfo only when the load ran on the calling thread; it returns null when a
		// load is already running, the MD5 check fails or loading fails, and also on the main
		// thread, where PatchLoadTask fills mPatchInfo later.
		SdkLog.info(TAG, "loadPatchFromFile..");
		// The check and the set share the lock so two threads cannot both start a load; every
		// return path below clears the flag except the main-thread one, where PatchLoadTask clears
		// it.
		synchronized(this){
			if(mUpdating){
				SdkLog.warn(TAG, "更新包已在加载中.. 暂时返回null");
				return null;
			}else{
				mUpdating = true;
			}
		}
		PatchInfo patchInfo = new PatchInfo();
		patchInfo.dexPath = getPatchFilePath();

		// 判定本地的补丁包MD5是否与服务器记录的一致. 否则有可能是错误的补丁包
		String localMD5 = DownloadFileUtil.getFileMd5(patchInfo.dexPath);
		String serverMd5 = getString2("key_patch_md5", "");
		SdkLog.info(TAG, "localMD5="+localMD5+"\nserverMd5="+serverMd5);
		// On a mismatch the file is deleted, so hasLocalPatch stays false until a new download
		// replaces it.
		if(!serverMd5.equalsIgnoreCase(localMD5)){
			SdkLog.warn(TAG, "更新包MD5与服务器下发的MD5不匹配，删除本地包，返回空.");
			FileUtils.deleteFile(patchInfo.dexPath);
			mUpdating = false;
			ReportUtil.report("loadPatchFailWrongMd5", true, new String[]{localMD5, serverMd5});
			return null;
		}
		
		/**  dex优化结果输出目录. 私有应用目录下的tmsdkpatch文件夹下的oat目录  */
		patchInfo.optimizedDir = context.getDir("tmsdkpatch", Context.MODE_PRIVATE).getAbsolutePath()+File.separator+"oat";
		if(Looper.getMainLooper() != Looper.myLooper()){
			patchInfo.loaderInfo = loadPatch(context, patchInfo);
			if(patchInfo.loaderInfo != null){
				mPatchInfo = patchInfo;
				mUpdating = false;
				SdkLog.info(TAG, "loadPatchFromFile. succeed! mPatchInfo="+mPatchInfo);
				return mPatchInfo;
			}else{
				mUpdating = false;
				return null;
			}
		}else{
			SdkLog.info(TAG, "current is main thread. load patch in a new thread..");
			
			new Thread(new PatchLoadTask(this,patchInfo,context)).start();
			return null;
		}
		
	}

	/**
	 * Key used in reports, in the exception list and for the daily usage check, e.g. versionCode
	 * 3011 and buildNo 5 give "3011-5".
	 */
	String buildVersionKey(int versionCode, int buildNo){
		return versionCode + "-" + buildNo;
	}
	
	/** 从服务端拉取补丁包 */
	final void refreshPatchFromNetwork(Context context){
		SdkLog.info(TAG, "refreshPatchFromNetwork. 拉取更新包信息..");
		// 记录当天的拉取次数
		if(!getString2("key_last_request_patch_day", "").equals(getToday())){
			saveString("key_last_request_patch_day", getToday());
			saveInt("key_today_request_patch_times", 1);
		}else{
			int dailyTimes = getInt2("key_today_request_patch_times", 0);
			saveInt("key_today_request_patch_times", dailyTimes + 1);
		}

	    // 从服务端获取更新包信息
		if(mRequester == null){
			mRequester = new PatchRequester();
			mRequester.setCallback(mUpdateCallback);
		}
		mRequester.requestPatch(mPatchInfo);
		
	}
	
	/**
	 * The ThreadLocal gives each thread its own SimpleDateFormat, which is not safe to share
	 * between threads; getToday's result is only stored and compared for equality with stored day
	 * strings.
	 */
	public static ThreadLocal dateFormat = new DateFormatHolder();
	public static String getToday(){
		Date now = new Date();
		return ((SimpleDateFormat)dateFormat.get()).format(now);
	}
	
	
	private PatchRequester mRequester;

	/** 手机里是否已经有patch下载成功了 */
	private boolean hasLocalPatch(){
		return new File(getPatchFilePath()).exists();
	}
	
	/** 补丁请求是否满足条件 */
	private boolean canRequestPatch(){
		// 没有网络时不拉取
		if(!NetworkMonitor.isNetworkActive()){
			SdkLog.warn(TAG, "不满足拉取更新条件，没有网络.");
			return false;
		}
		// The limits apply only when the stored request day is today; on a new day, or before any
		// request, only the network check can refuse.
		String today = getString2("key_last_request_patch_day", "");
		if(today.equals(getToday())){
			int dailyTimes = getInt2("key_today_request_patch_times", 0);
			long lastRequestTime = getLong2("key_last_request_patch_success_time", 0);
			// Example: a successful request at 10:00 blocks further ones until just after 10:10,
			// since the gap must exceed 600000 ms.
			if((System.currentTimeMillis() - lastRequestTime) <= 10*60*1000){ // 10分钟内拉取成功过
				if(SdkConfig.DEBUG){
					SdkLog.warn(TAG, "不满足拉取更新条件，距离上一次拉取成功间隔不到："+10+"分钟. 当前时间间隔："+(System.currentTimeMillis() - lastRequestTime)/1000/60+"分钟");
				}
				return false;
			}
			if(dailyTimes >= maxRequestTimesPerDay){ // 当日最大拉取次数
				if(SdkConfig.DEBUG){
					SdkLog.warn(TAG, "不满足拉取更新条件，当天已拉取次数："+dailyTimes+". 当天最大可拉取次数："+maxRequestTimesPerDay);
				}
				return false;
			}

		}
		return true;
		
	}

	/** 在此手机上发生过异常的版本 */
	final List getExceptionVersions(){
		// split takes a regex, so the pipe is escaped; Arrays.asList returns a fixed-size list
		// that callers here only query with contains.
		return Arrays.asList(SettingStore.getInstance().getString("key_exception_hot_sdk_versions", "").split("\\|"));
	}
	
	/** 获取补丁包
	 *  子线程执行耗时操作*/
	public PatchInfo getPatchInfo(Context context){
		if(SdkConfig.DEBUG){
			SdkLog.info(TAG, "PatchManager >> getPatchInfo called..");
		}

		// Must come before the helpers below, since hasLocalPatch, the path getters and the
		// preference methods all read mContext.
		mContext = context;
		
		/**
		 * 初始化全局上下文.
		 */
		GlobalUtil.getInstance().setContext(mContext);
		
		// 如果本地已有下载好的包，则加载
		if(hasLocalPatch() && mPatchInfo == null){
			// A local patch is loaded once per process and then reused; on the main thread this
			// assigns null and the background load sets mPatchInfo for a later call.
			SdkLog.info(TAG, "更新包已存在，加载本地包. path:" + getPatchFilePath());
			mPatchInfo = loadPatchFromFile(context);
		}
		
		// 返回
		if(mPatchInfo == null ||   mPatchInfo.hasException || mPatchInfo.rolledBack){ 
			// 产生异常异常或者不存在补丁包. 则使用函数内的代码
			if(mPatchInfo == null){
				SdkLog.info(TAG, "更新包信息为空，返回null.");
			}else if(mPatchInfo.hasException){
				SdkLog.info(TAG, "更新包信息不为空，但发生过异常，返回null.");
			}else{
				SdkLog.info(TAG, "更新包信息不为空，但已被回滚，返回null.");
			}
			// Dropping a patch flagged by markPatchRolledBack or by a server rollback makes
			// callers use the built-in code; a later call reloads from file only if one still
			// exists.
			mPatchInfo = null;
		}

		// The server check runs on a background thread whenever throttling allows, whether or not
		// a patch is being returned.
		if(canRequestPatch()){
			new Thread(new PatchCheckTask(this,context)).start();
		}
		
		SdkLog.info(TAG, "PatchManager >> getPatchInfo return " + mPatchInfo);
		Log.i(TAG, "当前使用的SDK版本号【"+ (mPatchInfo!=null?mPatchInfo.versionCode:3010)+"】, BuildNo:"+ (mPatchInfo!=null?mPatchInfo.buildNo:33));

		return mPatchInfo;
	}

	/** 使指定的补丁包失效 */
	public void markPatchRolledBack(PatchInfo patchInfo){
		// The flag makes the next getPatchInfo drop this patch, the recorded key keeps
		// PatchUpdateCallback from downloading it again, and deleting the dex stops it being
		// loaded on the next start.
		patchInfo.hasException = true;
		addExceptionVersion(patchInfo.versionCode, patchInfo.buildNo);

		FileUtils.deleteFile(patchInfo.dexPath);
	}
	
	/** 当天未上报过时, 上报补丁的使用情况 */
	public void requestPatchDownload(PatchInfo patchInfo, String url){
		String today = getToday();
		// The SettingStore entry under the version key holds a day string; the task starts unless
		// that entry already records today.
		if(!today.equals(SettingStore.getInstance().getString(buildVersionKey(patchInfo.versionCode, patchInfo.buildNo),""))){
			new Thread(new PatchDailyUsageTask(this,today,patchInfo,url)).start();;
		}
	}
	
	/** 获取补丁文件的路径. 补丁保存在宿主应用的/data/data/包名/app_tmsdkpatch目录下  */
	public String getPatchFilePath(){
		return mContext.getDir("tmsdkpatch", Context.MODE_PRIVATE).getAbsolutePath()+File.separator+"patch.dex";
	}
	/** 获取补丁文件基路径. 补丁保存在宿主应用的/data/data/包名/app_tmsdkpatch目录下  */
	public String getPatchDir(){
		return mContext.getDir("tmsdkpatch", Context.MODE_PRIVATE).getAbsolutePath();
	}

}
