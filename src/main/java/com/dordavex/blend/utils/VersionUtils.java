/*
 * Unrelated static helpers: dp and px conversion from display density, timestamps and date
 * strings, reading channel and version values from a properties asset or a storage file, Gson list
 * parsing, a timed view overlay and drawable bounds, regex extraction and validation, package
 * queries, and APK download and install through DownloadManager and view intents. No fields are
 * shared, and each method depends only on its arguments, the Context it is given and device state.
 * Most methods catch exceptions themselves and return a default, null or false instead of
 * propagating them.
 */
package com.dordavex.blend.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.EditText;
import android.widget.Toast;

import com.dordavex.blend.config.AppConfig;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Properties;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 工具类
 */
public class VersionUtils {

	/**  
	 * 将dp转换为与之相等的px  
	 */ 
	public static int dpToPx(final Context context, final float dp) {
		// Adding 0.5 before the int cast rounds to nearest for positive values: density 2.0 and
		// 10.3 dp give 21.1, so 21 px.
		return (int) (context.getResources().getDisplayMetrics().density * dp + 0.5f);
	}

	/**
	 * 获取当前时间戳
	 * @return 
	 */
	public static String getTimestamp() {
		// Whole seconds since the epoch; the integer division drops the milliseconds.
		long timestamp = System.currentTimeMillis() / 1000;
		return String.valueOf(timestamp);
	}

	/** 
	 * 获取Asset渠道名 
	 *  
	 * @return 
	 */  
	public static String getAgent(Context context) {  
		String agent = "49app";
		
		Properties props = new Properties();
		try {
			props.load(context.getAssets().open("dordavex.properties"));
			// The default survives only if loading the asset throws; if the asset loads without an
			// agent key, getProperty returns null and null is returned.
			agent = props.getProperty("agent");
		} catch (IOException e) {
			e.printStackTrace();
		}
		return agent;  
	}

	/**
	 * 读取渠道标识，不依赖于Asset，而是从文件中读取
	 * @param context
	 * @param agent
	 * @return
	 */
	public static String getAppboxAgent(Context context, String agent) {
		String storagePath = "";
		// Without mounted external storage the app's cache directory becomes the base, so the same
		// relative path is tried there.
		if (!Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			storagePath = context.getCacheDir().getAbsolutePath();
		} else {
			storagePath = Environment.getExternalStorageDirectory()
					.getAbsolutePath();
		}
		final String downloadPath = storagePath + File.separator + "49app";
		final String versionFile = downloadPath + File.separator + "hzagent.txt";
		File file = new File(versionFile);
		if (file.exists()) {
			// The buffer is sized from the file length and filled with one read, and the bytes are
			// decoded below with the platform default charset.
			final byte[] buffer = new byte[(int) file.length()];
			FileInputStream fis = null;
			try {
				fis = new FileInputStream(file);
				fis.read(buffer);
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (Throwable t) {
			}
			if (fis != null) {
				try {
					fis.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			String temp = new String(buffer);
			// Only non-empty file content replaces the passed-in agent; a missing or empty file
			// returns the argument unchanged.
			if(!TextUtils.isEmpty(temp)){
				agent = temp;
			}
		}
		return agent;
	}

	/**
	 * 解析JSON格式为数组
	 * @param json
	 * @param clazz
	 * @return
	 */
	public static <T> ArrayList<T> parseJsonList(String json, Class<T> clazz) {
		ArrayList<T> resultList = null;
		// Null or empty input returns null, not an empty list.
		if (TextUtils.isEmpty(json)) {
			return resultList;
		}
		Type type = new JsonObjectListTypeToken().getType();  
		// Parsing takes two steps: the array is first read as generic JsonObjects, then each one
		// is mapped to clazz separately.
		ArrayList<JsonObject> jsonObjects = new Gson().fromJson(json, type);  
		resultList = new ArrayList<T>();  
		for (JsonObject jsonObject : jsonObjects) {  
			resultList.add(new Gson().fromJson(jsonObject, clazz));  
		}  
		return resultList;
	}

	@SuppressLint("ClickableViewAccessibility")
	public static void showWelcomeDialog(Activity activity, String layoutName, int timeOut){
		final ViewGroup rootView = (ViewGroup) activity.getWindow().getDecorView();
		int resId = ResourceUtils.getResourceId(activity, layoutName, "layout");
		final ViewGroup child = (ViewGroup) activity.getLayoutInflater().inflate(resId, null);
		rootView.addView(child);
		
		// The no-op listener makes the overlay consume taps so they do not reach the views
		// underneath.
		child.setOnClickListener(new NoOpClickListener());
		// An alpha animation from 1.0 to 1.0 changes nothing visible and works as a timer lasting
		// timeOut milliseconds, after which the listener removes the overlay from the decor view.
		AlphaAnimation animation1 = new AlphaAnimation(1.0f, 1.0f);
		animation1.setDuration(timeOut);
		animation1.setAnimationListener(new RemoveViewOnAnimationEnd(child, rootView));
		child.startAnimation(animation1);
	}

	/**
	 * 设置EditText指定位置的图标边界
	 * @param editText
	 * @param position 0左 1上 2右 3下
	 */
	public static void setCompoundDrawableBounds(EditText editText, int position, int left, int top, int right, int bottom) {
		// position indexes the array in left, top, right, bottom order; a value outside 0 to 3
		// throws here, and a slot with no drawable throws on setBounds.
		Drawable drawable = editText.getCompoundDrawables()[position];
		drawable.setBounds(left, top, right, bottom);
		// Only the chosen slot keeps a drawable, because each call sets the other three to null.
		switch (position) {
			case 0:
				editText.setCompoundDrawables(drawable, null, null, null);
				break;
			case 1:
				editText.setCompoundDrawables(null, drawable, null, null);
				break;
			case 2:
				editText.setCompoundDrawables(null, null, drawable, null);
				break;
			case 3:
				editText.setCompoundDrawables(null, null, null, drawable);
				break;
			default:
				break;
		}
	}

	/**
	 * 将Asset中的文件复制到指定路径
	 * @param context
	 * @param assetName
	 * @param destPath
	 * @return
	 */
	public static boolean copyAssetFile(Context context, String assetName, String destPath) {
		boolean success = false;
		try {
			InputStream is = context.getAssets().open(assetName);
			File file = new File(destPath);
			FileOutputStream fos = new FileOutputStream(file);
			byte[] buffer = new byte[1024];
			// Copies in 1024-byte chunks until read returns zero or less, overwriting any existing
			// file at destPath.
			while (true) {
				int len = is.read(buffer);
				if (len <= 0) {
					break;
				}
				fos.write(buffer, 0, len);
			}
			fos.close();
			is.close();
			return true;
		} catch (IOException e) {
			e.printStackTrace();
			// On an IOException the error is printed and shown through MessageHelper, and false is
			// returned.
			com.dordavex.blend.view.common.MessageHelper.showMessage(context, "出错啦" + e);
		}
		return success;
	}

	/**
	 * 判断是否为有效的IPv4地址
	 * @param ip
	 * @return
	 */
	public static boolean isValidIp(String ip) {
		// Each octet alternative admits 250 to 255, 200 to 249, three digits starting with 0 or 1,
		// or one or two digits without a leading zero; matches needs the whole string, so
		// surrounding text fails.
		Pattern pattern = Pattern.compile("(25[0-5]|2[0-4]\\d|[0-1]\\d{2}|[1-9]?\\d)\\.(25[0-5]|2[0-4]\\d|[0-1]\\d{2}|[1-9]?\\d)\\.(25[0-5]|2[0-4]\\d|[0-1]\\d{2}|[1-9]?\\d)\\.(25[0-5]|2[0-4]\\d|[0-1]\\d{2}|[1-9]?\\d)");
		return pattern.matcher(ip).matches();
	}
	
	/**  
	 * 将px转换成dp值以适应各种密度的屏幕
	 * @param context:Context 
	 * @param pxValue 
	 */
	public static int pxToDp(final Context context, final float pxValue) {  
		// Inverse of dpToPx with the same rounding: 45 px at density 2.0 gives 22.5 plus 0.5, so
		// 23 dp.
		return (int) (pxValue / context.getResources().getDisplayMetrics().density + 0.5f);  
	} 
	
	/**
	 * 获取当前日期时间，根据系统时间
	 * @return yyyy-MM-dd HH:mm:ss
	 */
	public static String getCurrentDateTime() {
		// Uses the default locale and time zone, unlike getToday, which fixes the locale.
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		Date curDate = new Date(System.currentTimeMillis());
		return format.format(curDate);
	}
	
	/**
	 * 从sijiu.properties获取版本名称
	 * @param context
	 * @return
	 */
	public static String getVersionName(Context context) {
		String version = "1.0";
		
		Properties props = new Properties();
		try {
			props.load(context.getAssets().open("dordavex.properties"));
			// As with getAgent, the 1.0 default survives only a failed load; a missing version key
			// returns null.
			version = props.getProperty("version");
		} catch (IOException e) {
			e.printStackTrace();
		}
		return version;
	}
	
	/**
	 * 从字符串中提取带区号的电话号码，用正则表达式 
	 * @param telNumber
	 * @return
	 */
	public static String extractTelephoneNumber(String telNumber){
		// Accepts a three-digit group, a dash and eight digits, or a four-digit group, a dash and
		// seven or eight digits.
		Pattern pattern = Pattern.compile("\\d{3}-\\d{8}|\\d{4}-\\d{7,8}");
		Matcher matcher = pattern.matcher(telNumber);
		// find takes the first match anywhere in the text; with no match null is returned.
		if (matcher.find()) {
			return matcher.group();
		}
		return null;
	}
	
	/**
	 * 判断应用程序是否已经安装
	 * @param context
	 * @param packageName
	 * @return
	 */
	public static boolean isPackageInstalled(Context context, String packageName){  
		//获取packagemanager  
		final PackageManager packageManager = context.getPackageManager();// 获取packagemanager  
		//获取所有已安装程序的包信息  
		List<PackageInfo> packageInfos= packageManager.getInstalledPackages(0);  
		// Every installed package name is collected and then searched linearly; a null list from
		// the manager leaves it empty and gives false.
		List<String> packageNames = new ArrayList<String>();
		if(packageInfos != null){
			for(int i=0; i<packageInfos.size(); i++){
				String packName = packageInfos.get(i).packageName;  
				packageNames.add(packName);  
			}  
		}
		//判断packageNames中是否有目标程序的包名，有TRUE，没有FALSE  
		return packageNames.contains(packageName);  
	}

	/**
	 * 获取外部存储路径或者是内部存储路径
	 * @return 
	 */
	public static File getStorageDirectory(){
		// Falls back to the system data directory, not an app directory, when external storage is
		// not mounted.
		return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED) ? Environment
				.getExternalStorageDirectory() : Environment
				.getDataDirectory().getAbsoluteFile();
	}

	/**
	 * 从字符串中提取QQ号码
	 * @param data
	 * @return
	 */
	public static String extractQqNumber(String data){
		// The first run of at least five digits not starting with 0; find returns it even inside a
		// longer string, and null is returned when there is none.
		String regex = "[1-9][0-9]{4,}";
		final Pattern pattern = Pattern.compile(regex);
		final Matcher matcher = pattern.matcher(data);
		if(matcher.find()){
			return matcher.group();
		}
		return null;
	}
	
	/** 
	 * 使用浏览器打开
	 */
	public static void openUrl(Context context, String url){
		try { 
			// Any failure to start the view activity, such as no handler for the URL, is printed
			// and ignored.
			context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(url))); 
		} catch (Exception ex) { 
			ex.printStackTrace();
		} 
	}

    /**
     * Launch an application with the package name.
     */
	public static boolean launchApp(final Context context, final String packageName){
        boolean success = false;
        if(!TextUtils.isEmpty(packageName)){
            try {
                // A package with no launch intent yields null, so the next call throws and is
                // caught, and success stays false.
                Intent appIntent = context.getPackageManager().getLaunchIntentForPackage(packageName);
                appIntent.setAction("android.intent.action.VIEW");
                // setFlags replaces the intent's existing flags with a new task and exclusion from
                // recents; the new-task flag lets a non-activity context start it.
                appIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                context.startActivity(appIntent);
                success = true;
            } catch (Exception e) {
            }
        }
		return success;
	}

	/**
	 * 判断一个Url是否有效
	 * @param url
	 * @return
	 */
	public static boolean isValidUrl(String url){
		boolean flag = false;
		// Null or empty input returns false without logging; a mismatch is logged through
		// Logger.logDebug before false is returned.
		if(!TextUtils.isEmpty(url)){
			// The scheme must be http, https, ftp or file, and the last character is limited
			// further, so an address ending in a period, comma or question mark fails.
			String regex = "^(https?|ftp|file)://[-a-zA-Z0-9+&@#/%?=~_|!:,.;]*[-a-zA-Z0-9+&@#/%=~_|]";
			Pattern patt = Pattern.compile(regex);
			Matcher matcher = patt.matcher(url);
			boolean isMatch = matcher.matches();
			if (isMatch) {
				flag = true;
			} else {
				Logger.logDebug("您输入的URL地址不正确" + url);
			}
		}
		return flag;
	}
	
    /** 
     * Down load the specified apk file. 
     * @param context 
     */  
    public static long downloadApk(Context context, String downUrl){  
    	// Returns 0 for a null context or empty URL, and also when the file already exists, since
    	// that branch installs and enqueues nothing.
    	if(context == null || TextUtils.isEmpty(downUrl)){
    		return 0;
    	}
    	long enqueueId = 0;
		//获取存储卡下载路径  
    	String downloadPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath();
    	// The file name is the text after the last slash; with no slash lastIndexOf gives -1, so
    	// the whole URL becomes the name.
    	String apkName = downUrl.substring(downUrl.lastIndexOf("/")+1);   
        String apkname = downloadPath+File.separator+apkName;  
        Logger.logInfo("download apk:"+downUrl);
        Logger.logInfo("apk_name:"+apkname);      
        File apkFile = new File(apkname);     
        // An existing file of that name in public Downloads is installed directly instead of being
        // downloaded again.
        if(apkFile.exists()){       
        	installApk(context, apkname);   
        }else {   
        	//DownloadManager实例
        	DownloadManager downloadManager = (DownloadManager)context.getSystemService(Context.DOWNLOAD_SERVICE);   	
     	  	//新建下载请求。  
        	DownloadManager.Request request = new DownloadManager.Request(Uri.parse(downUrl));  
     	  	//下载并放在Downloads文件夹
        	request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, apkName);  
        	request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);  
     	  	//加入下载队列  
        	enqueueId = downloadManager.enqueue(request);
			Logger.logInfo("下载id："+enqueueId);
        	Toast.makeText(context, "正在下载应用...", Toast.LENGTH_SHORT).show();
        }  
        // A nonzero value is the DownloadManager id of the queued request, which a caller can use
        // to follow it.
        return enqueueId;
    }  
    
    /**
     * 解析Unicode转成中文 \\uD83D样式
     * @param unicodeStr
     * @return
     */
    public static String decodeUnicodeEscapes(String unicodeStr){  
        String str = "";  
        if(unicodeStr == null){  
            str = "";  
        }else if(unicodeStr.startsWith("\\u")){  
            // Only input starting with a backslash-u escape is decoded; anything else is returned
            // as given, and null becomes empty.
            StringBuffer unicode = new StringBuffer();
            String [] hex = unicodeStr.split("\\\\u");  
            for(int i=1;i<hex.length;i++){
                // Each piece is parsed whole as hexadecimal, so trailing characters that are not
                // hex digits make parseInt throw NumberFormatException.
                unicode.append((char) Integer.parseInt(hex[i], 16));  
            }  
            str = unicode.toString();  
        }else{  
            str = unicodeStr;  
        }  
        return str;  
    }  
	
    /**
     * 格式化日期
     * @param time
     * @return
     */
  	@SuppressLint("SimpleDateFormat")
    public static String formatTimestamp(String time){
  		String timeResult = "";
        if(time == null || "".equals(time)){  
            timeResult = "";  
        }else{  
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            // Appending 000 turns a seconds value into milliseconds, so 10 becomes 10000 before
            // formatting; non-numeric input throws NumberFormatException.
            Date date = new java.sql.Date(Long.parseLong(time + "000"));  
            timeResult = format.format(date);  
        }
        return timeResult;
    }  
    
    /**  
     * Install the apk at the given file path.  
     */ 
    public static void installApk(Context context, String apkUrl){       
        try { 
            Intent intent = new Intent(Intent.ACTION_VIEW);  
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);  
            // The APK is passed as a file URI built from the raw path, and failures to start the
            // installer are printed and ignored.
            intent.setDataAndType(Uri.parse("file://" + apkUrl), "application/vnd.android.package-archive");  
            context.startActivity(intent);   
        } catch(Exception e) {  
            e.printStackTrace();  
        }
    }

	/** Today as yyyy-MM-dd. */
	public static String getToday() {
		return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
	}

	/** True for a host given as an IPv4 address, with or without a port. */
	public static boolean isDirectHost(String host) {
		// Only the text before the first colon is checked, so a port suffix is ignored; a null
		// host throws.
		return isValidIp(host.split(":")[0]);
	}

	/** An id of this device built from its build properties. */
	public static String getDeviceId() {
		// Joins brand, device, model and fingerprint before hashing with Md5Utils, so the value
		// stays the same as long as those build properties do.
		return Md5Utils.md5(Build.BRAND + Build.DEVICE + Build.MODEL + Build.FINGERPRINT);
	}

	/** The SDK's protocol version. */
	public static String getVersion() {
		return AppConfig.sdkVersion;
	}

	/**
	 * Reads the enabled flag of the installed application; a package that is not installed gives
	 * false.
	 */
	public static boolean isAppEnabled(Context context, String packageName) {
		try {
			return context.getPackageManager().getApplicationInfo(packageName, 0).enabled;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}
}
