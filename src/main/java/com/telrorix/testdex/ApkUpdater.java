/*
 * Downloads an update package from the stored URL into a local file, then asks the system to open
 * that file as an Android package for installation. Call download first and only call install on
 * the same file once download returns true. Both methods report a failure as a toast on the given
 * activity and return false instead of throwing. Nothing here reads the version field, which is
 * simply carried alongside the URL.
 */
package com.telrorix.testdex;

import android.content.Intent;
import android.net.Uri;

import talmelin.gamehd.DangnhapActivity;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URL;

public final class ApkUpdater {
	private String downloadUrl;
	public String version;

	public ApkUpdater(String downloadUrl, String version) {
		this.downloadUrl = downloadUrl;
		this.version = version;
	}

	public boolean download(DangnhapActivity activity, File destFile) {
		try {
			URL downloadUrl = new URL(this.downloadUrl);
			// The content length comes from a separate connection from the stream opened below, so
			// the URL is contacted twice. A value of -1 means the length is unknown.
			int size = downloadUrl.openConnection().getContentLength();

			DataInputStream dis = new DataInputStream(downloadUrl.openStream());
			byte[] buffer;
			try {
				// If the length is unknown, the stream is read in 8 KB chunks until it ends.
				// Otherwise readFully fills exactly size bytes and throws EOFException if the
				// stream ends early, which the IOException handler below catches.
				if (size < 0) {
					ByteArrayOutputStream bos = new ByteArrayOutputStream();
					byte[] chunk = new byte[8192];
					int n;
					while ((n = dis.read(chunk)) != -1) {
						bos.write(chunk, 0, n);
					}
					buffer = bos.toByteArray();
				} else {
					buffer = new byte[size];
					dis.readFully(buffer);
				}
			} finally {
				dis.close();
			}

			// The whole download is held in memory before this write, and any existing destFile is
			// overwritten.
			DataOutputStream fos = new DataOutputStream(new FileOutputStream(destFile));
			try {
				fos.write(buffer);
				fos.flush();
			} finally {
				fos.close();
			}

			return true;
		} catch(FileNotFoundException fe) {
			Toaster.showToast(activity, fe.getMessage());
		} catch(IOException e) {
			Toaster.showToast(activity, e.getMessage());
		}

		return false;
	}

	public static boolean install(DangnhapActivity activity, File destFile) {
		try {
			Intent promptInstall = new Intent();
			promptInstall.setAction(Intent.ACTION_VIEW);
			// The file URI plus the package MIME type lets an installer handle ACTION_VIEW. Any
			// exception from startActivity, for example when no activity matches, becomes a toast.
			promptInstall.setDataAndType(Uri.parse("file://" + destFile.getPath()), "application/vnd.android.package-archive");
			activity.startActivity(promptInstall);

			return true;
    	} catch(Exception e) {
    		Toaster.showToast(activity, e.getMessage());
    	}

		return false;
	}
}
