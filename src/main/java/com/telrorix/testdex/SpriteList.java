/*
 * Lays out a SeatList of ToggleSprites in evenly spaced slots centred on centerX/centerY, and
 * animates and reorders them. layoutItems snaps items into their slots. start and startAndWait
 * schedule a SpinAnimationTask every 20 ms that eases each item from its starting position into
 * its slot. stop cancels that task and fires any pending doneCallback. While an item is dragged,
 * rearrangeAround slides the others aside to leave a gap, and dropItem moves the item into that
 * gap and restarts the animation. animTask and doneCallback are read and replaced under this
 * object's monitor.
 */
package com.telrorix.testdex;

import android.os.Handler;

import java.util.TimerTask;
import java.util.concurrent.CountDownLatch;

public final class SpriteList extends SeatList
{
  public float spacingX;
  public float spacingY;
  public boolean animating = false;
  protected SpinAnimationTask animTask;
  protected Handler.Callback doneCallback;

  /**
   * The z order is the list index plus seatCount, so it follows list order. A StopTaskRunnable is
   * posted to the engine only when seatListener is set.
   */
  private void assignIndices()
  {
    for (int i = 0; i < size(); i++)
      get(i).setZOrder(i + this.seatCount);
    if (this.seatListener != null) {
      GameEngine.engine.poster.postRunnable(new StopTaskRunnable(this));
    }
  }

  /**
   * Centres the run of items: the left edge is centerX minus half of (spacingX * (n - 1) +
   * itemWidth). For example, centerX 200, spacing 40, itemWidth 60 and 3 items give a span of 140
   * and an edge of 130, so slot 2 is at 210.
   */
  final float slotX(int index)
  {
    float f1 = this.centerX;
    float f2 = (this.spacingX * (-1 + size()) + this.itemWidth) / 2.0F;
    float f3 = this.spacingX * index;
    return f1 - f2 + f3;
  }

  final float slotY(int index)
  {
    float f1 = this.centerY;
    float f2 = (this.spacingY * (-1 + size()) + this.itemHeight) / 2.0F;
    float f3 = this.spacingY * index;
    return f1 - f2 + f3;
  }

  /**
   * Places every item in its slot immediately and clears its toggle, with no animation.
   */
  public final void layoutItems()
  {
    assignIndices();
    for (int i = 0; i < size(); i++)
    {
      get(i).setToggled(false);
      ToggleSprite sprite = (ToggleSprite)get(i);
      float f1 = slotX(i);
      float f2 = slotY(i);
      sprite.x = f1;
      sprite.y = f2;
      sprite.dirty = true;
    }
  }

  public final void start()
  {
    // Stopping first cancels any earlier run and fires its pending callback. The list is checked
    // for emptiness only after that, so an empty list is still stopped.
    stop();
    SoundHolder.dealCardSound.stop();
    if (size() == 0)
      return;
    assignIndices();
    for (int i = 0; i < size(); i++)
      get(i).setToggled(false);
    // No callback is set for a plain start, so stop will not release any waiter for this run.
    this.doneCallback = null;
    // The task is created and scheduled under the same lock that stop and the task's own finish
    // check take.
    synchronized (this)
    {
      this.animTask = new SpinAnimationTask();
      GameEngine.timer.scheduleAtFixedRate(this.animTask, 20L, 20L);
    }
  }

  /**
   * Blocks the calling thread until stop fires the latch callback, which happens when the
   * animation settles or another stop runs. If it is called on GameEngine.timer's thread, the task
   * can never run and the wait never ends. On interrupt, the stack trace is printed and the method
   * returns while the animation continues.
   */
  public final void startAndWait()
  {
    stop();
    SoundHolder.dealCardSound.stop();
    if (size() == 0)
      return;
    assignIndices();
    CountDownLatch latch = new CountDownLatch(1);
    this.doneCallback = new LatchReleaseCallback(this, latch);
    synchronized (this)
    {
      this.animTask = new SpinAnimationTask();
      GameEngine.timer.scheduleAtFixedRate(this.animTask, 20L, 20L);
    }
    try
    {
      latch.await();
    }
    catch (InterruptedException e)
    {
      e.printStackTrace();
    }
  }

  /**
   * Cancels every slide and restores scale and alpha to 1 on toggled items. The task and callback
   * are cleared only when a task exists, so a second stop does not fire the callback again.
   */
  public final synchronized void stop()
  {
    for (ToggleSprite item : this)
      item.cancelSlide();
    for (ToggleSprite item : this)
    {
      ToggleSprite sprite = (ToggleSprite)item;
      if (sprite.toggled)
      {
        sprite.toggled = false;
        sprite.scaleX = 1.0F;
        sprite.scaleY = 1.0F;
        sprite.alpha = 1.0F;
      }
    }
    if (this.animTask != null)
    {
      this.animTask.cancel();
      this.animTask = null;
      if (this.doneCallback != null)
      {
        this.doneCallback.handleMessage(null);
        this.doneCallback = null;
      }
    }
  }

  /**
   * Does nothing unless animating is true. Tag 9999 marks the dragged sprite, so
   * CancelTaskRunnable is posted once per drag. The other items fill the slots in order, skipping
   * the slot under the sprite. For example, with 4 items and item 0 over slot 2, items 1, 2 and 3
   * slide to slots 0, 1 and 3.
   */
  public final void rearrangeAround(ToggleSprite sprite)
  {
    if (!animating)
      return;
    if (sprite.getTag() != 9999)
    {
      sprite.setTag(9999);
      GameEngine.engine.poster.postRunnable(new CancelTaskRunnable(this));
    }
    int i = slotIndexAt(sprite.x, sprite.y);
    int j = 0;
    for (int k = 0; ; k++)
    {
      if (k >= size())
        return;
      if (get(k) == sprite)
        continue;
      if (j < i)
        get(k).slideTo(slotX(j), slotY(j));
      else
        get(k).slideTo(slotX(j + 1), slotY(j + 1));
      j++;
    }
  }

  public final void dropItem(ToggleSprite sprite)
  {
    // Input on all ToggleSprites is disabled while the list is reordered and re-enabled on both
    // return paths.
    ToggleSprite.enabled = false;
    int i = indexOfSeat((int)sprite.row, (int)sprite.column);
    if (i == -1)
    {
      start();
      ToggleSprite.enabled = true;
      return;
    }
    if (sprite.getTag() == 9999)
    {
      notifySeatsAdded();
      // Arguments are evaluated left to right, so the target slot is computed with the full size
      // before the item is removed. The largest index, n - 1, then appends to the shortened list.
      add(slotIndexAt(sprite.x, sprite.y), (ToggleSprite)remove(i));
      for (int j = 0; ; j++)
      {
        if (j >= size())
        {
          start();
          break;
        }
        // Each item is added to seatListener again in its new order. A sprite without tag 9999
        // changes nothing, and no animation is started for it.
        this.seatListener.addActor(get(j));
      }
    }
    ToggleSprite.enabled = true;
  }

  /**
   * Returns the last index when the point is more than itemWidth away in y from the row's top
   * edge, or left of the row's left edge. Otherwise the index is the x offset divided by spacingX,
   * clamped to the last index.
   */
  private int slotIndexAt(float x, float y)
  {
    float f1 = this.centerX;
    float f2 = (this.spacingX * (-1 + size()) + this.itemWidth) / 2.0F;
    float f3 = f1 - f2;
    float f4 = this.centerY;
    float f5 = (this.spacingY * (-1 + size()) + this.itemHeight) / 2.0F;
    float f6 = f4 - f5;
    float f7 = x - f3;
    if ((Math.abs(y - f6) > this.itemWidth) || (f7 < 0.0F))
      return -1 + size();
    // For example, with spacing 40 and x 50 units right of the row's left edge, f7 = 50 gives
    // index 1.
    int i = (int)(f7 / this.spacingX);
    if (i < size())
      return i;
    return -1 + size();
  }

  /**
   * The constructor records how far each item sits from its slot. Each run lowers decay by 0.02
   * from 0.3 and draws every item at slot minus offset * decay / 0.3. The first tick leaves about
   * 93% of the offset, and after roughly 15 ticks, about 300 ms, every item rests exactly in its
   * slot.
   */
  public final class SpinAnimationTask extends TimerTask
  {
    private float damping = 0.3F;
    private float decay = 0.3F;
    /**
     * The arrays are sized when the task is created; run stops at the smaller of this length and
     * the current size, so a list that has grown cannot overrun them.
     */
    float[] startOffsetX = new float[SpriteList.this.size()];
    float[] startOffsetY = new float[SpriteList.this.size()];

    public SpinAnimationTask()
    {
      for (int i = 0; ; i++)
      {
        if (i >= SpriteList.this.size())
        {
          return;
        }
        SpriteList.this.get(i).setToggled(false);
        this.startOffsetX[i] = (SpriteList.this.slotX(i) - ((ToggleSprite)SpriteList.this.get(i)).x);
        this.startOffsetY[i] = (SpriteList.this.slotY(i) - ((ToggleSprite)SpriteList.this.get(i)).y);
      }
    }

    @Override
    public final void run()
    {
      this.decay = (-0.02F + this.decay);
      if (this.decay < 0.0F)
        this.decay = 0.0F;
      for (int i = 0; ; i++)
      {
        if ((i >= SpriteList.this.size()) || (i >= this.startOffsetX.length))
        {
          // The check runs under the list's lock. A task that has been replaced by a newer start
          // only cancels itself instead of stopping the newer run and firing its callback.
          if (this.decay <= 0.0F)
            synchronized (SpriteList.this)
            {
              if (SpriteList.this.animTask == this)
                SpriteList.this.stop();
              else
                cancel();
            }
          return;
        }
        ToggleSprite sprite = (ToggleSprite)SpriteList.this.get(i);
        float f1 = SpriteList.this.slotX(i) - this.startOffsetX[i] * this.decay / this.damping;
        float f2 = SpriteList.this.slotY(i) - this.startOffsetY[i] * this.decay / this.damping;
        sprite.x = f1;
        sprite.y = f2;
        sprite.dirty = true;
      }
    }
  }

  /**
   * Child layout delegates to layoutItems, so every item snaps into its slot with no animation.
   */
  @Override
  public final void layoutChildren()
  {
    layoutItems();
  }
}
