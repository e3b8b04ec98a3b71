/*
 * Handles download-complete broadcasts meant for this app's package. It asks DownloadManager for
 * the finished file's content URI and MIME type, then starts a viewer activity for that file, for
 * example an installer for an apk.
 */
package com.galneza.module;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.galneza.utils.LogUtil;

/**
 * file download complete receiver
 **/
public class DownloadReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if(DownloadManager.ACTION_DOWNLOAD_COMPLETE.equals(intent.getAction())) {
            // Broadcasts with a different package, or with none set, are ignored.
            if(context.getPackageName().equals(intent.getPackage())) {
                // Falls back to 0 when the extra is missing, and that value is treated below as no
                // download.
                long downLoadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 0);
                //获取DownloadManager
                DownloadManager downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
                // The lookups run before the id check; the URI is null when the id does not name a
                // successfully finished download.
                Uri fileUri = downloadManager.getUriForDownloadedFile(downLoadId);
                String type = downloadManager.getMimeTypeForDownloadedFile(downLoadId);
                if(downLoadId == 0) {
                    LogUtil.i("downLoad id is " + downLoadId);
                } else {
                    Intent openFileIntent = new Intent(Intent.ACTION_VIEW);
                    openFileIntent.setDataAndType(fileUri, type);
                    // NEW_TASK is needed because a receiver context is not an activity. The read
                    // grant lets the chosen viewer open the content URI.
                    openFileIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    openFileIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    try {
                        // If no activity can open the file, the exception is caught and only
                        // printed.
                        context.startActivity(openFileIntent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }
}
