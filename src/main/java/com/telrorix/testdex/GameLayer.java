/*
 * Builds the stage for the slot screen by creating a GameScreen and a BettingScreen and adding
 * their sprites and labels as actors. The panel's drop zones and four buttons are also registered
 * as input listeners. Every piece is then shifted relative to its stored offset: the board to a
 * margin of (15, 10) and the panel to (0, 440). The stored values are then overwritten so the same
 * shift is not applied twice. Finally the panel gets the GameScreen as its sender, and the exit
 * button gets an exit action bound to this layer.
 */
package com.telrorix.testdex;

public final class GameLayer extends Stage 
{
   BettingScreen panel;
	LoadingActivity host;
	public GameScreen game;

	public GameLayer(LoadingActivity HostActivity) 
	{
			this.host = HostActivity;	
			 this.game = new GameScreen();
		     
			 // Actors are added first; the positioning below edits the same objects in place.
			 this.addActor(this.game.cursor);
		        int seatIndex = 0;
		        while (seatIndex < GameScreen.cellCount)
		        {
		        	 SeatLayoutController seat = this.game.cells[seatIndex];
		            
		            this.addActor(seat.background);
		            this.addActor(seat.cursor);
		            seatIndex ++;
		        }
		        
		        this.addActor(this.game.bgSprite);
		        // Labels add their own parts to this stage through drawAll.
		        this.game.scoreLabel.drawAll(this);
		        this.game.timeLabel.drawAll(this);
		        
		        // Runs before any actor is moved and sets only acceptInput.
		        this.loadLayout();
		        
		        GameScreen screen = this.game;
		        
		        Actor tCursorSprite = screen.cursor;
		        // A new GameScreen has offsetX and offsetY at 0, so every board piece moves by
		        // exactly (15, 10). For example, a cursor at (w, h), where w and h are one cell's
		        // size, ends at (w + 15, h + 10).
		        float tCursorX = screen.cursor.x + 15 - screen.offsetX;
		        float tCursorY = screen.cursor.y + 10 - screen.offsetY;
		        tCursorSprite.x = tCursorX;
		        tCursorSprite.y = tCursorY;
		        tCursorSprite.visible = true;
		        tCursorSprite.dirty = true;

		        int cellIndex = 0;
		        while (cellIndex < GameScreen.cellCount)
		        {
		            SeatLayoutController Cell = screen.cells[cellIndex];
		            float cellX = Cell.background.x + 15 - screen.offsetX;
		            float cellY = Cell.background.y + 10 - screen.offsetY;
		            Actor tCell = Cell.background;
		            tCell.x = cellX;
		            tCell.y = cellY;
		            tCell.visible = true;
		            tCell.dirty = true;
		            // positionCursor runs again after the background moved, with the same level
		            // that GameScreen.initCells used.
		            Cell.positionCursor(GameScreen.cellLevels[cellIndex]);
		            cellIndex++;
		        }
		        
		        Actor tBgSatActor = screen.bgSprite;
	            float bgSatX = screen.bgSprite.x + 15 - screen.offsetX;
	            float bgSatY = screen.bgSprite.y + 10 - screen.offsetY;
	            tBgSatActor.x = bgSatX;
	            tBgSatActor.y = bgSatY;
	            tBgSatActor.visible = true;
	            tBgSatActor.dirty = true;  

	            screen.scoreLabel.setPosition(screen.scoreLabel.x + 15 - screen.offsetX, screen.scoreLabel.y + 10 - screen.offsetY);
	            screen.timeLabel.setPosition(screen.timeLabel.x + 15 - screen.offsetX, screen.timeLabel.y + 10 - screen.offsetY);
	            // Recording the applied margin means a later shift computed the same way would
	            // move nothing.
	            screen.offsetX = 15;
	            screen.offsetY = 10;
	            
	            this.panel = new BettingScreen();
	            
	            BettingScreen panel2 = this.panel;
	            
	            int chipIndex = 0;
	            while (chipIndex < 10)
	            {
	            	// Ten rows, each with a chip sprite, an amount sprite, an item row and a drop
	            	// zone; each drop zone is both drawn and a listener.
	            	this.addActor(panel2.chipSprites[chipIndex]);
	            	this.addActor(panel2.amountSprites[chipIndex]);
	            	panel2.itemRows[chipIndex].drawAll(this);   
	               this.addActor(panel2.dropZones[chipIndex]);
	               this.addListener(panel2.dropZones[chipIndex]);
	                chipIndex++;
	            }
	            
	            this.addActor(panel2.startButton);
	            this.addListener(panel2.startButton);
	            
	            this.addActor(panel2.clearAllButton);
	            this.addListener(panel2.clearAllButton);
	            
	            this.addActor(panel2.increaseAllButton);
	            this.addListener(panel2.increaseAllButton);
	            
	            this.addActor(panel2.exitButton);
	            this.addListener(panel2.exitButton);
	         
	            // Example: a panel stored at (30, 400) gives offsets (-30, 40), so every row and
	            // button moves by -30 in x and +40 in y.
	            float offsetX = 0 - panel2.posX;
	            float offsetY = 440 - panel2.posY;
	            panel2.posX = 0;
	            panel2.posY = 440;
	            
	            int row = 0;
	            while (row < 10)
	            {
	                Actor tChipButton = panel2.chipSprites[row];
	                float chipButtonX = panel2.chipSprites[row].x + offsetX;
	                float chipButtonY = panel2.chipSprites[row].y + offsetY;
	                tChipButton.x = chipButtonX;
	                tChipButton.y = chipButtonY;
	                tChipButton.visible = true;
	                tChipButton.dirty = true;
	                
	                Actor tChipLabel = panel2.amountSprites[row];
	                
	                float chipLabelX = panel2.amountSprites[row].x + offsetX;
	                float chipLabelY = panel2.amountSprites[row].y + offsetY;
	                
	                tChipLabel.x = chipLabelX;
	                tChipLabel.y = chipLabelY;
	                tChipLabel.visible = true;
	                tChipLabel.dirty = true;
	                
	                // Item rows move through setPosition, like the score and time labels above.
	                panel2.itemRows[row].setPosition(panel2.itemRows[row].x + offsetX, panel2.itemRows[row].y + offsetY);
	                    
	                Actor tChipIcon = panel2.dropZones[row];
	                float chipbuttonX = panel2.dropZones[row].x + offsetX;
	                float chipbuttonY = panel2.dropZones[row].y + offsetY;
	                
	                tChipIcon.x = chipbuttonX;
	                tChipIcon.y = chipbuttonY;
	                tChipIcon.visible = true;
	                tChipIcon.dirty = true;
	                     
	                row += 1;
	             }
	            
	            // The four buttons get the same offsets as the rows.
	            Actor tBonnusSprite = panel2.startButton;
	            tBonnusSprite.x = panel2.startButton.x + offsetX;
	            tBonnusSprite.y = panel2.startButton.y + offsetY;
	            tBonnusSprite.visible = true;
	            tBonnusSprite.dirty = true;
	            
	            Actor tBlanceSprite = panel2.clearAllButton;
	            tBlanceSprite.x = panel2.clearAllButton.x + offsetX;
	            tBlanceSprite.y = panel2.clearAllButton.y + offsetY;
	            tBlanceSprite.visible = true;
	            tBlanceSprite.dirty = true;
	            
	            Actor tTotalSprite = panel2.increaseAllButton;
	            tTotalSprite.x = panel2.increaseAllButton.x + offsetX;
	            tTotalSprite.y = panel2.increaseAllButton.y + offsetY;
	            tTotalSprite.visible = true;
	            tTotalSprite.dirty = true;
	            
	            Actor tInfoSprite = panel2.exitButton;
	            tInfoSprite.x = panel2.exitButton.x + offsetX;
	            tInfoSprite.y = panel2.exitButton.y + offsetY;
	            tInfoSprite.visible = true;
	            tInfoSprite.dirty = true;
	            
	            // Links the panel to this GameScreen, whose sendBytes stores a byte pattern and
	            // shows the balance less ten times the pattern's sum.
	            panel2.sender = this.game;
	            panel2.exitButton.setListener(new XengExitAction(this));
	}

	/**
	 * Keeps each touch on the area that took the press, so a held bet button (PressableCamera)
	 * gets its release and stops repeating even when the finger leaves it.
	 */
	private void loadLayout() {
		this.acceptInput = true;
	}
}
