/*
 * Runs the slot board: 24 cells on a ring around a square cursor, a score label that starts at the
 * session balance and a time label that holds the pending win. A round is a chain of tasks on
 * GameEngine.timer. SpawnTask walks the light cell by cell, then either scores at once or hands
 * over to RandomPickTask for a second cell. startNextRound then starts FlashTask on a win or a new
 * BlinkTask on a loss. FlashTask ends by starting BlinkTask and CountdownTask, which moves the win
 * into the score and the session. sendBytes must have stored a pattern before any scoring.
 */
package com.telrorix.testdex;

import java.util.Random;
import java.util.TimerTask;

public final class GameScreen implements ByteSender {
   public static int blinkPeriod;
   public static int bigStep;
   public SeatLayoutController[] cells;
   public static int countdownPeriod;
   public static int[] cellLevels;
   /**
    * Task fields are set to null by their task when it finishes; takeUncountedWin treats a
    * non-null spawnTask or pickTask as a spin still running.
    */
   public RandomPickTask pickTask; 
   /**
    * Set by sendBytes and read through LotteryTables.indexMap when scoring, so its length must
    * cover every mapped value.
    */
   private byte[] pattern;
   public CountdownTask countdownTask;
   TextButton bgSprite;
   public ItemRow timeLabel; 
   public FlashTask flashTask;
   
   public static int flashPeriod;
   public SpawnTask spawnTask;
   
   public ItemRow scoreLabel;
   Camera cursor;
	 public float offsetX;
	 public float offsetY;
	 
	 public static int roundCount;
	 public int selectedIndex;
	 public BlinkTask blinkTask;
	 public int sumValue;
	 public static int cellCount;
	 public static int spawnGap;
	 
	 public static int MAX_TIME_BIG_STEP_LIMIT;
	
	 /**
	  * CountdownTask moves 10 per tick while the win is above 100 and 1 otherwise; each period is
	  * passed to the timer as both first delay and repeat.
	  */
	 static 
	 {
		 
		 MAX_TIME_BIG_STEP_LIMIT = 100; 
		 bigStep =10; 
	     smallStep=1;
	     flashPeriod=250;
	     blinkPeriod=400;
	     countdownPeriod=20;
	     cellCount=24;
	     spawnGap=15;
	 
	    roundCount=30;
	    // One level per cell, passed to that cell's positionCursor.
	    GameScreen.cellLevels = new int[] { 0,1,1,1,1,1,2,3,3,3,3,3,4,5,5,5,5,5,6,7,7,7,7,7 } ;
	 
	 }
	 
	    public static int smallStep;
	  	 
	  	 public GameScreen()
		    {			
	  		 this.selectedIndex = 0;
	  		 this.offsetX = 0;
	  		 this.offsetY = 0;
			 this.sumValue = 0;
			 this.secondIndex = -1;
			 this.cells = new SeatLayoutController[GameScreen.cellCount];
			 this.initCells();
			 this.bgSprite = new TextButton(GameAssets.atlasRegistry,GameSocketClient.getInstance().getCurrentSessionInfo().getNickname());
			 // Centres the name sprite on x = 205; for example, a width of 100 gives x = 155.
			 this.bgSprite.x = 225 - this.bgSprite.width / 2 - 20;
			 this.bgSprite.y = 110 + 10;
			 this.bgSprite.visible = true;
			 this.bgSprite.dirty = true;
			 
			 this.scoreLabel = new ItemRow(10);
			 this.scoreLabel.setValue(GameSocketClient.getInstance().getCurrentSessionInfo().getBalance());
			 
			 this.timeLabel = new ItemRow(10);
			 
			 this.scoreLabel.setPosition(120, 205 + 10);
			 this.timeLabel.setPosition(120, 255 + 10);
				
			 this.blinkTask = new GameScreen.BlinkTask();
			 GameEngine.timer.scheduleAtFixedRate(blinkTask, GameScreen.blinkPeriod, GameScreen.blinkPeriod);
		  }

		  /**
		   * Every other cell is set to the opposite of selected, so true lights only the target
		   * and false lights every cell but the target; FlashTask alternates between these two
		   * pictures.
		   */
		  public final void selectCell(int index, boolean selected)
		  {
			  this.selectedIndex = index;
			  setAllCells(!selected);
			  cells[index].setHighlighted(selected);
			  cells[index].toggleCursorFrame(selected);
		  }
		  
		  /**
		   * -1 means no second cell; at 0 or more, blinking, flashing and scoring include it, and
		   * SpawnTask hands over to RandomPickTask.
		   */
		  public int secondIndex;
		  /**
		   * Works like selectCell for two cells, but reads only indices[0] and indices[1], so
		   * fewer than two throws; selectedIndex is left unchanged.
		   */
		  public final void setCells(boolean selected, int... indices)
		  {
			  setAllCells(!selected);
			  int i = 0;
			  while (i < 2)
			  {
				 int index = indices[i];
				 cells[index].setHighlighted(selected);
				 cells[index].toggleCursorFrame(selected);
				  i++;
			  }
		  }
		  
		  private void setAllCells(boolean selected)
		  {
			   for (SeatLayoutController cell:cells)
			   {
			      cell.setHighlighted(selected);
			      cell.toggleCursorFrame(selected);
			   }
			
		  }
		  
		  /**
		   * Places the cells on a 7 by 7 ring in units of one cell (w by h). Cells 0-5 sit on y =
		   * 0 at x = 0 to 5w, and 6-11 sit on x = 6w at y = 0 to 5h. Cells 12-17 sit on y = 6h
		   * from x = 6w back to w, and 18-23 sit on x = 0 from y = 6h to h. For example, cell 12
		   * is at (6w, 6h) and cell 23 at (0, h).
		   */
		  private void initCells()
		  {
			   
			  int k = 0;
			    while (k < GameScreen.cellCount)
			     {
			    	 this.cells[k] = new SeatLayoutController();
			    	k ++;
			     }
			     float offsetX = this.cells[0].background.width;
			     float offsetY = this.cells[0].background.height;
			     int i = 0;
			     while (i < 6)
			     {
			    	 Actor actor = this.cells[i].background;
			    	 actor.x = offsetX * i;
			    	 actor.y = 0;
			    	 actor.visible = true;
			    	 actor.dirty = true;
				     i++;
			     }
			    int j = 6;
			    while (j < 12)
			    {
			    	Actor actor1 = this.cells[j].background;
			    	actor1.x = offsetX * 6;
			    	actor1.y = offsetY  * (j - 6);
			    	actor1.visible = true;
			    	actor1.dirty = true;
				    j++;
			     }
			   
			   int l = 12;
			   while (l < 18)
			   {
				  Actor actor2 = this.cells[l].background;
				  actor2.x = offsetX * (18 - l);
				  actor2.y = offsetY * 6;
				  actor2.visible = true;
				  actor2.dirty = true;
				  l++;
			    }
			    int i1 = 18;
			    while (i1 < GameScreen.cellCount)
			    {
				   Actor actor3 = this.cells[i1].background;
				   actor3.x = 0;
				   actor3.y = offsetY * (GameScreen.cellCount - i1);
				   actor3.visible = true;
				   actor3.dirty = true;
				   i1++;
			    }
			     
			    int index = 0;
	            while (index < GameScreen.cellCount)
	            {
	                final int frame = LotteryTables.indexMap[index];
	                Grid grid = this.cells[index].background.getGrid();
	                // Frames past the grid's count are left unchanged; the others map row by row,
	                // so frame 7 in a 4-column grid is column 3, row 1.
	                if (frame < grid.frameCount)
						grid.setFrame(frame % grid.columns, frame / grid.columns);
					this.cells[index].positionCursor(GameScreen.cellLevels[index]);
					index++;
	           }	
	       
			    // The cursor fills the 5 by 5 block inside the ring, starting at (w, h).
			    this.cursor = new Camera(0f,0f,new Grid(GameAssets.buttonTexture,0,0,350,350,1,1));
		        this.cursor.x = offsetX;
		        this.cursor.y = offsetY;
		        this.cursor.visible =true;
		        this.cursor.dirty =true;
		        cursor.width = 5 * offsetX;
		        cursor.height = 5 * offsetY;
		        cursor.updateBounds();
		  }
		  
		  public final void startNextRound()
		  {
				// A zero or negative win is a loss, which resets the scale, plays the lose sound
				// and starts a new BlinkTask. A positive win starts the flash sequence instead.
				if (this.timeLabel.value <= 0)
				{
					GameAssets.defaultScale =  1;
					SoundHolder.xengLoseSound.play();
					this.blinkTask = new GameScreen.BlinkTask();
		            GameEngine.timer.scheduleAtFixedRate(blinkTask, GameScreen.blinkPeriod, GameScreen.blinkPeriod);
				}
				else
				{
					this.flashTask = new GameScreen.FlashTask();
					SoundHolder.xengWinSound.play();
					GameEngine.timer.scheduleAtFixedRate(flashTask, GameScreen.flashPeriod, GameScreen.flashPeriod);
				}
	
		  }
		  
		  private void updateScoreLabels() {
				
				// update score
				int money = this.pattern[LotteryTables.indexMap[this.selectedIndex]] * LotteryTables.chipValues[LotteryTables.indexMap[this.selectedIndex]] * 10;
		        if (secondIndex >= 0)
		             money += this.pattern[LotteryTables.indexMap[this.secondIndex]] * LotteryTables.chipValues[LotteryTables.indexMap[this.secondIndex]] * 10;
		        this.timeLabel.setValue(money);
				
			
			}

		  /**
		   * For a player who leaves: takes the win that the spin and its count have not yet added to
		   * the session. All of it while the light still runs, from the cell where the spin ends,
		   * else what the count has left.
		   */
		  public final int takeUncountedWin() {
			  SpawnTask spin = this.spawnTask;
			  if (spin != null) {
				  // Example: at cell 20 with limit 40 and 30 moves made, the spin would end at (20
				  // + 10) mod 24 = 6.
				  this.selectedIndex = (this.selectedIndex + spin.limit - spin.spawned) % GameScreen.cellCount;
			  }
			  // With neither task running, the time label already holds what the countdown has not
			  // yet moved.
			  if (spin != null || this.pickTask != null) {
				  updateScoreLabels();
			  }
			  int win = this.timeLabel.value;
			  this.timeLabel.setValue(0);
			  return win;
		  }
		  
		  public final class BlinkTask extends TimerTask 
		  {
		      boolean on;
		         
		      public BlinkTask()
		      {
		           this.on = false;
		      }
		                
		      @Override
		      public final void run()
		      {
		           // The first run passes false and each run flips the flag, so the selected cells
		           // alternate every blinkPeriod.
		           cells[selectedIndex].toggleCursorFrame(this.on);
		           if (secondIndex >= 0)
		           {
		              cells[secondIndex].toggleCursorFrame(this.on);
		           }
		           this.on = !this.on;
		      }
		   }
		  
		  public final class CountdownTask extends TimerTask
		  {
		      @Override
		      public final void run()
		      {
		              if (timeLabel.value <=0 ) 
		              {
		            	  GameAssets.defaultScale =  1;
		                 this.cancel();
		                 countdownTask= null;
		              }
		              else  
		              {
		            	  SoundHolder.xengMoneySound.play();
		            	  // Example: a win of 137 drops by 10 to 127, 117, 107 and 97, then by 1
		            	  // for the last 97 ticks; the score label and the session balance rise by
		            	  // the same steps.
		            	  if (timeLabel.value > MAX_TIME_BIG_STEP_LIMIT)
		                  {
		                	  timeLabel.setValue(timeLabel.value -bigStep);
		                      scoreLabel.setValue(scoreLabel.value +bigStep);
		                      GameSocketClient.getInstance().getCurrentSessionInfo().addMoney(bigStep);
		                  }
		                  else
		                  {
		                	  timeLabel.setValue(timeLabel.value -smallStep);
		                      scoreLabel.setValue(scoreLabel.value +smallStep);
		                      GameSocketClient.getInstance().getCurrentSessionInfo().addMoney(smallStep);
		                  }
		              }
		              
		      }
		   }
		  
		  public final class FlashTask extends TimerTask
		  {
			  int step;
			  boolean phase;
			  public FlashTask()
			  {
			       this.step = 0;
			       this.phase = false;
			  }
			  
			  @Override
			  public final void run()
			  {
				   // Phase false lights every cell but the winners and phase true lights only the
				   // winners. The step check passes on the sixth run, so three of each are shown
				   // before blinking and the payout countdown begin.
				   if (secondIndex < 0)
					   selectCell(selectedIndex, this.phase);
				   else
					   setCells(this.phase, selectedIndex, secondIndex);
				   this.phase = !this.phase;
				   this.step ++;
				   if (this.step > 5)
				   {
					      this.cancel();
					      flashTask = null;
					      blinkTask = new BlinkTask();
			              GameEngine.timer.scheduleAtFixedRate(blinkTask, GameScreen.blinkPeriod, GameScreen.blinkPeriod);
			              countdownTask = new CountdownTask();
			              GameEngine.timer.scheduleAtFixedRate(countdownTask, GameScreen.countdownPeriod, GameScreen.countdownPeriod);
				   }
			  }
		 }
		  
		  public final class SpawnTask extends TimerTask
		  {
				  /**
				   * Trail ticks per cell: a cell the light moves onto gets 10 and stays lit while
				   * its count is above zero.
				   */
				  public int[] cellTimers;
				  /**
				   * Ticks left before the next move; gapLength is the wait after each move, limit
				   * the total moves and spawned the moves made so far.
				   */
				  public int countdown;
				  public int gapLength;
				  public int limit;
				  public int spawned;
				  
				  public SpawnTask(int i) {
					  this.cellTimers = new int[GameScreen.cellCount];
					  this.limit = i;
					  this.resetCounters();      
				  }
					  
				  private void resetCounters()
				  {
					   int i = 0;
					   while (i < GameScreen.cellCount)
					   {
					      this.cellTimers[i] = 0;
					      i++;
					   }
					   this.spawned = 0;
					   this.gapLength = GameScreen.spawnGap;
					   this.countdown = this.gapLength;
				  }
				  
				  @Override
				  public final void run()
				  {
					      this.countdown --;
					      if (this.countdown <= 0)
					      {
					          if (this.spawned >= this.limit)
					          {
					              this.cancel();
					              spawnTask = null;
					              if (secondIndex < 0)
					              {
					            	  updateScoreLabels();
					                  startNextRound();
					              }
					              else
					              {
					                  pickTask = new RandomPickTask();
					                  GameEngine.timer.scheduleAtFixedRate(pickTask, GameScreen.blinkPeriod, GameScreen.blinkPeriod);
					              }
					             return;
					          }
					          else
					          {
					              SoundHolder.xengSpinSound.play();
					              selectCell((selectedIndex + 1) % GameScreen.cellCount, true);
					              this.cellTimers[selectedIndex] = 10;
					              this.spawned ++;
					              // Gaps shrink over the first moves, hold at 1, then grow by 2
					              // near the end. For example, with limit 40, moves 1-14 wait 14
					              // down to 1, moves 15-25 wait 1, and moves 26-40 wait 3, 5, and
					              // so on up to 31. The final gap is waited out before the spin
					              // ends.
					              if (this.spawned < GameScreen.spawnGap)
					                  this.gapLength = GameScreen.spawnGap - this.spawned;
					              else if (this.spawned > this.limit - GameScreen.spawnGap)
					                  this.gapLength += 2;
					              this.countdown = this.gapLength;
					          }
					      }
					      int i = 0;
					      while (i < GameScreen.cellCount)
					      {
					          // A new mark of 10 is lowered on the same tick, so the cell is lit
					          // for nine ticks; a cell whose count runs out goes dark unless it is
					          // the current one.
					          this.cellTimers[i] = this.cellTimers[i] - 1;
					          if (this.cellTimers[i] > 0)
					          cells[i].toggleCursorFrame(true);
					          else if (i != selectedIndex)
					        	  cells[i].toggleCursorFrame(false);
					          i++;
					      }
				  }
		  }

		  public final class RandomPickTask extends TimerTask
		  {
		       int tick;
		       public RandomPickTask()
		       {
		            this.tick = 0;
		       }
		               
		       @Override
		       public final void run()
		       {
		            SoundHolder.xengSpinSound.play();
		            this.tick++;
		            // The first three runs pair the current cell with a random one of 24; the
		            // fourth lands on secondIndex, then scores and ends the round.
		            int n = (this.tick > 3) ? secondIndex : new Random().nextInt(24);
		            setCells(true,selectedIndex, n);
		            if (this.tick > 3)
		            {
		                SoundHolder.xengShotSound.play();
		                this.cancel();
		                pickTask = null;
		               updateScoreLabels();
		                startNextRound();
		            }
		        }
		    }

		@Override
	    public final void sendBytes(byte... paramArrayOfByte) 
	    {
			    // Stores the bytes for scoring. sumValue is ten times the sum of the first ten, so
			    // bytes 2, 1 and eight zeros give 30. The score label shows the balance less that
			    // amount, without changing the session.
			    this.pattern = paramArrayOfByte;
			    int money = GameSocketClient.getInstance().getCurrentSessionInfo().getBalance();
			    
			    this.sumValue =0;
				for (int i = 0; i < 10; i++)
				 {
				     this.sumValue += this.pattern[i] * 10;
				 }
				money -= this.sumValue;
				this.scoreLabel.setValue(money);
	    }

}
