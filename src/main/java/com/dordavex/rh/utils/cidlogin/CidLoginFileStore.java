/*
 * Saves one CidLoginUser to external storage as Gson JSON passed through EncodeUtils.encode. The
 * constructor fixes the directory (base path plus appId) and a timestamped file name, creating the
 * directory if needed. saveUser first deletes every file in that directory that CidFileFilter
 * accepts, then writes the new file. After a successful save, the directory therefore holds only
 * one file with this rhAppId prefix.
 */
package com.dordavex.rh.utils.cidlogin;

import android.os.Environment;
import android.util.Log;

import com.google.gson.Gson;
import com.dordavex.rh.utils.EncodeUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class CidLoginFileStore {

	//存储文件夹
	private String baseDir = Environment.getExternalStorageDirectory()
			.getAbsolutePath() + "/sampleapp/CFile/";
	//存储的文件名前缀
	private String filePrefix = "cid"; 
	//存储路径
	private String filePath;

	String rhAppId ;
	
	
	public CidLoginFileStore(String appId,String rhAppId) {
		baseDir = baseDir + appId + File.separator;
		this.rhAppId = rhAppId;
		File dir = new File(baseDir);
		if (!dir.exists()) {
			dir.mkdirs();
		}
		// Example: rhAppId "9" at millis 1000 gives the name "cid9_1000". The name is fixed here,
		// so repeated saves from one instance overwrite the same path.
		filePrefix +=rhAppId+"_"+System.currentTimeMillis();
		filePath = baseDir + filePrefix;
		Log.v("blend","CidLoginFileManage");
	}

	private void deleteOldFiles(){
		Log.v("blend",baseDir);
		File dir = new File(baseDir);
		File[] array = dir.listFiles(new CidFileFilter(this)) ;
		for(int i =0 ; i < array.length; i++){
			boolean b = array[i].delete();
			Log.v("blend",array[i]+"------"+b);
		}
	}

	private void writeFile(String path, String content) throws IOException {
		FileOutputStream fos = new FileOutputStream(path);
		fos.write(content.getBytes());
		fos.close();
	}

	public void saveUser(CidLoginUser user) {
		if(user==null)return ;
		try {
			Log.v("blend","del:before");
			// The deletion must run before the write, because the new file also starts with "cid"
			// plus rhAppId and would otherwise be deleted too.
			deleteOldFiles();
			Log.v("blend","del:after");
			String json  = new Gson().toJson(user);
			String s = EncodeUtils.encode(json.getBytes());
			writeFile(filePath,s);
		}catch (Exception e){
			e.printStackTrace();
		}
	}
	
}
