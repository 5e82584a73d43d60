/*
 * Shows a popup at a given position for one dialog id, first dismissing any popup still showing
 * under that id. The new popup is then recorded in the activity's map.
 */
package com.telrorix.testdex;

final class ShowSeatPopupTask implements java.lang.Runnable {
  final BaseGameActivity owner;
  
  private final int dialogId;
  
  private final int dialogType;
  
  private final String message;
  
  private final int posX;
  
  private final int posY;
  
  ShowSeatPopupTask(BaseGameActivity paramBaseGameActivity, int paramInt1, int paramInt2, String paramString, int paramInt3, int paramInt4) {
    this.owner = paramBaseGameActivity;
    this.dialogId = paramInt1;
    this.dialogType = paramInt2;
    this.message = paramString;
    this.posX = paramInt3;
    this.posY = paramInt4;
  }
  
  @Override
  public final void run() {
    // Nothing happens once the activity is finishing, so no popup is attached to a closing window.
    if (!this.owner.isFinishing()) {
      if (this.owner.dialogsById.containsKey(this.dialogId)) {
        TimedPopup timedPopup = this.owner.dialogsById.get(this.dialogId);
        if (timedPopup != null && timedPopup.isShowing())
          timedPopup.dismiss(); 
      } 
      TimedPopup timedPopup1;
      // Type -1 makes a chat popup with the message text. Any other type makes a large popup at
      // density 120 and a small one otherwise; both ignore the message.
      if (this.dialogType == -1) {
        timedPopup1 = new ChatPopupWindow(this.owner, this.message, this.posX, this.posY);
      } else if (this.owner.getResources().getDisplayMetrics().densityDpi == 120) {
        timedPopup1 = new LargePopupWindow(this.owner, this.dialogType, this.posX, this.posY);
      } else {
        timedPopup1 = new SmallPopupWindow(this.owner, this.dialogType, this.posX, this.posY);
      } 
      timedPopup1.showIn(this.owner.gameLayout);
      // The map entry is overwritten, so each id maps to its latest popup.
      this.owner.dialogsById.put(this.dialogId, timedPopup1);
    } 
  }
}
