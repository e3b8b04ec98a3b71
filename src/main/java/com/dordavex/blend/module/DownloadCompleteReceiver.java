/*
 * Handles DownloadManager completion broadcasts for this app's own package. It looks up the
 * finished download's content URI and MIME type and opens them with an ACTION_VIEW intent in a new
 * task.
 */
package com.dordavex.blend.module;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.dordavex.blend.utils.Logger;

/**
 * 当下载完成后会主动到此类中
 * 这里就安装apk的操作
 */
public class DownloadCompleteReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // The package check ignores completion broadcasts addressed to other apps.
        if (DownloadManager.ACTION_DOWNLOAD_COMPLETE.equals(intent.getAction()) &&
                context.getPackageName().equals(intent.getPackage())) {
            // Zero is the default when the extra is missing, and that case is only logged.
            long downId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 0);
            DownloadManager downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
            Uri uri = downloadManager.getUriForDownloadedFile(downId);
            String mimeType = downloadManager.getMimeTypeForDownloadedFile(downId);
            if (downId == 0) {
                Logger.warn("downLoad id is " + downId);
                return;
            } else {
//                1.打开已存在的
                Intent newIntent = new Intent(Intent.ACTION_VIEW);
                newIntent.setDataAndType(uri, mimeType);
                // NEW_TASK is needed to start an activity from a receiver's context; the read
                // grant lets the viewer open the content URI.
                newIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                newIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                try {
                    context.startActivity(newIntent);
                } catch (Exception e) {
                    // A failed start, such as no app handling the type, is only printed.
                    e.printStackTrace();
                }
            }
        }
    }
}
