/*
 * Click handler on a suggestion row. It removes the app at its stored position from the activity's
 * list, records the removal in shared preferences and then refreshes the empty-state view. The
 * adapter's context must be an AppSuggestionActivity, since it is cast without a check.
 */
package com.telrorix.testdex;

import android.content.Context;
import android.view.View;

final class RemoveItemClickListener implements View.OnClickListener
{
    final AppSuggestionsAdapter owner;
    private final int position;
    
    RemoveItemClickListener(final AppSuggestionsAdapter owner, final int position) {
        this.owner = owner;
        this.position = position;
    }
    
    @Override
    public final void onClick(final View view) {
        final AppSuggestionActivity appSuggestionActivity = (AppSuggestionActivity)this.owner.context;
        final int position = this.position;
        // The position was fixed when the listener was made, so the bounds check skips a click
        // whose index no longer fits the list, for example after earlier removals have shrunk it.
        if (appSuggestionActivity.apps != null && position >= 0 && position < appSuggestionActivity.apps.size()) {
            final String target = AppSuggestionActivity.getTargetId(appSuggestionActivity.apps.get(position));
            // An entry without a target id stays in the list, and nothing is stored for it.
            if (target != null) {
                appSuggestionActivity.apps.remove(position);
                // Recorded under the install# key that both suggestion loaders check, so the app
                // is not suggested again.
                appSuggestionActivity.getSharedPreferences("ArcherPrefsFile", Context.MODE_PRIVATE).edit()
                        .putInt("install#" + InputValidator.normalizeName(target), 0).commit();
                appSuggestionActivity.updateEmptyState();
            }
        }
    }
}
