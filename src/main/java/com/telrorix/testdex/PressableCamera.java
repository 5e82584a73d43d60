/*
 * A touch-driven sprite that repeats its action while it is held. Touching down switches the grid
 * to frame 1 and starts a timer task at a fixed 50 ms rate. Lifting, or moving more than 5 units
 * from the down point, restores frame 0 and cancels the task. The task plays a click and notifies
 * the listener on ticks that come closer together, then on every tick. The listener and timerTask
 * fields are shared between the touch handler and the timer thread.
 */
package com.telrorix.testdex;

import android.view.MotionEvent;

import java.util.TimerTask;

public final class PressableCamera extends Camera 
{
    ResultCallback listener = null;
    PressTimerTask timerTask;
    private float downX;
    private float downY;
    
    public PressableCamera() 
    {
        super(0, 0, new Grid(GameAssets.texture, 399, 505, 96, 48, 2, 1));
    }
    
    @Override
    public final boolean onTouch(GameEvent event, float x, float y)
    {
        int cellIdx;
        Grid gird2;
        
        switch (event.getType())
        {
            case MotionEvent.ACTION_DOWN:
                downX = x;
                downY = y;
                gird2 = getGrid();
                cellIdx = 1;
                // Frames are indexed row by row: column = index % columns and row = index /
                // columns. The frame change is skipped if the grid has no frame at that index.
                if (cellIdx < gird2.frameCount) {
                    int j = cellIdx % gird2.columns;
                    int k = cellIdx / gird2.columns;
                    gird2.setFrame(j, k);
                }
                timerTask = new PressTimerTask();
                // With a zero delay, tick 0 runs at once, giving an immediate first response on
                // touch-down.
                GameEngine.timer.scheduleAtFixedRate(timerTask, 0, 50);
                break;
            case MotionEvent.ACTION_UP:
                gird2 = getGrid();
                cellIdx = 0;
                if (cellIdx < gird2.frameCount) {
                    int j = cellIdx % gird2.columns;
                    int k = cellIdx / gird2.columns;
                    gird2.setFrame(j, k);
                }
                if (timerTask != null) {
                    timerTask.cancel();
                    timerTask = null;
                }
                break;

            case MotionEvent.ACTION_MOVE:
                float move_tol = 5.0F;
                // Small movements stay within 5 units of the down point on both axes and do not
                // end the press.
                if (Math.abs(x - downX) > move_tol || Math.abs(y - downY) > move_tol)
                {
                    gird2 = getGrid();
                    cellIdx = 0;
                    if (cellIdx < gird2.frameCount) {
                        int j = cellIdx % gird2.columns;
                        int k = cellIdx / gird2.columns;
                        gird2.setFrame(j, k);
                    }
                    if (timerTask != null) {
                        timerTask.cancel();
                        timerTask = null;
                    }
                }
                break;
        }
        return true;
    }
    
    public final class PressTimerTask extends TimerTask
	{
    	/**
    	 * Repeats fire at ticks 0, 5, 9, 12 and 14. At 50 ms per tick the gaps are 250, 200, 150
    	 * and 100 ms, and then 50 ms on every later tick.
    	 */
    	int[] stepPoints = {0, 5, 9, 12, 14};
    	int tick = 0;
    	
    	public PressTimerTask() 
        {
		}
		
    	@Override
		public final void run() 
        {
			// At tick 121, about 6 s in, the task cancels itself and clears the outer field. The
			// rest of this run still executes, so one final repeat fires.
			boolean stop = tick > 120;
			if (stop)
			{
				cancel();
		        timerTask = null;
			}
			
			// Fires at the listed ticks, then on every tick after the last one
			boolean checkPoint = false;
			if (tick > stepPoints[stepPoints.length - 1])
			{
				checkPoint = true;
			}
			else 
			{
				for (int i = 0; i < stepPoints.length; i++) 
	            {
					if (tick == stepPoints[i]) 
	                {
						checkPoint = true;
						break;
					}
				}
			}
			if (checkPoint)
			{
				SoundHolder.xengClickSound.play();
				if (listener != null)
					listener.onResult(PressableCamera.this, tick == 0);
			}
			tick += 1;
        }
	}
}
