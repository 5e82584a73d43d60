/*
 * Handles a menu selection by its game id. Ids of the listed games may first show a prompt
 * described by the server's game list; otherwise a SendOpcodeTask is posted on the host. Other ids
 * open their own screens, and ids with no case show a toast.
 */
package com.telrorix.testdex;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import archer.client.fragments.MyHorizontalLayout;

import com.brinelor.gamefun.choibaionline.R;

final class MenuItemListener implements MyHorizontalLayout.OnValueChangeListener
{
  final GameMenuFragment fragment;
  MenuItemListener(final GameMenuFragment gameMenuFragment)
  {
    super();
    this.fragment = gameMenuFragment;
  }

  @Override
  public final void onSelected(final int n)
  {
    switch (n)
    {
      case 14:
      case 15:
      case 17:
      case 19:
      case 20:
      case 23:
      case 0:
      case 1:
      case 2:
      case 3:
      case 4:
      case 5:
      case 6:
    	  // s stays empty when there is no game list or no entry whose code matches the id as a
    	  // byte. An empty string splits into one field, so the prompt step is skipped.
    	  String s = "";
          if (AppConstants.gameList != null) {
              final GameList gameList = AppConstants.gameList;
              final byte code = (byte)n;
              CodeMessage game = null;
              if (gameList.games != null && gameList.games.size() != 0) {
                  for (final CodeMessage candidate : gameList.games) {
                      if (candidate.code == code) {
                          game = candidate;
                          break;
                      }
                  }
              }
              if (game != null) {
                  s = game.message;
              }
          }
          // The entry's message needs at least three fields separated by semicolons: a mode, a
          // target and the dialog text. For example, suggest;some.package;text prompts only while
          // some.package is not installed, whereas a force entry always prompts.
          final String[] split = s.split(";");
          if (split != null && split.length > 2) {
              final String trim = split[0].trim();
              final String trim2 = split[1].trim();
              final String trim3 = split[2].trim();
              // b is true when the target contains an http or https scheme, and it is passed to
              // the dialog listener together with the target.
              final boolean contains = trim2.contains("https://");
              final boolean contains2 = trim2.contains("http://");
              boolean b = false;
              if (contains || contains2) {
                  b = true;
              }
              if (trim.equalsIgnoreCase("suggest") && !GameUtils.isPackageInstalled(this.fragment.getActivity(), trim2)) {
                  final InputDialog callback = new InputDialog(this.fragment.getActivity(), R.layout.dlg_confirm, DialogHelper.ButtonType.Confirm, trim3);
                  callback.show();
                  callback.callback = new StoreLinkDialogListener(this.fragment, callback, b, trim2, n);
                  return;
              }
              if (trim.equalsIgnoreCase("force")) {
                  final InputDialog callback2 = new InputDialog(this.fragment.getActivity(), R.layout.dlg_confirm, DialogHelper.ButtonType.Confirm, trim3);
                  callback2.show();
                  callback2.callback = new RateAppListener(this.fragment, callback2, b, trim2);
                  return;
              }
          }
          // This point is reached when no prompt was shown: there was no message, fewer than three
          // fields, another mode, or a suggested package that is already installed.
          final View view = this.fragment.itemsLayout;
          final SendOpcodeTask opcodeTask = new SendOpcodeTask(this.fragment, n);
          // The layout's context must be a Host, or this cast throws.
          final Host hostActivity = (Host)view.getContext();
          if (hostActivity != null) {
              hostActivity.postRunnable(opcodeTask);
          }
          return;
      // Case 7 posts a request task on the host and then opens LoadingActivity.
      case 7:
        final View layoutView = this.fragment.itemsLayout;
        final OpenXengRequestTask packetTask = new OpenXengRequestTask(this.fragment);
        final Host layoutActivity = (Host)layoutView.getContext();
        if (layoutActivity != null) {
          layoutActivity.postRunnable(packetTask);
        }
        this.fragment.startActivity(new Intent(this.fragment.getActivity(), LoadingActivity.class));
        return;
      case 8:
        this.fragment.startActivity(new Intent(this.fragment.getActivity(), MessageSink.class));
        return;
      case 9:
        this.fragment.startActivity(new Intent(this.fragment.getActivity(), EventHtmlListActivity.class));
        return;
      case 10:
        this.fragment.startActivity(new Intent(this.fragment.getActivity(), LeaderboardActivity.class));
        return;
      case 11:
        this.fragment.startActivity(new Intent(this.fragment.getActivity(), ShoppingActivity.class));
        return;
      case 12:
    	  try
          {
            this.fragment.getResources();
            String str = "fb://page/" + "FACEBOOK_PAGE_ID";
            Intent localIntent = new Intent("android.intent.action.VIEW", Uri.parse(str));
            this.fragment.startActivity(localIntent);
            return;
          }
          catch (Exception localException)
          {
            Intent localIntent = new Intent(this.fragment.getActivity(), WebPageActivity.class);
            localIntent.putExtra("page", AppConstants.facebookPage);
            this.fragment.startActivity(localIntent);
            return;
          }
    case 18:
      this.fragment.startActivity(new Intent(this.fragment.getActivity(), DropWordEventActivity.class));
      return;
    case 21:
      this.fragment.startActivity(new Intent(this.fragment.getActivity(), HostActivity.class));
      return;
    case 22:
      this.fragment.startActivity(new Intent(this.fragment.getActivity(), LodeTypeActivity.class));
      return;
    }

    // Ids with no case end here with a fixed toast message; one example is 13, the fragment's
    // extra item.
    Context localContext = this.fragment.getActivity();
    localContext.getResources();
    Toaster.showToast(localContext, "Ch\u1ee9c n\u0103ng n\u00e0y \u0111ang ph\u00e1t tri\u1ec3n, xin vui l\u00f2ng quay l\u1ea1i sau!");
  }
}
