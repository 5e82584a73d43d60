/*
 * Reacts to a Facebook web dialog finishing. A real error shows a connection-failure dialog, while
 * a result carrying a non-empty post id tells the owning activity that the share succeeded.
 */
package com.telrorix.testdex;

import android.os.Bundle;

import com.facebook.FacebookException;
import com.facebook.FacebookOperationCanceledException;
import com.facebook.widget.WebDialog;

import java.util.Iterator;
import java.util.Set;

final class FacebookPostListener implements WebDialog.OnCompleteListener {

	final FacebookShareActivity owner;

	FacebookPostListener(FacebookShareActivity owner) {
		this.owner = owner;
	}

	@Override
	public final void onComplete(Bundle values, FacebookException error) {
		// A cancellation error is not treated as a failure; it falls through to the post-id check,
		// which does nothing when values is null.
		if (error != null && !(error instanceof FacebookOperationCanceledException)) {
			this.owner.getResources();
			this.owner
					.runOnUiThread(new ConfirmDialogRunnable(owner, "Không thể kết nối Facebook"));
			return;
		} else if (values != null && values.containsKey("post_id")) {
			final Set<String> keys = values.keySet();
			if (keys != null) {
				final Iterator<String> iterator = keys.iterator();
				// Scans for any key containing "post_id" and stops at the first non-empty value,
				// so notifyPostComplete runs at most once per callback.
				while (iterator.hasNext()) {
					final String key = iterator.next();
					if (key.contains("post_id")) {
						final String value = values.getString(key);
						if (!InputValidator.isEmpty(value)) {
							// share success
							this.owner.notifyPostComplete();
							break;
						}
					}
				}
			}
		}
	}
}
