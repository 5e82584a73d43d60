/*
 * BetPanel variant that places its moves sprite list separately for each of six stage setups and
 * keeps a moving flag. Each initStage method runs the parent's setup first, then sets the list's
 * centre as an offset from the anchor, plus its horizontal spacing. Stage 0 uses offset (+100,
 * +10), spacing maxSpeed and 10 seats. Stages 1 and 2 use (-100, -10), stages 3 to 5 use (+100,
 * -10), and all five use DEFAULT_MIN_BET as spacing. After the parent starts a round, startRound
 * queues an ApplyModelRunnable on the scene and runs a BetListRefresher through
 * GameUtils.runAndWait.
 */
package com.telrorix.testdex;

import java.util.Iterator;

public final class MovingBetPanel
  extends BetPanel
{
  /**
   * Static, so it is shared by all panels: changing it alters the stage-0 spacing of every panel
   * set up or reset afterwards.
   */
  public static int maxSpeed = 50;
  public CardHand3 moveAction;
  public boolean moving = false;
  
  public MovingBetPanel(ItemInfo itemInfo)
  {
    super(itemInfo);
  }
  
  public static void applyDefaultScale(Actor paramBaseSprite)
  {
    paramBaseSprite.scaleX = 0.5F;
    paramBaseSprite.scaleY = 1.0F;
    paramBaseSprite.alpha = 1.0F;
  }
  
  @Override
  public final void attachScene(Stage stage)
  {
    super.attachScene(stage);
    // The stage becomes the moves list's listener only after the parent has attached the panel.
    moves.setListener(stage);
  }
  
  @Override
  public final void finishSpawn()
  {
    super.finishSpawn();
    // After the parent's spawn work, every sprite in moves is set back to phase 0.
    Iterator<ToggleSprite> iterator = moves.iterator();
    while (iterator.hasNext()) {
      iterator.next().setPhase(0);
    }
  }
  
  @Override
  protected final void initStage0()
  {
    super.initStage0();
    moves.centerX = (100.0F + anchorX);
    moves.centerY = (10.0F + anchorY);
    moves.spacingX = maxSpeed;
    moves.spacingY = 0.0F;
    moves.seatCount = 10;
  }
  
  @Override
  protected final void initStage1()
  {
    super.initStage1();
    moves.centerX = (-100.0F + anchorX);
    moves.centerY = (-10.0F + anchorY);
    moves.spacingX = DEFAULT_MIN_BET;
    moves.spacingY = 0.0F;
  }
  
  @Override
  protected final void initStage2()
  {
    super.initStage2();
    moves.centerX = (-100.0F + anchorX);
    moves.centerY = (-10.0F + anchorY);
    moves.spacingX = DEFAULT_MIN_BET;
    moves.spacingY = 0.0F;
  }
  
  @Override
  protected final void initStage3()
  {
    super.initStage3();
    moves.centerX = (100.0F + anchorX);
    moves.centerY = (-10.0F + anchorY);
    moves.spacingX = DEFAULT_MIN_BET;
    moves.spacingY = 0.0F;
  }
  
  @Override
  protected final void initStage4()
  {
    super.initStage4();
    moves.centerX = (100.0F + anchorX);
    moves.centerY = (-10.0F + anchorY);
    moves.spacingX = DEFAULT_MIN_BET;
    moves.spacingY = 0.0F;
  }
  
  @Override
  protected final void initStage5()
  {
    super.initStage5();
    moves.centerX = (100.0F + anchorX);
    moves.centerY = (-10.0F + anchorY);
    moves.spacingX = DEFAULT_MIN_BET;
    moves.spacingY = 0.0F;
  }
  
  @Override
  public final void reset()
  {
    super.reset();
    moving = false;
    // Only when state is 0 is the spacing put back to maxSpeed, matching initStage0. Other states
    // keep the spacing they already had.
    if (state == 0) {
      moves.spacingX = maxSpeed;
    }
  }
  
  @Override
  public final boolean startRound()
  {
    // If the parent refuses to start, nothing is queued and false is passed on.
    if (!super.startRound()) {
      return false;
    }
    ApplyModelRunnable applyRunnable = new ApplyModelRunnable(panel, scene);
    scene.taskQueue.postRunnable(applyRunnable);
    SpriteList localActionManager = moves;
    GameUtils.runAndWait(localActionManager.seatListener, new BetListRefresher(localActionManager));
    return true;
  }
}
