/*
 * On click, switches the given ChangeUserInfoDialog to the tab identified by R.id.tabLink.
 */
package com.telrorix.testdex;

import android.view.View;

import com.brinelor.gamefun.choibaionline.R;

final class TabLinkClickListener
  implements View.OnClickListener
{
  final ChangeUserInfoDialog dialog;

  TabLinkClickListener(ChangeUserInfoDialog dialog)
  {
    this.dialog = dialog;
  }

  @Override
  public final void onClick(View paramView)
  {
    this.dialog.selectTab(R.id.tabLink);
  }
}
