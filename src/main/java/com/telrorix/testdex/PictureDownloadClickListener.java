/*
 * Downloads a picture when the user confirms the store dialog. It queues a DownloadManager request
 * that saves url as fileName in the public Pictures directory.
 */
package com.telrorix.testdex;

import android.app.DownloadManager;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.util.Log;

final class PictureDownloadClickListener
        implements DialogInterface.OnClickListener {

    final String url;
    final PictureDownloadData data;
    final String fileName;

    PictureDownloadClickListener(PictureDownloadData data, String url, String fileName) {
        this.data = data;
        this.url = url;
        this.fileName = fileName;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // Gets the system download service by its string name, through the host's Context.
        DownloadManager downloadManager = (DownloadManager) this.data.context.getSystemService("download");

        try {
            String url = this.url;
            String fileName = this.fileName;
            DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
            // Sets the destination before enqueueing, so the file lands in the shared Pictures
            // folder under the given name.
            request.setDestinationInExternalPublicDir(Environment.DIRECTORY_PICTURES, fileName);

            final boolean isHoneyComb;

            // The API level chooses which notification calls are available.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
                isHoneyComb = true;
            else
                isHoneyComb = false;

            if (isHoneyComb) {
                // On Honeycomb and later, the file is made visible to media scanning, and a
                // notification shows during the download and after it completes.
                request.allowScanningByMediaScanner();
                request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
            } else {
                // Older levels only support the running-download notification toggle.
                request.setShowRunningNotification(true);
            }
            downloadManager.enqueue(request);
        } catch (IllegalStateException e) {
            // An IllegalStateException from building or queueing the request aborts the download,
            // and a message is logged only when INFO logging is enabled for the Ads tag.
            if (Log.isLoggable("Ads", Log.INFO))
                Log.i("Ads", "Could not store picture.");
        }
    }
}
