/*
 * Rebuilds a DailyTaskActivity's task list: it sorts the owner's tasks first, so the new adapter
 * sees them in order, then attaches that adapter to the list view.
 */
package com.telrorix.testdex;

final class AdapterRefreshTask implements Runnable {
  final DailyTaskActivity owner;

  AdapterRefreshTask(DailyTaskActivity dailyTaskActivity) {
    owner = dailyTaskActivity;
  }

  public final void run() {
    DailyTaskActivity.sortTasks(owner);
    owner.adapter = new DailyTaskAdapter(owner, owner.tasks);
    owner.taskList.setAdapter(owner.adapter);
  }
}
