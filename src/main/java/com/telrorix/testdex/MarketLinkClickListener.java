/*
 * Opens the suggestion behind a clicked row: it may first store the click time in ArcherPrefsFile,
 * then launches either the item's http(s) link or a market details URI through
 * GameUtils.openUriForResult, together with the item's index in the adapter's list.
 */
package com.telrorix.testdex;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

final class MarketLinkClickListener implements View.OnClickListener {
    final AppSuggestionsAdapter host;
    private final AccountInfo item;
    private final String packageName;

    MarketLinkClickListener(AppSuggestionsAdapter adapter, AccountInfo info, String name) {
        this.host = adapter;
        this.item = info;
        this.packageName = name;
    }

    @Override
    public final void onClick(View view) {
        boolean isMarketOrWeb;
        // indexOf compares with equals and gives -1 if the item is no longer in the list.
        int position = this.host.items.indexOf(this.item);
        if (this.item.token.startsWith("http://")) {
            isMarketOrWeb = true;
        } else if (this.item.token.startsWith("https://")) {
            isMarketOrWeb = true;
        } else {
            isMarketOrWeb = false;
        }
        // The time is stored under userName for web links, else under the token, cut down to the
        // package id when it holds a market details prefix.
        if (this.item.rememberFlag) {
            String packageName;
            SharedPreferences sharedPreferences = this.host.context.getSharedPreferences("ArcherPrefsFile", Context.MODE_PRIVATE);
            if (isMarketOrWeb) {
                packageName = this.item.userName;
            } else {
                packageName = this.item.token;
                if (packageName.contains("market://details?id=")) {
                    packageName = packageName.substring(20);
                    packageName = packageName.split("&")[0].trim();
                }
            }
            SharedPreferences.Editor edit = sharedPreferences.edit();
            edit.putLong(packageName, System.currentTimeMillis());
            edit.commit();
        }
        if (isMarketOrWeb) {
            GameUtils.openUriForResult(this.host.context, this.item.token, position);
            return;
        }
        GameUtils.openUriForResult(this.host.context, this.packageName.contains("market://details?id") ? this.packageName : String.format("market://details?id=%s", new Object[]{this.packageName}), position);
    }
}
