package com.telrorix.testdex;

public final class GameLayer extends Stage 
{
   BettingScreen panel;
	LoadingActivity host;
	public GameScreen game;

	/**
	 * Adds the game and the betting panel to the stage, then moves both into screen position.
	 */
	public GameLayer(LoadingActivity HostActivity) 
	{
			this.host = HostActivity;	
			 this.game = new GameScreen();
		     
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
		        this.game.scoreLabel.drawAll(this);
		        this.game.timeLabel.drawAll(this);
		        
		        this.loadLayout();
		        
		        GameScreen screen = this.game;
		        
		        Actor tCursorSprite = screen.cursor;
		        // The game actors move by (15 - offsetX, 10 - offsetY). The offsets start at 0, so
		        // this is (15, 10), and a cell at (0, 0) ends at (15, 10).
		        float tCursorX = screen.cursor.x + 15 - screen.offsetX;
		        float tCursorY = screen.cursor.y + 10 - screen.offsetY;
		        tCursorSprite.x = tCursorX;
		        tCursorSprite.y = tCursorY;
		        tCursorSprite.visible = true;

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
		            // Repositions the cell's cursor after its background has moved, so it follows
		            // the cell.
		            Cell.positionCursor(GameScreen.cellLevels[cellIndex]);
		            cellIndex++;
		        }
		        
		        Actor tBgSatActor = screen.bgSprite;
	            float bgSatX = screen.bgSprite.x + 15 - screen.offsetX;
	            float bgSatY = screen.bgSprite.y + 10 - screen.offsetY;
	            tBgSatActor.x = bgSatX;
	            tBgSatActor.y = bgSatY;
	            tBgSatActor.visible = true;

	            screen.scoreLabel.setPosition(screen.scoreLabel.x + 15 - screen.offsetX, screen.scoreLabel.y + 10 - screen.offsetY);
	            screen.timeLabel.setPosition(screen.timeLabel.x + 15 - screen.offsetX, screen.timeLabel.y + 10 - screen.offsetY);
	            // Recording the new offset means a later shift computed the same way moves
	            // nothing.
	            screen.offsetX = 15;
	            screen.offsetY = 10;
	            
	            this.panel = new BettingScreen();
	            
	            BettingScreen panel2 = this.panel;
	            
	            int chipIndex = 0;
	            // Exactly 10 chip rows are read, so every panel array needs at least 10 entries.
	            while (chipIndex < 10)
	            {
	            	this.addActor(panel2.chipButtons[chipIndex]);
	            	this.addActor(panel2.chipLabels[chipIndex]);
	            	panel2.chipRows[chipIndex].drawAll(this);   
	               this.addActor(panel2.chipIcons[chipIndex]);
	               this.addCardTableEvent(panel2.chipIcons[chipIndex]);
	                chipIndex++;
	            }
	            
	            this.addActor(panel2.bonusLabel);
	            this.addCardTableEvent(panel2.bonusLabel);
	            
	            this.addActor(panel2.balanceLabel);
	            this.addCardTableEvent(panel2.balanceLabel);
	            
	            this.addActor(panel2.totalLabel);
	            this.addCardTableEvent(panel2.totalLabel);
	            
	            this.addActor(panel2.infoLabel);
	            this.addCardTableEvent(panel2.infoLabel);
	         
	            // Moves the panel so its origin becomes (0, 440); the delta is the target minus
	            // its current offset.
	            float offsetX = 0 - panel2.offsetX;
	            float offsetY = 440 - panel2.offsetY;
	            panel2.offsetX = 0;
	            panel2.offsetY = 440;
	            
	            int row = 0;
	            while (row < 10)
	            {
	                Actor tChipButton = panel2.chipButtons[row];
	                float chipButtonX = panel2.chipButtons[row].x + offsetX;
	                float chipButtonY = panel2.chipButtons[row].y + offsetY;
	                tChipButton.x = chipButtonX;
	                tChipButton.y = chipButtonY;
	                tChipButton.visible = true;
	                
	                Actor tChipLabel = panel2.chipLabels[row];
	                
	                float chipLabelX = panel2.chipLabels[row].x + offsetX;
	                float chipLabelY = panel2.chipLabels[row].y + offsetY;
	                
	                tChipLabel.x = chipLabelX;
	                tChipLabel.y = chipLabelY;
	                tChipLabel.visible = true;
	                
	                panel2.chipRows[row].setPosition(panel2.chipRows[row].x + offsetX, panel2.chipRows[row].y + offsetY);
	                    
	                Actor tChipIcon = panel2.chipIcons[row];
	                float chipbuttonX = panel2.chipIcons[row].x + offsetX;
	                float chipbuttonY = panel2.chipIcons[row].y + offsetY;
	                
	                tChipIcon.x = chipbuttonX;
	                tChipIcon.y = chipbuttonY;
	                tChipIcon.visible = true;
	                     
	                row += 1;
	             }
	            
	            Actor tBonnusSprite = panel2.bonusLabel;
	            tBonnusSprite.x = panel2.bonusLabel.x + offsetX;
	            tBonnusSprite.y = panel2.bonusLabel.y + offsetY;
	            tBonnusSprite.visible = true;
	            
	            Actor tBlanceSprite = panel2.balanceLabel;
	            tBlanceSprite.x = panel2.balanceLabel.x + offsetX;
	            tBlanceSprite.y = panel2.balanceLabel.y + offsetY;
	            tBlanceSprite.visible = true;
	            
	            Actor tTotalSprite = panel2.totalLabel;
	            tTotalSprite.x = panel2.totalLabel.x + offsetX;
	            tTotalSprite.y = panel2.totalLabel.y + offsetY;
	            tTotalSprite.visible = true;
	            
	            Actor tInfoSprite = panel2.infoLabel;
	            tInfoSprite.x = panel2.infoLabel.x + offsetX;
	            tInfoSprite.y = panel2.infoLabel.y + offsetY;
	            tInfoSprite.visible = true;
	            
	            // Links the panel to the game once layout is done.
	            panel2.game = this.game;
	            panel2.infoLabel.setOnClick(new BackPressAction2(this));
	}
}
