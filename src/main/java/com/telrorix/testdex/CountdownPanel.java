/*
 * Shows a countdown clock on a CardActor. setRemainingSeconds stores the seconds and writes them
 * as mm:ss into timeLabel, and CountdownTask lowers the count by one on each run until it reaches
 * zero. onSelect places the panel for a slot column: column 0 uses finishSpawn, column 1 uses
 * showRightPhase, and any other value is handled inline. Each layout takes its anchor from
 * xForPhase/yForPhase and then positions bigCircle, timeLabel and smallCircle relative to fixed
 * offsets. The static size fields are shared by every panel and are read when a panel is built or
 * laid out.
 */
package com.telrorix.testdex;

import java.util.TimerTask;

public class CountdownPanel extends CardActor
{
  public static float pillarWidth = 70.0F;
  public static int bigCircleSize = 90;
  public static int smallCircleSize = 22;
  public static int smallRingSize = 35;
  /**
   * ringSize copies smallRingSize once, at class initialisation, so assigning smallRingSize later
   * does not change ringSize.
   */
  public static int ringSize = smallRingSize;
  public static float decayStep = 0.02F;
  public int elapsed;
  CountdownTask ticker;
  public int remainingSeconds;
  public Camera bigCircle = new Camera(0.0F, 0.0F, GameEngine.thoiGianRegion());
  public TextButton timeLabel;
  public BoardPieceSprite smallCircle;

  /**
   * Both images are sized from the static fields before updateBounds is called, so the bounds
   * reflect the final sizes. The label starts at "00:00". Only the label and smallCircle are added
   * to rootNode here.
   */
  public CountdownPanel(ItemInfo roomInfo)
  {
    super(roomInfo);
    this.bigCircle.width = bigCircleSize;
    this.bigCircle.height = smallCircleSize;
    this.bigCircle.updateBounds();

    this.timeLabel = new TextButton(0.0F, 0.0F, GameEngine.font18Bold, "00:00", 10);
    this.rootNode.addActor(this.timeLabel);
    this.smallCircle = new BoardPieceSprite(0);
    this.smallCircle.width = smallRingSize;
    this.smallCircle.height = ringSize;
    this.smallCircle.updateBounds();
    this.smallCircle.setVisible(true);
    this.rootNode.addActor(this.smallCircle);
  }

  /**
   * Minutes and seconds come from integer division and remainder, e.g. 125 gives 2 and 5 and the
   * label reads "02:05". %02d only pads, so 6000 seconds shows "100:00".
   */
  public final void setRemainingSeconds(int seconds)
  {
    this.remainingSeconds = seconds;
    int i = this.remainingSeconds / 60;
    int j = this.remainingSeconds % 60;
    this.timeLabel.setText(String.format("%02d", new Object[] { Integer.valueOf(i) }) + ":" + String.format("%02d", new Object[] { Integer.valueOf(j) }));
  }

  @Override
  public void reset()
  {
    super.reset();
    // smallCircle is made visible again after the base reset has run.
    this.smallCircle.setVisible(true);
  }

  @Override
  public final void onSelect(int col)
  {
    // The column is stored first; the layout for columns 0 and 1 is done by finishSpawn and
    // showRightPhase, and any other column uses phase -1, which anchors the panel at (-200, -200).
    this.slotCol = col;
    switch (col)
    {
    default:
      float f4 = xForPhase(-1);
      float f5 = yForPhase(-1);
      this.anchorX = f4;
      this.anchorY = f5;

      centerRoot();
      this.targetX = this.anchorX;
      this.targetY = (30.0F + anchorY);
      this.originX = this.anchorX;
      this.originY = this.anchorY;
      this.bigCircle.x = 100;
      this.bigCircle.y = 50;
      this.bigCircle.dirty=true;
      // The label is centred on the point 45% of the way across bigCircle and halfway down it.
      // With width 90 and x 100, that point is 140.5, and the label's left edge is 140.5 minus
      // half its width.
      this.timeLabel.x = (this.bigCircle.x + this.bigCircle.width * 0.45F - this.timeLabel.width / 2.0F);
      this.timeLabel.y = (this.bigCircle.y + this.bigCircle.height / 2.0F - this.timeLabel.height / 2.0F);
      this.timeLabel.dirty=true;
      this.smallCircle.x = (smallRingSize + 100);
      this.smallCircle.y = (50 - ringSize * 1.5F);
      this.smallCircle.dirty=true;
      break;
    case 0:
      finishSpawn();
      break;
    case 1:
      showRightPhase();
    }
  }

  /**
   * Lays the panel out for column 0, anchored at (70, pillarWidth). The target sits 30 left of and
   * 20 along y from the anchor, and the origin is 20 along y. bigCircle moves slightly left of 100
   * (100 - 90 * 0.04 = 96.4 at the default width), and the label centres at 33% of its width.
   */
  public void finishSpawn()
  {
    float f1 = xForPhase(0);
    float f2 = yForPhase(0);
    this.anchorX = f1;
    this.anchorY = f2;

    centerRoot();
    this.targetX = (this.anchorX - 30.0F);
    this.targetY = (this.anchorY + 20.0F);
    this.originX = this.anchorX;
    this.originY = (this.anchorY + 20.0F);
    this.bigCircle.x = (100.0F - this.bigCircle.width * 0.04F);
    this.bigCircle.y = 50.0F;
    this.bigCircle.dirty=true;
    this.timeLabel.x = (this.bigCircle.x + this.bigCircle.width * 0.33F - this.timeLabel.width / 2.0F);
    this.timeLabel.y = (this.bigCircle.y + this.bigCircle.height / 2.0F - this.timeLabel.height / 2.0F);
    this.timeLabel.dirty=true;
    this.smallCircle.x = (100.0F + smallRingSize * 0.3F);
    this.smallCircle.y = (50.0F - ringSize * 1.2F);
    this.smallCircle.dirty=true;
  }

  /**
   * Lays the panel out for column 1, anchored at (410, pillarWidth). bigCircle is placed to the
   * left of the origin at -0.96 of its width (-86.4 at width 90) and turned 180 degrees, and the
   * label centres at 65% of the width.
   */
  public void showRightPhase()
  {
    float f1 = xForPhase(1);
    float f2 = yForPhase(1);
    this.anchorX = f1;
    this.anchorY = f2;

    centerRoot();
    this.targetX = (this.anchorX - 30.0F);
    this.targetY = (this.anchorY + 20.0F);
    this.originX = this.anchorX;
    this.originY = (this.anchorY + 20.0F);
    this.bigCircle.x = (-this.bigCircle.width * 0.96F);
    this.bigCircle.y = 50.0F;
    this.bigCircle.dirty=true;
    // The pivot is moved to the image centre before setRotation, so the rotation is applied with
    // the centre pivot already in place.
    bigCircle.pivotX = bigCircle.width / 2.0F;
    bigCircle.pivotY = bigCircle.height / 2.0F;
    bigCircle.dirty=true;
    bigCircle.setRotation(180.0F);
    this.timeLabel.x = (this.bigCircle.x + this.bigCircle.width * 0.65F - this.timeLabel.width / 2.0F);
    this.timeLabel.y = (this.bigCircle.y + this.bigCircle.height / 2.0F - this.timeLabel.height / 2.0F);
    this.timeLabel.dirty=true;
    // At the default smallRingSize of 35, this puts smallCircle at x = -45.5.
    this.smallCircle.x = (-smallRingSize * 1.3F);
    this.smallCircle.y = (50.0F - ringSize * 1.2F);
    this.smallCircle.dirty=true;
  }

  /**
   * Phase 0 gives 70, phase 1 gives 410, and any other phase gives -200.
   */
  public static float xForPhase(int phase)
  {
    float f;
    switch (phase)
    {
    default:
      f = -200.0F;
      break;
    case 0:f = 70.0F;break;
    case 1:f = 410.0F;
    }
    return f;
  }

  /**
   * Phases 0 and 1 both return the current static pillarWidth, read at call time, so changing it
   * moves later layouts. Any other phase gives -200.
   */
  public static float yForPhase(int phase)
  {
    float f;
    switch (phase)
    {
    default:
      f = -200.0F;
      break;
    case 0:f = pillarWidth;break;
    case 1:f = pillarWidth;
    }
    return f;
  }

  /**
   * Each run lowers the count by one through setRemainingSeconds, so the label is refreshed on
   * every tick. At zero or below, a run does nothing, but the task does not cancel itself.
   */
  public final class CountdownTask extends TimerTask
  {
    public CountdownTask()
    {
    }

    @Override
    public final void run()
    {
      if (CountdownPanel.this.remainingSeconds <= 0)
        return;
      CountdownPanel.this.setRemainingSeconds(CountdownPanel.this.remainingSeconds - 1);
    }
  }
}
