/*
 * Builds ready-to-use actors for a card-table screen: a 75x105 frame overlay for card sprites,
 * copies of card sprites, a back button in the top-left corner, three buttons packed leftward from
 * the top-right corner, a background image and a scaled avatar button. Each method takes its
 * texture region from GameEngine, sets size and position, and returns the actor visible.
 */
package com.telrorix.testdex;

public final class CardViewFactory
{
	/**
	 * Left x that centres a 75-wide card on screen; being static final, it is computed once at
	 * class initialization from whatever screenWidth holds then.
	 */
	public static final float cardCenterX = (GameEngine.screenWidth - 75) / 2;

	public static void addCardFrame(ToggleSprite card)
	{
		Camera localActor = new Camera(0.0F, 0.0F, GameEngine
				.markRegion());
		localActor.width = 75.0F;
		localActor.height = 105.0F;
		localActor.updateBounds();

		// The frame is added as child id 99 at offset 0,0 with the card's 75x105 size, so it lies
		// exactly over the card.
		card.addChild(99, localActor, 0, 0);
	}

	public static ToggleSprite copyCard(ToggleSprite original, boolean withFrame)
	{
		// Only row, column and position are copied, so a frame on the original is not carried
		// over; withFrame adds a new one.
		ToggleSprite copy = new ToggleSprite(original.row, original.column,
				original.x, original.y);
		if (withFrame) {
			Camera localActor = new Camera(0.0F, 0.0F, GameEngine
					.markRegion());
			localActor.width = 75.0F;
			localActor.height = 105.0F;
			localActor.updateBounds();
			copy.addChild(99, localActor, 0, 0);
		}
		return copy;
	}

	public static TouchButton createLeftButton(GameView2 view)
	{
		TouchButton button = new TouchButton(0.0F, 0.0F, GameEngine
				.backButtonRegion());
		button.setListener(new BackPressAction(view));

		button.x = 10.0F;
		button.y = 10.0F;
		button.visible = true;
		return button;
	}

	public static TouchButton createRightButton(GameView2 view)
	{
		TouchButton button = new TouchButton(0.0F, 0.0F, GameEngine
				.settingRegion());
		button.setListener(new ResetAction(view));

		button.x = (GameEngine.screenWidth - button.width - 10.0F);
		button.y = 10.0F;
		button.visible = true;
		return button;
	}

	public static TouchButton createMiddleButton(GameView2 view)
	{
		TouchButton button = new TouchButton(0.0F, 0.0F, GameEngine
				.chatButtonRegion());
		button.setListener(new ActionForwarder(view));

		// If all three buttons share width w, this sits 5 px left of the right button; with
		// screenWidth 800 and w 60 the x values are 730, 665 and 600.
		button.x = (GameEngine.screenWidth - button.width * 2.0F - 15.0F);
		button.y = 10.0F;
		button.visible = true;
		return button;
	}

	public static Camera createBackground()
	{
		Camera Smallrounds = new Camera(0.0F, 0.0F, GameEngine
				.avatarRegion());
		Smallrounds.width = 100.0F;
		Smallrounds.height = 90.0F;
		Smallrounds.updateBounds();
		Smallrounds.x = 0.0F;
		Smallrounds.y = 0.0F;
		Smallrounds.visible = true;
		return Smallrounds;
	}

	public static ActionButton createAvatar(TableScreen ts, float posX,
			float posY)
	{
		ActionButton avatar = new ActionButton(GameEngine.inviteRegion(), ts);
		avatar.width = 70.0F;
		avatar.height = 70.0F;
		avatar.updateBounds();

		avatar.x = posX;
		avatar.y = posY;
		avatar.visible = true;
		avatar.scaleY = (avatar.scaleX = 0.7F);

		return avatar;
	}

	public static TouchButton createFarRightButton(GameView2 view)
	{
		TouchButton button = new TouchButton(0.0F, 0.0F, GameEngine
				.paymentRegion());
		button.setListener(new CallbackAdapter(view));

		// Despite the name, this is the leftmost of the three top-right buttons, again leaving a 5
		// px gap.
		button.x = (GameEngine.screenWidth - button.width * 3.0F - 20.0F);
		button.y = 10.0F;
		button.visible = true;
		return button;
	}
}
