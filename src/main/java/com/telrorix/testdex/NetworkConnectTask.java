/*
 * Runs the login screen's network setup in this order. It clears the socket client's codes and
 * fetches server config when a network is up, showing any inform text. It then hides the loading
 * dialog and reads META-INF/serverip.txt through the class loader. The first non-blank line of
 * that file becomes serverIp, and the socket client is pointed at it on port 18090.
 */
package com.telrorix.testdex;

import android.content.Context;
import android.net.ConnectivityManager;

import talmelin.gamehd.DangnhapActivity;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;

public final class NetworkConnectTask implements Runnable {
    final DangnhapActivity activity;

    public NetworkConnectTask(DangnhapActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        GameSocketClient.getInstance().setCodes(new byte[]{});
        ConnectivityManager connectivityManager = (ConnectivityManager)activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when there is no default network, so that case counts
        // as offline.
        boolean networkAvailable = (connectivityManager.getActiveNetworkInfo() != null && connectivityManager.getActiveNetworkInfo().isConnectedOrConnecting());
        if (networkAvailable) {
            DangnhapActivity.setPendingRetry(this.activity, AppConstants.fetchServerConfig(this.activity));
            // The fetch result is stored as the pending-retry flag, and that flag decides whether
            // the message is shown. An empty informText shows nothing.
            if (DangnhapActivity.isPendingRetry(this.activity)) {
                if (AppConstants.informText.length() > 0) {
                    String message2 = AppConstants.informText;
                    DangnhapActivity.showMessageOnUi(this.activity, message2);
                }
            }
        }
        DangnhapActivity.hideLoadingDialog(this.activity);
        DangnhapActivity activity = this.activity;
        try {
            ClassLoader classLoader = activity.getClass().getClassLoader();
            String internalServerFileName = "META-INF/serverip.txt";
            InputStream openDiskFileInputStream = classLoader.getResourceAsStream(internalServerFileName);
            // A missing resource ends the task and leaves the server address unchanged.
            if (openDiskFileInputStream == null) return;
            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(openDiskFileInputStream, "UTF-8"));
            while (true){
                String tline = bufferedReader.readLine();
                if (tline == null) break;
                // Stray CR or LF characters are removed, and blank lines are skipped until a
                // usable host appears.
                String host = tline.replaceAll("(\\r|\\n)","");
                if (!InputValidator.isBlank(host)) {
                    AppConstants.serverIp = host;
                    GameSocketClient.getInstance().setServerAddress(AppConstants.serverIp, 18090);
                    break;
                }
            }
            openDiskFileInputStream.close();
        } catch (Exception exception) {
            return;
        }
    }
}
