/*
 * Runs the share flow for the QQ, QZone, WeChat and BBS channels and routes each channel's result
 * to one internal callback. onInit builds the channel helpers only when the share switch is on.
 * Each shareTo method builds a fresh ShareRet for the current share, saves the bitmap to the cache
 * dir and sends an upload request with a listener that carries title, summary and channel. Results
 * come back through QQShareListener, BbsShareCallback or onResp (WeChat intents). Each of these
 * writes a code and message into the shared shareRet and forwards it to internalCallBack.
 */
package com.tencent.ysdk.module.share.impl;

import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.tencent.ysdk.framework.YSDKSystem;
import com.tencent.ysdk.framework.config.Config;
import com.tencent.ysdk.framework.request.RequestManager;
import com.tencent.ysdk.libware.encrypt.EncryptUtil;
import com.tencent.ysdk.libware.file.Logger;
import com.tencent.ysdk.module.BaseModule;
import com.tencent.ysdk.module.icon.impl.IconReporter;
import com.tencent.ysdk.module.share.ShareApi;
import com.tencent.ysdk.module.share.ShareCallBack;
import com.tencent.ysdk.module.share.request.ShareImageUploadRequest;
import com.tencent.ysdk.module.user.impl.qq.QQApiManager;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

public class ShareModule extends BaseModule implements ShareApi
{

	public static final String TAG = "YSDK_SHARE";
	/**
	 * Assigned only in initShareChannels, so it stays null when the share switch is off; every
	 * result handler checks it before forwarding.
	 */
	private ShareCallBack internalCallBack;
	private SharePanel sharePanel;
	ShareCallBack shareCallBack;
	/**
	 * Replaced by each shareTo call; the result handlers write into whichever ShareRet is current
	 * at the time they run.
	 */
	ShareRet shareRet;
	WXShareHelper wxShareHelper;
	QQShareHelper qqShareHelper;
	com.tencent.ysdk.module.share.impl.BBSShareHelper bbsShareHelper;
	private IWXAPI wxApi;
	private Tencent qqTencent;
	private QQShareListener qqListener;

	com.tencent.ysdk.module.share.impl.ScreenCapturerHolder screenCapturerHolder;

	/**
	 * Copied into each new ShareRet; showSharePanel resets it to false.
	 */
	boolean isFromCap;

	/**
	 * onResp ignores any WeChat response whose transaction is empty or lacks this prefix.
	 */
	public static final String WXSharePrefix = "WXShare";

	/**
	 * Given to QQShareHelper and to Tencent.onActivityResultData, so QQ and QZone results from
	 * either path end here.
	 */
	class QQShareListener implements IUiListener
	{

		@Override
		public void onCancel()
		{
			Logger.debug("YSDK_SHARE", "QQ分享回调Cancel");
			// Each handler returns early when no share has been started.
			if (shareRet == null)
			{
				return;
			}
			shareRet.retCode = ShareRet.ERR_QQ_ERR_USER_CANCEL;
			shareRet.retMsg = "用户取消";

			if (internalCallBack != null)
			{
				internalCallBack.onCancel(shareRet);
			}
		}

		@Override
		public void onComplete(Object object)
		{
			Logger.debug("YSDK_SHARE", "QQ分享回调OK ");
			if (shareRet == null)
			{
				return;
			}
			shareRet.retCode = ShareRet.SUCCESS;
			shareRet.retMsg = "分享成功";

			if (internalCallBack != null)
			{
				internalCallBack.onSuccess(shareRet);
			}
		}

		@Override
		public void onError(UiError error)
		{
			Logger.debug("YSDK_SHARE", "QQ分享回调Err");
			if (shareRet == null)
			{
				return;
			}
			shareRet.retCode = ShareRet.ERR_QQ_ERR_COMM;
			// Joins message, code and detail into one string, e.g. message "m", code 1, detail "d"
			// gives "QQErrMsg:mQQErrCode:1QQErrCode:d".
			shareRet.retMsg = "QQErrMsg:" + error.errorMessage + "QQErrCode:" + error.errorCode + "QQErrCode:"
					+ error.errorDetail;
			if (internalCallBack != null)
			{
				internalCallBack.onError(shareRet);
			}
		}
	}

	public ShareModule()
	{
		moduleName = "share";
	}

	/**
	 * Names the cache file by the hash of the URL, so a second call with the same URL returns the
	 * existing file without touching the network. A failed download deletes the file and rethrows
	 * the IOException to the caller.
	 */
	File downloadToCache(String remoteUrl) throws IOException
	{
		String fileName = EncryptUtil.hash(remoteUrl);
		File fileCache = YSDKSystem.getInstance().getContext().getCacheDir();
		File file = new File(fileCache.toString(), fileName);
		if (file.exists())
		{
			return file;
		} else
		{
			// The file is created before the download starts; a failed download deletes it so
			// later calls do not treat it as a cache hit.
			file.createNewFile();
			try
			{
				URL url = new URL(remoteUrl);
				InputStream is = url.openConnection().getInputStream();
				byte[] buffer = new byte[1024];
				int len = 0;
				OutputStream os = new FileOutputStream(file);
				// Copies in chunks of up to 1024 bytes, writing only the len bytes each read
				// returned; read yields -1 at end of stream.
				while ((len = is.read(buffer)) != -1)
				{
					os.write(buffer, 0, len);
				}
				os.close();
				is.close();
			} catch (IOException e)
			{
				file.delete();
				throw e;
			}
			return file;
		}
	}

	/**
	 * Returns "" for null or empty input, otherwise trims, cuts to 20 chars and keeps the result
	 * only if it is all word characters. For example "  lvl_3 " becomes "lvl_3", and "a b" becomes
	 * "" because of the space.
	 */
	private String sanitizeExtInfo(String extInfo)
	{
		String k = "";
		if (TextUtils.isEmpty(extInfo))
		{
			return k;
		}
		k = extInfo.trim();
		if (k.length() > 20)
		{
			k = k.substring(0, 20);
		}
		if (k.matches("\\w+"))
		{
			return k;
		} else
		{
			return "";
		}
	}

	/**
	 * Passed to BBSShareHelper. Its methods read shareRet directly, so they rely on a share having
	 * set it first.
	 */
	public class BbsShareCallback
	{
		public void onCancel2()
		{
			shareRet.retCode = ShareRet.ERR_BBS_USER_CANCEL;
			shareRet.retMsg = "用户取消";

			if (internalCallBack != null)
			{
				internalCallBack.onCancel(shareRet);
			}
		}

		public void onSuccess()
		{
			shareRet.retCode = ShareRet.SUCCESS;
			shareRet.retMsg = "分享成功";

			if (internalCallBack != null)
			{
				internalCallBack.onSuccess(shareRet);
			}
		}

		public void onError2(String qqErrCode, String bbsErrMsg)
		{
			shareRet.retCode = ShareRet.ERR_BBS_ERR_COMM;
			// For example bbsErrMsg "x" and qqErrCode "5" give "BBSErrMsg:x QQErrCode:5".
			shareRet.retMsg = "BBSErrMsg:" + bbsErrMsg + " QQErrCode:" + qqErrCode;

			if (internalCallBack != null)
			{
				internalCallBack.onError(shareRet);
			}
		}
	}

	/**
	 * qqListener must exist before QQShareHelper is built with it. screenCapturerHolder is set
	 * here, so a non-null holder marks the module as enabled elsewhere.
	 */
	private void initShareChannels()
	{
		qqTencent = QQApiManager.getInstance().getTencent();
		wxApi = com.tencent.ysdk.module.user.impl.wx.WXApiManager.getInstance().getWXApi();
		qqListener = new QQShareListener();
		qqShareHelper = new QQShareHelper(qqTencent, qqListener);
		wxShareHelper = new WXShareHelper(wxApi);
		bbsShareHelper = new com.tencent.ysdk.module.share.impl.BBSShareHelper(new BbsShareCallback());
		screenCapturerHolder = new com.tencent.ysdk.module.share.impl.ScreenCapturerHolder();
		internalCallBack = new InternalShareCallBack(this);
	}

	/**
	 * Reads shareRet, so callers must set it first.
	 */
	private void reportShareClick()
	{
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("shareChannel", shareRet.shareType.name());
		map.put("isScreenCap", String.valueOf(shareRet.isFromCap));
		map.put("extInfo", shareRet.extInfo);
		IconReporter.report("YSDK_Icon_SHARE_CLICK", 0, "click", map);
	}

	/*
	 * 保存分享图片，并按分享通道发起图片上传请求
	 * 
	 * @param shareBitmap 要分享的图片
	 * 
	 * @param title 标题
	 * 
	 * @param summary 内容
	 * 
	 * @param extString 自定义的上报信息
	 * 
	 * @return 保存到缓存的图片文件，出错时为 null
	 */
	private File dispatchShare(Bitmap shareBitmap, String title, String summary, String extString)
	{
		File _shareImageFile = null;
		try
		{
			ShareRet.ShareType channel = shareRet.shareType;
			// QQ and QZone uploads report through QQShareUploadListener. The other channels use
			// ShareUploadListener, whose download path hands BBS and WeChat shares to the helpers.
			if (channel == ShareRet.ShareType.QQFriend || channel == ShareRet.ShareType.QZone)
			{
				File _shareImage = _shareImageFile = saveBitmapToCache(shareBitmap);
				QQShareUploadListener quest = new QQShareUploadListener(this, channel, title, summary, _shareImage);
				RequestManager.getInstance().sendRequest(
						new ShareImageUploadRequest(_shareImage, shareRet.shareType, isFromCap, quest));
			} else
			{
				File _shareImage = _shareImageFile = saveBitmapToCache(shareBitmap);
				RequestManager
						.getInstance()
						.sendRequest(
								new ShareImageUploadRequest(_shareImage, shareRet.shareType, isFromCap,
										new ShareUploadListener(this, _shareImage, channel, title, summary)));
			}

			// Success here only means the image was saved and the request was handed to
			// RequestManager.
			reportShareApi(0, "0", "", "build Image");
		} catch (Exception e)
		{
			e.printStackTrace();
			reportShareApi(-1, "-1", "Native Error", "build Image");
			_shareImageFile = null;
		}
		return _shareImageFile;
	}

	/**
	 * shareRet must be set, since channel, capture flag and extInfo are read from it. The amount
	 * argument is passed to IconReporter after retCode.
	 */
	protected void reportShareApi(int retCode, String thirdRetCode, String thirdRetMsg, String amount)
	{
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("shareChannel", shareRet.shareType.name());
		map.put("isScreenCap", String.valueOf(shareRet.isFromCap));
		map.put("extInfo", shareRet.extInfo);
		map.put("errCode", thirdRetCode);
		map.put("errMsg", thirdRetMsg);

		IconReporter.report("YSDK_Icon_SHARE_API", retCode, amount, map);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		// QQ 与 QZone 分享的请求码
		if (requestCode == 10103 || requestCode == 10104)
		{
			// Any other request code is ignored here.
			Tencent.onActivityResultData(requestCode, resultCode, data, qqListener);
		}
	}

	/**
	 * The name has a timestamp to the second, so two saves within one second write to the same
	 * file. Write errors are only printed, and the file is returned even if it is empty.
	 */
	public File saveBitmapToCache(Bitmap bitmap)
	{
		// 首先保存图片
		long time = System.currentTimeMillis();
		SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmss");
		Date date = new Date(time);
		String fileName = String.format("game%s.png", formatter.format(date));
		File fileCache = YSDKSystem.getInstance().getContext().getCacheDir();
		File file = new File(fileCache.toString(), fileName);
		if (!file.exists())
		{
			try
			{
				file.createNewFile();
			} catch (IOException e)
			{
				e.printStackTrace();
			}
		}
		FileOutputStream fos = null;
		try
		{
			fos = new FileOutputStream(file);
			if (null != fos)
			{
				// PNG is lossless, so the quality value of 100 has no effect.
				bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
				fos.flush();
			}
		} catch (FileNotFoundException e)
		{
			e.printStackTrace();
		} catch (IOException e)
		{
			e.printStackTrace();
		} finally
		{
			if (fos != null)
			{
				try
				{
					fos.close();
				} catch (IOException e)
				{
					e.printStackTrace();
				}
			}
		}
		return file;
	}

	@Override
	public void onResp(Intent intent)
	{
		Logger.debug("YSDK_SHARE", "onResp");
		if (intent == null)
		{
			return;
		}
		String transaction = intent.getStringExtra("wx_transaction");
		if (TextUtils.isEmpty(transaction) || !transaction.startsWith(WXSharePrefix))
		{
			return;
		}
		if (shareRet == null)
		{
			return;
		}
		// A missing error-code extra defaults to -1 and is reported as a general error.
		switch (intent.getIntExtra("wx_share_err_code", -1))
		{
		case 0:
			shareRet.retCode = ShareRet.SUCCESS;
			shareRet.retMsg = "分享成功";
			if (internalCallBack != null)
			{
				internalCallBack.onSuccess(shareRet);
			}
			break;
		case -1:
			shareRet.retCode = ShareRet.ERR_WX_ERR_ERR_COMM;
			shareRet.retMsg = "一般未知错误";
			if (internalCallBack != null)
			{
				internalCallBack.onError(shareRet);
			}
			break;
		case -2:
			shareRet.retCode = ShareRet.ERR_WX_ERR_USER_CANCEL;
			shareRet.retMsg = "用户取消";
			if (internalCallBack != null)
			{
				internalCallBack.onCancel(shareRet);
			}
			break;
		case -3:
			shareRet.retCode = ShareRet.ERR_WX_ERR_SENT_FAILED;
			shareRet.retMsg = "发送失败";
			if (internalCallBack != null)
			{
				internalCallBack.onError(shareRet);
			}
			break;
		case -4:
			shareRet.retCode = ShareRet.ERR_WX_ERR_AUTH_DENIED;
			shareRet.retMsg = "认证失败";
			if (internalCallBack != null)
			{
				internalCallBack.onError(shareRet);
			}
			break;
		case -5:
			shareRet.retCode = ShareRet.ERR_WX_ERR_UNSUPPORT;
			shareRet.retMsg = "微信不支持";
			if (internalCallBack != null)
			{
				internalCallBack.onError(shareRet);
			}
			break;
		default:
			shareRet.retCode = ShareRet.ERR_WX_ERR_UNKNOWN;
			shareRet.retMsg = "未知错误";
			if (internalCallBack != null)
			{
				internalCallBack.onError(shareRet);
			}
			break;
		}
	}

	@Override
	public void onInit()
	{
		super.onInit();
		// The switch defaults to on. When it is off, the helpers, holder and internal callback all
		// stay null.
		boolean enable = Config.isSwitchEnabled("YSDK_SHARE_SWITCH", true);
		if (!enable)
		{
			Logger.warn("YSDK_SHARE", "Share Module is closed");
			return;
		}
		initShareChannels();
	}

	@Override
	public void showSharePanel(Bitmap bitmap, String title, String summary, String extInfo)
	{
		isFromCap = false;
		showSharePanelFull(bitmap, title, summary, isFromCap, sanitizeExtInfo(extInfo));
	}

	/**
	 * @param:bitmap：要分享的内容图片
	 * @param:title：要分享的内容标题
	 * @param:summary：要分享的内容摘要
	 * @param:isScreenCap：是否为截屏分享
	 * @param:extInfo：自定义的上报信息
	 */
	public void showSharePanelFull(Bitmap bitmap, String title, String summary, boolean isScreenCap, String extInfo)
	{
		Logger.debug("YSDK_SHARE", "show share panel");
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("isScreenCap", String.valueOf(isScreenCap));
		map.put("extInfo", extInfo);
		IconReporter.report("YSDK_Icon_SHARE_PANEL_OPEN", 0, "open", map);

		// One panel is created lazily and reused, but its bitmap, capture flag and listener are
		// replaced on every call.
		if (sharePanel == null)
		{
			sharePanel = new SharePanel(com.tencent.ysdk.framework.YSDKSystem.getInstance().getActivity());
		}
		sharePanel.setScreenCap(isScreenCap);
		sharePanel.setBitmap(bitmap);
		sharePanel.setListener(new SharePanelListener(this, bitmap, title, summary, extInfo));
		sharePanel.show();
	}

	@Override
	public void setShareCallBack(ShareCallBack callBack)
	{
		shareCallBack = callBack;
	}

	/**
	 * 设置截屏器
	 * 
	 * @param capturer
	 */
	@Override
	public void setScreenCapturer(IScreenImageCapturer capturer)
	{
		// A null holder means onInit skipped initShareChannels because the switch was off.
		if (screenCapturerHolder == null)
		{
			Logger.warn("YSDK_SHARE", "Share Module is closed");
			return;
		}
		screenCapturerHolder.setCapturer(capturer);
	}

	/**
	 * 分享截屏出去
	 */
	@Override
	public void shareScreenCapture()
	{
		if (screenCapturerHolder == null)
		{
			Logger.error(
					"YSDK_SHARE",
					"未注册分享截屏功能，请参考Wiki以及YSDK Demo处理截屏&分享模块");
			return;
		}
		// Capture and sharing go on in ScreenCaptureTask, which gets this module.
		ScreenCaptureTask capt = new ScreenCaptureTask(this);
		capt.execute();
	}

	public void shareToBbs(Bitmap shareBitmap, String title, String summary, String extInfo)
	{
		String str = sanitizeExtInfo(extInfo);
		// shareRet must be set before dispatchShare, which reads its shareType to choose the
		// upload listener.
		shareRet = new ShareRet();
		shareRet.extInfo = str;
		shareRet.shareType = ShareRet.ShareType.BBS;
		shareRet.isFromCap = isFromCap;
		dispatchShare(shareBitmap, title, summary, str);
		reportShareClick();
	}

	@Override
	public void shareToQQFriend(Bitmap shareBitmap, String title, String summary, String extInfo)
	{
		shareRet = new ShareRet();
		// Unlike the other channels, extInfo is stored and reported as given, without
		// sanitizeExtInfo.
		shareRet.extInfo = extInfo;
		shareRet.shareType = ShareRet.ShareType.QQFriend;
		shareRet.isFromCap = isFromCap;
		dispatchShare(shareBitmap, title, summary, extInfo);
		reportShareClick();
	}

	@Override
	public void shareToQZone(Bitmap shareBitmap, String title, String summary, String extInfo)
	{
		String str = sanitizeExtInfo(extInfo);
		shareRet = new ShareRet();
		shareRet.extInfo = str;
		shareRet.shareType = ShareRet.ShareType.QZone;
		shareRet.isFromCap = isFromCap;
		// Here the click is reported before the image is dispatched, while the other channels
		// report it after.
		reportShareClick();
		dispatchShare(shareBitmap, title, summary, str);
	}

	@Override
	public void shareToWXFriend(Bitmap shareBitmap, String title, String summary, String extInfo)
	{
		String str = sanitizeExtInfo(extInfo);
		// A new ShareRet per share means a later WeChat response updates this share's result, not
		// an earlier one's.
		shareRet = new ShareRet();
		shareRet.extInfo = str;
		shareRet.shareType = ShareRet.ShareType.WXFriend;
		shareRet.isFromCap = isFromCap;
		dispatchShare(shareBitmap, title, summary, str);
		reportShareClick();
	}

	@Override
	public void shareToWXTimeLine(Bitmap shareBitmap, String title, String summary, String extInfo)
	{
		String str = sanitizeExtInfo(extInfo);
		shareRet = new ShareRet();
		shareRet.extInfo = str;
		shareRet.shareType = ShareRet.ShareType.WXTimeLine;
		shareRet.isFromCap = isFromCap;
		dispatchShare(shareBitmap, title, summary, str);
		reportShareClick();
	}
}
