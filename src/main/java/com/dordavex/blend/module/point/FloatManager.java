/*
 * Manages the floating menu. It starts and binds FloatViewService with a menu config, shows or
 * hides the float through that service, and routes taps on menu items to web pages, user screens,
 * an installer for a bundled package, or process exit. One shared instance holds the service
 * reference and the last context passed in. startFloatService, showFloatFor and hideFloat set that
 * context and stopFloatService clears it; every named action except exit uses it. On Android M and
 * later the overlay permission is checked first, and a dialog leads the user to the app's settings
 * page when it is missing.
 */
package com.dordavex.blend.module.point;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.content.FileProvider;

import com.dordavex.blend.component.FloatViewService;
import com.dordavex.blend.component.UserActicity;
import com.dordavex.blend.api.dao.FloatMenuConfig;
import com.dordavex.blend.api.dao.FloatMenuItem;
import com.dordavex.blend.utils.Logger;
import com.dordavex.blend.utils.EventTracker;
import com.dordavex.blend.utils.VersionUtils;
import com.dordavex.blend.wight.LoadingDialogBuilder;

import java.io.File;

/**
 * description: 悬浮窗管理类
 */
public class FloatManager {

    /**
     * Package-visible; within this class it is only read, or set to null in stopFloatService.
     */
    FloatViewService floatService;
    private Context context;

    private static FloatManager instance;

    private FloatManager() {
    }

    /**
     * Creates the single instance lazily on the first call.
     */
    public static FloatManager getInstance() {
        if (null == instance) {
            synchronized (FloatManager.class) {
                instance = new FloatManager();
            }
        }
        return instance;
    }

    //是否开启浮点，默认开启
    private boolean floatEnabled = true;

    /**
     * Builds an intent to this app's details page in system settings. NEW_TASK is set because
     * OverlayDialogListener starts it from the application context, not from an Activity.
     */
    Intent createSettingsIntent(Context context) {
        Intent localIntent = new Intent();
        localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // API 9 and later use the standard details action with a package: URI. API 8 and below
        // address the older settings component directly and pass the package name as an extra.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            localIntent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            localIntent.setData(Uri.fromParts("package", context.getPackageName(), null));
        } else if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.FROYO) {
            localIntent.setAction(Intent.ACTION_VIEW);
            localIntent.setClassName("com.android.settings",
                    "com.android.settings.InstalledAppDetails");
            localIntent.putExtra("com.android.settings.ApplicationPkgName", context.getPackageName());
        }
        return localIntent;
    }

    //49盒子未安装或未启用时，安装内置的安装包
    private void installGameBoxApk() {
        // Nothing happens when the package is installed and enabled, or when copying the bundled
        // asset to the storage directory fails.
        if (!VersionUtils.isPackageInstalled(context, "com.dordavex.gamebox") || !VersionUtils.isAppEnabled(context, "com.dordavex.gamebox")) {
            File downloadDir = VersionUtils.getStorageDirectory();
            if (VersionUtils.copyAssetFile(context, "49gamebox.apk", downloadDir.getAbsolutePath() + "/49gamebox.apk")) {
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    // 由于没有在Activity环境下启动Activity,设置下面的标签
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    Uri apk = Uri.parse("file://" + downloadDir.getAbsolutePath() + "/49gamebox.apk");
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        // a file:// address may not leave the app; the installer reads the copy through the FileProvider
                        apk = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", new File(downloadDir, "49gamebox.apk"));
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    }
                    intent.setDataAndType(apk, "application/vnd.android.package-archive");
                    context.startActivity(intent);
                } catch (Exception e) {
                    // A failed installer start is only printed, so the menu tap has no other
                    // effect.
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * The same connection object is used for bindService and unbindService, as Android requires
     * for an unbind to match.
     */
    private final ServiceConnection serviceConnection = new FloatServiceConnection(this);

    /**
     * 开启浮点
     *
     * @param menuConfig 浮点信息
     */
    private void bindFloatService(Context context, FloatMenuConfig menuConfig) {
        // A config whose isShowing is false starts nothing.
        if (menuConfig.isShowing()) {
            Intent mService = new Intent(context, FloatViewService.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("Float", menuConfig);
            mService.putExtras(bundle);
            // The service is both started and bound, so it keeps running after an unbind until
            // stopService is called. The config reaches it serialized under the "Float" key.
            context.startService(mService);
            context.bindService(mService, serviceConnection,
                    Context.BIND_AUTO_CREATE);
        }
    }

    /**
     * 显示浮点
     */
    public void showFloatFor(Activity context) {
        // The context is stored even when the float is disabled or no service is connected.
        this.context = context;
        if (floatEnabled) {
            if (floatService != null) {
                floatService.showFloat();
            } else {
                Logger.log("mFloatViewService is null, 浮点权限未开启或浮点已屏蔽！");
            }
        }
    }

    public void stopFloatService(Context context) {
        // Both calls sit in one try, so if stopService throws, the unbind is skipped.
        // unbindService throws when the connection is not bound, and any such failure is ignored.
        try {
            context.stopService(new Intent(context, FloatViewService.class));
            context.unbindService(serviceConnection);
        } catch (Exception e) {
        }
        // These fields are cleared even after a failure, so showFloatFor and hideFloat have no
        // service to act on until it connects again.
        floatService = null;
        this.context = null;
    }

    public void startFloatService(Context context, FloatMenuConfig menuConfig) {
        this.context = context;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //判断是否开启悬浮权限
            Context ctx = context.getApplicationContext();
            if (Settings.canDrawOverlays(ctx)) {
                // With the permission granted, or below M where no runtime check is made, the
                // service is bound directly.
                bindFloatService(context, menuConfig);
            } else {
                String msg = "您的手机设置为关闭浮点，开启更多服务和内容，请点击下方按钮，选择“权限管理 - 勾选显示悬浮窗”。或到“设置-更多应用-选择指定应用”开启。";
                // Without the permission this call binds nothing; the dialog's button opens the
                // app settings page through OverlayDialogListener.
                new LoadingDialogBuilder(context).setText(msg).setCancelable(true)
                        .setButtonText("去开启").setListener(new OverlayDialogListener(this, context)).build()
                        .show();
            }
        } else {
            bindFloatService(context, menuConfig);
        }
    }

    public void handleMenuClick(Context ctx, FloatMenuItem menuItem) {
        // A null item or a null context is ignored.
        if (menuItem == null || ctx == null) {
            return;
        }

        // An action that matches none of the cases below does nothing.
        String itemAction = menuItem.getActionUrl();
        // Web actions open with the passed ctx in a new task. The named actions below use the stored
        // context field, which stopFloatService sets to null.
        if (VersionUtils.isValidUrl(itemAction)) {
            try {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(itemAction));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                ctx.startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else if ("zixun".equals(itemAction)) {
            //资讯
            context.startActivity(UserActicity.getCreateIntent(context, "3", "").setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS));
            EventTracker.getInstance().trackEvent("float_information");
        } else if ("zhanghu".equals(itemAction)) {
            //账户中心
            context.startActivity(UserActicity.getCreateIntent(context, "1", "").setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS));
            EventTracker.getInstance().trackEvent("float_account");
        } else if ("kefu".equals(itemAction)) {
            //客服中心
            context.startActivity(UserActicity.getCreateIntent(context, "4", "").setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS));
            EventTracker.getInstance().trackEvent("float_kefu");
        } else if ("libao".equals(itemAction)) {
            //礼包
            installGameBoxApk();
            // This action and "49gamebox" run the same install step and differ only in the tracked
            // event.
            EventTracker.getInstance().trackEvent("float_gift");
        } else if ("tuichu".equals(itemAction)) {
            //退出
            EventTracker.getInstance().trackEvent("float_exit");
            // The event is tracked before System.exit(0), which ends the process at once.
            System.exit(0);
        } else if ("49gamebox".equals(itemAction)) {
            //49盒子
            installGameBoxApk();
            EventTracker.getInstance().trackEvent("float_49_box");
        }
    }

    public void setEnabled(boolean b) {
        // false makes showFloatFor skip showing; hideFloat is not affected.
        floatEnabled = b;
    }

    public void hideFloat(Activity context) {
        // Like showFloatFor, this stores the context; nothing is hidden while no service is
        // connected.
        this.context = context;
        if (floatService != null) {
            floatService.hideFloat();
        }
    }
}
