/*
 * On-screen countdown: a stopwatch sprite with a centred number label, updated once a second by a
 * TimerTask on GameEngine.timer. start replaces any running countdown and shows the sprite, and
 * stop cancels it and hides the sprite. draw must add the sprite to a TableScreen before it can
 * appear.
 */
package com.telrorix.testdex;

import java.util.TimerTask;

public final class TurnTimer
{
  CountdownTask task;
  public final float scale;
  public final float x;
  public final float y;
  public final int radius;
  public final int halfSize;
  protected Camera sprite;
  protected TextButton label;
  
  public TurnTimer()
  {
    this.scale = 0.7F;
    this.x = (GameEngine.screenWidth - 120) / 2;
    this.y = 120.0F;
    this.radius = 60;
    this.halfSize = 60;
    this.sprite = new Camera(0.0F, 0.0F, GameEngine.stopwatchRegion());
    this.sprite.x = this.x;
    this.sprite.y = 120.0F;
    this.sprite.visible = true;
    this.sprite.setZOrder(170);
    this.label = new TextButton(0.0F, 0.0F, GameEngine.font32Bold, "", 5);
    this.sprite.addActor(this.label);
    this.sprite.setVisible(false);
  }
  
  public final void draw(TableScreen paramTableView)
  {
    paramTableView.addActor(this.sprite);
  }
  
  /**
   * For example, start(3) shows 3 at once, 2 after one second and 1 after two, then hides the
   * sprite on the fourth tick.
   */
  public final synchronized void start(int paramInt)
  {
    if (this.task != null)
    {
      this.task.cancel();
      this.task = null;
    }
    this.sprite.setVisible(false);
    this.sprite.setVisible(true);
    this.task = new CountdownTask(paramInt);
    GameEngine.timer.scheduleAtFixedRate(this.task, 0L, 1000L);
  }
  
  public final synchronized void stop()
  {
    if (this.task != null)
    {
      this.task.cancel();
      this.task = null;
    }
    this.sprite.setVisible(false);
  }
  
  public final class CountdownTask
    extends TimerTask
  {
    private int remaining;
    
    public CountdownTask(int paramInt)
    {
      this.remaining = paramInt;
    }
    
    @Override
    public final void run()
    {
      if (this.remaining <= 0)
      {
        // Locking the timer and checking task == this keeps a finished old task from stopping a
        // newer countdown started in between.
        synchronized (TurnTimer.this)
        {
          if (TurnTimer.this.task == this)
            TurnTimer.this.stop();
          else
            cancel();
        }
        return;
      }
      TurnTimer.this.label.setText(new StringBuilder(String.valueOf(this.remaining)).toString());
      TextButton localTextButton = TurnTimer.this.label;
      // Centres the label in the 120-pixel stopwatch box, whose half size is 60.
      float f1 = 60.0F - TurnTimer.this.label.width / 2.0F;
      float f2 = 60.0F - TurnTimer.this.label.height / 2.0F;
      localTextButton.x = f1;
      localTextButton.y = f2;
      localTextButton.visible = true;
      localTextButton.dirty = true;
      this.remaining -= 1;
    }
  }
}
