/*
 * A fragment that inflates the dropwordlog layout and exposes its ListView publicly, so other code
 * can attach an adapter. The list shows empty_list_view whenever it has no items.
 */
package com.telrorix.testdex;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.brinelor.gamefun.choibaionline.R;

public final class DropWordLogFragment extends Fragment
{
	public ListView dropWordList;

	@Override
	public final View onCreateView(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, Bundle paramBundle)
	{
		// attachToRoot is false because the fragment framework adds the returned view to the
		// container itself.
		View localView = paramLayoutInflater.inflate(R.layout.dropwordlog, paramViewGroup, false);
		dropWordList = ((ListView)localView.findViewById(R.id.lv_playerdropword));
		dropWordList.setEmptyView(localView.findViewById(R.id.empty_list_view));
		return localView;
	}
}
