/*
 * Extends a player sprite with a marker, position, that stays off-screen at (-100, -100) until
 * show centres it on the anchor. The class also holds a card count and four seat layouts for the
 * move sequence. startRound and reset both refresh the sequence's bet list through
 * GameUtils.runAndWait, and reset also empties the sequence and hides the marker. startRound
 * queues ShowResultTask only once the marker has a parent, which attachScene gives it. Notices for
 * announcing and for one card left go through showMessage.
 */
package com.telrorix.testdex;

import android.app.Activity;

public final class SamScene extends MoveStateSprite {
  protected int cardCount;
  
  protected boolean revealed;
  
  Camera position = new Camera(-100.0F, -100.0F, GameEngine.lostTurnRegion());
  
  public SamScene(ItemInfo paramRoomInfo) {
    super(paramRoomInfo);
  }
  
  @Override
  public final boolean startRound() {
    // When the parent refuses to start the round, this returns false without touching the marker
    // or the moves.
    if (!super.startRound())
      return false; 
    // The result task is queued only when the scene is set and the marker is attached.
    if (this.scene != null && this.position != null && this.position.parent != null)
      this.scene.taskQueue.postRunnable(new ShowResultTask(this)); 
    SpriteList actionSequence = this.moves;
    GameUtils.runAndWait(actionSequence.seatListener, new BetListRefresher(actionSequence));
    return true;
  }
  
  @Override
  public final void reset() {
    super.reset();
    this.revealed = false;
    // move off-screen and mark the transform for recalculation
    this.position.x = -100.0F;
    this.position.y = -100.0F;
    this.position.transformDirty = true;
    this.position.inverseTransformDirty = true;
    // An empty sequence returns early without a refresh. Otherwise the bet list is refreshed
    // first, then the moves are removed one by one from the front.
    if (this.moves.size() == 0)
      return; 
    SpriteList actionSequence = this.moves;
    GameUtils.runAndWait(actionSequence.seatListener, new BetListRefresher(actionSequence));
    while (this.moves.size() > 0)
      this.moves.remove(0); 
  }
  
  public final void announceSam(boolean paramBoolean) {
    if (paramBoolean) {
      ((Activity)GameEngine.activity).getResources();
      showMessage("Báo Sâm");
      return;
    } 
    ((Activity)GameEngine.activity).getResources();
    showMessage("Không báo");
  }
  
  /**
   * Hides the marker the same way reset does, but leaves the move sequence untouched.
   */
  public final void finishSpawn() {
    this.revealed = false;
    this.position.x = -100.0F;
    this.position.y = -100.0F;
    this.position.transformDirty = true;
    this.position.inverseTransformDirty = true;
  }
  
  public final void show() {
    this.revealed = true;
    // Centres the marker on (anchorX, anchorY). A width of 80 puts x at anchorX - 40.
    this.position.x = this.anchorX - this.position.width / 2.0F;
    this.position.y = this.anchorY - this.position.height / 2.0F;
    this.position.transformDirty = true;
    this.position.inverseTransformDirty = true;
    // After the z-order change, SamSceneSortTask is posted to the engine's poster, so the
    // follow-up work runs there rather than inline.
    this.position.setZOrder(100);
    GameEngine.engine.poster.postRunnable(new SamSceneSortTask(this));
  }
  
  public final boolean isRevealed() {
    return this.revealed;
  }
  
  public final void setState4(int paramInt) {
    this.cardCount = paramInt;
  }
  
  public final int getState() {
    return this.cardCount;
  }
  
  /**
   * A card count of zero counts as idle.
   */
  public final boolean isIdle() {
    return (this.cardCount == 0);
  }
  
  /**
   * The warning shows only when exactly one card is left.
   */
  public final void warnOneCardLeft() {
    if (this.cardCount == 1) {
      ((Activity)GameEngine.activity).getResources();
      showMessage("Còn 1 lá");
    } 
  }
  
  public final void configureTable(TableScene2 paramTableScene2) {
    // Makes the sequence draggable and selectable and routes its touches to the table scene
    // before resetting its offsets and registering its touch areas.
    this.moves.animating = true;
    this.moves.setMovable(true);
    this.moves.setTouchListener(paramTableScene2);
    this.moves.setToggleOnTap(true);
    this.moves.resetPosition();
    this.moves.setEventsEnabled(true);
    this.moves.exclusive = true;
  }
  
  @Override
  public final void attachScene(Stage paramStage) {
    super.attachScene(paramStage);
    this.moves.setListener(paramStage);
    paramStage.addActor(this.position);
  }
  
  @Override
  protected final void layoutSlot0() {
    super.layoutSlot0();
    // Slot 0 spreads the moves horizontally at y 370. With a screen width of 800, centerX is 450
    // and spacingX is 70, and the origin sits 80 above the centre.
    this.moves.centerX = (GameEngine.screenWidth + 100) / 2;
    this.moves.centerY = 370.0F;
    this.moves.spacingX = (GameEngine.screenWidth - 100) / 10;
    this.moves.spacingY = 0.0F;
    // Only slot 0 sets seatCount; the other slots keep whatever value the sequence already has.
    this.moves.seatCount = 10;
    this.originX = this.moves.centerX;
    this.originY = this.moves.centerY - 80.0F;
  }
  
  @Override
  protected final void layoutSlot1() {
    super.layoutSlot1();
    // Slots 1 and 3 stack the moves vertically 30 apart on the anchor, with the origin 80 to the
    // left for slot 1 and 80 to the right for slot 3. Slot 2 lays them out horizontally with the
    // origin 80 below.
    this.moves.centerX = this.anchorX;
    this.moves.centerY = this.anchorY;
    this.moves.spacingX = 0.0F;
    this.moves.spacingY = 30.0F;
    this.originX = this.moves.centerX - 80.0F;
    this.originY = this.moves.centerY;
  }
  
  @Override
  protected final void layoutSlot2() {
    super.layoutSlot2();
    this.moves.centerX = this.anchorX;
    this.moves.centerY = this.anchorY;
    this.moves.spacingX = 30.0F;
    this.moves.spacingY = 0.0F;
    this.originX = this.moves.centerX;
    this.originY = this.moves.centerY + 80.0F;
  }
  
  @Override
  protected final void layoutSlot3() {
    super.layoutSlot3();
    this.moves.centerX = this.anchorX;
    this.moves.centerY = this.anchorY;
    this.moves.spacingX = 0.0F;
    this.moves.spacingY = 30.0F;
    this.originX = this.moves.centerX + 80.0F;
    this.originY = this.moves.centerY;
  }
}
