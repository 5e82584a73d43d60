/*
 * Applies a quest result to the matching entry in the daily task adapter. It finds the first
 * BonusInfo whose gender field equals the quest id, and does nothing when none matches. With the
 * completed flag set, it only marks that entry as reached. Otherwise it replaces the entry's
 * stage, counts, title and flag with the new values. Both paths show the same reward dialog and
 * refresh the adapter.
 */
package com.telrorix.testdex;

import com.brinelor.gamefun.choibaionline.R;

final class QuestCompleteTask implements Runnable {
	final DailyTaskActivity owner;
	private final byte questId;
	private final int rewardCoins;
	private final byte stage;
	private final int progress;
	private final int targetCount;
	private final int currentCount;
	private final boolean completed;
	private final String rewardTitle;
	QuestCompleteTask(final DailyTaskActivity owner, final byte questId, final int rewardCoins, final byte stage, final int progress, final int targetCount, final int currentCount, final boolean completed, final String rewardTitle) {
		this.owner = owner;
		this.questId = questId;
		this.rewardCoins = rewardCoins;
		this.stage = stage;
		this.progress = progress;
		this.targetCount = targetCount;
		this.currentCount = currentCount;
		this.completed = completed;
		this.rewardTitle = rewardTitle;
	}

	public final void run() {
		final DailyTaskAdapter adapter = this.owner.adapter;
		final byte questId = this.questId;
		final int rewardCoins = this.rewardCoins;
		final byte stage = this.stage;
		final int progress = this.progress;
		final int targetCount = this.targetCount;
		final int currentCount = this.currentCount;
		final boolean completed = this.completed;
		final String rewardTitle = this.rewardTitle;
		BonusInfo bonusInfo = null;
		// The labeled block lets a match exit both the loop and the block at once. Falling through
		// to the end means no match, and bonusInfo stays null.
		search: {
			if (adapter.tasks != null && adapter.tasks.size() > 0) {
				for (final BonusInfo bonusInfo2 : adapter.tasks) {
					// The gender field holds the quest id used as the lookup key, so only the
					// first entry with that id is updated.
					if (bonusInfo2.gender == questId) {
						bonusInfo = bonusInfo2;
						break search;
					}
				}
			}
			bonusInfo = null;
		}
		final BonusInfo bonusInfo3 = bonusInfo;
		if (bonusInfo3 != null) {
			final String message;
			if (completed) {
				bonusInfo3.bonusReached = true;
				// The message includes the reward amount; for example, rewardCoins 500 shows 500
				// xu. The dialog is shown before the list refresh.
				message = String.format("Chúc mừng bạn đã hoàn thành nhiệm vụ. Bạn vừa được thưởng %d xu", new Object[] { rewardCoins });
				new InputDialog(adapter.context, R.layout.dlg_confirm, DialogHelper.ButtonType.Information, message).show();
				adapter.notifyDataSetChanged();
			}
			else {
			  final String message2 = String.format("Chúc mừng bạn đã hoàn thành nhiệm vụ. Bạn vừa được thưởng %d xu", new Object[] { rewardCoins });
			  new InputDialog(adapter.context, R.layout.dlg_confirm, DialogHelper.ButtonType.Information, message2).show();
			  // The entry is re-keyed to stage, so a later lookup by the old quest id no longer
			  // finds it. progress goes to current, targetCount to target and currentCount to
			  // bonus.
			  bonusInfo3.gender = stage;
			  bonusInfo3.current  = progress;
			  bonusInfo3.target  = targetCount;
			  bonusInfo3.bonus  = currentCount;
			  bonusInfo3.name = rewardTitle;
			  // On this branch completed is false, so the entry is marked not reached.
			  bonusInfo3.bonusReached = completed;
			  adapter.notifyDataSetChanged();
			}
		}
	}
}
