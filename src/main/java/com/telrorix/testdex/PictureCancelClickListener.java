/*
 * Fires onStorePictureCanceled with an empty JSON object when the user declines the picture-store
 * dialog.
 */
package com.telrorix.testdex;

import android.content.DialogInterface;

import org.json.JSONObject;

final class PictureCancelClickListener
        implements DialogInterface.OnClickListener {

    final PictureDownloadData data;

    PictureCancelClickListener(PictureDownloadData data) {
        this.data = data;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        data.host.fireEvent("onStorePictureCanceled", new JSONObject());
    }
}
